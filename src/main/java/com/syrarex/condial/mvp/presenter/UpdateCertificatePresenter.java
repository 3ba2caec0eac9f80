/*
 * Manages a user's certificates: it loads the certificate type list, adds a certificate and
 * deletes one. Each request goes through the shared UserRepository, and results go to the
 * UpdateCertificateContract view. Every method builds an inner JsonObject and wraps it with
 * ParmsUtil.initParms plus a service name and a method name. It then subscribes on an io thread
 * and shows a loading state on the main thread until the stream ends. A result reaches the view's
 * success callback only when the outer error code is ERRORCODE0000 and the inner codeType is
 * "200"; other outcomes surface a snackbar, and addCertificate also calls the view's error().
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.UploadCerPicEntity;
import com.syrarex.condial.mvp.ui.contract.UpdateCertificateContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * ================================================
 * Description: 个人资料相关业务
 * ================================================
 */
public class UpdateCertificatePresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private UpdateCertificateContract view;
    private AppComponent appComponent;

    public UpdateCertificatePresenter(AppComponent appComponent, UpdateCertificateContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        // Every subscriber below reports stream errors through this handler.
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 证书列表
     */
    public void getCertificateList() {
        JsonObject jsonObject = new JsonObject();
        // Same dictionary request as TrainPresenter.getBookType, differing only in this
        // dictTypeCode.
        jsonObject.addProperty("dictTypeCode", "CERTIFICATE_TYPE");
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "newSysDictService", "queryDict", jsonObject);
        mModel.getTypeList(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<CertificateTypeEntity>(mErrorHandler) {
                    @Override
                    public void onNext(CertificateTypeEntity baseJson) {
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            if (baseJson.getData().getCodeType().equals("200")) {
                                // Only the list from data goes to the view, not the full entity.
                                view.getCertificateList(baseJson.getData().getSysDictList());
                            } else if (baseJson.getData().getMessage() != null) {
                                ArtUtils.snackbarText(baseJson.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(baseJson.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 添加证书
     */
    public void addCertificate(int userId, String typeCode, String ceNumber, String certificateImage) {
        JsonObject jsonObject = new JsonObject();
        // userId is an int here, so it is sent as a JSON number; the type code, certificate number
        // and image are sent as plain string fields beside it.
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("typeCode", typeCode);
        jsonObject.addProperty("ceNumber", ceNumber);
        jsonObject.addProperty("certificateImage", certificateImage);
        // The add request goes to userAppService.insertCertificate, and its response is read as
        // UploadCerPicEntity.
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "userAppService", "insertCertificate", jsonObject);
        mModel.addCertificate(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UploadCerPicEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UploadCerPicEntity baseJson) {
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            if (baseJson.getData().getCodeType().equals("200")) {
                                // The whole entity is passed on, not just its data part.
                                view.onUpLoadSucess(baseJson);
                            } else {
                                if (baseJson.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(baseJson.getData().getMessage());
                                }
                                // error() runs whether or not a message was available, so the view
                                // hears of every rejection with a "200"-less codeType.
                                view.error();
                            }
                        } else {
                            // Here error() comes before the snackbar; a failure of the stream
                            // itself goes to mErrorHandler instead and does not reach error().
                            view.error();
                            ArtUtils.snackbarText(baseJson.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 删除证书
     */
    public void deleteCertificate(int id) {
        JsonObject jsonObject = new JsonObject();
        // Only the id is sent; unlike addCertificate, no user id goes with the delete.
        jsonObject.addProperty("id", id);
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "userAppService", "deleteCertificate", jsonObject);
        mModel.deleteCertificate(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity baseJson) {
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            if (baseJson.getData().getCodeType().equals("200")) {
                                // deleteCer takes no arguments, so nothing from the response
                                // reaches the view on success.
                                view.deleteCer();
                            } else if (baseJson.getData().getMessage() != null) {
                                ArtUtils.snackbarText(baseJson.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(baseJson.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        // Keeps the base cleanup for subscriptions registered through addDispose.
        super.onDestroy();
    }
}
