/*
 * Sends phone-verification, captcha and account-update requests for the AuthCoderContract view
 * through the UserRepository held in mModel. Most methods wrap their values with
 * ParmsUtil.initParms under the userAppService service and a server method name; checkVerify nests
 * its fields under a bare data key, and getVerify sends no body. Each request runs on an io
 * thread, with loading shown and hidden on the main thread. A reply counts as successful only when
 * its error code is ERRORCODE0000 and its data code type is 200. Several server methods share one
 * repository call: getNewCode goes through getCode, and updateAccount and updatePws go through
 * verifyCode, each choosing its own view callback on success.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.AuthCoderContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class AuthCodePresenter extends BasePresenter<UserRepository> {

    /**
     * Passed to each ErrorHandleSubscriber; getVerify is the only request whose failures do not
     * reach it, because its onError does not call super.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * The view contract. The repository is mModel, inherited
     * from BasePresenter.
     */
    private AuthCoderContract view;
    /**
     * Needed by ParmsUtil.initParms for every request except getVerify and checkVerify.
     */
    private AppComponent appComponent;

    public AuthCodePresenter(AppComponent appComponent, AuthCoderContract repository){
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        // The parameter named repository holds the view contract and is stored as view.
        this.view = repository;
        this.appComponent = appComponent;
    }

    /**
     * Asks the server to create a code for the given phone number through createCode. The view's
     * onGetCode runs only when the error code is ERRORCODE0000 and the code type is 200; otherwise
     * the data's message or the error message is shown.
     */
    public void getCode(String phNumber){
        final JsonObject object = new JsonObject();
        object.addProperty("phone",phNumber);

        JsonObject jsonObject = ParmsUtil.initParms(appComponent,"userAppService","createCode",object);

        // subscribeOn(io) decides where the request runs, and the later subscribeOn(mainThread)
        // governs doOnSubscribe, so showLoading runs on the main thread while the request does
        // not.
        mModel.getCode(jsonObject).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AuthCodePresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                            // The code type is not checked for null, so any reply with error code
                            // ERRORCODE0000 must also carry data with a code type.
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                view.onGetCode();
                            } else {
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * Checks a code for a phone through checkPhoneCode. The entered code travels under the key
     * verificationCode, and a passed check calls onVerifyCode.
     */
    public void verifyCode(String phone,String msgCode){
        final JsonObject object = new JsonObject();
        object.addProperty("phone",phone);
        object.addProperty("verificationCode",msgCode);

        JsonObject jsonObject = ParmsUtil.initParms(appComponent,"userAppService","checkPhoneCode",object);

        mModel.verifyCode(jsonObject).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AuthCodePresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                view.onVerifyCode();
                            } else {
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * Sends checkPhoneRegister through the same repository method as getCode, so a success reply
     * also ends in onGetCode.
     */
    public void getNewCode(String phNumber){
        final JsonObject object = new JsonObject();
        object.addProperty("phone",phNumber);

        JsonObject jsonObject = ParmsUtil.initParms(appComponent,"userAppService","checkPhoneRegister",object);

        mModel.getCode(jsonObject).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AuthCodePresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                view.onGetCode();
                            } else {
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * Changes the user's phone through updatePhone, sending the user id, the new phone and its
     * verification code. It reuses the verifyCode repository call but reports success through
     * onUpdateSucess.
     */
    public void updateAccount(String userId, String phone,String msgCode){
        final JsonObject object = new JsonObject();
        object.addProperty("userId",userId);
        object.addProperty("phone",phone);
        object.addProperty("verificationCode",msgCode);

        JsonObject jsonObject = ParmsUtil.initParms(appComponent,"userAppService","updatePhone",object);

        mModel.verifyCode(jsonObject).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AuthCodePresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                view.onUpdateSucess();
                            } else {
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Sends the user id and new password to updatePwd through the verifyCode repository call;
     * success calls onUpdatePws, and any other reply shows a snackbar message.
     */
    public void updatePws(String userId, String password){
        final JsonObject object = new JsonObject();
        object.addProperty("userId",userId);
        object.addProperty("password",password);

        JsonObject jsonObject = ParmsUtil.initParms(appComponent,"userAppService","updatePwd",object);

        mModel.verifyCode(jsonObject).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AuthCodePresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                view.onUpdatePws();
                            } else {
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void getVerify(){
        // No request body is built, and the reply is never inspected: onNext calls onGetVerify
        // whatever the reply holds.
        mModel.getVerify().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AuthCodePresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        view.onGetVerify();
                    }

                    // This override replaces the default error handling without calling super. A
                    // failure is only logged at debug level, and the view still receives
                    // onGetVerify, just as on success.
                    @Override
                    public void onError(Throwable t) {
                        LogUtils.debugInfo(t.getMessage());
                        view.onGetVerify();
                    }

                });
    }

    /**
     * 验证验证码
     * @param phone
     * @param verifyType
     * @param inputStr
     */
    public void checkVerify(String phone,String verifyType,String inputStr,String equipIdent){
        // equipIdent is added to the body alongside the three documented fields.
        final JsonObject object = new JsonObject();
        object.addProperty("phone",phone);
        object.addProperty("verifyType",verifyType);
        object.addProperty("inputStr",inputStr);
        object.addProperty("equipIdent",equipIdent);

        // The fields are nested under a data key in a new JsonObject instead of going through
        // ParmsUtil.initParms, so this body holds only that data member with its four fields.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("data",object);

        mModel.checkVerify(jsonObject).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AuthCodePresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                // A passed check calls onGetCode, the same callback used after a
                                // code is created.
                                view.onGetCode();
                            } else {
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }

                    // Delegating to super keeps the default ErrorHandleSubscriber behaviour, which
                    // reports the failure through mErrorHandler.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }
}
