/*
 * Saves and reads a user's product-reminder selections through UserRepository for a
 * ProductRemindSettingContratc view. productRemindSet sends the chosen items as one selectList
 * string, and getSetReturn asks for the saved state. Both calls go to productManageService through
 * ParmsUtil.initParms2. Each call runs on the io scheduler, shows loading when it subscribes and
 * hides it in doFinally. It reports to the view only when errorCode is ERRORCODE0000 and
 * data.codeType is 200; other replies become snackbar messages, and stream errors go to the shared
 * RxErrorHandler.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ProductCollectEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.ProductRemindSettingContratc;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ProductRemindSettingPresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    private ProductRemindSettingContratc view;
    private AppComponent appComponent;

    /**
     * The AppComponent provides the UserRepository model and the RxErrorHandler, and is kept for
     * building request bodies.
     */
    public ProductRemindSettingPresenter(AppComponent repositoryManager, ProductRemindSettingContratc view) {
        super(repositoryManager.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = repositoryManager.rxErrorHandler();
        this.view = view;
        this.appComponent = repositoryManager;
    }

    /**
     * 产品提醒设置
     * @param userId
     * @param selectList
     */
    public void productRemindSet(String userId, String selectList){
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        // selectList is sent as one string property, so any list encoding must already be done by
        // the caller.
        params.addProperty("selectList", selectList);
        JsonObject jsonObject = ParmsUtil.initParms2(appComponent, "productManageService", "productRemindSet", params);
        // RetryWithDelay(0, 2) allows no retries. The second subscribeOn moves only the
        // subscribe-time steps, addDispose and showLoading, onto the main thread.
        mModel.productRemindSet(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // The subscription is registered with addDispose before loading shows, so it
                    // can be disposed together with the presenter.
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                            // A null or non-200 codeType shows data.message. For example, codeType
                            // 500 under ERRORCODE0000 gives a snackbar, and only 200 reaches
                            // productRemindSetSuccess.
                            if (resultEntity.getData().getCodeType() == null || !resultEntity.getData().getCodeType().equals("200")){
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            } else {
                                view.productRemindSetSuccess(resultEntity);
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 返回提醒详情是否选中
     * @param userId
     */
    public void getSetReturn(String userId){
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        JsonObject jsonObject = ParmsUtil.initParms2(appComponent, "productManageService", "getSetReturn", params);
        // This reply is parsed as a ProductCollectEntity rather than a ResultEntity, and the view
        // receives that entity whole.
        mModel.getSetReturn(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ProductCollectEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ProductCollectEntity productCollectEntity) {
                        if (productCollectEntity.getErrorCode().equals("ERRORCODE0000")){
                            // The success rule is the same as for productRemindSet: ERRORCODE0000
                            // plus codeType 200 calls getSetReturnSuccess, and anything else shows
                            // a message.
                            if (productCollectEntity.getData().getCodeType() == null || !productCollectEntity.getData().getCodeType().equals("200")){
                                ArtUtils.snackbarText(productCollectEntity.getData().getMessage());
                            } else {
                                view.getSetReturnSuccess(productCollectEntity);
                            }
                        } else {
                            ArtUtils.snackbarText(productCollectEntity.getErrorMsg());
                        }
                    }
                });
    }
}
