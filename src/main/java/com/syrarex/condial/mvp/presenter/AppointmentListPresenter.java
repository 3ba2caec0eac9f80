/*
 * Builds request bodies for appointment-list and voice-service calls, sends them through the
 * UserRepository held in mModel, and passes each response to the AppointmentListContract view.
 * Every public method follows the same sequence: it puts the caller's values into a JsonObject,
 * wraps it with ParmsUtil.initParms2 together with a service name, a method name and, in most
 * calls, a number plus a page size of 10, then subscribes to the repository's observable. The
 * request runs on an io thread, while showing the loading indicator, the response callbacks and
 * hiding the indicator happen on the Android main thread. A reply counts as successful only when
 * its error code equals ERRORCODE0000. For allRead, sendMessage and videoService, the data
 * object's code type must also be 200 before the view's success callback runs; otherwise a
 * snackbar shows a message.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.AppointmentListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class AppointmentListPresenter extends BasePresenter<UserRepository> {

    /**
     * Comes from the AppComponent and is passed to every ErrorHandleSubscriber, so request
     * failures are reported through it and never reach onNext.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * The view contract. The repository is mModel, inherited
     * from BasePresenter.
     */
    private AppointmentListContract view;
    /**
     * Kept because ParmsUtil.initParms2 needs it each time a request body is built.
     */
    private AppComponent appComponent;

    public AppointmentListPresenter(AppComponent appComponent, AppointmentListContract repository) {
        // The framework's repository manager creates the repository, which becomes mModel; the
        // parent presenter receives only the repository, so the view is stored separately below.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        // The parameter named repository holds the view contract; it is stored as view and
        // receives every callback in this class.
        this.view = repository;
        this.appComponent = appComponent;
    }



    /**
     * Fetches one page of ten appointment-time entries for a user. For example, with pageNumber 2
     * and type 1 the body holds userId and type 1, and 2 and 10 go to initParms2 as the paging
     * arguments. On success the view receives the MessageTypeListEntity unchanged.
     */
    public void getAppointmentTimeList(String userId, int pageNumber, int type) {
        final JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("type", type);
        JsonObject jsonObject = ParmsUtil.initParms2(appComponent, "appointmentService","getAppointmentTimeList", pageNumber, 10,object);
        // The first subscribeOn(io) decides where the request runs. The later
        // subscribeOn(mainThread) applies to the doOnSubscribe step, so showLoading is called on
        // the main thread. observeOn(mainThread) then delivers onNext and doFinally on the main
        // thread as well.
        mModel.getAppointmentTimeList(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the disposable with the presenter ties the request's lifetime to
                    // the presenter, so it can be disposed together with the presenter.
                    AppointmentListPresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<MessageTypeListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MessageTypeListEntity resultEntity) {
                        // The reply must carry an error code, because equals is called directly on
                        // the value returned by getErrorCode.
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getAppointmentTimeListSuccess(resultEntity);
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Marks all messages of the given type as read for the user. This call uses the initParms2
     * overload that takes no number or page size.
     */
    public void allRead(int type, String userId) {
        final JsonObject object = new JsonObject();
        object.addProperty("type", type);
        object.addProperty("userId", userId);

        JsonObject jsonObject = ParmsUtil.initParms2(appComponent, "appointmentService", "allRead", object);

        mModel.allRead(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AppointmentListPresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            // The code type is checked for null first, so a missing code type
                            // takes the else branch and shows the data's message.
                            if (resultEntity.getData().getCodeType() != null && resultEntity.getData().getCodeType().equals("200")) {
                                view.getAllReadSuccess(resultEntity);
                            } else {
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Loads one page of ten message templates of the given messageType from voiceService. The page
     * number is passed to initParms2 next to the fixed page size of 10.
     */
    public void getMessageTemplateList(String userId, int pageNumber, String messageType) {
        final JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("messageType", messageType);

        JsonObject jsonObject = ParmsUtil.initParms2(appComponent, "voiceService", "getMessageTemplateList", pageNumber, 10, object);

        mModel.getMessageTemplateList(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AppointmentListPresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<MessageListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MessageListEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                            view.getMessageSuccess(resultEntity);
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Sends a request to voiceService's sendMessage method. The body keys are filled from the
     * parameters in declaration order: memberType from messageType, userPhone from messageDetail,
     * customerPhone from mobilePhone, weChatId from thirdUserId and message from thirdType. The
     * type argument goes to initParms2 in the position that the list calls use for the page
     * number.
     */
    public void sendMessage(int userId, int type, String messageType, String messageDetail, String mobilePhone,
                            int thirdUserId, String thirdType) {
        final JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("memberType", messageType);
        object.addProperty("userPhone", messageDetail);
        object.addProperty("customerPhone", mobilePhone);
        object.addProperty("weChatId", thirdUserId);
        object.addProperty("message", thirdType);

        JsonObject jsonObject = ParmsUtil.initParms2(appComponent, "voiceService", "sendMessage", type, 10, object);

        mModel.sendMessage(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AppointmentListPresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // When the error code is not ERRORCODE0000, the view's getSendMessageFali
                        // callback runs and no snackbar is shown. Any code type other than 200,
                        // including 501, shows the top-level error message.
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (resultEntity.getData().getCodeType() != null && resultEntity.getData().getCodeType().equals("200")) {
                                view.getSendMessageSuccess(resultEntity);
                            } else if ("501".equals(resultEntity.getData().getCodeType())) {
                                ArtUtils.snackbarText(resultEntity.getErrorMsg());
                            } else {
                                ArtUtils.snackbarText(resultEntity.getErrorMsg());
                            }
                        } else {
                            view.getSendMessageFali();
                        }
                    }
                });
    }

    /**
     * Requests a call through voiceService's callPhone method, sending userId, memberType, both
     * phone numbers and weChatId. callType takes the initParms2 position that the list calls use
     * for the page number.
     */
    public void videoService(String userId,String memberType,String customerPhone,String userPhone,int weChatId,int callType){
        final JsonObject object = new JsonObject();
        object.addProperty("userId",userId);
        object.addProperty("memberType", memberType);
        object.addProperty("customerPhone", customerPhone);
        object.addProperty("weChatId", weChatId);
        object.addProperty("userPhone",userPhone);

        JsonObject jsonObject = ParmsUtil.initParms2(appComponent, "voiceService", "callPhone",callType,10, object);

        mModel.voiceService(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AppointmentListPresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // Every failure path here, including code type 501, shows the top-level
                        // error message and never the data's message.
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

    /**
     * Asks voiceService for the user's last voice length, using fixed arguments 1 and 10 for
     * initParms2.
     */
    public void selectUserLastVoiceLength(String userId){
        final JsonObject object = new JsonObject();
        object.addProperty("userId",userId);

        JsonObject jsonObject = ParmsUtil.initParms2(appComponent, "voiceService", "selectUserLastVoiceLength",1,10, object);

        mModel.selectUserLastVoiceLength(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    AppointmentListPresenter.this.addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // On success the whole ResultEntity goes to the view, and its data code
                        // type is not checked.
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                            view.selectUserLastVoiceLength(resultEntity);
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }
}
