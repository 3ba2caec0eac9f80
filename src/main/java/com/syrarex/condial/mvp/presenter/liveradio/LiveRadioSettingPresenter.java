/*
 * Sends the live-room setup requests for one screen and routes each answer back to the
 * LiveRadioSettingContract view. Most public methods put their arguments into a JsonObject, wrap
 * it with ParmsUtil.initParms under a service name and a method name, and pass it to the matching
 * UserRepository call. Every request runs on an io thread, registers its Disposable through
 * addDispose, and delivers its result on the Android main thread. Apart from getShortUrl, a
 * response reaches its view callback only after two checks, errorCode and then data.codeType;
 * otherwise a snackbar shows the server's message. Transport errors go to the shared
 * RxErrorHandler, and the methods share no request state, so the code enforces no call order among
 * them.
 */
package com.syrarex.condial.mvp.presenter.liveradio;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LiveRoomInfoEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.LiverInfoEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.getShortUrlEntity;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioSettingContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Stateless between requests: each public method builds a new Rx chain, and nothing from one
 * response is stored for the next.
 */
public class LiveRadioSettingPresenter extends BasePresenter<UserRepository> {
    /**
     * Kept because every request builds its parameters with ParmsUtil.initParms or initParms1,
     * which takes the AppComponent.
     */
    private AppComponent appComponent;
    /**
     * Taken from the AppComponent and passed to every ErrorHandleSubscriber, so failed requests
     * are handled centrally and onNext only ever receives parsed responses.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * The view contract passed to the constructor.
     * Every UI callback and loading call goes through it.
     */
    private LiveRadioSettingContract view;

    /**
     * The repository created here becomes mModel in BasePresenter, and every request in this class
     * is made through it.
     */
    public LiveRadioSettingPresenter(AppComponent appComponent, LiveRadioSettingContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * Saves the preset live room by calling savePresetLive of liveService. Each argument becomes
     * one JSON property under the same name, ints as numbers and strings as strings; a null string
     * is sent as JSON null rather than being left out.
     */
    public void updateLiveRoom(int userId, int historyId, int roomId, String backgroundUrl, String liveTheme, String liveTime,
                               String weChatUrl, String userInfo, String shareImgUrl) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("historyId", historyId);
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("backgroundUrl", backgroundUrl);
        jsonObject.addProperty("liveTheme", liveTheme);
        jsonObject.addProperty("liveTime", liveTime);
        jsonObject.addProperty("weChatUrl", weChatUrl);
        jsonObject.addProperty("userInfo", userInfo);
        jsonObject.addProperty("shareImgUrl", shareImgUrl);
        // Wraps the payload with the service and method names that the server uses to route the
        // call.
        JsonObject params = ParmsUtil.initParms(appComponent, "liveService", "savePresetLive", jsonObject);
        // The first subscribeOn, nearest the source, decides that the network call runs on an io
        // thread; the later subscribeOn(mainThread) only affects the doOnSubscribe step between
        // them.
        mModel.updateLiveRoom(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    // Registering the disposable lets the presenter cancel this request when it is
                    // torn down, so no callback reaches a destroyed view.
                    addDispose(disposable12);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    // Success needs both envelope checks. For example, errorCode ERRORCODE0000
                    // with codeType "500" shows data.message, while any other errorCode shows
                    // errorMsg and data is never read.
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.upDateLiveRoonSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Uploads one image by calling uploadImage of OSSUploadService with the given extension and
     * the base64 content. The parsed result goes to updateImageSuccess only after the same two
     * checks; loading is shown while the request runs.
     */
    public void uploadImage(String ext, String imageBase64) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ext", ext);
        jsonObject.addProperty("imageBase64", imageBase64);
        // Uses a different service name from the liveService calls, so the server routes this
        // request elsewhere.
        JsonObject params = ParmsUtil.initParms(appComponent, "OSSUploadService", "uploadImage", jsonObject);
        mModel.uploadImage(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    addDispose(disposable12);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.updateImageSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the preset live room for one user and history entry through getPresetLiveInfo. The
     * typed LiveRoomInfoEntity goes to getLiveRoomInfoSuccess once both codes match.
     */
    public void getLiveRoomInfo(int userId, int historyId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("historyId", historyId);
        JsonObject params = ParmsUtil.initParms(appComponent, "liveService", "getPresetLiveInfo", jsonObject);
        mModel.getLiveRoomInfo(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    addDispose(disposable12);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiveRoomInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRoomInfoEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getLiveRoomInfoSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Records one share of a live session through liveShareService.insertLiveShareHistory. Ten
     * strings and two ints become twelve JSON properties under their parameter names; liveUserId
     * and userId are sent as numbers, and every other field as a string.
     */
    public void insertLiveShareHistory(String lastShareUser, String lastShareTime, String shareType, String pubTime, String fileId, int liveUserId, String shareWay, String shareUser, String shareUserType, String shareTitle, String abstractStr, int userId) {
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
        // Unlike the other requests, this one is addressed to liveShareService.
        JsonObject params = ParmsUtil.initParms(appComponent, "liveShareService", "insertLiveShareHistory", jsonObject);
        mModel.insertLiveShareHistory(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    addDispose(disposable12);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getInsertHistoryLiveSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * The only request built without a JsonObject: the four strings go straight to the repository.
     */
    public void getShortUrl(String longUrl, String liveId, String userId, String source) {
        mModel.getShortUrl(longUrl, liveId, userId, source)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    addDispose(disposable12);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<getShortUrlEntity>(mErrorHandler) {
                    // No errorCode or codeType check is made here, so every parsed entity reaches
                    // getShortUrlSuccess and the view must judge it itself.
                    @Override
                    public void onNext(getShortUrlEntity entity) {
                        view.getShortUrlSuccess(entity);
                    }
                });
    }

    /**
     * Loads the union product list for one history entry through getLiveUnionProductList. No
     * loading indicator is shown or hidden, so this request runs without blocking the screen;
     * results still pass both code checks before LiveRoomUnionProductListSuccess.
     */
    public void getLiveRoomUnionProductList(int historyId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("historyId", historyId);
        JsonObject params = ParmsUtil.initParms(appComponent, "liveService", "getLiveUnionProductList", jsonObject);
        mModel.getLiveRoomUnionProductList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    // Only registers the disposable; unlike most requests here, it does not call
                    // showLoading.
                    addDispose(disposable12);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<LiveRoomUnionProductListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRoomUnionProductListEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.LiveRoomUnionProductListSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * Asks liveService for a new preset live id for the user. Like the product list request, it
     * shows no loading indicator; the result reaches getCreatePresetLiveIdSuccess after both code
     * checks.
     */
    public void createPresetLiveId(int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        JsonObject params = ParmsUtil.initParms(appComponent, "liveService", "createPresetLiveId", jsonObject);

        mModel.createPresetLiveId(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    addDispose(disposable12);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getCreatePresetLiveIdSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Sends a share image for a history entry to saveLiveShareImgUrl. The caller supplies only the
     * base64 content, and the result goes to getShareImageSuccess.
     */
    public void saveLiveShareImgUrl(int historyId, int userId, String imageBase64) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("historyId", historyId);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("imageBase64", imageBase64);
        // The extension is fixed, so the base64 data passed in should be PNG data for the stored
        // name to match its content.
        jsonObject.addProperty("ext", ".png");
        JsonObject params = ParmsUtil.initParms(appComponent, "liveService", "saveLiveShareImgUrl", jsonObject);

        mModel.saveLiveShareImgUrl(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    addDispose(disposable12);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getShareImageSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Reads the stored share image for a history entry through getLiveShareImgUrl and reports it
     * to getSaveShareImageSuccess.
     */
    public void getLiveShareImgUrl(String historyId) {
        JsonObject jsonObject = new JsonObject();
        // historyId is a String here, so it is sent as a JSON string, while the other liveService
        // calls send it as a number.
        jsonObject.addProperty("historyId", historyId);
        JsonObject params = ParmsUtil.initParms(appComponent, "liveService", "getLiveShareImgUrl", jsonObject);
        mModel.getLiveShareImgUrl(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    addDispose(disposable12);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getSaveShareImageSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * Fetches the streamer's info for one user through getLiverInfo and hands the typed
     * LiverInfoEntity to getLiveInfoSuccess once both codes match.
     */
    public void getLiverInfo(int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        JsonObject params = ParmsUtil.initParms(appComponent, "liveService", "getLiverInfo", jsonObject);
        mModel.getLiverInfo(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    addDispose(disposable12);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiverInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiverInfoEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getLiveInfoSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }
}
