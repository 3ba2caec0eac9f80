/*
 * Fetches products to recommend to a friend and records share events for the sharing screen,
 * reporting through NewFriendShareContract. Both methods build a Gson body, wrap it with ParmsUtil
 * and call UserRepository, with loading shown and hidden on the main thread and errors routed to
 * RxErrorHandler. The product query goes through initParms6 under productManageService. The share
 * record goes through initParms3 under shareService, with insertShareHistory as the remote method.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.NewFriendProductEntity;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.ui.contract.NewFriendShareContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class NewFriendSharePresenter  extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;
    private NewFriendShareContract view;

    /**
     * The component supplies the repository and the error handler and is kept for building request
     * bodies.
     */
    public NewFriendSharePresenter(AppComponent repository, NewFriendShareContract shareContract) {
        super(repository.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = repository.rxErrorHandler();
        this.view = shareContract;
        this.appComponent = repository;
    }

    /**
     * All four inputs are strings sent under keys of the same names; the extra 1 and 20 go to
     * initParms6 as given.
     */
    public void recommendProductFridend(String userId,String prodType,String uniqueCode,
                                        String  isSharePage){
        JsonObject object1 = new JsonObject();
        object1.addProperty("userId",userId);
        object1.addProperty("prodType",prodType);
        object1.addProperty("uniqueCode",uniqueCode);
        object1.addProperty("isSharePage",isSharePage);
        JsonObject object = ParmsUtil.initParms6(appComponent, "productManageService",
                "recommendProductFridend", 1, 20, object1);
        // A retry count of 0 sends a failure straight to the error handler, and doFinally still
        // hides the loading view.
        mModel.recommendProductFridend(object).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<NewFriendProductEntity>(mErrorHandler) {
            @Override
            public void onNext(NewFriendProductEntity entity) {
                if (entity.getErrorCode().equals("ERRORCODE0000")) {
                    // The whole entity goes to the view once the envelope code matches; no inner
                    // codeType is checked.
                    view.recommendProductFridendSuccess(entity);
                } else {
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
            }
        });
    }


    /**
     * Records one share event; each argument maps to a key of the same name, and shareWay is the
     * only one sent as a number.
     */
    public void addShared( String pubUser, String pubTime, String shareUser, String shareTime,
                 String shareType, String fileId, int shareWay, String shareTitle,
                 String abstractStr, String filesId, String modules,String shareUserType) {
        // Logs the raw pubTime, which is then written into the body unchanged.
        LogUtils.debugInfo("time1"+pubTime);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pubUser",pubUser);
        jsonObject.addProperty("pubTime", pubTime);
        jsonObject.addProperty("shareUser",shareUser);
        jsonObject.addProperty("shareTime",shareTime);
        jsonObject.addProperty("shareType",shareType);
        jsonObject.addProperty("fileId",fileId);
        jsonObject.addProperty("shareWay",shareWay);
        jsonObject.addProperty("shareTitle",shareTitle);
        jsonObject.addProperty("abstractStr",abstractStr);
        jsonObject.addProperty("filesId",filesId);
        jsonObject.addProperty("modules",modules);
        jsonObject.addProperty("shareUserType",shareUserType);
        // The remote method is insertShareHistory, not a name matching addShared, so search for
        // that name on the server side.
        JsonObject object = ParmsUtil.initParms3(appComponent, "shareService"
                , "insertShareHistory", jsonObject);
        // This chain has no retryWhen step, so any error goes directly to the
        // ErrorHandleSubscriber.
        mModel.addShared(object).subscribeOn(Schedulers.io()).
                doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
            @Override
            public void onNext(ShareResultEntity entity) {
                if (entity.getErrorCode().equals("ERRORCODE0000")) {
                    // A matched envelope still needs codeType "200", and only then is
                    // onAddShareRecord called, with no argument, so the view gets no data back
                    // from the server.
                    if(entity.getData().getCodeType().equals("200")){
                        view.onAddShareRecord();
                    }else {
                        ArtUtils.snackbarText(entity.getData().getMessage());
                    }
                }else {
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
            }
        });
    }
}
