/*
 * Backs the call-marketing screen with two data sources. One is a remote ranking query sent
 * through UserRepository with ParmsUtil.initParms2. The other is a synchronous read of locally
 * stored call records through DbUtil. Remote results arrive on the main thread after the usual
 * loading indicator cycle. Local records go to the view at once, on the calling thread, with no
 * loading indicator.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.DbUtil;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.CallMarketingEntity;
import com.syrarex.condial.mvp.model.entity.RecordManagerEntity;
import com.syrarex.condial.mvp.ui.contract.CallMarketingContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 功能描述：通话营销的P层
 */

public class CallMarketingPresenter extends BasePresenter<UserRepository> {
    /**
     * Receives any stream error from the ranking request through ErrorHandleSubscriber.
     */
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;

    private CallMarketingContract view;

    /**
     * Builds the UserRepository used as mModel and stores the handler, view and component.
     */
    public CallMarketingPresenter(AppComponent appComponent, CallMarketingContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 通过类型获取排行数据
     * @param timeTypes
     */
    public void getCallDataByTimeTypes(int timeTypes, String userId) {
        // timeTypes is sent as a JSON number and userId as a string; this body is built with
        // initParms2 rather than initParms.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timeTypes", timeTypes);
        jsonObject.addProperty("userId", userId);
        JsonObject parms = ParmsUtil.initParms2(appComponent, "appMarketingService","getTopDataByTimeTypes", jsonObject);
        // The request runs on an IO thread, while showLoading and the results run on the main
        // thread; RetryWithDelay(0, 2) means a failure is not retried.
        mModel.getCallDataByTimeTypes(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<CallMarketingEntity>(mErrorHandler) {
                    @Override
                    public void onNext(CallMarketingEntity entity) {
                        // Success needs both ERRORCODE0000 and codeType 200; otherwise the
                        // matching message is shown in a snackbar.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getCallDataByTimeTypesSuccess(entity);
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
     * 通过sql获取本地数据库通话记录
     * @param sql
     * @param page
     */
    public void getLocalRecordDb(String sql,int page){
        // Wraps the local rows in a RecordManagerEntity so the view receives the same shape as a
        // data response.
        RecordManagerEntity CallEntity = new RecordManagerEntity();
        RecordManagerEntity.DataBean db = new RecordManagerEntity.DataBean();
        // The page is shifted down by one before the query, and 10 rows are always requested: page
        // 1 passes 0, page 3 passes 2. The database read runs on the caller's thread.
        db.setDataList(DbUtil.selectRecordListBySql("call_record", sql, page-1, 10));
        CallEntity.setData(db);
        // Called directly, with no loading indicator and no error check.
        view.getLocalRecordDbSuccess(CallEntity);
    }
}
