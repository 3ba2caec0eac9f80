/*
 * Sends live-room requests to a remote service and hands each reply to the view contract. Each
 * public method packs its arguments into a Gson JsonObject, passes it with a service name and a
 * method name to ParmsUtil.initParms, and calls the matching UserRepository method with the
 * result. Every chain makes the network call on the io scheduler, shows the view's loading state
 * on subscribe, hides it when the chain ends, and delivers the reply on the Android main thread. A
 * reply counts as a success only when its errorCode is "ERRORCODE0000" and its data codeType is
 * "200". Otherwise the server's message appears in a snackbar, except in longUrlToShortUrl, which
 * calls the view's failure callback instead.
 */
package com.syrarex.condial.mvp.presenter.liveradio;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LiveRecordEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.liveradio.MyLiveRadioContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Keeps no per-request state. Each call builds its own chain, and all chains share the one view's
 * showLoading and hideLoading.
 */
public class MyLiveRadioPresenter extends BasePresenter<UserRepository> {

    /**
     * Taken from the AppComponent and given to each ErrorHandleSubscriber, so errors that reach
     * onError are handled there rather than in this class.
     */
    private final RxErrorHandler mErrorHandler;
    private MyLiveRadioContract view;
    private AppComponent appComponent;

    /**
     * The repository is created through the AppComponent's repository manager and handed to
     * BasePresenter, where it becomes mModel, the object every request method below calls. The
     * view and AppComponent are fixed here and shared by all requests.
     */
    public MyLiveRadioPresenter(AppComponent appComponent, MyLiveRadioContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    public void getUserLiveRoomList(int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // initParms receives the AppComponent, the service name, the method name and the payload.
        // Its result is the only argument the repository call gets, so the two names choose the
        // remote operation.
        JsonObject parms = ParmsUtil.initParms(appComponent, "liveService", "getUserPresetLiveList", jsonObject);
        // The first subscribeOn puts the request on the io scheduler. The second subscribeOn,
        // placed below doOnSubscribe, makes that callback run on the main thread, so showLoading
        // touches the view on the UI thread. observeOn brings onNext back to the main thread, and
        // doFinally hides the loading state after success, error or disposal. RetryWithDelay is
        // built with a retry count of 0 and a 2-second delay, so a failure goes on to the error
        // handler without a retry.
        mModel.getUserPresetLiveList(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Handing the disposable to BasePresenter's addDispose lets the request be
                    // disposed together with the presenter's other subscriptions.
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiveRoomListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRoomListEntity liveRoomListEntity) {
                        // There are two levels of status: errorCode "ERRORCODE0000" means the call
                        // went through, then data codeType "200" means the operation succeeded.
                        // Any other combination ends in a snackbar, and the view's success
                        // callback is not called. For example, errorCode "ERRORCODE0000" with
                        // codeType "500" shows getData().getMessage().
                        if (liveRoomListEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (liveRoomListEntity.getData().getCodeType().equals("200")) {
                                view.getLiveRoomListSuccess(liveRoomListEntity);
                            } else {
                                ArtUtils.snackbarText(liveRoomListEntity.getData().getMessage());
                            }
                        } else {
                            // Call-level failure: the top-level errorMsg is shown instead of the
                            // data message.
                            ArtUtils.snackbarText(liveRoomListEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Each of the twelve arguments becomes one JSON property under its own name. liveUserId and
     * userId become JSON numbers, the rest are JSON strings, and a null string is added as JSON
     * null.
     */
    public void insertLiveShareHistory(String lastShareUser,
                                       String lastShareTime,
                                       String shareType,
                                       String pubTime,
                                       String fileId,
                                       int liveUserId,
                                       String shareWay,
                                       String shareUser,
                                       String shareUserType,
                                       String shareTitle,
                                       String abstractStr,
                                       int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("lastShareUser", lastShareUser);
        jsonObject.addProperty("lastShareTime", lastShareTime);
        jsonObject.addProperty("shareType", shareType);
        jsonObject.addProperty("pubTime", pubTime);
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("liveUserId", liveUserId);
        jsonObject.addProperty("shareWay", shareWay);
        jsonObject.addProperty("shareUser", shareUser);
        jsonObject.addProperty("shareUserType", shareUserType);
        jsonObject.addProperty("shareTitle", shareTitle);
        jsonObject.addProperty("abstractStr", abstractStr);
        jsonObject.addProperty("userId", userId);
        // This is the only request in this class sent to "liveShareService" rather than
        // "liveService".
        JsonObject parms = ParmsUtil.initParms(appComponent, "liveShareService", "insertLiveShareHistory", jsonObject);
        mModel.insertLiveShareHistory(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                view.getInsertHistoryLiveSuccess(resultEntity);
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
     * roomId is sent as a number, while randomStr and timestamp are sent exactly as given as
     * strings. The presenter produces neither, so the caller supplies both.
     */
    public void getChatParams(int roomId, String randomStr, String timestamp) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("randomStr", randomStr);
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("timestamp", timestamp);
        JsonObject parms = ParmsUtil.initParms(appComponent, "liveService", "getChatParams", jsonObject);
        mModel.getChatParams(parms)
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
                .subscribe(new ErrorHandleSubscriber<LiveRecordEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRecordEntity liveRecordEntity) {
                        if (liveRecordEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (liveRecordEntity.getData().getCodeType().equals("200")) {
                                // The reply is a LiveRecordEntity, the same type createLiveRecord
                                // receives, but here it is delivered to getChatRoomSuccess.
                                view.getChatRoomSuccess(liveRecordEntity);
                            } else {
                                ArtUtils.snackbarText(liveRecordEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(liveRecordEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Sends userId, historyId and roomId as JSON numbers, and a successful reply goes to
     * getLiveRecordSuccess.
     */
    public void createLiveRecord(int userId, int historyId, int roomId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("historyId", historyId);
        jsonObject.addProperty("roomId", roomId);
        JsonObject parms = ParmsUtil.initParms(appComponent, "liveService", "createLiveRecord", jsonObject);
        mModel.createLiveRecord(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiveRecordEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRecordEntity liveRecordEntity) {
                        if (liveRecordEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (liveRecordEntity.getData().getCodeType().equals("200")) {
                                view.getLiveRecordSuccess(liveRecordEntity);
                            } else {
                                ArtUtils.snackbarText(liveRecordEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(liveRecordEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * imageBase64 is sent unchanged as a string property; the presenter does no encoding of its
     * own.
     */
    public void saveLiveShareImgUrl(int historyId, int userId, String imageBase64) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("historyId", historyId);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("imageBase64", imageBase64);
        // The extension is always ".png", whatever format the encoded image has.
        jsonObject.addProperty("ext", ".png");
        JsonObject parms = ParmsUtil.initParms(appComponent, "liveService", "saveLiveShareImgUrl", jsonObject);
        mModel.saveLiveShareImgUrl(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                // A successful save is delivered to getShareImageSuccess.
                                view.getShareImageSuccess(resultEntity);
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
     * The id arrives as a String and is sent under the key "historyId" as a JSON string, whereas
     * saveLiveShareImgUrl sends historyId as a number.
     */
    public void getLiveShareImgUrl(String istroyId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("historyId", istroyId);
        JsonObject parms = ParmsUtil.initParms(appComponent, "liveService", "getLiveShareImgUrl", jsonObject);
        mModel.getLiveShareImgUrl(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                // A successful reply from this request is delivered to
                                // getSaveShareImageSuccess.
                                view.getSaveShareImageSuccess(resultEntity);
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
     * Goes to "newCheckRecordService" rather than "liveService", with the long URL as the only
     * payload field.
     */
    public void longUrlToShortUrl(String longUrl) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("longUrl", longUrl);
        JsonObject parms = ParmsUtil.initParms(appComponent, "newCheckRecordService", "longUrlToShortUrl", jsonObject);
        mModel.longUrlToShortUrl(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // No snackbar is shown here. Both a non-"ERRORCODE0000" errorCode and a
                        // codeType other than "200" call getShortUrlFail, which receives no server
                        // message, so the view alone decides how to react.
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                view.getShortUrlSuccess(resultEntity);
                            } else {
                                view.getShortUrlFail();
                            }
                        } else {
                            view.getShortUrlFail();
                        }
                    }
                });
    }
}
