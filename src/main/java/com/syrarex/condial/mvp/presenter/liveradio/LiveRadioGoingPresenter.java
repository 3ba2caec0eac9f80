/*
 * Drives the live broadcast screen. Each public method sends one request to the live or
 * live-activity service and forwards the parsed result to a LiveRadioGoingContratc view. Every
 * method builds a JsonObject body, passes it with a service name and a method name to
 * ParmsUtil.initParms, calls the matching UserRepository method on an IO thread and handles the
 * response on the main thread. A response reaches the view only when its error code is
 * ERRORCODE0000 and its data codeType is 200. Any other response becomes snackbar text, and stream
 * errors go to the shared RxErrorHandler. All methods except getVideoLookNum wrap the request in
 * showLoading and hideLoading.
 */
package com.syrarex.condial.mvp.presenter.liveradio;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LiveActionEntity;
import com.syrarex.condial.mvp.model.entity.LiveDataEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioGoingContratc;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LiveRadioGoingPresenter extends BasePresenter<UserRepository> {
    /**
     * Kept after construction because every request body is built through ParmsUtil, which takes
     * the component.
     */
    private AppComponent appComponent;
    /**
     * Shared by every ErrorHandleSubscriber below, so stream errors from any request are handled
     * in one place.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * The view contract that receives loading state and results.
     */
    private LiveRadioGoingContratc view;

    /**
     * The repository passed to super is the mModel that every request method calls. The view must
     * be set before any method runs, because most of them call it from doOnSubscribe.
     */
    public LiveRadioGoingPresenter(AppComponent appComponent, LiveRadioGoingContratc view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * Writes the user, room and history ids as JSON numbers in one body. On full success it passes
     * the ResultEntity to createLiveStopRecordSuccess.
     */
    public void createLiveStopRecord(int userId,int roomId,int historyId) {
        JsonObject parms  = new JsonObject();

        parms.addProperty("userId",userId);
        parms.addProperty("roomId",roomId);
        parms.addProperty("historyId",historyId);

        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveService","createLiveStopRecord",parms);


        // The IO subscribeOn nearest the source decides where the request runs, and the later
        // main-thread subscribeOn only affects doOnSubscribe. doFinally runs after completion,
        // error or disposal, so hideLoading follows showLoading on every exit.
        mModel.createLiveStopRecord(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // addDispose hands the subscription to BasePresenter so it can be disposed
                    // together with the presenter's other requests. showLoading runs here on the
                    // main thread.
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // Two checks are needed. ERRORCODE0000 marks the outer call as accepted,
                        // and codeType 200 in data marks the service result as successful. For
                        // example, ERRORCODE0000 with any codeType other than 200 shows data's
                        // message and does not call the view.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.createLiveStopRecordSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    public void getLiveData(int historyId) {

        JsonObject parms  = new JsonObject();

        parms.addProperty("historyId",historyId);

        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveService","getLiveData",parms);

        // Same chain as createLiveStopRecord, typed to LiveDataEntity, so the view gets the parsed
        // live data for this history id.
        mModel.getLiveData(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiveDataEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveDataEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getLiveDataSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    public void getLiveActivityList(int historyId) {

        JsonObject parms  = new JsonObject();

        parms.addProperty("historyId",historyId);

        // Goes to liveActivityService rather than liveService. The result lands in
        // getLiveActionSuccess, the same callback getLiveRoomActivityList uses, so the callback
        // alone does not tell the view which of the two requests answered.
        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveActivityService","getLiveActivityList",parms);

        mModel.getLiveActivityList(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiveActionEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveActionEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getLiveActionSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    public void updateSendRedPacket(int redPacketId) {

        JsonObject parms  = new JsonObject();

        parms.addProperty("redPacketId",redPacketId);

        // Only the red packet id is sent, and on full success the view is told through
        // getLiveUpdateSuccess.
        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveActivityService","updateSendRedPacket",parms);

        mModel.updateSendRedPacket(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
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
                                view.getLiveUpdateSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    public void getVideoLookNum(int historyId) {

        JsonObject parms  = new JsonObject();

        parms.addProperty("historyId",historyId);

        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveService","getVideoLookNum",parms);

        // Unlike every other method here, this chain never calls showLoading or hideLoading, so
        // repeated calls leave the loading state untouched. Failures still reach the snackbar or
        // the error handler.
        mModel.getVideoLookNum(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getLookNumSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    public void getLiveRoomActivityList(int roomId) {

        JsonObject parms  = new JsonObject();

        parms.addProperty("roomId",roomId);

        // Keyed by room id instead of history id, but it reports to the same getLiveActionSuccess
        // callback as getLiveActivityList.
        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveActivityService","getLiveRoomActivityList",parms);

        mModel.getLiveRoomActivityList(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiveActionEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveActionEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getLiveActionSuccess(entity);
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
