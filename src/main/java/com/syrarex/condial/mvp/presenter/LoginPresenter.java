/*
 * Signs a user in either by phone and password or by WeChat openid and unionid, using the
 * UserRepository and reporting to a LoginContract view. Both methods build a JsonObject payload,
 * wrap it with ParmsUtil under userAppService, and run the call on an IO thread. The loader is
 * driven on the main thread, and each subscription is registered with addDispose. Both methods
 * share one success path, onLoginSucess, which is reached only when the error code is
 * ERRORCODE0000 and the data code type is 200; other replies become snackbar messages.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.ui.contract.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LoginPresenter extends BasePresenter<UserRepository>{
    private final RxErrorHandler mErrorHandler;
    private LoginContract view;
    private AppComponent appComponent;

    public LoginPresenter(AppComponent appComponent, LoginContract view){
        super ( appComponent.repositoryManager ().createRepository (UserRepository.class) );

        // Passed to each ErrorHandleSubscriber, so transport failures skip onNext and go through
        // the shared handler.
        this.mErrorHandler = appComponent.rxErrorHandler ();
        this.view = view;
        this.appComponent = appComponent;
    }

    public void login(String userName, String password){
        JsonObject jsonObject = new JsonObject ();
        // The user name is sent under the key phone, so callers pass the phone number here.
        jsonObject.addProperty ( "phone",userName );
        jsonObject.addProperty ( "password",password );
        // loginPwd selects the password login on the server side of the envelope.
        JsonObject realParms = ParmsUtil.initParms ( appComponent,"userAppService","loginPwd",jsonObject );
        mModel.login ( realParms )
                .subscribeOn ( Schedulers.io () )
                .retryWhen ( new RetryWithDelay ( 0, 2 ) )
                .doOnSubscribe ( disposable -> {
                    // Registering the disposable lets the presenter cancel the request on
                    // teardown.
                    addDispose ( disposable );
                    view.showLoading ();
                } ).subscribeOn ( AndroidSchedulers.mainThread () )
                .observeOn ( AndroidSchedulers.mainThread () )
                .doFinally ( () -> view.hideLoading () )
                .subscribe ( new ErrorHandleSubscriber<LoginEntity> ( mErrorHandler ) {
                    @Override
                    public void onNext(LoginEntity entity) {
                        // A wrong envelope code shows errorMsg. A good envelope with a non-200
                        // code type shows data's message; for example, ERRORCODE0000 with codeType
                        // 401 lands in the inner else.
                        if (entity.getErrorCode ().equals ( "ERRORCODE0000" )){
                            if ( entity.getData ().getCodeType ().equals("200")){
                                view.onLoginSucess ( entity );
                            } else {
                                ArtUtils.snackbarText ( entity.getData ().getMessage () );
                            }
                        } else {
                            ArtUtils.snackbarText ( entity.getErrorMsg () );
                        }
                    }
                });
    }

    public void loginByWechat(String openid, String unionid){
        JsonObject jsonObject = new JsonObject ();
        jsonObject.addProperty ( "openid",openid );
        jsonObject.addProperty ( "unionid",unionid );
        // loginWeChat is read into the same LoginEntity type as loginPwd, which lets both paths
        // end in onLoginSucess.
        JsonObject realParms = ParmsUtil.initParms ( appComponent,"userAppService","loginWeChat",jsonObject );
        mModel.loginByWechat ( realParms )
                .subscribeOn ( Schedulers.io () )
                .retryWhen ( new RetryWithDelay ( 0, 2 ) )
                .doOnSubscribe ( disposable -> {
                    addDispose ( disposable );
                    view.showLoading ();
                } ).subscribeOn ( AndroidSchedulers.mainThread () )
                .observeOn ( AndroidSchedulers.mainThread () )
                .doFinally ( () -> view.hideLoading () )
                .subscribe ( new ErrorHandleSubscriber<LoginEntity> ( mErrorHandler ) {
                    @Override
                    public void onNext(LoginEntity entity) {
                        if(entity.getErrorCode ().equals ( "ERRORCODE0000" )) {
                            if (entity.getData ().getCodeType ().equals ( "200" )) {
                                view.onLoginSucess ( entity );
                            } else {
                                ArtUtils.snackbarText ( entity.getData ().getMessage () );
                            }
                        } else {
                            ArtUtils.snackbarText ( entity.getErrorMsg () );
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The call to super must stay, because BasePresenter's teardown is what releases the
        // subscriptions collected by addDispose.
        super.onDestroy ();
    }

    /**
     * Left empty: nothing starts until login or loginByWechat is called.
     */
    @Override
    public void onStart() {

    }
}
