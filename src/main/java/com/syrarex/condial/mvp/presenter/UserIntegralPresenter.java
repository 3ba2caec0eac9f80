/*
 * Fetches a user's points detail, awards points and records a daily check-in through
 * integralService, and reports to a UserIntegralContract view. Each method builds a body keyed by
 * userId, wraps it with ParmsUtil.initParms and runs it through the shared Rx chain: the request
 * on io, loading shown on subscribe and hidden in doFinally on the main thread, and stream errors
 * to the RxErrorHandler. A view callback runs only when a response passes both ERRORCODE0000 and a
 * data codeType of 200. Otherwise a snackbar shows the top-level error message, or the data
 * message when that is non-null.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;
import com.syrarex.condial.mvp.ui.contract.UserIntegralContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserIntegralPresenter extends BasePresenter<UserRepository> {
    /**
     * Given to each ErrorHandleSubscriber so that stream failures are handled there.
     */
    private final RxErrorHandler mErrorHandler;
    private UserIntegralContract view;
    /**
     * Passed to ParmsUtil each time a request body is wrapped.
     */
    private AppComponent appComponent;

    /**
     * The repository created here is the base class's mModel, which all three requests below call.
     */
    public UserIntegralPresenter(AppComponent appComponent, UserIntegralContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent=appComponent;
    }

    /**
     * Overridden with an empty body, so starting the presenter triggers no request.
     */
    @Override
    public void onStart() {

    }

    /**
     * Does nothing beyond the base onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取积分明细
     * @param id
     */
    public void getIntagralInfo(int id) {
        // Only the numeric user id is sent, to selectNewIntegralByUserId.
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("userId",id);
        JsonObject jsonObject =ParmsUtil.initParms(appComponent,"integralService","selectNewIntegralByUserId",jsonObject1);
        mModel.getIntagral(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Adds the subscription to the base presenter's disposables before the loading
                    // view is shown.
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserIntegralEntity>(mErrorHandler){
                    @Override
                    public void onNext(UserIntegralEntity results) {
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                            // The codeType must be the string 200; any other value ends in the
                            // message branch below.
                            if(results.getData().getCodeType().equals("200")){
                                // The points detail reaches the view through onGetTaskType.
                                view.onGetTaskType(results);
                            }else {
                                if(results.getData().getMessage()!=null){
                                    ArtUtils.snackbarText(results.getData().getMessage());
                                }
                            }
                        }else {
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 添加积分
     * @param id
     * @param number
     * @param from
     */
    public void addIntagral(int id,int number,String from){
        // score carries number and state carries from. For example, addIntagral(7, 5, s) sends
        // userId 7, score 5 and state s to receiveScore.
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("userId",id);
        jsonObject1.addProperty("score",number);
        jsonObject1.addProperty("state",from);
        JsonObject jsonObject =ParmsUtil.initParms(appComponent,"integralService","receiveScore",jsonObject1);
        mModel.addIntagral(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserIntegralEntity>(mErrorHandler){
                    @Override
                    public void onNext(UserIntegralEntity results) {
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                            if(results.getData().getCodeType().equals("200")){
                                // A credited award is delivered through getIntegral with the full
                                // entity.
                                view.getIntegral(results);
                            }else {
                                if(results.getData().getMessage()!=null){
                                    ArtUtils.snackbarText(results.getData().getMessage());
                                }
                            }
                        }else {
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * 每日签到
     * @param id
     */
    public void appSign(int id){
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("userId",id);
        // The score is fixed at 2 here; callers supply only the user id.
        jsonObject1.addProperty("score",2);
        JsonObject jsonObject =ParmsUtil.initParms(appComponent,"integralService","dailyCheckIn",jsonObject1);
        mModel.userSign(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserIntegralEntity>(mErrorHandler){
                    @Override
                    public void onNext(UserIntegralEntity results) {
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                            if(results.getData().getCodeType().equals("200")){
                                view.onDailySign(results);
                            }else {
                                // When the message is null the user sees nothing, and the view
                                // gets no call for this response.
                                if(results.getData().getMessage()!=null){
                                    ArtUtils.snackbarText(results.getData().getMessage());
                                }
                            }
                        }else {
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }
                    }
                });

    }

}
