/*
 * Fetches three marketing statistics blocks (top, middle and bottom) for one user and time range
 * and passes each reply to a DataStatisticsContract view. Each method puts timeTypes and userId
 * into a data object. ParmsUtil.initParms2 then wraps it with the service name
 * "appMarketingService" and a method name matching the Java method, and the result is sent through
 * the UserRepository model. All three share the same scheduling, retry, loading and error-handling
 * chain but check the reply with different strictness. Transport errors go only to the shared
 * RxErrorHandler, so the view's sole signal for them is hideLoading.
 */
package com.syrarex.condial.mvp.presenter;

import cn.jmessage.support.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.MarketingBottomOutEntity;
import com.syrarex.condial.mvp.model.entity.MarketingDataEntity;
import com.syrarex.condial.mvp.model.entity.MarketingMiddleOutEntity;
import com.syrarex.condial.mvp.ui.contract.DataStatisticsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class DataStatisticsPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private DataStatisticsContract mView;
    private AppComponent mAppComponent;

    /**
     * The model is a UserRepository made by the component's repository manager; the component
     * itself is kept because ParmsUtil.initParms2 takes it on every request.
     */
    public DataStatisticsPresenter(AppComponent appComponent, DataStatisticsContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        mErrorHandler=appComponent.rxErrorHandler();
        mView=view;
        mAppComponent=appComponent;
    }
    /**
     * The reply is accepted only when errorCode is "ERRORCODE0000" and data's codeType is "200";
     * otherwise the matching message is shown in a snackbar.
     */
    public void getTopDataByTimeTypes(int timeType,String userId){
        JsonObject data = new JsonObject();
        data.addProperty("timeTypes",timeType);
        data.addProperty("userId",userId);
        JsonObject jsonObject = ParmsUtil.initParms2(mAppComponent, "appMarketingService", "getTopDataByTimeTypes", data);
        // retryWhen sits above doOnSubscribe, so any resubscription it triggers stays upstream. As
        // a result addDispose and showLoading run once per call, not once per attempt.
        mModel.getTopDataByTimeTypes(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Hides the loading state after success, error or disposal alike, and is the
                    // view's only cue when a transport error ends the call.
                    mView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<MarketingDataEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MarketingDataEntity marketingTopOutEntity) {
                        if (marketingTopOutEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (marketingTopOutEntity.getData().getCodeType().equals("200")){
                                mView.getTopDataByTimeTypesSuccess(marketingTopOutEntity);
                            }else {
                                ArtUtils.snackbarText(marketingTopOutEntity.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(marketingTopOutEntity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * Unlike the top block, only errorCode is checked here, so any codeType inside data reaches
     * MiddleDataByTimeTypesSuccess unchanged.
     */
    public void getMiddleDataByTimeTypes(int timeType,String userId){
        JsonObject data = new JsonObject();
        data.addProperty("timeTypes",timeType);
        data.addProperty("userId",userId);
        JsonObject jsonObject = ParmsUtil.initParms2(mAppComponent, "appMarketingService", "getMiddleDataByTimeTypes", data);
        mModel.getMiddleDataByTimeTypes(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<MarketingMiddleOutEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MarketingMiddleOutEntity marketingMiddleOutEntity) {
                        if (marketingMiddleOutEntity.getErrorCode().equals("ERRORCODE0000")){
                            mView.MiddleDataByTimeTypesSuccess(marketingMiddleOutEntity);
                        }else {
                            ArtUtils.snackbarText(marketingMiddleOutEntity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * list becomes the curveTypes JSON array: [1, 3] is sent as "curveTypes":[1,3] and an empty
     * list as []. list must not be null, because Gson turns null into JsonNull and getAsJsonArray
     * then throws before any request is made.
     */
    public void getBottomDataByTimeTypes(int timeType,String userId,List<Integer> list){
        JsonObject data = new JsonObject();
        data.addProperty("timeTypes",timeType);
        data.addProperty("userId",userId);
        Gson gson=new Gson();
        data.add("curveTypes",gson.toJsonTree(list,new TypeToken<List<Integer>>(){}.getType()).getAsJsonArray());
        JsonObject jsonObject = ParmsUtil.initParms2(mAppComponent, "appMarketingService", "getBottomDataByTimeTypes", data);
        mModel.getBottomDataByTimeTypes(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<MarketingBottomOutEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MarketingBottomOutEntity bottomEntity) {
                        // As with the middle block, success depends on errorCode alone, with no
                        // codeType check.
                        if (bottomEntity.getErrorCode().equals("ERRORCODE0000")){
                            mView.getBottomDataImageSuccess(bottomEntity);
                        }else {
                            ArtUtils.snackbarText(bottomEntity.getErrorMsg());
                        }
                    }
                });
    }
}
