/*
 * Submits a user's feedback, made of a status, exception text and four picture values, and reports
 * the result to FeedBackContract. insertNewSuggestions packs these into a Gson JsonObject, and
 * ParmsUtil.initParms tags it with service "newPatInformationService" and method
 * "insertNewSuggestions". The request then runs through the UserRepository with a loading
 * indicator around it. Success needs errorCode "ERRORCODE0000" and codeType "200"; any other reply
 * shows a snackbar with the server's message.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.FeedBackContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class FeedBackPresenter extends BasePresenter<UserRepository> {
    /**
     * Passed to the ErrorHandleSubscriber, so failed requests are reported through it and never
     * reach onNext.
     */
    private final RxErrorHandler mErrorHandler;
    private FeedBackContract view;
    private AppComponent appComponent;

    public FeedBackPresenter(AppComponent appComponent, FeedBackContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }


    /**
     * @param userid
     * @param status
     * @param exception
     */
    public void insertNewSuggestions(String userid, String status,
                                     String exception, String picture1, String picture2, String picture3, String picture4) {
        JsonObject params = new JsonObject();
        // Gson's addProperty stores a null string as JSON null instead of dropping the key, so an
        // unused picture slot is still sent with a null value.
        params.addProperty("userid", userid);
        params.addProperty("status", status);
        params.addProperty("exception", exception);
        params.addProperty("picture1", picture1);
        params.addProperty("picture2", picture2);
        params.addProperty("picture3", picture3);
        params.addProperty("picture4", picture4);

        JsonObject json = ParmsUtil.initParms(this.appComponent,
                "newPatInformationService",
                "insertNewSuggestions",
                params);

        // RetryWithDelay(0, 2) allows no retries, so the first failure goes straight to
        // mErrorHandler.
        mModel.longUrlToShortUrl(json)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // showLoading runs on the main thread because the later
                    // subscribeOn(mainThread) governs doOnSubscribe, while the request itself
                    // stays on Schedulers.io().
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally hides the indicator on success, error or disposal alike.
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity users) {

                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            if (users.getData().getCodeType().equals("200")) {
                                // The whole ResultEntity is handed to the view, so it can read the
                                // reply data.
                                view.getCommitSuccess(users);
                            } else {
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }

                        } else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });

    }


}
