/*
 * Drives the telephone screen. Each public method packs its arguments into a JsonObject, wraps it
 * with ParmsUtil under a service name and a method name, and sends it through the UserRepository
 * model. Every request runs the same RxJava chain: the request runs on the IO scheduler, the
 * subscription is registered with addDispose, and results arrive on the main thread; all methods
 * except productPutTop show a loading indicator before the request and hide it after. A reply
 * whose error code is ERRORCODE0000 is handed to a TelephoneContract callback, and any other code
 * shows the server's error message in a snackbar. The methods share only the view, the model and
 * the error handler, so they can be called in any order.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.MemberInfoEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SearchFriendEntity;
import com.syrarex.condial.mvp.ui.contract.TelephoneContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TelephonePresenter extends BasePresenter<UserRepository> {

    /**
     * Shared by every subscriber below. ErrorHandleSubscriber sends stream errors here instead of
     * to onNext, so each onNext only deals with replies that actually arrived.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Target of every loading toggle and result callback. Calls on it from the pipelines happen on
     * the main thread, because of the observeOn and subscribeOn(mainThread) steps in each chain.
     */
    private TelephoneContract view;
    /**
     * Kept past the constructor because ParmsUtil needs it to build the envelope of each request.
     */
    private AppComponent appComponent;

    /**
     * The repository is created from the app component and passed to BasePresenter, which exposes
     * it as mModel to the methods below.
     */
    public TelephonePresenter(AppComponent appComponent, TelephoneContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent=appComponent;
    }

    /**
     * Requests one page of the new-friend list for userId, ten entries per page, under
     * appointmentService/getNewFriendList. A successful MessageTypeListEntity goes to
     * getAppointmentTimeListSuccess.
     */
    public void getAppointmentTimeList(String userId,int page) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        // This initParms2 overload carries a page number and a page size; the initParms calls
        // further down send no paging values.
        JsonObject parmsObject = ParmsUtil.initParms2(appComponent,"appointmentService", "getNewFriendList", page, 10, params);
        // The subscribeOn(Schedulers.io()) closest to the source decides where the request runs.
        // The later subscribeOn(mainThread) only moves the doOnSubscribe step above it.
        mModel.getNewFriendList(parmsObject).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the disposable with BasePresenter ties the request to the
                    // presenter's lifetime, so it can be cancelled together with the other pending
                    // requests.
                    addDispose(disposable);
                    // Runs on the main thread because of the subscribeOn(mainThread) below it,
                    // even though the request itself runs on IO.
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal alike, so the indicator is
                    // hidden however the request ends.
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<MessageTypeListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MessageTypeListEntity entity) {
                        // Only an exact match with ERRORCODE0000 counts as success; any other code
                        // ends in a snackbar with getErrorMsg.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getAppointmentTimeListSuccess(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Places a call through voiceService/callPhone, paged at ten. userId, memberType and both
     * phone numbers are added as JSON strings, while weChatId is added as a JSON number.
     */
    public void videoService(String userId, String memberType, String customerPhone, String userPhone,int weChatId,int page) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        params.addProperty("memberType",memberType);
        params.addProperty("customerPhone", customerPhone);
        params.addProperty("weChatId",weChatId);
        params.addProperty("userPhone", userPhone);
        JsonObject parmsObject = ParmsUtil.initParms2(appComponent,"voiceService", "callPhone", page, 10, params);
        mModel.voiceService(parmsObject).subscribeOn(Schedulers.io())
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
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            // Success needs two checks: the outer error code, and a codeType of
                            // 200 inside the data. codeType is checked for null first, so a
                            // missing value ends in the snackbar instead of throwing.
                            if (entity.getData().getCodeType() != null && entity.getData().getCodeType().equals("200")) {
                                // The whole ResultEntity is passed on, so the view reads any call
                                // details from it.
                                view.getVideoServiceSuccess(entity);
                            } else if ("501".equals(entity.getData().getCodeType())) {
                                ArtUtils.snackbarText(entity.getErrorMsg());
                            } else {
                                ArtUtils.snackbarText(entity.getErrorMsg());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the user's last voice length from voiceService, always asking for page 1 with size
     * 10. The entity goes to the view after only the outer error-code check.
     */
    public void selectUserLastVoiceLength(String userId) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        JsonObject parmsObject = ParmsUtil.initParms2(appComponent,"voiceService", "selectUserLastVoiceLength", 1, 10, params);
        mModel.selectUserLastVoiceLength(parmsObject).subscribeOn(Schedulers.io())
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
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.selectUserLastVoiceLength(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Loads all members for userId via groupService/selectAllMember, sending no paging values.
     */
    public void getMemberList(String userId) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        JsonObject parmsObject = ParmsUtil.initParms(appComponent,"groupService", "selectAllMember", params);
        mModel.getMemberList(parmsObject).subscribeOn(Schedulers.io())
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
                .subscribe(new ErrorHandleSubscriber<MemberInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MemberInfoEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            // When codeType is not 200, the data's own message is shown if there
                            // is one. If there is no message, the reply is dropped and the user
                            // only sees the loading indicator disappear.
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getMemberList(entity);
                            } else if (entity.getData().getMessage() != null) {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the members of one group by groupId. It uses the same two-level check as
     * getMemberList, and the result goes to the view's getGroupMember.
     */
    public void getGroupMember(String groupId) {
        JsonObject params = new JsonObject();
        params.addProperty("groupId", groupId);
        JsonObject parmsObject = ParmsUtil.initParms(appComponent,"groupService", "selectGroupMemberByGroupId", params);
        mModel.getGroupMember(parmsObject).subscribeOn(Schedulers.io())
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
                .subscribe(new ErrorHandleSubscriber<GroupMemberEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GroupMemberEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getGroupMember(entity);
                            } else if (entity.getData().getMessage() != null) {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Looks up group members by phone for userId. It calls the model's getGroupMember with the
     * method name selectGroupMemberByPhone, so the reply has the GroupMemberEntity shape.
     */
    public void searchGroupMember(String phone, String userId) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        params.addProperty("phone", phone);
        JsonObject parmsObject = ParmsUtil.initParms(appComponent,"groupService", "selectGroupMemberByPhone", params);
        mModel.getGroupMember(parmsObject).subscribeOn(Schedulers.io())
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
                .subscribe(new ErrorHandleSubscriber<GroupMemberEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GroupMemberEntity entity) {
                        // Here only the outer error code is checked; codeType is not inspected
                        // before searchGroupMember receives the entity.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.searchGroupMember(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Cancels the call named by callId through voiceService/callCancel, using the fixed paging of
     * 1 and 10. The view learns the result through cancleTelephone.
     */
    public void callCancel(String callId) {
        JsonObject params = new JsonObject();
        params.addProperty("callId", callId);
        JsonObject parmsObject = ParmsUtil.initParms2(appComponent,"voiceService", "callCancel", 1, 10, params);
        mModel.callCancel(parmsObject).subscribeOn(Schedulers.io())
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
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.cancleTelephone(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Searches members that match selectKey for userId. Pages hold twenty entries here, against
     * ten elsewhere, and results go to searchFriendSuccess.
     */
    public void selectGroupMember(String userId, String selectKey, int page) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        params.addProperty("selectKey", selectKey);
        JsonObject parmsObject = ParmsUtil.initParms2(appComponent,"groupService", "selectGroupMember", page, 20, params);
        mModel.selectGroupMember(parmsObject).subscribeOn(Schedulers.io())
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
                .subscribe(new ErrorHandleSubscriber<SearchFriendEntity>(mErrorHandler) {
                    @Override
                    public void onNext(SearchFriendEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.searchFriendSuccess(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Fetches bank data for userId from productManageService/getBankByUserId without the loading
     * indicator: doOnSubscribe only registers the disposable, and doFinally does nothing.
     */
    public void productPutTop(String userId) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        // This four-argument initParms2 overload takes no page values.
        JsonObject parmsObject = ParmsUtil.initParms2(appComponent,"productManageService", "getBankByUserId", params);
        mModel.getBankByUserId(parmsObject).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<ProductBankEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ProductBankEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            // On success the whole ProductBankEntity goes to
                            // getProductBankSuccess; no codeType check is made.
                            view.getProductBankSuccess(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }
}
