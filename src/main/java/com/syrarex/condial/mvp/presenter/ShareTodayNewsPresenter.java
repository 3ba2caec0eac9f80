/*
 * Records shares, loads a user's gold information and creates red packets for a share screen, then
 * reports each result to the ShareTodayNewsContract view. Each public method builds a Gson
 * JsonObject of fields and wraps it with a service and method name through ParmsUtil. It then
 * subscribes to the matching UserRepository call, which runs on an io thread and delivers results
 * on the main thread. Every response passes two checks before the view callback fires: errorCode
 * must be "ERRORCODE0000" and the data codeType must be "200". Failing either check shows a
 * snackbar instead.
 */
package com.syrarex.condial.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.GoldInfoEntity;
import com.syrarex.condial.mvp.model.entity.InsertRedPackageEntity;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.ui.contract.ShareTodayNewsContract;
import com.syrarex.condial.mvp.ui.holder.Const;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter that reports to a ShareTodayNewsContract view. Network calls go through mModel, the
 * UserRepository built in the constructor.
 */
public class ShareTodayNewsPresenter extends BasePresenter<UserRepository> {
    /**
     * ErrorHandleSubscriber sends stream errors to this handler; it is taken from the app
     * component rather than built here.
     */
    private final RxErrorHandler mErrorHandler;
    private ShareTodayNewsContract view;
    /**
     * Kept so ParmsUtil can build request wrappers after construction.
     */
    private AppComponent appComponent;
    public ShareTodayNewsPresenter(AppComponent appComponent, ShareTodayNewsContract view) {
        // The repository created here becomes mModel, which every request method below calls.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }
    /**
     * Records a share through shareService.insertShareHistory and, on success, passes the gold
     * amount from the response to view.onShareSucess. pubUser is written three times: as text
     * under pubUser and shareUser, and as a number under userId. pubTime is reused as shareTime.
     */
    public void addShared(Integer pubUser, String shareType, String pubTime, String fileId, Integer shareWay, String shareTitle, String abstractStr,String filesId,String modules,int redPacketId) {
        LogUtils.debugInfo("modules"+modules);
        LogUtils.debugInfo("filesId"+filesId);
        JsonObject js=new JsonObject();
        js.addProperty("pubUser",String.valueOf(pubUser));
        // shareCity is sent only when shareType is "1", so shareType must not be null because
        // equals is called on it. When Const.CITY is null or empty, "-1" is sent instead; for
        // example, CITY "" gives shareCity "-1".
        if(shareType.equals("1")){
            if(!TextUtils.isEmpty(Const.CITY)){
                js.addProperty("shareCity",Const.CITY);
            }else{
                js.addProperty("shareCity","-1");
            }
        }
        js.addProperty("shareType",shareType);
        js.addProperty("pubTime",pubTime);

        js.addProperty("fileId",fileId);
        js.addProperty("shareWay",shareWay);
        js.addProperty("shareTitle",shareTitle);
        js.addProperty("abstractStr",abstractStr);
        js.addProperty("filesId",filesId);
        js.addProperty("modules",modules);
        js.addProperty("redPacketId",redPacketId);
        js.addProperty("shareTime",pubTime);
        js.addProperty("shareUser",String.valueOf(pubUser));
        // shareUserType is fixed at "1" for every share sent from this presenter.
        js.addProperty("shareUserType","1");
        js.addProperty("userId",pubUser);
        // initParms3 wraps the fields with the service and method names; the other request methods
        // here use initParms or initParms2 instead.
        JsonObject jsonObject = ParmsUtil.initParms3(appComponent,"shareService","insertShareHistory",js);
        // There is no retryWhen here, so a failed insert is not resubscribed. The first
        // subscribeOn puts the request on an io thread. The later subscribeOn(mainThread) only
        // decides where doOnSubscribe runs, so showLoading touches the view on the main thread.
        mModel.addShared(jsonObject)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Handing the disposable to the base presenter ties this request to the
                    // presenter's lifetime.
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the loading indicator is
                    // hidden on every outcome.
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ShareResultEntity userhhh) {
                        // This is a two-level check. "ERRORCODE0000" means the envelope succeeded,
                        // and codeType "200" means the share was recorded. Any other codeType
                        // shows the data message, and an envelope failure shows errorMsg.
                        if(userhhh.getErrorCode().equals("ERRORCODE0000")){
                            if(userhhh.getData().getCodeType().equals("200")) {
                                view.onShareSucess(userhhh.getData().getGold());
                            }else{
                                ArtUtils.snackbarText(userhhh.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(userhhh.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * The request and response handling match addShared, plus a productType field. Both methods
     * call insertShareHistory and report success through onShareSucess.
     */
    public void addSharedToday(Integer pubUser, String shareType, String pubTime, String fileId, Integer shareWay, String shareTitle, String abstractStr,String filesId,String modules,int redPacketId,String productType) {
        LogUtils.debugInfo("modules"+modules);
        LogUtils.debugInfo("filesId"+filesId);
        JsonObject js=new JsonObject();
        js.addProperty("pubUser",String.valueOf(pubUser));
        if(shareType.equals("1")){
            if(!TextUtils.isEmpty(Const.CITY)){
                js.addProperty("shareCity",Const.CITY);
            }else{
                js.addProperty("shareCity","-1");
            }
        }
        js.addProperty("shareType",shareType);
        js.addProperty("pubTime",pubTime);
        js.addProperty("fileId",fileId);
        js.addProperty("productType",productType);
        js.addProperty("shareWay",shareWay);
        js.addProperty("shareTitle",shareTitle);
        js.addProperty("abstractStr",abstractStr);
        js.addProperty("filesId",filesId);
        js.addProperty("modules",modules);
        js.addProperty("redPacketId",redPacketId);
        js.addProperty("shareTime",pubTime);
        js.addProperty("shareUser",String.valueOf(pubUser));
        js.addProperty("shareUserType","1");
        js.addProperty("userId",pubUser);
        JsonObject jsonObject = ParmsUtil.initParms3(appComponent,"shareService","insertShareHistory",js);
        mModel.addShared(jsonObject)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ShareResultEntity userhhh) {
                        if(userhhh.getErrorCode().equals("ERRORCODE0000")){
                            if(userhhh.getData().getCodeType().equals("200")) {
                                view.onShareSucess(userhhh.getData().getGold());
                            }else{
                                ArtUtils.snackbarText(userhhh.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(userhhh.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Loads the user's gold information from integralService.selectGoldInfo and passes the whole
     * entity to view.getGoldInfo.
     */
    public void getCornState(String userId){
        JsonObject js=new JsonObject();
        js.addProperty("userId",userId);
        JsonObject jsonObject = ParmsUtil.initParms(appComponent,"integralService","selectGoldInfo",js);
        // RetryWithDelay with a maximum of 0 retries does not resubscribe after an error. The 2 is
        // the delay in seconds that would separate retries.
        mModel.getCornState(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<GoldInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GoldInfoEntity etity) {
                        if(etity.getErrorCode().equals("ERRORCODE0000")){
                            // A null codeType is treated like any value other than "200" and shows
                            // the data message.
                            if(etity.getData().getCodeType()!=null&&etity.getData().getCodeType().equals("200")) {
                                view.getGoldInfo(etity);
                            }else{
                                ArtUtils.snackbarText(etity.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(etity.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Creates a red packet through redPackageService.insertRedPackage, sending the people count
     * and amount as strings exactly as passed. No loading indicator is shown, so the doFinally
     * block below has nothing to undo.
     */
    public void insertRedPackage(String userId,String totalPeopleNum, String totalAmount){
        JsonObject js=new JsonObject();
        js.addProperty("userId",userId);
        js.addProperty("totalPeopleNum",totalPeopleNum);
        js.addProperty("totalAmount",totalAmount);
        JsonObject jsonObject = ParmsUtil.initParms2(appComponent,"redPackageService","insertRedPackage",js);
        mModel.insertRedPackage(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<InsertRedPackageEntity>(mErrorHandler) {
                    @Override
                    public void onNext(InsertRedPackageEntity etity) {
                        if(etity.getErrorCode().equals("ERRORCODE0000")){
                            if(etity.getData().getCodeType()!=null&&etity.getData().getCodeType().equals("200")) {
                                // The whole response entity goes to the view, which reads the
                                // result from it.
                                view.getInsertRedPackageSuccess(etity);
                            }else{
                                ArtUtils.snackbarText(etity.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(etity.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Nothing starts here; requests begin only when the view calls one of the methods above.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // Delegates to the base presenter, which holds the disposables added through addDispose.
        super.onDestroy();
    }
}
