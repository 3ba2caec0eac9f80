/*
 * Records the share of a card through shareService.insertShareHistory and tells the
 * SharedCardContract view when it succeeded. The single request method builds a JsonObject, wraps
 * it with ParmsUtil.initParms3 and runs the call on an io thread. Loading is shown and hidden on
 * the main thread. The response must have errorCode "ERRORCODE0000" and then codeType "200" before
 * view.onSucess is called.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.ui.contract.SharedCardContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter that reports to a SharedCardContract view.
 */
public class SharedCardPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private SharedCardContract view;
    private AppComponent appComponent;
    public SharedCardPresenter(AppComponent appComponent, SharedCardContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }
    /**
     * pubUser is sent as a number under pubUser and userId, and as text only under shareUser.
     * Unlike the news share requests, this one includes no shareCity, filesId or modules, and
     * pubTime is reused as shareTime.
     */
    public void addShared(Integer pubUser, String shareType, String pubTime, String fileId, Integer shareWay, String shareTitle, String abstractStr,int redPacketId) {
        JsonObject js=new JsonObject();
        js.addProperty("pubUser",pubUser);
        js.addProperty("shareType",shareType);
        js.addProperty("pubTime",pubTime);
        js.addProperty("fileId",fileId);
        js.addProperty("shareWay",shareWay);
        js.addProperty("shareTitle",shareTitle);
        js.addProperty("abstractStr",abstractStr);
        js.addProperty("shareTime",pubTime);
        js.addProperty("shareUser",String.valueOf(pubUser));
        // shareUserType is fixed at "1".
        js.addProperty("shareUserType","1");
        js.addProperty("redPacketId",redPacketId);
        js.addProperty("userId",pubUser);
        JsonObject jsonObject = ParmsUtil.initParms3(appComponent,"shareService","insertShareHistory",js);
        // RetryWithDelay(0, 2) allows no retries, so the insert request is sent only once.
        mModel.addShared(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the disposable with the base presenter ties the request to the
                    // presenter's lifetime; showLoading runs on the main thread because of the
                    // later subscribeOn.
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success, error or disposal, so the indicator is always cleared.
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ShareResultEntity userhhh) {
                        if(userhhh.getErrorCode().equals("ERRORCODE0000")){
                            if(userhhh.getData().getCodeType().equals("200")) {
                                // No payload is passed; the view only learns that the insert
                                // succeeded. Other codeTypes show the data message, and envelope
                                // errors show errorMsg.
                                view.onSucess();
                            }else{
                                ArtUtils.snackbarText(userhhh.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(userhhh.getErrorMsg());
                        }
                    }
                });
    }

}
