/*
 * Sends a series of live-room server requests for one view contract, such as room lists, history,
 * sharing records, chat parameters, room creation, share images and URL shortening. Each public
 * method builds a flat JSON parameter object and wraps it with ParmsUtil under a service name and
 * a method name. It then passes the result to a UserRepository call. Every request uses the same
 * RxJava chain: the network work runs on the io scheduler with no retries, subscription
 * bookkeeping happens on the main thread, and results arrive on the main thread. A reply reaches
 * its contract callback only if errorCode is "ERRORCODE0000" and data's codeType is "200". Other
 * replies show a snackbar, except in longUrlToShortUrl, which tells the view it failed. The
 * methods share only the repository, error handler, view and AppComponent set in the constructor,
 * and they need no call order among themselves.
 */
package com.syrarex.condial.mvp.presenter.liveradio;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LiveRecordEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomHistoryListEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.liveradio.MyLiveRadioHomContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * BasePresenter keeps the UserRepository as mModel. The presenter stores no per-request state, so
 * each method is a self-contained request.
 */
public class MyLiveRadioHomPresenter extends BasePresenter<UserRepository> {
    /**
     * Given to each ErrorHandleSubscriber. Only onNext is overridden, so network and parsing
     * errors go to this handler and never reach the view callbacks.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * The view contract. All UI callbacks and loading toggles go through
     * it.
     */
    private MyLiveRadioHomContract view;
    /**
     * Kept because every ParmsUtil.initParms call takes it to build the request wrapper, and the
     * base class only receives the repository.
     */
    private AppComponent appComponent;

    public MyLiveRadioHomPresenter(AppComponent appComponent, MyLiveRadioHomContract loginContract) {
        // The repository manager creates the UserRepository that each request method later calls
        // through mModel.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = loginContract;
        this.appComponent = appComponent;
    }

    /**
     * 获取直播间列表
     */
    public void getUserLiveRoomList(int userId) {
        // Only the user id goes into the parameters; the service "liveService" and method
        // "getUserPresetLiveList" are handed to ParmsUtil separately.
        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("userId", userId);
        JsonObject req = ParmsUtil.initParms(appComponent, "liveService", "getUserPresetLiveList", reqParams);
        // The first subscribeOn puts the network call on the io scheduler. The later
        // subscribeOn(mainThread) sits below doOnSubscribe, so addDispose and showLoading run on
        // the main thread, and observeOn delivers onNext there for the view. RetryWithDelay(0, 2)
        // allows zero retries, so the first failure goes straight to the error handler.
        mModel.getUserPresetLiveList(req)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the disposable with the presenter lets the request be disposed
                    // together with it, so a late reply is not delivered to a view that is gone.
                    addDispose(disposable);
                    // Paired with hideLoading in doFinally, which runs after completion, error or
                    // disposal, so the indicator is cleared on every exit path.
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiveRoomListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRoomListEntity liveRoomListEntity) {
                        // The outer check covers the envelope and the inner check covers data. For
                        // example, errorCode "ERRORCODE0000" with codeType "500" shows data's
                        // message. Any other errorCode shows errorMsg without reading data at all.
                        if (liveRoomListEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (liveRoomListEntity.getData().getCodeType().equals("200")) {
                                // The whole entity is passed on, and the view extracts the list
                                // itself.
                                view.getLiveRoomListSuccess(liveRoomListEntity);
                            } else {
                                ArtUtils.snackbarText(liveRoomListEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(liveRoomListEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取直播间直播历史视频列表
     */
    public void getLiveRoomHistoryLiveVideoList(int liveUserId) {
        // The id of the live user passed in is sent under the key "userId", not the current user's
        // id.
        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("userId", liveUserId);
        // initParms1 receives two extra fixed ints, 1 and 10. Every call therefore sends the same
        // pair, whatever the caller needs.
        JsonObject req = ParmsUtil.initParms1(appComponent, "liveService", "getLiverHistoryLiveVideoList", 1, 10, reqParams);
        mModel.getLiveRoomHistoryLiveVideoList(req)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Only the disposable is registered. This request shows no loading indicator
                    // and its doFinally is empty, so it never toggles the indicator that other
                    // requests use.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<LiveRoomHistoryListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRoomHistoryListEntity liveRoomListEntity) {
                        if (liveRoomListEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (liveRoomListEntity.getData().getCodeType().equals("200")) {
                                // On the same two-level success, the history entity goes unchanged
                                // to getLiveRoomHistorySuccess.
                                view.getLiveRoomHistorySuccess(liveRoomListEntity);
                            } else {
                                ArtUtils.snackbarText(liveRoomListEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(liveRoomListEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 插入直播--分享历史
     */
    public void insertLiveShareHistory(String lastShareUser, String lastShareTime, String shareType, String pubTime,
                                       String fileId, int liveUserId, String shareWay, String shareUser, String shareUserType,
                                       String shareTitle, String abstractStr, int userId) {
        // Ten strings and two int ids become flat properties; the ints become JSON numbers. With
        // Gson, a null string is added as JSON null rather than left out.
        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("lastShareUser", lastShareUser);
        reqParams.addProperty("lastShareTime", lastShareTime);
        reqParams.addProperty("shareType", shareType);
        reqParams.addProperty("pubTime", pubTime);
        reqParams.addProperty("fileId", fileId);
        reqParams.addProperty("liveUserId", liveUserId);
        reqParams.addProperty("shareWay", shareWay);
        reqParams.addProperty("shareUser", shareUser);
        reqParams.addProperty("shareUserType", shareUserType);
        reqParams.addProperty("shareTitle", shareTitle);
        reqParams.addProperty("abstractStr", abstractStr);
        reqParams.addProperty("userId", userId);
        // This request goes to "liveShareService" rather than "liveService", unlike the other
        // share-related calls here.
        JsonObject req = ParmsUtil.initParms(appComponent, "liveShareService", "insertLiveShareHistory", reqParams);
        mModel.insertLiveShareHistory(req)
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
                                // The raw ResultEntity is handed to getInsertHistoryLiveSuccess,
                                // and any follow-up is left to the view.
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
     * 获取聊天参数
     */
    public void getChatParams(int roomId, String randomStr, String timestamp) {
        // roomId becomes a JSON number, while randomStr and timestamp are sent exactly as the
        // caller supplies them; the presenter generates neither value.
        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("randomStr", randomStr);
        reqParams.addProperty("roomId", roomId);
        reqParams.addProperty("timestamp", timestamp);
        JsonObject req = ParmsUtil.initParms(appComponent, "liveService", "getChatParams", reqParams);
        mModel.getChatParams(req)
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
                    public void onNext(LiveRecordEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                // The reply is read as a LiveRecordEntity, the same type
                                // createLiveRecord uses, but it is routed to getChatRoomSuccess.
                                view.getChatRoomSuccess(resultEntity);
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
     * 创建播放历史记录
     */
    public void createLiveRecord(int userId, int historyId, int roomId) {
        // The request consists of three int ids, each sent as a JSON number.
        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("userId", userId);
        reqParams.addProperty("historyId", historyId);
        reqParams.addProperty("roomId", roomId);
        JsonObject req = ParmsUtil.initParms(appComponent, "liveService", "createLiveRecord", reqParams);
        mModel.createLiveRecord(req)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Like the history list, this request runs without a loading indicator and
                    // only registers its disposable.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<LiveRecordEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRecordEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                // Success goes to getLiveRecordSuccess. Rejected replies still
                                // raise a snackbar even though no indicator was shown.
                                view.getLiveRecordSuccess(resultEntity);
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
     * 获取直播状态
     */
    public void getUserLiveRoomStatus(int userId) {
        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("userId", userId);
        // Uses the same "userId" parameter as getUserLiveRoomList but a different server method.
        JsonObject req = ParmsUtil.initParms(appComponent, "liveService", "getUserLiveRoomStatus", reqParams);
        mModel.getUserLiveRoomStatus(req)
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
                                // The view callback has the same name as this presenter method and
                                // receives the raw ResultEntity.
                                view.getUserLiveRoomStatus(resultEntity);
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
     * 创建直播间
     */
    public void createLiveRoom(int userId) {
        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("userId", userId);
        // Only the user id is sent; the server decides the room's details.
        JsonObject req = ParmsUtil.initParms(appComponent, "liveService", "createLiveRoom", reqParams);
        mModel.createLiveRoom(req)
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
                                // Success goes to creatLiveRoomSuccess with the unchanged
                                // ResultEntity.
                                view.creatLiveRoomSuccess(resultEntity);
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
     * 上传分享图片
     */
    public void saveLiveShareImgUrl(int historyId, int userId, String picStr) {
        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("historyId", historyId);
        reqParams.addProperty("userId", userId);
        // The caller's picStr goes out as it is under the key "imageBase64", and the presenter
        // does no encoding. A large picture string makes the request body just as large.
        reqParams.addProperty("imageBase64", picStr);
        // The extension is fixed to ".png" whatever format the caller's data is in.
        reqParams.addProperty("ext", ".png");
        JsonObject req = ParmsUtil.initParms(appComponent, "liveService", "saveLiveShareImgUrl", reqParams);
        mModel.saveLiveShareImgUrl(req)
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
                                // A successful upload is reported through getShareImageSuccess.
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
     * 获取图片
     */
    public void getLiveShareImgUrl(String historyId) {
        JsonObject reqParams = new JsonObject();
        // historyId is a String here, so it goes out as a JSON string, while saveLiveShareImgUrl
        // sends historyId as a JSON number.
        reqParams.addProperty("historyId", historyId);
        JsonObject req = ParmsUtil.initParms(appComponent, "liveService", "getLiveShareImgUrl", reqParams);
        mModel.getLiveShareImgUrl(req)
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
                                // A successful fetch is reported through getSaveShareImageSuccess.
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
     * 长链接转短链接
     */
    public void longUrlToShortUrl(String longUrl) {
        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("longUrl", longUrl);
        // This call goes to "newCheckRecordService" rather than a live service.
        JsonObject req = ParmsUtil.initParms(appComponent, "newCheckRecordService", "longUrlToShortUrl", reqParams);
        mModel.longUrlToShortUrl(req)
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
                    // Both failing checks call getShortUrlFail with no message and no snackbar, so
                    // the view decides how to react. Transport errors still go only to the error
                    // handler, because onError is not overridden.
                    @Override
                    public void onNext(ResultEntity resultEntity) {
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
