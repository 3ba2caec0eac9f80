/*
 * Saves and removes a user's life photos. updateLifePic sends a user id with a JSON array of
 * photos, and deleteLifePic sends a single photo id. Both go through ParmsUtil.initParms to
 * userAppService and then through the shared UserRepository. Each stream runs its request on an io
 * thread and shows and hides loading on the main thread. It calls the UpdatePhotoContract view
 * only when the outer error code is ERRORCODE0000 and the inner codeType is "200".
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.PersonPicEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.UpdatePhotoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * ================================================
 * Description: 个人资料相关业务
 * ================================================
 */
public class UpdatePhotoPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private UpdatePhotoContract view;
    private AppComponent appComponent;

    public UpdatePhotoPresenter(AppComponent appComponent, UpdatePhotoContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 添加生活照
     */
    public void updateLifePic(int userId, JsonArray myPhotoList) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // add, not addProperty, nests the array as-is inside the inner object, so each photo
        // element keeps whatever JSON shape the caller built.
        jsonObject.add("myPhotoList", myPhotoList);
        // Logs only the element count, not the photos themselves.
        LogUtils.debugInfo("myPhotoList" + myPhotoList.size());
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "userAppService", "insertMyPhoto", jsonObject);
        mModel.updateLifePic(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<PersonPicEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PersonPicEntity baseJson) {
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            if (baseJson.getData().getCodeType().equals("200")) {
                                // Only the data part of the response is handed to commitSucess.
                                view.commitSucess(baseJson.getData());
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
     * 删除生活照
     */
    public void deleteLifePic(int id) {
        JsonObject jsonObject = new JsonObject();
        // One id per call, so removing several photos takes one request each.
        jsonObject.addProperty("id", id);
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "userAppService", "deleteMyPhoto", jsonObject);
        mModel.deleteLifePic(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity baseJson) {
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            if (baseJson.getData().getCodeType().equals("200")) {
                                // onDeleteSucess carries nothing from the response.
                                view.onDeleteSucess();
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
