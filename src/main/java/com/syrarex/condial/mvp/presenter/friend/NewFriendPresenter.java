/*
 * Sends this presenter's friend-screen requests to the backend and passes the parsed replies to
 * the NewFriendContract view. Each public method builds a Gson JsonObject body, wraps it with
 * ParmsUtil along with a service name and a method name, and subscribes to the matching
 * UserRepository call. Every chain runs the request on the io scheduler and registers its
 * Disposable with the base presenter. Results and the finally step are delivered on the Android
 * main thread. A success callback on the view runs only when the reply's error code equals
 * ERRORCODE0000; otherwise the message is shown in a snackbar, and transport errors go to the
 * shared RxErrorHandler.
 */
package com.syrarex.condial.mvp.presenter.friend;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.NewsFriendDeatilEntity;
import com.syrarex.condial.mvp.model.entity.NewsFriendListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.friend.NewFriendContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class NewFriendPresenter extends BasePresenter<UserRepository> {
    /**
     * Given to every ErrorHandleSubscriber below, so failed requests are reported through one
     * handler instead of in each onNext.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Receives the loading toggles and the results; it is set once in the constructor and only
     * called from main-thread callbacks.
     */
    private NewFriendContract view;
    /**
     * Passed to every ParmsUtil call when the request parameters are built.
     */
    private AppComponent appComponent;

    public NewFriendPresenter(AppComponent appComponent, NewFriendContract view) {
        // The repository created here becomes mModel in the base presenter, and every request
        // method below calls it.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

        /* 待联系列表
     *  appointmentService/productRemindList20210112
     * userId，custId，memberType
     * **/
    public  void productRemindList20210112(String userId, String custId, String memberType, int page){
        // custId and memberType are sent as strings next to userId; Gson stores a null argument as
        // JSON null rather than skipping the key.
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("userId",userId);
        jsonObject.addProperty("custId",custId);
        jsonObject.addProperty("memberType",memberType);
        // Unlike the other methods, this one uses initParms9, with the caller's page and a fixed
        // 10.
        JsonObject parms = ParmsUtil.initParms9(appComponent, "appointmentService", "productRemindList20210112", page, 10, jsonObject);
        // The first subscribeOn(io) decides where the network call runs. The later
        // subscribeOn(mainThread) moves doOnSubscribe, and with it showLoading, onto the main
        // thread. observeOn then brings onNext and doFinally back to main.
        mModel.productRemindList20210112(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // Registering the Disposable with the base presenter lets the presenter
                    // dispose this request together with its other subscriptions.
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so the loading indicator
                    // is hidden on every path.
                    view.hideLoading();
                })//隐藏进度条
                .subscribe(new ErrorHandleSubscriber<NewsFriendDeatilEntity>(mErrorHandler) {
                    // onNext only receives parsed replies; network or parsing failures bypass it
                    // and reach mErrorHandler through ErrorHandleSubscriber.
                    @Override
                    public void onNext(NewsFriendDeatilEntity newsFriendDeatilEntity) {
                        // equals is called on the error code, so the reply must carry one. Any
                        // code other than ERRORCODE0000 shows the server's message instead of
                        // updating the view.
                        if (newsFriendDeatilEntity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getNewsDetailSuccess(newsFriendDeatilEntity);
                        } else {
                            ArtUtils.snackbarText(newsFriendDeatilEntity.getErrorMsg());
                        }
                    }
                });

    }

    /*
     *联系人列表
     * groupService/selectAllMemberList
     * userId true String 用户id
     * */
    public void selectAllMemberList(String userId, int page) {
        // The caller's page goes to initParms2 with a fixed 10, and a successful reply is
        // delivered to getNewsListSuccess.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        JsonObject parms = ParmsUtil.initParms2(appComponent, "groupService", "selectAllMemberList", page, 10, jsonObject);
        mModel.selectAllMemberList(parms)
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
                .subscribe(new ErrorHandleSubscriber<NewsFriendListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(NewsFriendListEntity newsFriendListEntity) {
                        if (newsFriendListEntity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getNewsListSuccess(newsFriendListEntity);
                        } else {
                            ArtUtils.snackbarText(newsFriendListEntity.getErrorMsg());
                        }
                    }
                });

    }
    /*
     * voiceService/selectUserLastVoiceLength
     * userId true String 用户id
     * */
    public void selectUserLastVoiceLength(String userId) {
        // This request takes no page from the caller, so the page is fixed to 1.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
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
        // weChatId is an int, so Gson writes it as a JSON number while the other four fields are
        // strings.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("memberType", memberType);
        jsonObject.addProperty("customerPhone", customerPhone);
        jsonObject.addProperty("weChatId",weChatId);
        jsonObject.addProperty("userPhone", userPhone);
        // The backend service is voiceService and the method is callPhone, reached through
        // mModel.voiceService even though this method is named videoService.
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
                        // A second status sits in data.codeType, so data must be non-null here.
                        // Only "200" calls getVideoServiceSuccess. For example, ERRORCODE0000 with
                        // codeType "501", or with a null codeType, shows the top-level error
                        // message, so both non-200 branches act the same.
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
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

    /*
     *获取短信模板
     * voiceService/getMessageTemplateList
     * userId true String
     *messageType true String 模板类型
     * userId，messageType
     * */
    public void getMessageTemplateList(String userId, int page,String messageType) {
        // messageType is sent as a string next to userId and selects the template type the server
        // returns.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("messageType",messageType);
        JsonObject parms = ParmsUtil.initParms2(appComponent, "voiceService", "getMessageTemplateList", page, 10, jsonObject);
        mModel.getMessageTemplateList(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // There is no showLoading here and the doFinally below is empty, so this
                    // request leaves the loading indicator untouched.
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<MessageListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MessageListEntity messageListEntity) {
                        if (messageListEntity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getMessageSuccess(messageListEntity);
                        } else {
                            ArtUtils.snackbarText(messageListEntity.getErrorMsg());
                        }
                    }
                });

    }
    /*
     *发送短信
     * voiceService/sendMessage
     * userId 用户id
     * message 短信内容
     * customerPhone 手机号
     * userId，memberType，userPhone，customerPhone，weChatId，message
     * */
    public void sendMessage(int userId, int page, String memberType, String userPhone, String customerPhone, int weChatId, String message) {
        // In this method userId is an int, so it is sent as a JSON number, unlike the string
        // userId of the other requests.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("memberType", memberType);
        jsonObject.addProperty("userPhone", userPhone);
        jsonObject.addProperty("customerPhone", customerPhone);
        jsonObject.addProperty("weChatId",weChatId);
        jsonObject.addProperty("message", message);
        JsonObject parms = ParmsUtil.initParms2(appComponent, "voiceService", "sendMessage", page, 10, jsonObject);
        mModel.sendMessage(parms)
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
                        // Status is checked on two levels: the error code first, then
                        // data.codeType. With ERRORCODE0000, "200" calls getSendMessageSuccess,
                        // "501" shows the top-level error message, and any other value, including
                        // null, shows data's own message.
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                                    if (resultEntity.getData().getCodeType() != null && resultEntity.getData().getCodeType().equals("200")) {
                                        view.getSendMessageSuccess(resultEntity);
                                    } else if ("501".equals(resultEntity.getData().getCodeType())){
                                        ArtUtils.snackbarText(resultEntity.getErrorMsg());
                                    }
                                    else {
                                        ArtUtils.snackbarText(resultEntity.getData().getMessage());
                                    }
                        } else {
                            // Only a non-success error code calls getSendMessageFaile. A success
                            // code with a non-200 codeType shows a snackbar but never tells the
                            // view the send failed.
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                            view.getSendMessageFaile();
                        }
                    }
                });

    }
    /*
    通知
    appointmentService/getAllUn
    * */
    public void getAllUn(String userId) {
        // Uses initParms6 with the page fixed to 1, and a successful reply goes unchanged to
        // getAllMessageSuccess.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        JsonObject parms = ParmsUtil.initParms6(appComponent, "appointmentService", "getAllUn", 1, 10, jsonObject);
        mModel.getAllUn(parms)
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
                           view.getAllMessageSuccess(resultEntity);
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                       }
                    }
                });

    }
}
