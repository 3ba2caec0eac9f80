/*
 * Checks the app version at splash time by asking versionService.selectVersionByType for version
 * type "1" and hands the result to a SplashContract view. The request runs on an io thread while
 * loading is shown on the main thread. A successful check goes to view.onSucess. Envelope errors
 * and stream failures both reach view.onError.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.AppVersionEntity;
import com.syrarex.condial.mvp.ui.contract.SplashContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for a SplashContract view's version check.
 */
public class SplashPersenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private SplashContract view;
    private AppComponent appComponent;
    public SplashPersenter(AppComponent appComponent, SplashContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }
    /**
     * Takes no arguments, so the request body always carries versionType "1".
     */
    public void getVersionCode(){
        JsonObject js=new JsonObject();
        js.addProperty("versionType","1");
        JsonObject jsonObject = ParmsUtil.initParms(appComponent,"versionService","selectVersionByType",js);
        mModel.getVersionCode(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<AppVersionEntity>(mErrorHandler) {
                    @Override
                    public void onNext(AppVersionEntity etity) {
                        if(etity.getErrorCode().equals("ERRORCODE0000")){
                            // A codeType other than "200" calls neither onSucess nor onError. It
                            // only shows the data message, and shows nothing when that message is
                            // null.
                            if(etity.getData().getCodeType().equals("200")) {
                                view.onSucess(etity);
                            }else{
                                if(etity.getData().getMessage()!=null){
                                    ArtUtils.snackbarText(etity.getData().getMessage());
                                }
                            }
                        }else{
                            // An envelope failure shows errorMsg and then also calls view.onError.
                            ArtUtils.snackbarText(etity.getErrorMsg());
                            view.onError();
                        }
                    }
                    // This override does not call super, so stream errors go to the view instead
                    // of mErrorHandler. A network failure therefore reaches the same view.onError
                    // as an envelope failure.
                    @Override
                    public void onError(Throwable t) {
                        view.onError();
                    }
                });
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // Delegates to the base presenter's teardown.
        super.onDestroy();
    }
}
