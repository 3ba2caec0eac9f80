/*
 * Drives the customer-label screen with three customerTagService requests: searching a user's
 * custom labels by name, saving labels for a customer, and loading the labels already attached to
 * a customer. Each builds a JsonObject, wraps it with ParmsUtil.initParms and sends it through
 * mModel on an IO thread. When errorCode equals "ERRORCODE0000", the whole reply goes to its own
 * view callback on the main thread; otherwise errorMsg is shown in a snackbar. Search and save
 * show the loading indicator, but the per-customer load does not.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SearchLableEntity;
import com.syrarex.condial.mvp.ui.contract.AddLablesContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the label screen. Requests go through mModel.
 */
public class AddLablesPresenter extends BasePresenter<UserRepository> {

    private AddLablesContract view;
    private AppComponent appComponent;
    private final RxErrorHandler mErrorHandler;

    /**
     * The repository reaches BasePresenter as mModel, and the view and AppComponent are kept for
     * callbacks and parameter building.
     */
    public AddLablesPresenter(AppComponent appComponent, AddLablesContract view){
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler=appComponent.rxErrorHandler();
        this.view=view;
        this.appComponent=appComponent;
    }

    public void selectCustomLabelByName(String userId, String labelName){
        // No filtering happens on this side: userId and labelName are sent unchanged, and the
        // SearchLableEntity reply goes whole to getSearchSuccess.
        JsonObject parms=new JsonObject();
        parms.addProperty("userId",userId);
        parms.addProperty("labelName",labelName);
        JsonObject jsonParms= ParmsUtil.initParms(appComponent,"customerTagService","selectCustomLabelByName",parms);

        mModel.selectCustomLabelByName(jsonParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                        addDispose(disposable);
                        view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                        // This block lambda behaves like the one-line form in the other methods:
                        // hideLoading runs once the request completes, fails or is disposed.
                        view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<SearchLableEntity>(mErrorHandler) {
                    @Override
                    public void onNext(SearchLableEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")){
                            view.getSearchSuccess(entity);
                        }else{
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    public void insertCustomLabel(String userId, String custId, String custType, String labelNameList){
        // labelNameList is one String, so the caller must pack several labels into it. custId and
        // custType are Strings here too and are sent as JSON strings.
        JsonObject parms=new JsonObject();
        parms.addProperty("userId",userId);
        parms.addProperty("custId",custId);
        parms.addProperty("custType",custType);
        parms.addProperty("labelNameList",labelNameList);

        JsonObject jsonParms= ParmsUtil.initParms(appComponent,"customerTagService","insertCustomLabel",parms);

        mModel.insertCustomLabel(jsonParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                        addDispose(disposable);
                        view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // Only errorCode is checked, so a reply with ERRORCODE0000 reaches
                        // getInsertLableSuccess whatever its data holds.
                        if (entity.getErrorCode().equals("ERRORCODE0000")){
                            view.getInsertLableSuccess(entity);
                        }else{
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });


    }

    public void selectCustomLabelListByCustId(String userId, String custId, String custType){
        // Uses the same userId, custId and custType keys as insertCustomLabel, and passes the
        // LableSelfEntity reply to getLabelSelfSuccess.
        JsonObject parms=new JsonObject();
        parms.addProperty("userId",userId);
        parms.addProperty("custId",custId);
        parms.addProperty("custType",custType);

        JsonObject jsonParms= ParmsUtil.initParms(appComponent,"customerTagService","selectCustomLabelListByCustId",parms);
        mModel.selectCustomLabelListByCustId(jsonParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // No loading indicator is used for this load: doOnSubscribe only registers the
                    // disposable and the doFinally below is empty.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<LableSelfEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LableSelfEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")){
                            view.getLabelSelfSuccess(entity);
                        }else{
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }
}
