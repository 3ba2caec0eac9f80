/*
 * Runs the user-activity screen's server calls: weather lookup, creating, updating, paging,
 * setting as default and deleting activities, deleting an image, and recording a share. Each
 * method puts its arguments into a JsonObject and wraps it with a ParmsUtil helper that adds the
 * service and method names. It then sends the request through the user repository on the IO
 * scheduler, showing the view's loading indicator on subscribe and hiding it in doFinally. Replies
 * reach onNext on the main thread, where an error code of ERRORCODE0000 and, in most methods, a
 * codeType of "200" lead to a view callback. Other replies become a snackbar, and thrown errors go
 * to the shared RxErrorHandler.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.model.entity.UserActivityEntity;
import com.syrarex.condial.mvp.model.entity.UserActivityListEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;
import com.syrarex.condial.mvp.ui.contract.UserActivityContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserActivityPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private UserActivityContract view;
    private AppComponent appComponent;
    public UserActivityPresenter(AppComponent appComponent, UserActivityContract view) {


        // All mModel calls in this class go to the repository created here, and the error handler
        // and component are kept for the subscribers and ParmsUtil.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
       this. view=view;
        this. appComponent=appComponent;
    }


    /**
     * Looks up weather by city name through appService.selectWeatherByCity and hands the whole
     * WeatherEntity to view.onSucess when both codes match.
     */
    public void getWeather(String city ) {
        JsonObject person = new JsonObject();
        person.addProperty("city", city);
        JsonObject object = ParmsUtil.initParms(appComponent,"appService","selectWeatherByCity", person);
        // Unlike the other calls, this one retries up to 3 times, 2 seconds apart, before an error
        // reaches mErrorHandler. The later subscribeOn(mainThread) governs only doOnSubscribe, so
        // showLoading touches the view on the UI thread while the request itself stays on IO.
        mModel.getWeather(object).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);

                    // Since doFinally hides the indicator on success, error or disposal alike,
                    // each retried attempt still ends with the indicator hidden.
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<WeatherEntity>(mErrorHandler) {
                    @Override
                    public void onNext(WeatherEntity users) {
                        // Logs the raw error code before branching, which helps when a reply falls
                        // into the snackbar branch.
                        LogUtils.debugInfo("users.getErrorCode()"+users.getErrorCode());
                        if(users.getErrorCode().equals("ERRORCODE0000")) {
                            if(users.getData().getCodeType().equals("200")){
                                view.onSucess(users);}
                            else{
                                // The message is passed on without a null check here, unlike in
                                // addActivty.
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Creates an activity from the given fields via activityService.insertActivity, and userId is
     * sent as the string it was passed in as.
     */
    public void addActivty(String userId,
             String activityImage,String activityName,
             String activityKeyword,String activityTimeLimit,String activityDesc,String activityUrl){
        JsonObject person = new JsonObject();
        person.addProperty("userId", userId);
        person.addProperty("activityImage", activityImage);
        person.addProperty("activityName", activityName);
        person.addProperty("activityKeyword", activityKeyword);
        person.addProperty("activityTimeLimit", activityTimeLimit);
        person.addProperty("activityDesc", activityDesc);
        person.addProperty("activityUrl", activityUrl);
        // initParms wraps the field object with the service and method names, and the repository
        // call only carries whatever object it builds.
        JsonObject object = ParmsUtil.initParms(appComponent,"activityService","insertActivity", person);
         mModel.addActivity(object).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);

                   view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserActivityEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserActivityEntity users) {
                        if(users.getErrorCode().equals("ERRORCODE0000")) {
                            if(users.getData().getCodeType().equals("200")){
                               view.onAddCustomActivity(users);}

                            else{
                                // With a non-200 codeType and no message, the failure is silent
                                // apart from the indicator being hidden.
                                if(users.getData().getMessage() !=null)
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Same fields as addActivty plus the numeric id, which the server uses to pick the record to
     * change.
     */
    public void updateActivity(int activityId,String userId,
            String activityImage,String activityName,
            String activityKeyword,String activityTimeLimit,String activityDesc,String activityUrl){
        JsonObject person = new JsonObject();
        person.addProperty("id",activityId);
        person.addProperty("userId", userId);
        person.addProperty("activityImage", activityImage);
        person.addProperty("activityName", activityName);
        person.addProperty("activityKeyword", activityKeyword);
        person.addProperty("activityTimeLimit", activityTimeLimit);
        person.addProperty("activityDesc", activityDesc);
        person.addProperty("activityUrl", activityUrl);
        JsonObject object = ParmsUtil.initParms(appComponent,"activityService","updateActivityById", person);
        // Reuses the repository's addActivity call; only the method name updateActivityById in the
        // request differs. Success therefore reaches the same onAddCustomActivity callback as a
        // create.
        mModel.addActivity(object).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserActivityEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserActivityEntity users) {
                        if(users.getErrorCode().equals("ERRORCODE0000")) {
                            if(users.getData().getCodeType().equals("200")){
                                view.onAddCustomActivity(users);}
                            else{
                                if(users.getData().getMessage()!=null)
                                    ArtUtils.snackbarText(users.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Fetches one page of the user's activities. The id is sent as a string, so 7 becomes "7".
     */
    public void getUserActivity(int userId,int page) {
        JsonObject person = new JsonObject();
        person.addProperty("userId",""+ userId);
        // initParms1 takes the page number and the fixed value 10 next to the service and method
        // names, and the page value is passed through unchanged.
        JsonObject object = ParmsUtil.initParms1(appComponent,"activityService","selectActivityByPage",page,10, person);
        mModel.getUserActivity(object).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);

                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserActivityListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserActivityListEntity users) {
                        if(users.getErrorCode().equals("ERRORCODE0000")) {
                                // Only the envelope code is checked here, so the list entity goes
                                // to onGetActivity whatever its inner content.
                                view.onGetActivity(users);
                            }else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Sends the isUsed flag for activity id, owned by userId, through updateSetDefault.
     */
    public void setDefaltPro(Integer id,String userId,String isUsed){
        JsonObject person = new JsonObject();
        person.addProperty("isUsed", isUsed);
        person.addProperty("id", id);
        // The string id is parsed before sending, so "42" goes out as the number 42. A null or
        // non-numeric userId throws NumberFormatException here before any request is made.
        person.addProperty("userId", Integer.valueOf(userId));
        JsonObject object = ParmsUtil.initParms(appComponent,"activityService","updateSetDefault", person);
        mModel.setDefaltPro(object).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity users) {
                        if(users.getErrorCode().equals("ERRORCODE0000")) {
                            if(users.getData().getCodeType().equals("200")){
                                view.onSetSucess();
                            }else{
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }

                        }else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Deletes an activity by id, with the Integer id added as a JSON number. It is sent through
     * the repository's deletePro call with activityService.deleteActivity as the method.
     */
    public void deleteAct(Integer id){
        JsonObject person = new JsonObject();
        person.addProperty("id", id);
        JsonObject object = ParmsUtil.initParms(appComponent,"activityService","deleteActivity", person);
        mModel.deletePro(object).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity users) {
                        if(users.getErrorCode().equals("ERRORCODE0000")) {
                            if(users.getData().getCodeType().equals("200")){
                                view.onDeleteAct();}
                            else{
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Deletes an image by id through activityService.deleteImage, and calls view.onDeleteImage
     * once both codes match.
     */
    public void deleteImage(Integer id){
        JsonObject person = new JsonObject();
        person.addProperty("id", id);
        JsonObject object = ParmsUtil.initParms(appComponent,"activityService","deleteImage", person);
        // The request goes through the repository's deleteLifePic call, and the method name inside
        // the object is what selects the server action.
        mModel.deleteLifePic(object).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                   view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity users) {
                        if(users.getErrorCode().equals("ERRORCODE0000")) {
                            if(users.getData().getCodeType().equals("200")){
                            view.onDeleteImage();}
                            else{
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Records a share through shareService.insertShareHistory. userId fills pubUser and shareUser
     * as strings and also userId as a number, so 5 yields "5", "5" and 5.
     */
    public void addShared(Integer userId,
                          String shareType,
                          String pubTime,
                          String fileId,
                          Integer shareWay,
                          String shareTitle,
                          String shareTime,
                          int redPacketId) {
        JsonObject person = new JsonObject();

        person.addProperty("pubUser",String.valueOf(userId));
        person.addProperty("shareType", shareType);
        person.addProperty("pubTime", pubTime);
        person.addProperty("fileId", fileId);
        person.addProperty("shareWay",shareWay);
        person.addProperty("shareTitle", shareTitle);
        person.addProperty("shareTime", pubTime);
        person.addProperty("shareUser",String.valueOf(userId));
        person.addProperty("shareUserType", "1");
        person.addProperty("redPacketId",redPacketId);
        person.addProperty("userId",userId);
        // Uses initParms3 rather than initParms, so this request is wrapped differently from the
        // other calls in this class.
        JsonObject object = ParmsUtil.initParms3(appComponent,"shareService","insertShareHistory",person);
        // There is no retryWhen in this chain, so the first failure goes straight to the error
        // handler.
        mModel.addShared(object).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ShareResultEntity users) {
                        // A successful share needs both the envelope code and the data codeType,
                        // after which only a notification, with no data, goes to
                        // view.onAddShareRecord.
                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            if (users.getData().getCodeType().equals("200")) {
                                view.onAddShareRecord();
                            } else {
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }
}
