/*
 * Sends the day-news screen's server requests and routes each reply to a DayNewsContract callback.
 * Each public method builds a JsonObject of request fields, passes it through a ParmsUtil builder
 * with a service name and method name, and sends the result through a UserRepository call held in
 * mModel. Every request runs on the io scheduler, delivers its reply on the Android main thread,
 * and hands its Disposable to BasePresenter through addDispose. A reply reaches the view only when
 * errorCode is ERRORCODE0000 and, in all methods but appSign, data codeType is 200; otherwise a
 * snackbar shows the server's message. Only getLookerList, updateMessage and appSign show and hide
 * the view's loading indicator.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.AppNoticeEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SelectTagEntity;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;
import com.syrarex.condial.mvp.model.entity.UserTabEntity;
import com.syrarex.condial.mvp.ui.contract.DayNewsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The presenter keeps no per-request state in its fields, so its methods can be called in any
 * order; each reply arrives through its own view callback.
 */
public class DayNewsPresenter extends BasePresenter<UserRepository> {

    /**
     * Taken from the AppComponent and given to every ErrorHandleSubscriber below, so errors raised
     * in a stream go to this shared handler rather than to onNext.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * The view contract that receives results. The repository
     * itself is mModel, created in the constructor.
     */
    private DayNewsContract view;
    /**
     * Kept for the presenter's lifetime because ParmsUtil needs it to build every request body.
     */
    private AppComponent appComponent;

    public DayNewsPresenter(AppComponent appComponent, DayNewsContract view) {
        // The repository created here becomes mModel in BasePresenter, and every request method
        // calls through it.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    public void getTabList(int userId) {
        JsonObject jsonObject = new JsonObject();
        // userId + "" turns the int into a string, so 42 is sent as "42", while the other requests
        // in this class send userId as a JSON number.
        jsonObject.addProperty("userId", userId + "");
        // The value ParmsUtil returns replaces jsonObject, so the body that is sent is whatever
        // initParms builds from the service name, the method name and the fields added above.
        jsonObject = ParmsUtil.initParms(appComponent, "appService", "selectLabels", jsonObject);
        // subscribeOn(io) is the one nearest the source, so the network call runs on io. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe step onto the main thread, and
        // observeOn(mainThread) puts onNext and doFinally there. RetryWithDelay(0, 2) allows zero
        // retries with a 2-second delay, so a failure goes straight to the error handler. The same
        // chain is repeated in every method below.
        mModel.getTabList(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<UserTabEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserTabEntity userWeChatEntity) {
                        // getErrorCode() is dereferenced directly, so a reply must carry an error
                        // code. Only ERRORCODE0000 followed by a data codeType of 200 reaches the
                        // view. Any other codeType shows data.message, and any other errorCode
                        // shows errorMsg.
                        if (userWeChatEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (userWeChatEntity.getData().getCodeType().equals("200")) {
                                view.onGetDateSucess(userWeChatEntity);
                            } else {
                                ArtUtils.snackbarText(userWeChatEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(userWeChatEntity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Sends the labels string exactly as given, with no splitting or checks, to
     * userAppService.updateLabelsById. On success the LoginEntity returned by the server goes to
     * onUpdateSucess.
     */
    public void updateTabList(int userId, String labels) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("labels", labels);
        // Here userId was added as a number, unlike in getTabList.
        jsonObject = ParmsUtil.initParms(appComponent, "userAppService", "updateLabelsById", jsonObject);
        mModel.updateTabList(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<LoginEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        if (loginEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (loginEntity.getData().getCodeType().equals("200")) {
                                view.onUpdateSucess(loginEntity);
                            } else {
                                ArtUtils.snackbarText(loginEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(loginEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Requests the front parameters for frontType from
     * frontParamService.selectFrontParamByFrontType and passes a successful reply to
     * onGetNoticeSucess.
     */
    public void getNoticeList(String frontType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("frontType", frontType);
        jsonObject = ParmsUtil.initParms(appComponent, "frontParamService", "selectFrontParamByFrontType", jsonObject);
        mModel.getNoticeList(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<AppNoticeEntity>(mErrorHandler) {
                    @Override
                    public void onNext(AppNoticeEntity loginEntity) {
                        if (loginEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (loginEntity.getData().getCodeType().equals("200")) {
                                view.onGetNoticeSucess(loginEntity);
                            } else {
                                ArtUtils.snackbarText(loginEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(loginEntity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Builds the same request and uses the same repository call as getNoticeList. Only the
     * frontType the caller passes and the callback differ, so results land in onGetActSucess.
     * Because each call has its own subscriber, both can be in flight at once without mixing their
     * replies.
     */
    public void getActivityList(String frontType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("frontType", frontType);
        jsonObject = ParmsUtil.initParms(appComponent, "frontParamService", "selectFrontParamByFrontType", jsonObject);
        mModel.getNoticeList(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<AppNoticeEntity>(mErrorHandler) {
                    @Override
                    public void onNext(AppNoticeEntity loginEntity) {
                        if (loginEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (loginEntity.getData().getCodeType().equals("200")) {
                                view.onGetActSucess(loginEntity);
                            } else {
                                ArtUtils.snackbarText(loginEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(loginEntity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Calls userWechatService.selectLookedOpenInfo. Unlike the label and notice requests, it shows
     * the view's loading indicator while the request runs.
     */
    public void getLookerList(int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject = ParmsUtil.initParms(appComponent, "userWechatService", "selectLookedOpenInfo", jsonObject);
        mModel.getLookerList(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // showLoading sits inside doOnSubscribe, and the following
                    // subscribeOn(mainThread) places that step on the UI thread, so the view is
                    // touched only from there.
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LookPersonEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LookPersonEntity lookPersonEntity) {
                        if (lookPersonEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (lookPersonEntity.getData().getCodeType().equals("200")) {
                                view.onGetLookerList(lookPersonEntity);
                            } else {
                                ArtUtils.snackbarText(lookPersonEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(lookPersonEntity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Calls pushService.updateLookStateByUserId for the user with the loading indicator shown. The
     * no-argument onUpdateSucess reached here is a different overload from the one updateTabList
     * calls with a LoginEntity.
     */
    public void updateMessage(int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject = ParmsUtil.initParms(appComponent, "pushService", "updateLookStateByUserId", jsonObject);
        mModel.updateMessage(jsonObject)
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
                        // Both errorCode and codeType are checked, and the entity is not passed on.
                        // A failed response shows the server's message instead of onUpdateSucess.
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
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
     * Adds no fields of its own. The empty JsonObject is filled only by initParms4, a different
     * builder from the initParms used by the other requests in this class.
     */
    public void selectTopTag() {
        JsonObject jsonObject = new JsonObject();
        // Any change to what selectTagTop needs must be made through initParms4, because nothing
        // is added before this call.
        jsonObject = ParmsUtil.initParms4(appComponent, "appService", "selectTagTop", jsonObject);
        mModel.selectTagTop(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<SelectTagEntity>(mErrorHandler) {
                    @Override
                    public void onNext(SelectTagEntity loginEntity) {
                        if (loginEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (loginEntity.getData().getCodeType().equals("200")) {
                                view.getHotTagSuccess(loginEntity);
                            } else {
                                ArtUtils.snackbarText(loginEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(loginEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取任务类型和金币
     *
     * @param userId
     */
    public void getIntagralInfo(int userId) {
        // Calls integralService.selectNewIntegralByUserId and hands a successful reply to
        // onGetTaskType.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject = ParmsUtil.initParms(appComponent, "integralService", "selectNewIntegralByUserId", jsonObject);
        mModel.getIntagral(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<UserIntegralEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserIntegralEntity userIntegralEntity) {
                        if (userIntegralEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (userIntegralEntity.getData().getCodeType().equals("200")) {
                                view.onGetTaskType(userIntegralEntity);
                            } else {
                                // A non-200 codeType with a null message shows no snackbar at all.
                                // The earlier methods in this class pass the message to
                                // snackbarText without this check.
                                if (userIntegralEntity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(userIntegralEntity.getData().getMessage());
                                }
                            }
                        } else {
                            ArtUtils.snackbarText(userIntegralEntity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * 领取金币
     *
     * @param userId
     * @param score
     * @param taskType
     */
    public void addIntagral(int userId, int score, String taskType) {
        // Sends userId, score and taskType to integralService.receiveScore, with taskType under
        // the key state. For example, addIntagral(7, 10, "3") sends userId 7, score 10 and state
        // "3".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("score", score);
        jsonObject.addProperty("state", taskType);
        jsonObject = ParmsUtil.initParms(appComponent, "integralService", "receiveScore", jsonObject);
        mModel.addIntagral(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<UserIntegralEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserIntegralEntity userIntegralEntity) {
                        if (userIntegralEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (userIntegralEntity.getData().getCodeType().equals("200")) {
                                // Success goes to getIntegral, not onGetTaskType, even though the
                                // reply type is the same as in getIntagralInfo, so the view can
                                // tell a claim from a lookup.
                                view.getIntegral(userIntegralEntity);
                            } else {
                                if (userIntegralEntity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(userIntegralEntity.getData().getMessage());
                                }
                            }
                        } else {
                            ArtUtils.snackbarText(userIntegralEntity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * 日常签到结果
     */
    public void appSign(int userId) {
        // Calls integralService.dailyCheckIn with the loading indicator shown.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // The score is fixed at 2 here and is never taken from the caller.
        jsonObject.addProperty("score", 2);
        jsonObject = ParmsUtil.initParms(appComponent, "integralService", "dailyCheckIn", jsonObject);
        mModel.userSign(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserIntegralEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserIntegralEntity userIntegralEntity) {
                        // Only the top-level errorCode is checked. onDailySign receives the entity
                        // whatever its data codeType, so any codeType check is left to the view.
                        if (userIntegralEntity.getErrorCode().equals("ERRORCODE0000")) {
                            view.onDailySign(userIntegralEntity);
                        } else {
                            ArtUtils.snackbarText(userIntegralEntity.getErrorMsg());
                        }
                    }
                });
    }
}
