/*
 * Searches a group's members by phone text for the NewFriendsSearchContract view, reads the user's
 * last voice length, and places calls through the voiceService callPhone method. Each method
 * builds a Gson body, wraps it with ParmsUtil, and subscribes to a UserRepository call that runs
 * on the io scheduler. Loading is shown on subscribe and hidden in doFinally on the main thread.
 * Replies with error code ERRORCODE0000 reach the view; others show their message in a snackbar,
 * and transport failures go to the RxErrorHandler.
 */
package com.syrarex.condial.mvp.presenter.friend;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.friend.NewFriendsSearchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class NewFriendsSearchPresenter extends BasePresenter<UserRepository> {
    /**
     * Shared by every ErrorHandleSubscriber in this class, so failed requests are reported through
     * one handler.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Set once in the constructor and only called from main-thread callbacks.
     */
    private NewFriendsSearchContract view;
    private AppComponent appComponent;

    public NewFriendsSearchPresenter(AppComponent appComponent, NewFriendsSearchContract view) {
        // The created repository becomes mModel in the base presenter, which every request method
        // below calls.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

     /*
     *搜索群好友
     *  groupService/selectGroupMemberByPhone
     * userId true String 用户id
     * groupId true String 群id
     * phone true String 搜索字符
     * groupId,userId,phone
     * */

    public void searchGroupMember(String phone, String userId, String groupId) {
        // The search text travels as phone next to userId and groupId, all as strings; Gson stores
        // a null one as JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("groupId", groupId);
        // initParms7 takes no page, so the search is not paged from this side.
        JsonObject parms = ParmsUtil.initParms7(appComponent, "groupService", "selectGroupMemberByPhone", jsonObject);
        // The repository method is getGroupMember, while the backend method named in the
        // parameters is selectGroupMemberByPhone.
        mModel.getGroupMember(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // The base presenter holds this Disposable so it can dispose the search along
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
                .subscribe(new ErrorHandleSubscriber<GroupMemberEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GroupMemberEntity memberEntity) {
                        // equals is called on the error code, so the reply must carry one; only
                        // ERRORCODE0000 passes the result to searchGroupMember.
                        if (memberEntity.getErrorCode().equals("ERRORCODE0000")) {
                            view.searchGroupMember(memberEntity);
                        } else {
                            ArtUtils.snackbarText(memberEntity.getErrorMsg());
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
        // No page comes from the caller, so it is fixed to 1 with a fixed 10.
        JsonObject parms = ParmsUtil.initParms2(appComponent, "voiceService", "selectUserLastVoiceLength", 1, 10, jsonObject);
        // The later subscribeOn(mainThread) makes showLoading run on the main thread, while the
        // earlier subscribeOn(io) keeps the network call off it.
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
        // weChatId is an int and is written as a JSON number; the other four fields are strings.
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
                            // data must be non-null here. Only codeType "200" calls
                            // getVideoServiceSuccess; for example, "501" or a null codeType shows
                            // the top-level error message, so both non-200 branches act the same.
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
