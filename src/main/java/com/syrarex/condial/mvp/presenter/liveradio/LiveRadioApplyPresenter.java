/*
 * Sends a request to create a live room for one user and reports the result to a
 * LiveRadioApplyContract view. The constructor takes the repository, the error handler and the
 * view from the AppComponent. createLiveRoom builds the request body and runs the repository call
 * on an IO thread. The loading state is shown and hidden on the main thread. A fully successful
 * response goes to creatLiveRoomSuccess, and any other response's message goes to a snackbar.
 */
package com.syrarex.condial.mvp.presenter.liveradio;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioApplyContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LiveRadioApplyPresenter extends BasePresenter<UserRepository> {
    private AppComponent appComponent;
    private final RxErrorHandler mErrorHandler;
    private LiveRadioApplyContract view;

    public LiveRadioApplyPresenter(AppComponent appComponent, LiveRadioApplyContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    public void createLiveRoom(int userId) {

        JsonObject parms  = new JsonObject();

        parms.addProperty("userId",userId);

        // The service name, the method name and the userId body are passed to ParmsUtil.initParms,
        // and the JsonObject it returns is the argument to the repository call.
        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveService","createLiveRoom",parms);


        // The first subscribeOn, nearest the source, sets the IO thread for the network call, so
        // the later main-thread subscribeOn only moves doOnSubscribe and lets showLoading touch
        // the view. retryWhen sits above doOnSubscribe, so a resubscription it makes does not call
        // showLoading again, and doFinally hides loading on completion, error or disposal.
        mModel.createLiveRoom(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.creatLiveRoomSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }
}
