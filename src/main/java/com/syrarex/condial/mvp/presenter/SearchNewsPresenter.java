/*
 * Runs paged searches by title, once for news and once for flash news, and sends the replies to
 * the SearchNewsContract view. Both methods build the same request envelope by hand: service and
 * method names, page number, a fixed page size of 10, an originSource block and the data. They
 * differ only in textType and in how strictly they check the reply. Neither request retries, so a
 * transport error goes straight to the shared RxErrorHandler.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.mvp.model.ProduceRepository;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.FlashNewsEntity;
import com.syrarex.condial.mvp.ui.contract.SearchNewsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SearchNewsPresenter extends BasePresenter<ProduceRepository> {
    private final RxErrorHandler mErrorHandler;
  private AppComponent appComponent;
    private SearchNewsContract mView;

    public SearchNewsPresenter(AppComponent mAppComponent,SearchNewsContract view) {
        // The repository comes from the component's repository manager, and BasePresenter keeps it
        // as mModel for both searches.
        super(mAppComponent.repositoryManager().createRepository(ProduceRepository.class)) ;
        this.mErrorHandler = mAppComponent.rxErrorHandler();
        this.mView = view;

        this.appComponent = mAppComponent;
    }

    /**
     *获取相关新闻
     * */
    public void searchNews(String title,int pageNo) {
        // textType is an empty string here, while searchFlashNews sends "14" to the same
        // selectHomepage method; that value, together with the title, separates the two queries.
        JsonObject data = new JsonObject();
        data.addProperty("textType", "");
        data.addProperty("title", title);
        // The version is the app's versionName with "_V2.2" appended. For example, "3.1.0" becomes
        // "3.1.0_V2.2", and it travels in originSource next to OS "android".
        String version= DeviceUtils.getVersionName(BaseApplication.getAppContext());
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS","android");
        version=version+"_V2.2";
        originSource.addProperty("version",version);
        JsonObject mapParms= new JsonObject();
        mapParms.addProperty("functionName","appService");
        mapParms.addProperty("methodName","selectHomepage");
        // pageNo is passed through unchanged, so the caller tracks which page to ask for next;
        // pageSize stays at 10.
        mapParms.addProperty("pageNo",pageNo);
        mapParms.addProperty("pageSize",10);

        mapParms.add("originSource",originSource);
        mapParms.add("data",data);
        // There is no retry step, so a failed call ends at once. The later subscribeOn(mainThread)
        // keeps the showLoading callback on the main thread, while the network call stays on io.
        mModel.searchNews(
                mapParms
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Registering the disposable lets the presenter dispose the search along with
                    // its other requests.
                    addDispose(disposable);
                    mView.showLoading();//显示下拉刷新的进度条

                }
                ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<DailyNewEntity>(mErrorHandler) {
                    @Override
                    public void onNext(DailyNewEntity user) {

                        // A failing errorCode shows the envelope's errorMsg without reading data.
                        if (user.getErrorCode().equals("ERRORCODE0000")) {
                            if (user.getData().getCodeType().equals("200")) {
                                mView.onSucess(user);
                            } else if (user.getData().getCodeType().equals("401")) {
                                mView.onSucess(user);
                            }else {
                                ArtUtils.snackbarText(user.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(user.getErrorMsg());
                        }



                    }
                });
    }

    /**
     *获取相关快讯
     * */
    public void searchFlashNews(String title,int pageNo) {
        JsonObject data = new JsonObject();
        // "14" is the only difference from searchNews in the data block.
        data.addProperty("textType", "14");
        data.addProperty("title", title);
        String version= DeviceUtils.getVersionName(BaseApplication.getAppContext());
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS","android");
        version=version+"_V2.2";
        originSource.addProperty("version",version);
        JsonObject mapParms= new JsonObject();
        mapParms.addProperty("functionName","appService");
        mapParms.addProperty("methodName","selectHomepage");
        mapParms.addProperty("pageNo",pageNo);
        mapParms.addProperty("pageSize",10);

        mapParms.add("originSource",originSource);
        mapParms.add("data",data);
        // This uses the same envelope and the same no-retry chain as searchNews, but calls
        // searchFlashNews on the repository and parses a FlashNewsEntity.
        mModel.searchFlashNews(
                mapParms
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mView.showLoading();//显示下拉刷新的进度条

                }
                ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<FlashNewsEntity>(mErrorHandler) {
                    @Override
                    public void onNext(FlashNewsEntity user) {

                        // Only the envelope errorCode is checked here. codeType is never read, so
                        // any reply with "ERRORCODE0000" goes to onFlashSucess.
                        if(user.getErrorCode().equals("ERRORCODE0000")){
                            mView.onFlashSucess(user);
                        }else {
                            ArtUtils.snackbarText(user.getErrorMsg());
                        }



                    }
                });
    }

    /**
     * onDestroy adds nothing beyond BasePresenter, and onStart does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {

    }



}
