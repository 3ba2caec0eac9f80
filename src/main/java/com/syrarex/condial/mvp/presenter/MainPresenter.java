package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.GoldInfoEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.UnReadEntity;
import com.syrarex.condial.mvp.ui.contract.MainContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Serves the main screen and the user tab: unread badges, gold summary, login record, blacklist
 * check, log-off and marking pushed news as looked at.
 */
public class MainPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private MainContract view;
    private AppComponent appComponent;

    public MainPresenter(AppComponent appComponent, MainContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 查询用户未读消息数
     */
    public void getAllUnresd(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        JsonObject jsonObject1 = ParmsUtil.initParms2(appComponent, "appointmentService", "getAllUnRead", jsonObject);
        mModel.getAllUnRead(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UnReadEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UnReadEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getAllUnreadSuccess(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 通知
     * appointmentService/getAllUn
     */
    public void getAllUn(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        JsonObject jsonObject1 = ParmsUtil.initParms6(appComponent, "appointmentService", "getAllUn", 1, 10, jsonObject);
        mModel.getAllUn(jsonObject1)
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
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getAllMessageSuccess(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * <p>查询用户金币汇总</p>
     */
    public void getCornState(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "integralService", "selectGoldInfo", jsonObject);
        mModel.getCornState(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<GoldInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GoldInfoEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType() != null && entity.getData().getCodeType().equals("200")) {
                                view.getGoldInfo(entity);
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
     * 记录用户登录（每次回到首页时）
     */
    public void insertUserLoginRecord(int userId, String version) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("version", version);
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "userAppService", "insertUserLoginRecord", jsonObject);
        mModel.insertUserLoginRecord(jsonObject1)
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
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getInsertUserLoginRecord(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 查询手机号是否在黑名单中。codeType "200" with a total above 0 means the phone is listed,
     * and the view logs the user off.
     */
    public void selectCheckBlacklist(String phone) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "userAppService", "selectCheckBlacklist", jsonObject);
        mModel.selectCheckBlacklist(jsonObject1)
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
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                if (entity.getData().getTotal() > 0) {
                                    view.getSelectBlackList();
                                }
                            } else if (entity.getData().getMessage() != null) {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 注销登录
     */
    public void onLoginOff(String userId) {
        JsonObject parms = new JsonObject();
        parms.addProperty("userId", userId);
        JsonObject jsonParms = ParmsUtil.initParms(appComponent, "userAppService", "logOff", parms);
        mModel.loginOff(jsonParms)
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
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.onLoginOff();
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
     * 推送消息标为已看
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
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.onUpdateSucess();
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
