/*
 * Edits and reads a user's profile. updateUserInfo sends every editable field in one request, and
 * getCardInfo fetches the stored profile for a user id. Both go through ParmsUtil.initParms to
 * userAppService and the shared UserRepository. Each stream performs its request on an io thread
 * and keeps a loading state on the view from subscription until the stream ends. It passes the
 * whole response entity to the UpdateUserInfoContract view only when the outer error code is
 * ERRORCODE0000 and the inner codeType is "200".
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.ui.contract.UpdateUserInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * ================================================
 * Description: 个人资料相关业务
 * ================================================
 */
public class UpdateUserInfoPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private UpdateUserInfoContract view;
    private AppComponent appComponent;

    public UpdateUserInfoPresenter(AppComponent appComponent, UpdateUserInfoContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 修改个人信息
     */
    public void updateUserInfo(int userId, String headPortrait, String name, String gender, String age, String company, String job, String abstractStr, String mobilePhone, String mail, String wechat, String qqNum, String clientNum, String jobYears) {
        JsonObject jsonObject = new JsonObject();
        // Every field is sent on each update, not only the changed ones. Gson's addProperty turns
        // a null String into JSON null, so a null argument is sent as an explicit null rather than
        // left out.
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("headPortrait", headPortrait);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("gender", gender);
        // age and jobYears arrive as Strings and go out as JSON strings, while userId goes out as
        // a JSON number.
        jsonObject.addProperty("age", age);
        jsonObject.addProperty("company", company);
        jsonObject.addProperty("job", job);
        jsonObject.addProperty("abstractStr", abstractStr);
        jsonObject.addProperty("mobilePhone", mobilePhone);
        jsonObject.addProperty("mail", mail);
        jsonObject.addProperty("wechat", wechat);
        jsonObject.addProperty("qqNum", qqNum);
        jsonObject.addProperty("clientNum", clientNum);
        jsonObject.addProperty("jobYears", jobYears);
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "userAppService", "updateUserInfo", jsonObject);
        // The update response is parsed as LoginEntity and handed whole to onUpdateSucess on
        // success.
        mModel.updateUserInfo(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LoginEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LoginEntity baseJson) {
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            if (baseJson.getData().getCodeType().equals("200")) {
                                view.onUpdateSucess(baseJson);
                            } else if (baseJson.getData().getMessage() != null) {
                                ArtUtils.snackbarText(baseJson.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(baseJson.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取名片
     */
    public void getCardInfo(int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // The profile is read through queryUserInfo with only the user id, and the result is
        // parsed as UserCardEntity.
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "userAppService", "queryUserInfo", jsonObject);
        mModel.getCardInfo(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserCardEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserCardEntity baseJson) {
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            if (baseJson.getData().getCodeType().equals("200")) {
                                view.onGetSucess(baseJson);
                            } else if (baseJson.getData().getMessage() != null) {
                                ArtUtils.snackbarText(baseJson.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(baseJson.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        // Keeps the base cleanup for subscriptions registered through addDispose.
        super.onDestroy();
    }
}
