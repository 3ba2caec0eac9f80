/*
 * Fetches one page of share statistics for a user and hands it to the ShareCountContract view. The
 * request envelope is built by hand, with the version taken from the app's versionName and
 * Constant.INTERFACE_VERSION. Replies with codeType "200" or "400" both count as data. Stream
 * errors go to the shared RxErrorHandler first and then to the view.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.mvp.model.ProduceRepository;
import com.syrarex.condial.mvp.model.entity.FriendShareRankEntity;
import com.syrarex.condial.mvp.ui.contract.ShareCountContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ShareCountPresenter extends BasePresenter<ProduceRepository> {
    private final RxErrorHandler mErrorHandler;
  private AppComponent appComponent;
    private ShareCountContract mView;

    public ShareCountPresenter(AppComponent mAppComponent,ShareCountContract view) {
        // The repository comes from the component's repository manager, and BasePresenter keeps it
        // as mModel.
        super(mAppComponent.repositoryManager().createRepository(ProduceRepository.class)) ;
        this.mErrorHandler = mAppComponent.rxErrorHandler();
        this.mView = view;

        this.appComponent = mAppComponent;
    }

    /**
     *获取分享统计
     * */
    public void getCountInfo(int shareUser,int pageNo) {
        // The version is the versionName, an underscore and Constant.INTERFACE_VERSION. For
        // example, "3.1.0" with "V2.2" gives "3.1.0_V2.2", while OS is sent as an empty string.
        String version= DeviceUtils.getVersionName(BaseApplication.getAppContext());
        version=version+"_"+ Constant.INTERFACE_VERSION;
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS","");
        originSource.addProperty("version",version);
        JsonObject data = new JsonObject();
        // shareUser is the only filter and is sent as a number. Paging sits at the envelope's top
        // level, with pageNo from the caller and pageSize fixed at 10.
        data.addProperty("shareUser", shareUser);

        JsonObject mapParms= new JsonObject();
        mapParms.addProperty("functionName","shareService");
        mapParms.addProperty("methodName","selectShareStatistics");
        mapParms.addProperty("pageNo",pageNo);
        mapParms.addProperty("pageSize",10);

        mapParms.add("originSource",originSource);
        mapParms.add("data",data);
        // There is no retry step, so one failure reaches onError. The later
        // subscribeOn(mainThread) keeps showLoading on the main thread.
        mModel.getShareInfo(
                mapParms
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Registering the disposable lets the presenter dispose this request along
                    // with its others.
                    addDispose(disposable);
                    mView.showLoading();//显示下拉刷新的进度条

                }
                ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<FriendShareRankEntity>(mErrorHandler) {
                    @Override
                    public void onNext(FriendShareRankEntity user) {

                        if(user.getErrorCode().equals("ERRORCODE0000")){
                            if(user.getData().getCodeType().equals("200")){
                                mView.onSucess(user);
                            }else if(user.getData().getCodeType().equals("400")) {
                                mView.onSucess(user);
                            }else {
                                ArtUtils.snackbarText(user.getData().getMessage());
                            }
                        }else {
                            // A failing envelope shows errorMsg without reading data.
                            ArtUtils.snackbarText(user.getErrorMsg());
                        }



                    }

                    // super.onError runs first so mErrorHandler still handles the error, and then
                    // the view is told. This path runs only for stream errors, not for a failing
                    // errorCode or codeType.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onError();
                    }
                });
    }

}
