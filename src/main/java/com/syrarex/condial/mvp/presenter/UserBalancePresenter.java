/*
 * Runs the account-balance requests of the user screen: the gold summary, gold details, paged gold
 * records and withdrawal bills, dictionary lookups and the daily sign-in. Each public method puts
 * its arguments in a JsonObject and lets ParmsUtil build the request from the app component and a
 * service and method name. It then subscribes to the matching UserRepository call with the same Rx
 * chain: network work on an io thread, a loading view shown and hidden around the call, and
 * results delivered on the main thread. Each onNext checks errorCode and then data.codeType before
 * calling one UserBalanceContract callback; on failure it shows a snackbar.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.CornBillEntity;
import com.syrarex.condial.mvp.model.entity.GoldInfoEntity;
import com.syrarex.condial.mvp.model.entity.QueryDictEntity;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;
import com.syrarex.condial.mvp.ui.contract.UserBalanceContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserBalancePresenter extends BasePresenter<UserRepository> {
    /**
     * The view contract, which receives the loading calls and
     * results. The repository itself is mModel, built by the super call below.
     */
    private UserBalanceContract view;
    /**
     * Passed to every ErrorHandleSubscriber, so errors that end a chain go to this shared handler
     * and never reach the onNext code below.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Kept for the life of the presenter because every request method passes it to ParmsUtil when
     * building its parameters.
     */
    private AppComponent appComponent;

    public UserBalancePresenter(AppComponent appComponent, UserBalanceContract view) {
        // The super call creates the UserRepository that BasePresenter exposes as mModel, so the
        // repository exists before any request method can run.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * <p>查询用户金币汇总</p>
     */
    public void getCornState(String userId) {
        // userId is added as a JSON string here, while the other methods add an int and so send a
        // JSON number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // ParmsUtil.initParms builds the request object from the component, the service name, the
        // method name and this body, and the repository call gets only that result.
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "integralService", "selectGoldInfo", jsonObject);
        // The first subscribeOn puts the network call on an io thread, and observeOn delivers
        // onNext on the main thread so the view can be updated directly.
        mModel.getCornState(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // This callback runs on the main thread because of the later
                    // subscribeOn(mainThread), which makes calling showLoading here work.
                    // addDispose registers the subscription with BasePresenter.
                    addDispose(disposable);
                    view.showLoading();
                })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<GoldInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GoldInfoEntity entity) {
                        // Success needs two checks: errorCode must be "ERRORCODE0000" and
                        // data.codeType must be "200". For example, "ERRORCODE0000" with codeType
                        // "500" shows data.message, and any other errorCode shows errorMsg.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            // A null codeType is checked first, so it leads to the snackbar branch
                            // instead of calling equals on null.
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
     * <p>查询用户金币的明细</p>
     */
    public void getIntagralInfo(int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // It uses the same integralService as getCornState but asks for selectNewIntegralByUserId,
        // and the result goes to onGetTaskType.
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "integralService", "selectNewIntegralByUserId", jsonObject);
        mModel.getIntagral(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserIntegralEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserIntegralEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.onGetTaskType(entity);
                            } else {
                                // A null message shows nothing, and doFinally still hides the
                                // loading view.
                                if (entity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(entity.getData().getMessage());
                                }
                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * <p>查询用户的金币的记录</p>
     */
    public void getCornBill(int userId, int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // initParms1 also takes the page number and the fixed value 10 for paged queries. For
        // example, page 2 is sent with 10 beside it.
        JsonObject jsonObject1 = ParmsUtil.initParms1(appComponent, "cashOutService", "selectUserGoldByPage", page, 10, jsonObject);
        mModel.getCornBill(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Unlike the other requests, this one does not call showLoading, but doFinally
                    // below still calls hideLoading when it ends.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<CornBillEntity>(mErrorHandler) {
                    @Override
                    public void onNext(CornBillEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.onGetSucess(entity);
                            } else {
                                if (entity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(entity.getData().getMessage());
                                }
                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * <p>查询字典</p>
     */
    public void queryDic(String type) {
        JsonObject jsonObject = new JsonObject();
        // The argument is sent as dictTypeCode, and the same value later picks the view callback
        // in onNext.
        jsonObject.addProperty("dictTypeCode", type);
        JsonObject jsonObject1 = ParmsUtil.initParms2(appComponent, "newSysDictService", "queryDictSimple", jsonObject);
        mModel.queryDic(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<QueryDictEntity>(mErrorHandler) {
                    @Override
                    public void onNext(QueryDictEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            // Writing "200".equals puts the literal first, so a null codeType
                            // gives false and goes to the message branch.
                            if ("200".equals(entity.getData().getCodeType())) {
                                // Routing by the captured type: queryDic("MANAGER_ADDGOLD_TYPE")
                                // calls successQueryDict, and any other code, null included, calls
                                // successQueryDictStatus.
                                if ("MANAGER_ADDGOLD_TYPE".equals(type)) {
                                    view.successQueryDict(entity);
                                } else {
                                    view.successQueryDictStatus(entity);
                                }

                            } else {
                                if (entity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(entity.getData().getMessage());
                                }

                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * <p>查询用户提现账单</p>
     */
    public void selectUserGoldithdrawPage(int userId, int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // It builds the same paged body as getCornBill with a different method name and the same
        // CornBillEntity type, and success goes to selectUserGoldithdrawSuccess.
        JsonObject jsonObject1 = ParmsUtil.initParms1(appComponent, "cashOutService", "selectUserGoldithdrawPage", page, 10, jsonObject);
        mModel.selectUserGoldithdrawPage(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Like getCornBill, this request is not wrapped in showLoading.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<CornBillEntity>(mErrorHandler) {
                    @Override
                    public void onNext(CornBillEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.selectUserGoldithdrawSuccess(entity);
                            } else {
                                if (entity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(entity.getData().getMessage());
                                }
                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * <p>每日签到</p>
     */
    public void appSign(int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // The score sent with each sign-in is the constant 2, not a parameter.
        jsonObject.addProperty("score", 2);
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "integralService", "dailyCheckIn", jsonObject);
        mModel.userSign(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserIntegralEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserIntegralEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                // This runs only when both the errorCode and the codeType checks
                                // pass. Otherwise the view gets no callback.
                                view.onDailySign(entity);
                            } else {
                                if (entity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(entity.getData().getMessage());
                                }
                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }


}
