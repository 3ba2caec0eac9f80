/*
 * Fetches the details of one shared item and the city recorded for a share history, and reports
 * both to a SharedArticleContract view. Each method builds a JsonObject, wraps it with
 * ParmsUtil.initParms for shareService and runs the UserRepository call on an io thread. Results
 * arrive on the main thread, and loading is shown while the request runs. Both methods require
 * errorCode "ERRORCODE0000", but they differ in how they report a codeType other than "200" to the
 * view.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.DetialSharedEntity;
import com.syrarex.condial.mvp.model.entity.HistoryCityEntity;
import com.syrarex.condial.mvp.ui.contract.SharedArticleContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter that reports to a SharedArticleContract view, and mModel makes the network calls.
 */
public class SharedArticlePresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private SharedArticleContract view;
    private AppComponent appComponent;
    public SharedArticlePresenter(AppComponent appComponent, SharedArticleContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }
    /**
     * Requests shareService.selectShareHistoryDetail for one share, identified by its type, file,
     * sharing user and share id.
     */
    public void getDetial(String shareType, String fileId, String shareUser, String shareId) {
        JsonObject js=new JsonObject();
        js.addProperty("shareType",shareType);
        js.addProperty("fileId",fileId);
        js.addProperty("shareUser",shareUser);
        js.addProperty("shareId",shareId);
        JsonObject jsonObject = ParmsUtil.initParms(appComponent,"shareService","selectShareHistoryDetail",js);
        // RetryWithDelay(0, 2) gives no resubscription on error, so the detail is requested once
        // per call.
        mModel.getShareDetial(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // The later subscribeOn(mainThread) runs this block on the main thread, so
                    // showLoading is safe to call on the view while the request itself runs on io.
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<DetialSharedEntity>(mErrorHandler) {
                    @Override
                    public void onNext(DetialSharedEntity userhhh) {
                        if(userhhh.getErrorCode().equals("ERRORCODE0000")){
                            // The view receives the entity whatever the codeType; a code other
                            // than "200" also adds a snackbar with the server message. An envelope
                            // error skips onSucess entirely.
                            if(userhhh.getData().getCodeType().equals("200")) {
                                view.onSucess(userhhh);
                            }else{
                                view.onSucess(userhhh);
                                ArtUtils.snackbarText(userhhh.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(userhhh.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Asks shareService.selectShareCity for the city recorded against a publication time and
     * sharing user. The extra true argument is passed straight to the repository.
     */
    public void getHistoryCity(String pubTime,String shareUser){
        JsonObject js=new JsonObject();
        js.addProperty("pubTime",pubTime);
        js.addProperty("shareUser",shareUser);
        JsonObject jsonObject = ParmsUtil.initParms(appComponent,"shareService","selectShareCity",js);
        mModel.getHistoryCity(jsonObject,true)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<HistoryCityEntity>(mErrorHandler) {
                    @Override
                    public void onNext(HistoryCityEntity etity) {
                        if(etity.getErrorCode().equals("ERRORCODE0000")){
                            // On "200" the view gets getShareCity from the data, and any other
                            // codeType gives it an empty string. The view is therefore called
                            // exactly once whenever the envelope succeeds.
                            if(etity.getData().getCodeType().equals("200")) {
                                view.getCity(etity.getData().getShareCity());
                            }else{
                                view.getCity("");
                            }
                        }else{
                            // The data message is preferred and errorMsg is the fallback. This
                            // is also used when a failed envelope carries no data.
                            if(etity.getData()!=null && etity.getData().getMessage()!=null){
                                ArtUtils.snackbarText(etity.getData().getMessage());
                            }else{
                                ArtUtils.snackbarText(etity.getErrorMsg());
                            }

                        }
                    }
                });
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // Delegates to the base presenter's teardown, which owns the disposables added above.
        super.onDestroy();
    }
}
