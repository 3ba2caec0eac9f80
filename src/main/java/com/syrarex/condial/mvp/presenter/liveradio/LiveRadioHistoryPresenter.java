/*
 * Loads the data shown for a live broadcast or its recording, and records shares of it, each
 * through one request to a UserRepository method. Every public method builds a JsonObject body and
 * passes it with a service name and a method name to ParmsUtil. It uses initParms, or initParms1
 * for the paged comments. The call runs on an IO thread, loading is shown on the main thread at
 * subscription, and loading is hidden when the stream ends. Results arrive on the main thread at a
 * LiveRadioHistoryContract callback. A non-success error code or data codeType shows a snackbar,
 * and stream errors go to the RxErrorHandler. The methods share no state besides the view, so they
 * can be called in any order.
 */
package com.syrarex.condial.mvp.presenter.liveradio;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.HistoryCommentListEntity;
import com.syrarex.condial.mvp.model.entity.LiveDataEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.LiverInfoEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioHistoryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LiveRadioHistoryPresenter extends BasePresenter<UserRepository>{

    /**
     * Held so that each method can pass it to ParmsUtil when building its request.
     */
    private AppComponent appComponent;
    /**
     * Given to each ErrorHandleSubscriber, so failed streams from all the requests in this class
     * go through one handler.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * The view contract that receives loading state and results.
     */
    private LiveRadioHistoryContract view;

    public LiveRadioHistoryPresenter(AppComponent appComponent, LiveRadioHistoryContract view) {
        // The UserRepository built here becomes mModel. The view must be set before the first
        // request, because doOnSubscribe calls showLoading on it.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * page and 10 are passed to initParms1 alongside the body, so each page is a separate request
     * with its own loading cycle.
     */
    public void getHistoryCommentList(int historyId,int page) {
        JsonObject parms  = new JsonObject();

        parms.addProperty("historyId",historyId);

        JsonObject initParms = ParmsUtil.initParms1(appComponent,"liveService","getHistoryCommentList",page,10,parms);

        // The IO subscribeOn nearest the source sets where the request runs. The later main-thread
        // subscribeOn makes doOnSubscribe, and so showLoading, run on the main thread.
        mModel.getHistoryCommentList(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<HistoryCommentListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(HistoryCommentListEntity entity) {
                        // Only the error code is checked here. The entity goes to
                        // getHistoryCommentSuccess without the data codeType test that the other
                        // methods apply.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getHistoryCommentSuccess(entity);
                        } else {
                            // Shows the server's error message whenever the outer code is anything
                            // other than ERRORCODE0000.
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * 获取观看人数
    */

    public void getVideoLookNum(int historyId) {

        JsonObject parms  = new JsonObject();

        parms.addProperty("historyId",historyId);

        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveService","getVideoLookNum",parms);

        // Unlike getVideoLookNum in LiveRadioGoingPresenter, this version shows and hides the
        // loading indicator like the other requests.
        mModel.getVideoLookNum(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getLookNumSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * 获取直播间的直播人信息
     * */
        public void getLiverInfo(int liveHistoryId) {

        JsonObject parms  = new JsonObject();

        // The body key here is liveHistoryId, not the historyId used by the other history requests
        // in this file.
        parms.addProperty("liveHistoryId",liveHistoryId);

        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveService","getLiverInfo",parms);

        mModel.getLiverInfo(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiverInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiverInfoEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getLiveInfoSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * 获取直播或历史 直播间信息
     */
    public void getLiveData(int historyId) {

        JsonObject parms  = new JsonObject();

        parms.addProperty("historyId",historyId);

        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveService","getLiveData",parms);

        // Same two-level check as the other methods, typed to LiveDataEntity, with the result
        // delivered to getLiveDataSuccess.
        mModel.getLiveData(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiveDataEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveDataEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getLiveDataSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * 获取直播间商品信息
     */
    public void getLiveRoomUnionProductList(int roomId) {

        JsonObject parms  = new JsonObject();

        parms.addProperty("roomId",roomId);

        // Sent to liveService by room id. On full success the view receives the entity through
        // LiveRoomUnionProductListSuccess.
        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveService","getLiveRoomUnionProductList",parms);

        mModel.getLiveRoomUnionProductList(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiveRoomUnionProductListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRoomUnionProductListEntity entity) {
                        // ERRORCODE0000 is checked first and then codeType 200 on data. A non-200
                        // codeType shows data's own message instead of the outer error text.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.LiveRoomUnionProductListSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * Copies all twelve arguments unchanged into body fields of the same names, so the time
     * strings must already be in the form the service expects. The two ints become JSON numbers,
     * and Gson stores a null String as JSON null.
     */
    public void insertLiveShareHistory(String lastShareUser, String lastShareTime, String shareType, String pubTime, String
            fileId, int liveUserId, String shareWay, String shareUser, String shareUserType, String shareTitle, String
            abstractStr, int userId) {

        JsonObject parms  = new JsonObject();

        parms.addProperty("lastShareUser",lastShareUser);
        parms.addProperty("lastShareTime",lastShareTime);
        parms.addProperty("shareType",shareType);
        parms.addProperty("pubTime",pubTime);
        parms.addProperty("fileId",fileId);
        parms.addProperty("liveUserId",liveUserId);
        parms.addProperty("shareWay",shareWay);
        parms.addProperty("shareUser",shareUser);
        parms.addProperty("shareUserType",shareUserType);
        parms.addProperty("shareTitle",shareTitle);
        parms.addProperty("abstractStr",abstractStr);
        parms.addProperty("userId",userId);

        // The only request in this class sent to liveShareService.
        JsonObject initParms = ParmsUtil.initParms(appComponent,"liveShareService","insertLiveShareHistory",parms);

        mModel.insertLiveShareHistory(initParms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // On full success the view gets the ResultEntity through
                        // getInsertHistoryLiveSuccess, and otherwise a snackbar shows the matching
                        // message.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getInsertHistoryLiveSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });

    }
}
