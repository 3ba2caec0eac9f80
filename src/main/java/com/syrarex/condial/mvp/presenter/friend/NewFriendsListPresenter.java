/*
 * Loads the searchable contact list for the NewFriendsListContract view, reads the user's last
 * voice length, and places calls through the voiceService callPhone method. Each method builds a
 * Gson body, wraps it with ParmsUtil, and subscribes to a UserRepository call on the io scheduler.
 * Loading is shown on subscribe and hidden in doFinally, both on the main thread. Replies whose
 * error code is ERRORCODE0000 go to the view; others show their message in a snackbar, and
 * transport failures go to the RxErrorHandler.
 */
package com.syrarex.condial.mvp.presenter.friend;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.NewFriendsListContract;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.friendslistbean.FriendsListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class NewFriendsListPresenter extends BasePresenter<UserRepository> {
    /**
     * Shared by every ErrorHandleSubscriber in this class, so failed requests are reported through
     * one handler.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Set once in the constructor; the type is imported from the model entity package.
     */
    private NewFriendsListContract view;
    private AppComponent appComponent;

    public NewFriendsListPresenter(AppComponent appComponent, NewFriendsListContract view) {
        // The created repository becomes mModel in the base presenter, which all three request
        // methods call.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }
    /*
     *
     * 通讯录列表
     * name 搜索姓名
     * groupService/selectAllMember20210118
     * userId，name
     * */
    public void selectAllMember20210118(String userId, String name) {
        // name is the search text; Gson stores a null name as JSON null, and the request is sent
        // either way.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("name", name);
        // This initParms2 overload takes no page and no fixed 10, unlike the voiceService calls
        // below.
        JsonObject parms = ParmsUtil.initParms2(appComponent, "groupService", "selectAllMember20210118", jsonObject);
        // subscribeOn(io) runs the call off the main thread. The later subscribeOn(mainThread)
        // makes doOnSubscribe show loading on the main thread, and observeOn delivers onNext
        // there.
        mModel.selectAllMember20210118(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // The base presenter holds this Disposable so it can dispose the request along
                    // with the presenter.
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on completion, error or disposal, so the loading indicator is always
                    // hidden.
                    view.hideLoading();
                })//隐藏进度条
                .subscribe(new ErrorHandleSubscriber<FriendsListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(FriendsListEntity friendsListEntity) {
                        // equals is called on the error code, so the reply must carry one; only
                        // ERRORCODE0000 updates the view.
                        if (friendsListEntity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getFriendsListSuccess(friendsListEntity);
                        } else {
                            ArtUtils.snackbarText(friendsListEntity.getErrorMsg());
                        }
                    }
                });

    }
    /*
     * voiceService/selectUserLastVoiceLength
     * userId true String 用户id
     * */
    public void selectUserLastVoiceLength(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // The caller gives no page here, so it is fixed to 1 with a fixed 10.
        JsonObject parms = ParmsUtil.initParms2(appComponent, "voiceService", "selectUserLastVoiceLength", 1, 10, jsonObject);
        mModel.selectUserLastVoiceLength(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })//隐藏进度条
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            view.selectUserLastVoiceLength(resultEntity);
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });

    }

    /*
     *拨打电话
     * voiceService/callPhone
     * userId，memberType，customerPhone，weChatId，userPhone
     * */
    public void videoService(String userId, String memberType,String customerPhone, String userPhone,int weChatId,
                             int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("memberType", memberType);
        jsonObject.addProperty("customerPhone", customerPhone);
        // weChatId goes in as a JSON number, and the other four fields go in as strings.
        jsonObject.addProperty("weChatId",weChatId);
        jsonObject.addProperty("userPhone", userPhone);
        // The backend method is callPhone on voiceService, reached through mModel.voiceService.
        JsonObject parms = ParmsUtil.initParms2(appComponent, "voiceService", "callPhone", page, 10, jsonObject);
        mModel.voiceService(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })//隐藏进度条
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            // data must be non-null here. Only codeType "200" reaches
                            // getVideoServiceSuccess, while "501", null or any other value shows
                            // the top-level error message, so both non-200 branches behave the
                            // same.
                            if (resultEntity.getData().getCodeType() != null && resultEntity.getData().getCodeType().equals("200")) {
                                view.getVideoServiceSuccess(resultEntity);
                            } else if ("501".equals(resultEntity.getData().getCodeType())) {
                                ArtUtils.snackbarText(resultEntity.getErrorMsg());
                            } else {
                                ArtUtils.snackbarText(resultEntity.getErrorMsg());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });

    }
}
