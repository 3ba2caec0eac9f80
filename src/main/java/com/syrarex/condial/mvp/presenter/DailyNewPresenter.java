/*
 * Builds paged homepage news requests and sends each reply to a DailyNewContract view. Each fetch
 * method builds the same three-level JSON envelope: call routing and paging at the top, client OS
 * and version under originSource, and query filters under data. It then asks the ProduceRepository
 * model for an observable and observes the result on the main thread. Loading is shown when the
 * subscription starts and hidden when it ends, whatever the outcome. Each reply is checked first
 * on its top-level error code and then on the inner code type, and only then does the view get a
 * success, empty or error callback.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.mvp.model.ProduceRepository;
import com.syrarex.condial.mvp.model.entity.CityNewsEntity;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.FlashNewsEntity;
import com.syrarex.condial.mvp.ui.contract.DailyNewContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DailyNewPresenter extends BasePresenter<ProduceRepository> {
    /**
     * Passed to every ErrorHandleSubscriber, so failed calls are reported through one shared
     * handler before the view hears of them.
     */
    private final RxErrorHandler mErrorHandler;
    private DailyNewContract mView;
    private AppComponent mAppComponent;


    /**
     * The repository comes from the app component's repository manager and is handed to the base
     * class, which exposes it as mModel to the fetch methods.
     */
    public DailyNewPresenter(AppComponent appComponent, DailyNewContract view) {
        super(appComponent.repositoryManager().createRepository(ProduceRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        mView = view;
        mAppComponent = appComponent;
    }

    @Override
    public void onStart() {

    }

    /**
     * textType is copied into data without checks; pageNo goes to the top level beside a fixed
     * pageSize of 10, and neither is range-checked.
     */
    public void getDayNews(int  textType, int pageNo){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("textType",textType);

        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        // For example, a version name of "1.0" gives "1.0_V2.2", which is sent as
        // originSource.version beside OS "android".
        String version = versionName + "_" + "V2.2";

        JsonObject jsonObject1=new JsonObject();
        jsonObject1.addProperty("OS","android");
        jsonObject1.addProperty("version",version);


        JsonObject jsonObject2=new JsonObject();
        jsonObject2.addProperty("functionName","appService");
        jsonObject2.addProperty("methodName","selectHomepage");
        jsonObject2.addProperty("pageNo",pageNo);
        jsonObject2.addProperty("pageSize",10);

        jsonObject2.add("originSource",jsonObject1);
        jsonObject2.add("data",jsonObject);
        // The request runs on the io scheduler, while the doOnSubscribe side effects and every
        // callback run on the main thread. That way the view's loading and result methods are only
        // touched from the UI thread.
        mModel.getDayNews(jsonObject2,true)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Registering the disposable with the presenter lets the base class cancel the
                    // request along with the presenter; showLoading runs before any result can
                    // arrive.
                    addDispose(disposable);
                    mView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally also fires on error and on disposal, so every showLoading is
                    // paired with a hideLoading even when onNext never runs.
                    mView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<DailyNewEntity>(mErrorHandler) {
                    @Override
                    public void onNext(DailyNewEntity dailyNewEntity) {
                        // The reply passes two checks: "ERRORCODE0000" at the top level, then
                        // codeType "200" inside data. A top-level failure only shows errorMsg and
                        // never calls mView.onError. An inner non-200 code both calls
                        // mView.onError and shows the message carried in data.
                        if (dailyNewEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (dailyNewEntity.getData().getCodeType().equals("200")){
                                mView.onSucess(dailyNewEntity);
                            }else {
                                mView.onError();
                                ArtUtils.snackbarText(dailyNewEntity.getData().getMessage());
                            }

                        }else {
                            ArtUtils.snackbarText(dailyNewEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the throwable to the shared RxErrorHandler first;
                        // after that the view gets its generic onError callback.
                        super.onError(t);
                        mView.onError();
                    }
                });

    }

    /**
     * Builds the same envelope as getDayNews, plus a city field in data carrying cityId, and sends
     * it through the model's getCityNews.
     */
    public void getCityNews(int  textType,String cityId, int pageNo){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("textType",textType);
        jsonObject.addProperty("city",cityId);

        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        String version = versionName + "_" + "V2.2";

        JsonObject jsonObject1=new JsonObject();
        jsonObject1.addProperty("OS","android");
        jsonObject1.addProperty("version",version);


        JsonObject jsonObject2=new JsonObject();
        jsonObject2.addProperty("functionName","appService");
        jsonObject2.addProperty("methodName","selectHomepage");
        jsonObject2.addProperty("pageNo",pageNo);
        jsonObject2.addProperty("pageSize",10);

        jsonObject2.add("originSource",jsonObject1);
        jsonObject2.add("data",jsonObject);
        mModel.getCityNews(jsonObject2,true)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<CityNewsEntity>(mErrorHandler) {
                    @Override
                    public void onNext(CityNewsEntity cityNewsEntity) {
                        if (cityNewsEntity.getErrorCode().equals("ERRORCODE0000")){
                            // codeType "200" delivers the news and "401" calls noCityDate with no
                            // snackbar. Any other inner code shows data's message but, unlike
                            // getDayNews, does not call mView.onError.
                            if (cityNewsEntity.getData().getCodeType().equals("200")){
                                mView.onGetCityNews(cityNewsEntity);
                            }else if (cityNewsEntity.getData().getCodeType().equals("401")){
                                mView.noCityDate();
                            }else {
                                ArtUtils.snackbarText(cityNewsEntity.getData().getMessage());
                            }

                        }else {
                            ArtUtils.snackbarText(cityNewsEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onError();
                    }
                });

    }

    /**
     * Takes only a page number. textType is fixed to "14" and added as a JSON string rather than a
     * number, and getFlashNews is called without the boolean flag the other two fetches pass.
     */
    public void getNewsFlash(int pageNo){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("textType","14");

        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        String version = versionName + "_" + "V2.2";

        JsonObject jsonObject1=new JsonObject();
        jsonObject1.addProperty("OS","android");
        jsonObject1.addProperty("version",version);


        JsonObject jsonObject2=new JsonObject();
        jsonObject2.addProperty("functionName","appService");
        jsonObject2.addProperty("methodName","selectHomepage");
        jsonObject2.addProperty("pageNo",pageNo);
        jsonObject2.addProperty("pageSize",10);

        jsonObject2.add("originSource",jsonObject1);
        jsonObject2.add("data",jsonObject);
        mModel.getFlashNews(jsonObject2)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<FlashNewsEntity>(mErrorHandler) {
                    @Override
                    public void onNext(FlashNewsEntity flashNewsEntity) {
                        if (flashNewsEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (flashNewsEntity.getData().getCodeType().equals("200")){
                                mView.onFlashSucess(flashNewsEntity);
                            }else {
                                // An inner failure here shows a fixed message instead of the one
                                // the server supplied.
                                ArtUtils.snackbarText("请求失败");
                            }
                        }else {
                            ArtUtils.snackbarText(flashNewsEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onError();
                    }
                });
    }


    /**
     * Only delegates to the base class; releasing the subscriptions gathered through addDispose is
     * left to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
