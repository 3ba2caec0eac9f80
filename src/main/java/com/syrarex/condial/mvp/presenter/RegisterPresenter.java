/*
 * Drives phone sign-up and login for a RegisterContract view. It covers requesting a code,
 * checking a code, registering, logging in by code, and fetching and checking a verification
 * challenge. Most methods wrap their fields with ParmsUtil.initParms under userAppService and a
 * method name; checkVerify nests its fields under a data key itself, and getVerify sends no body.
 * Every request runs on the io scheduler, shows loading when it subscribes and hides it in
 * doFinally. Success usually needs errorCode ERRORCODE0000 and data.codeType 200, and other
 * replies become snackbar messages.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.RegisterContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class RegisterPresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    private RegisterContract view;
    private AppComponent appComponent;

    /**
     * The AppComponent provides the UserRepository model and the RxErrorHandler, and is passed to
     * ParmsUtil for every wrapped request.
     */
    public RegisterPresenter(AppComponent repositoryManager, RegisterContract view) {
        super(repositoryManager.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = repositoryManager.rxErrorHandler();
        this.view = view;
        this.appComponent = repositoryManager;
    }

    /**
     *  注册获取验证码
     */
    public void getCode(String phone){
        JsonObject objectParms = new JsonObject();
        objectParms.addProperty("phone", phone);
        // The method name sent is checkPhoneRegister, while mModel.getCode performs the request.
        JsonObject object = ParmsUtil.initParms( this.appComponent, "userAppService", "checkPhoneRegister", objectParms);
        // RetryWithDelay(0, 2) allows no retries, so a network failure goes to mErrorHandler on
        // the first try.
        mModel.getCode(object)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // showLoading runs on the main thread because of the later subscribeOn(main).
                    // doFinally hides the loading on every outcome.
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
                            // Only codeType 200 reaches onGetCode; any other codeType shows
                            // data.message.
                            if (resultEntity.getData().getCodeType().equals("200")){
                                view.onGetCode(resultEntity);
                            }else{
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     *  登录获取验证码
     */
    public void getLoginCode(String phone){
        JsonObject objectParms = new JsonObject();
        objectParms.addProperty("phone", phone);
        // This call asks for a login code, using the method name checkPhoneLogin.
        JsonObject object = ParmsUtil.initParms(this.appComponent, "userAppService", "checkPhoneLogin", objectParms);
        mModel.getLoginCode(object)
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
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity baseResult) {
                        if (baseResult.getErrorCode().equals("ERRORCODE0000")){
                            // Both 200 and 400 call onGetCode with the same entity, so the view
                            // has to read codeType to tell them apart. For example, 400 still
                            // reaches the view here, while 500 shows data.message.
                            if (baseResult.getData().getCodeType().equals("200")){
                                view.onGetCode(baseResult);
                            }else if(baseResult.getData().getCodeType().equals("400")){
                                view.onGetCode(baseResult);
                            }else{
                                ArtUtils.snackbarText(baseResult.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(baseResult.getErrorMsg());
                        }
                    }
                });
    }

    /**
     *  验证验证码
     */
    public void verifyCode(String phone, String verificationCode){
        JsonObject objectParms = new JsonObject();
        objectParms.addProperty("phone", phone);
        objectParms.addProperty("verificationCode", verificationCode);
        // The phone and the typed code are sent together under checkPhoneCode.
        JsonObject object = ParmsUtil.initParms(this.appComponent, "userAppService", "checkPhoneCode", objectParms);
        mModel.verifyCode(object)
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
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity baseResult) {
                        if (baseResult.getErrorCode().equals("ERRORCODE0000")){
                            if (baseResult.getData().getCodeType().equals("200")){
                                // onVerifyCode takes no argument, so the reply is dropped once
                                // codeType is 200.
                                view.onVerifyCode();
                            }else{
                                ArtUtils.snackbarText(baseResult.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(baseResult.getErrorMsg());
                        }
                    }
                });
    }

    /**
     *  注册登录
     */
    public void register(String phone, String name, String password){
        JsonObject objectParms = new JsonObject();
        objectParms.addProperty("phone", phone);
        objectParms.addProperty("name", name);
        objectParms.addProperty("password", password);
        JsonObject object = ParmsUtil.initParms(this.appComponent, "userAppService", "register", objectParms);
        // The reply is a LoginEntity, and on codeType 200 it is passed whole to onRegisterSucess.
        mModel.register(object)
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
                .subscribe(new ErrorHandleSubscriber<LoginEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LoginEntity baseResult) {
                        if (baseResult.getErrorCode().equals("ERRORCODE0000")){
                            if (baseResult.getData().getCodeType().equals("200")){
                                view.onRegisterSucess(baseResult);
                            }else{
                                ArtUtils.snackbarText(baseResult.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(baseResult.getErrorMsg());
                        }
                    }
                });
    }

    /**
     *  登录
     */
    public void loginByCode(String phone, String verificationCode){
        JsonObject objectParms = new JsonObject();
        objectParms.addProperty("phone", phone);
        objectParms.addProperty("verificationCode", verificationCode);
        // The method name sent is login, with the phone and the code. On success the LoginEntity
        // goes to onLoginSucess.
        JsonObject object = ParmsUtil.initParms(this.appComponent, "userAppService", "login", objectParms);
        mModel.loginByCode(object)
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
                .subscribe(new ErrorHandleSubscriber<LoginEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        if (loginEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (loginEntity.getData().getCodeType().equals("200")){
                                view.onLoginSucess(loginEntity);
                            }else{
                                ArtUtils.snackbarText(loginEntity.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(loginEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     *  获取验证
     */
    public void getVerify(){
        // No request body is built; mModel.getVerify is called with no arguments.
        mModel.getVerify()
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
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity baseResult) {
                        // The reply content is ignored; any emitted value simply triggers
                        // onGetVerify.
                        view.onGetVerify();
                    }

                    // This override does not call super, so a failure is only logged and never
                    // reaches mErrorHandler. The view still receives onGetVerify, so it continues
                    // whether or not the fetch worked.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.debugInfo(e.getMessage());
                        view.onGetVerify();
                    }
                });
    }

    /**
     *  验证验证码
     */
    public void checkVerify(String phone, String verifyType, String inputStr, String equipIdent){
        JsonObject objectParms = new JsonObject();
        objectParms.addProperty("phone", phone);
        objectParms.addProperty("verifyType", verifyType);
        objectParms.addProperty("inputStr", inputStr);
        objectParms.addProperty("equipIdent", equipIdent);
        // The fields are nested under a data key directly rather than through ParmsUtil, so this
        // presenter adds no service or method name.
        JsonObject object = new JsonObject();
        object.add("data", objectParms);
        // This request follows the same success rule as the code requests. On codeType 200 it
        // calls onGetCode, the same callback used by getCode and getLoginCode.
        mModel.checkVerify(object)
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
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (resultEntity.getData().getCodeType().equals("200")){
                                view.onGetCode(resultEntity);
                            }else{
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }

                    // Failures are passed on to mErrorHandler, and hideLoading in doFinally still
                    // runs.
                    @Override
                    public void onError(Throwable t) {
                        //使用Rxjava如果不需要handleError方法可以不用管
                        super.onError(t);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // This only defers to BasePresenter's teardown, which ends the subscriptions gathered by
        // addDispose.
        super.onDestroy();
    }

    /**
     * onStart is left empty, so starting the presenter sends no request; each call comes from the
     * view.
     */
    @Override
    public void onStart() {

    }
}
