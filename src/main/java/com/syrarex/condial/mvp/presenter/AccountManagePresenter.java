/*
 * Sends two requests for the account screen: logging a user off and fetching version information.
 * Each builds a JsonObject, wraps it with ParmsUtil.initParms under a service and method name, and
 * calls the matching UserRepository method through mModel. The request runs on an IO thread, and
 * the reply is checked on the main thread by errorCode and then data.codeType. Results reach the
 * screen only through AccountManageContract callbacks or a snackbar.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.AppVersionEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.AccountManageContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The data layer is mModel, which is built in the constructor.
 */
public class AccountManagePresenter extends BasePresenter<UserRepository> {
    private AccountManageContract view;
    private AppComponent appComponent;
    private final RxErrorHandler mErrorHandler;

    /**
     * The repository is created from the AppComponent and passed to BasePresenter, which exposes
     * it as mModel; the error handler given to every subscriber also comes from the AppComponent.
     */
    public AccountManagePresenter(AppComponent appComponent, AccountManageContract view){
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler=appComponent.rxErrorHandler();
        this.view=view;
        this.appComponent=appComponent;
    }

    public void onLoginOff(String userId){
        JsonObject parms=new JsonObject();
        parms.addProperty("userId",userId);

        JsonObject jsonParms= ParmsUtil.initParms(appComponent,"userAppService","logOff",parms);

        // The first subscribeOn(Schedulers.io()) decides where the request runs. doOnSubscribe
        // sits above the second, main-thread subscribeOn, so under RxJava's rules it runs on the
        // main thread, where showLoading may touch the view.
        mModel.loginOff(jsonParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                        addDispose(disposable);
                        // showLoading is paired with hideLoading in doFinally, which runs after
                        // completion, error or disposal, so the indicator is cleared on every
                        // path.
                        view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // Two checks must pass before view.onLoginOff is called: errorCode must
                        // equal "ERRORCODE0000" and data.codeType must equal "200". For example,
                        // ERRORCODE0000 with codeType "500" shows data.message, and any other
                        // errorCode shows errorMsg. Both values must be non-null, since equals is
                        // called on them.
                        if (entity.getErrorCode().equals("ERRORCODE0000")){
                            if(entity.getData().getCodeType().equals("200")){
                                view.onLoginOff();
                            }else{
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    public void getVersionCode(){
        JsonObject parms=new JsonObject();
        // versionType is fixed to the string "1", so every call asks for the same version type.
        parms.addProperty("versionType","1");

        JsonObject jsonParms= ParmsUtil.initParms(appComponent,"versionService","selectVersionByType",parms);
        mModel.getVersionCode(jsonParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<AppVersionEntity>(mErrorHandler) {
                    @Override
                    public void onNext(AppVersionEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")){
                            if(entity.getData().getCodeType().equals("200")){
                                view.onSucess(entity);
                            }else{
                                // Unlike onLoginOff, a non-200 codeType with a null message shows
                                // nothing, and neither onSucess nor onError is called on the view.
                                if (entity.getData().getMessage()!=null){
                                    ArtUtils.snackbarText(entity.getData().getMessage());
                                }

                            }
                        }else{
                            ArtUtils.snackbarText(entity.getErrorMsg());
                            view.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This override does not call super, so failures here reach only
                        // view.onError and not mErrorHandler. view.onError is also called when
                        // errorCode is not ERRORCODE0000.
                        view.onError();
                    }
                });
    }

}
