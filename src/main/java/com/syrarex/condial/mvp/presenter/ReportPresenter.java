/*
 * Sends three backend requests for a report screen (recording a share, loading the night-reading
 * list, and loading weather for a city) and forwards each result to the ReportContract view. Each
 * method builds a JSON body with a ParmsUtil helper and calls the matching UserRepository method
 * on the io scheduler. It shows loading from subscription until the stream ends. A reply reaches
 * the view only when its errorCode is "ERRORCODE0000" and its codeType is "200"; otherwise a
 * message goes to a snackbar, and stream errors go to the shared RxErrorHandler.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.NightReportEntity;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;
import com.syrarex.condial.mvp.ui.contract.ReportContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ReportPresenter extends BasePresenter<UserRepository> {
    /**
     * Taken from the component in the constructor and handed to every ErrorHandleSubscriber, so
     * stream errors from all three requests end up in one handler.
     */
    private final RxErrorHandler mErrorHandler;
/**
 * Kept for the ParmsUtil helpers, which need it each time a request body is built.
 */
private AppComponent appComponent;
    /**
     * Receives loading state and results; because of observeOn(mainThread), results always reach
     * it on the main thread.
     */
    private ReportContract mView;

    public ReportPresenter(AppComponent mAppComponent, ReportContract view) {
         // The repository comes from the component's repository manager, and BasePresenter keeps
         // it as mModel, which every request method calls.
         super(mAppComponent.repositoryManager().createRepository(UserRepository.class)) ;
        this.mErrorHandler = mAppComponent.rxErrorHandler();
        this.mView = view;

        this.appComponent = mAppComponent;
    }

    /*
 * 添加分享
 * */

    public void addShared(Integer pubUser, String shareType, String pubTime, String fileId, Integer shareWay, String shareTitle, String abstractStr, String filesId, String sourceName, int redPacketId, String productType) {
       // pubTime fills both pubTime and shareTime. pubUser is sent as text for pubUser and
       // shareUser but as a number for userId. sourceName travels under the key "modules", and
       // shareUserType is always "1".
       JsonObject data = new JsonObject();
        data.addProperty("pubUser", String.valueOf(pubUser));
        data.addProperty("shareType", shareType);
        data.addProperty("pubTime", pubTime);
        data.addProperty("fileId", fileId);
        data.addProperty("productType", productType);
        data.addProperty("shareWay", shareWay);
        data.addProperty("shareTitle", shareTitle);
        data.addProperty("abstractStr", abstractStr);
        data.addProperty("shareTime", pubTime);
        data.addProperty("filesId", filesId);
        data.addProperty("modules", sourceName);
        data.addProperty("shareUser", String.valueOf(pubUser));
        data.addProperty("shareUserType", "1");
        data.addProperty("redPacketId", redPacketId);
        data.addProperty("userId", pubUser);
        // Built with initParms3, while the other two requests here use initParms; the service and
        // method names pick the backend operation.
        JsonObject mapParms= ParmsUtil.initParms3(appComponent,"shareService","insertShareHistory", data);
        // The first subscribeOn(io) decides where the network call runs. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe callback, so showLoading runs on
        // the main thread. RetryWithDelay(0, 2) allows no retries, so one failure ends the
        // request.
        mModel.addShared(
                mapParms
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the disposable lets the presenter dispose this request along
                    // with its others, so a late reply need not reach the view.
                    addDispose(disposable);
                    mView.showLoading();//显示下拉刷新的进度条

                }
                ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ShareResultEntity user) {

                    // This is a two-level check: errorCode reports the call and codeType the
                    // business result. For example, "ERRORCODE0000" with codeType "500" shows
                    // data.getMessage() instead of calling onAddShareSucess.
                    if(user.getErrorCode().equals("ERRORCODE0000")){
                    if(user.getData().getCodeType().equals("200")){
                    mView.onAddShareSucess();
                    }else {
                    ArtUtils.snackbarText(user.getData().getMessage());
                    }
                    }else {
                    // A failing envelope shows its errorMsg and never reads data.
                    ArtUtils.snackbarText(user.getErrorMsg());
                    }



                    }
                    });
    }
    /**
     *获取夜读列表
     * */
    public void getNightReportList() {
        JsonObject data = new JsonObject();

        // The data object is empty, so this list request sends no filters and no paging.
        JsonObject mapParms= ParmsUtil.initParms(appComponent,"newBroadCastService","selectBroadHistoryList", data);
        // RetryWithDelay(3, 2) resubscribes a failed call up to three times, two seconds apart,
        // before the error reaches mErrorHandler. Because retryWhen sits upstream of doOnSubscribe
        // and doFinally, loading is shown and hidden once, not per attempt.
        mModel.getNightReportList(
                mapParms
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mView.showLoading();//显示下拉刷新的进度条

                }
                ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<NightReportEntity>(mErrorHandler) {
                    @Override
                    public void onNext(NightReportEntity user) {

                        if(user.getErrorCode().equals("ERRORCODE0000")){
                            if(user.getData().getCodeType().equals("200")){
                                // Only the newBroadCastList from data is passed on, not the whole
                                // entity.
                                mView.getReport(user.getData().getNewBroadCastList());
                            }else {
                                ArtUtils.snackbarText(user.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(user.getErrorMsg());
                        }



                    }
                });
    }

    /**
     *获取天气
     * */
    public void getWeather(String city) {
        JsonObject data = new JsonObject();
        // city is the only key in data.
        data.addProperty("city", city);
        JsonObject mapParms= ParmsUtil.initParms(appComponent,"appService","selectWeatherByCity", data);
        // This request uses the same three-retry, two-second policy as the night-reading list.
        mModel.getWeather(
                mapParms
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mView.showLoading();//显示下拉刷新的进度条

                }
                ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<WeatherEntity>(mErrorHandler) {
                    @Override
                    public void onNext( WeatherEntity user) {
                        // The raw errorCode is logged before any check, so a failing code also
                        // shows in the debug log.
                        LogUtils.debugInfo("users.getErrorCode()"+user.getErrorCode());
                        if(user.getErrorCode().equals("ERRORCODE0000")){
                            if(user.getData().getCodeType().equals("200")){
                                // Unlike the list request, the whole WeatherEntity goes to the
                                // view.
                                mView.onWeatherSucess(user);
                            }else {
                                ArtUtils.snackbarText(user.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(user.getErrorMsg());
                        }



                    }
                });
    }
}
