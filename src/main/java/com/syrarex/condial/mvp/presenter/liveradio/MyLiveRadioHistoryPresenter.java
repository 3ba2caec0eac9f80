/*
 * Loads and edits a user's live history list: one method fetches a page of history entries, and
 * two others send a list of history ids to delete or to hide. Payloads are wrapped by ParmsUtil
 * (initParms1 for the paged fetch, initParms otherwise), sent on an io thread, and handled on the
 * main thread, where errorCode and data.codeType are checked before MyLiveRadioHistoryContract is
 * called. Delete and hide both report to getDelectSuccess and show a loading indicator; the page
 * fetch shows none.
 */
package com.syrarex.condial.mvp.presenter.liveradio;

import cn.jmessage.support.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LiveRoomHistoryListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.MyLiveRadioHistoryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the live history list.
 */
public class MyLiveRadioHistoryPresenter extends BasePresenter<UserRepository> {

    /**
     * Needed by ParmsUtil each time a request's parameters are built.
     */
    private AppComponent appComponent;
    /**
     * Shared by all three ErrorHandleSubscribers, so transport failures are handled outside
     * onNext.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Receives the list page, the shared success callback for delete and hide, and the loading
     * calls.
     */
    private MyLiveRadioHistoryContract view;

    /**
     * The repository created here becomes mModel, the source of every request below.
     */
    public MyLiveRadioHistoryPresenter(AppComponent appComponent, MyLiveRadioHistoryContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * Requests one page of the user's history videos. Only userId goes into the payload; the page
     * number travels through initParms1 instead.
     */
    public void getLiveRoomHistoryLiveVideoList(int userId, int pageNo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // pageNo and the fixed value 18 are passed to initParms1 beside the service and method
        // names.
        JsonObject params = ParmsUtil.initParms1(appComponent, "liveService", "getLiverHistoryLiveVideoList", pageNo, 18, jsonObject);
        mModel.getLiveRoomHistoryLiveVideoList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> addDispose(disposable12))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<LiveRoomHistoryListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRoomHistoryListEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getLiveRoomHistorySuccess(entity);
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
     * Deletes the given history entries in one request. The ids are sent as a JSON array, so an
     * empty list still sends a request with an empty historyIdList.
     */
    public void deleteHistoryRecord(List<Integer> list) {
        JsonObject jsonObject = new JsonObject();
        // The TypeToken comes from the Gson copy bundled with cn.jmessage; only its reflect Type
        // is handed to com.google.gson, which turns a list such as [3, 7] into the JSON array
        // [3,7].
        JsonElement element = new Gson().toJsonTree(list, new TypeToken<List<Integer>>() { }.getType());
        JsonArray shopIds = element.getAsJsonArray();
        jsonObject.add("historyIdList", shopIds);
        JsonObject params = ParmsUtil.initParms(appComponent, "liveService", "deleteHistoryRecord", jsonObject);
        mModel.deleteHistoryRecord(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    addDispose(disposable12);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getDelectSuccess(entity);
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
     * Sets the hidden flag on the given history entries, sending the flag string unchanged beside
     * the same historyIdList array used for delete.
     */
    public void hiddenHistoryRecord(List<Integer> list, String liveHiddenFlag) {
        JsonObject jsonObject = new JsonObject();
        JsonElement element = new Gson().toJsonTree(list, new TypeToken<List<Integer>>() { }.getType());
        JsonArray shopIds = element.getAsJsonArray();
        jsonObject.addProperty("liveHiddenFlag", liveHiddenFlag);
        jsonObject.add("historyIdList", shopIds);
        JsonObject params = ParmsUtil.initParms(appComponent, "liveService", "hiddenHistoryRecord", jsonObject);
        mModel.hiddenHistoryRecord(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable12 -> {
                    addDispose(disposable12);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                // Reports through the same callback as deleteHistoryRecord, so the
                                // view cannot tell from the callback alone which of the two
                                // requests succeeded.
                                view.getDelectSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }
}
