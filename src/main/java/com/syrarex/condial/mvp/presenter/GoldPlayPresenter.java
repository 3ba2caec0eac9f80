/*
 * Sends a "goldDouble" request to "integralService" for a user and tells GoldPlayContract when it
 * succeeds. addGold puts userId, gold and pubTime in a Gson JsonObject and wraps it with
 * ParmsUtil.initParms. It then subscribes to the UserRepository call, showing a loading indicator
 * on subscribe and hiding it when the request ends.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.CornBillEntity;
import com.syrarex.condial.mvp.ui.contract.GoldPlayContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class GoldPlayPresenter extends BasePresenter<UserRepository> {
    /**
     * Passed to the ErrorHandleSubscriber, so network failures are reported through it and never
     * reach onNext.
     */
    private final RxErrorHandler mErrorHandler;
    private GoldPlayContract view;
    private AppComponent appComponent;


    public GoldPlayPresenter(AppComponent appComponent, GoldPlayContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }



    public void addGold(int userId, int gold, String pubTime) {
        JsonObject object = new JsonObject();

        object.addProperty("userId", userId);
        object.addProperty("gold", gold);
        object.addProperty("pubTime", pubTime);

        JsonObject json = ParmsUtil.initParms(this.appComponent,
                "integralService",
                "goldDouble",
                object);

        // RetryWithDelay(0, 2) allows no retries, so a failed request reaches mErrorHandler at
        // once.
        mModel.addGold(json)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // showLoading runs on the main thread because of the later
                    // subscribeOn(mainThread), while the request itself runs on Schedulers.io().
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<CornBillEntity>(mErrorHandler) {
                    @Override
                    public void onNext(CornBillEntity users) {
                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            if (users.getData().getCodeType().equals("200")) {
                                // Success calls onAddSucess without the reply data.
                                view.onAddSucess();
                            } else {
                                // A non-"200" reply whose data message is null shows nothing at
                                // all, while an errorCode other than "ERRORCODE0000" still shows
                                // errorMsg.
                                if (users.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(users.getData().getMessage());
                                }
                            }

                        } else {

                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }
}
