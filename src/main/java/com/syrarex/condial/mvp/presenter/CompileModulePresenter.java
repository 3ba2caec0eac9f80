/*
 * Saves the user's chosen set of modules. commitDate logs the modules string, sends it with the
 * user id to the updateModules method of userAppService, and tells the view once the server
 * confirms. It uses the shared loading and threading chain with no retries, and shows server-side
 * failures in a snackbar.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.RecommendInfo;
import com.syrarex.condial.mvp.ui.contract.CompileModuleContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class CompileModulePresenter extends BasePresenter<UserRepository> {
    /**
     * Receives stream errors from the save request.
     */
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;

    private CompileModuleContract view;

    /**
     * Builds the UserRepository used as mModel and stores the handler, view and component.
     */
    public CompileModulePresenter(AppComponent appComponent, CompileModuleContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * modules is sent as one string in whatever format the caller built; nothing here parses or
     * checks it.
     */
    public void commitDate(String userId, String modules) {
        // Debug log of the raw modules value before it is sent.
        LogUtils.debugInfo("modules" + modules);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",userId);
        jsonObject.addProperty("modules",modules);
        JsonObject parms = ParmsUtil.initParms(appComponent, "userAppService", "updateModules", jsonObject);
        // The request runs on an IO thread, while showLoading and the result run on the main
        // thread; RetryWithDelay(0, 2) means no retry.
        mModel.commitData(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<RecommendInfo>(mErrorHandler) {
                    @Override
                    public void onNext(RecommendInfo info) {
                        // The reply is parsed as RecommendInfo; success needs ERRORCODE0000 and
                        // codeType 200.
                        if (info.getErrorCode().equals("ERRORCODE0000")) {
                            if (info.getData().getCodeType().equals("200")) {
                                // The view gets no data, only the confirmation.
                                view.commitSucess();
                            } else {
                                ArtUtils.snackbarText(info.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(info.getErrorMsg());
                        }
                    }
                });

    }


}
