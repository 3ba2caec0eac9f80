/*
 * Sends product-reminder requests for one user through UserRepository and reports the replies to a
 * ProductRemindContract view. Each public method puts its fields in a JsonObject and wraps them
 * with ParmsUtil.initParms2 under appointmentService and a method name. The request runs on the io
 * scheduler, and its reply is handled on the Android main thread. A reply counts as a success only
 * when errorCode is ERRORCODE0000; allRead also needs data.codeType to be 200. Any other reply
 * shows a snackbar message instead of calling the view.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ProductRemindEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.ProductRemindContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the product reminder list. Results and loading calls go to the
 * ProductRemindContract view, and requests go through mModel.
 */
public class ProductRemindPresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    private ProductRemindContract view;
    private AppComponent appComponent;

    /**
     * A single AppComponent supplies three things: the UserRepository that becomes mModel, the
     * shared RxErrorHandler, and the component that ParmsUtil needs to build request bodies.
     */
    public ProductRemindPresenter(AppComponent repositoryManager, ProductRemindContract view) {
        super(repositoryManager.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = repositoryManager.rxErrorHandler();
        this.view = view;
        this.appComponent = repositoryManager;
    }

    /**
     * 一键已阅
     * @param type
     * @param userId
     */
    public void allRead(int type, String userId){
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("userId", userId);
        JsonObject jsonObject = ParmsUtil.initParms2(appComponent, "appointmentService", "allRead", params);
        // RetryWithDelay(0, 2) allows zero retries, so a failure goes straight to mErrorHandler.
        // The first subscribeOn(io) decides where the request runs. The later subscribeOn(main)
        // only moves the doOnSubscribe work onto the main thread.
        mModel.allRead(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // This call never shows or hides a loading indicator, unlike
                    // productRemindList.
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                            // A null codeType is treated like any code other than 200. For
                            // example, ERRORCODE0000 with codeType 500 shows data.message. A
                            // different errorCode shows errorMsg and never reads data.
                            if (resultEntity.getData().getCodeType() == null || !resultEntity.getData().getCodeType().equals("200")){
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            } else {
                                view.getAllReadSuccess(resultEntity);
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }

    public void productRemindList(String userId, int page){
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        // The caller's page number and a fixed 10 go to initParms2, so every page request sends
        // the same 10 with only the page value changing.
        JsonObject jsonObject = ParmsUtil.initParms2(appComponent, "appointmentService", "productRemindList", page, 10, params);
        mModel.productRemindList(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // showLoading runs on the main thread when the subscription starts.
                    // hideLoading in doFinally closes it after success, after an error, or when
                    // the subscription is disposed.
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ProductRemindEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ProductRemindEntity productRemindEntity) {
                        // This reply has no codeType check. ERRORCODE0000 on its own passes the
                        // whole entity to getProductRemindListSuccess.
                        if (productRemindEntity.getErrorCode().equals("ERRORCODE0000")){
                            view.getProductRemindListSuccess(productRemindEntity);
                        } else {
                            ArtUtils.snackbarText(productRemindEntity.getErrorMsg());
                        }
                    }
                });
    }

}
