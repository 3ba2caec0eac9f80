/*
 * Loads the message-type list and a dictionary for the message centre screen, and reports the
 * results through MessageCenterContract. Each public method builds a small Gson body and wraps it
 * with ParmsUtil.initParms2 under a service name and a method name. It then subscribes to the
 * matching UserRepository call, with the request on io and loading shown and hidden on the main
 * thread. Replies are checked in two layers: the envelope's error code first, then the codeType
 * inside data.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.QueryDictEntity;
import com.syrarex.condial.mvp.ui.contract.MessageCenterContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MessageCenterPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;
    /**
     * The view contract; every result goes back to the screen
     * through it.
     */
    private MessageCenterContract view;

    /**
     * The AppComponent supplies the repository and the error handler, and is itself kept because
     * every request body is built from it.
     */
    public MessageCenterPresenter(AppComponent repository, MessageCenterContract message) {
        super(repository.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = repository.rxErrorHandler();
        this.view = message;
        this.appComponent = repository;
    }

    public void getMessageTypeList(String userId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId",userId);
        JsonObject initParms2 = ParmsUtil.initParms2(appComponent, "appointmentService", "getMessageTypeList",  object);
        // RetryWithDelay gets a count of 0, so a failed request goes to the error handler without
        // being resubscribed. The second subscribeOn sits below doOnSubscribe, so addDispose and
        // showLoading run on the main thread while the call itself stays on io.
        mModel.getMessageTypeList(initParms2).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2)).doOnSubscribe(
                disposable -> {
                    // Registering the disposable ties the request to the presenter, so it can be
                    // disposed along with it.
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so the spinner is hidden
                    // on every path.
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<MessageTypeListEntity>(mErrorHandler) {
            @Override
            public void onNext(MessageTypeListEntity entity) {
                if (entity.getErrorCode().equals("ERRORCODE0000")) {
                    // The null check runs first, so a missing codeType shows data's message
                    // instead of throwing; only "200" reaches the view.
                    if(entity.getData().getCodeType() != null &&entity.getData().getCodeType().equals("200")){
                        view.getMessageTypeListSuccess(entity);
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
     * Sends the type under the key dictTypeCode and returns the matching dictionary through
     * successQueryDictStatus.
     */
    public void queryDic(String type) {
        JsonObject object = new JsonObject();
        object.addProperty("dictTypeCode", type);
        JsonObject initParms2 = ParmsUtil.initParms2(appComponent, "newSysDictService", "queryDictSimple", object);
        mModel.queryDic(initParms2).subscribeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(0, 2)).
                doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<QueryDictEntity>(mErrorHandler) {
            @Override
            public void onNext(QueryDictEntity entity) {
                if (entity.getErrorCode().equals("ERRORCODE0000")) {
                    // Comparing from the literal side tolerates a null codeType; if data's message
                    // is also null, the reply is dropped with nothing shown.
                    if ("200".equals(entity.getData().getCodeType())) {
                        view.successQueryDictStatus(entity);
                    }else if(entity.getData().getMessage() != null){
                        ArtUtils.snackbarText(entity.getData().getMessage());
                    }
                }else {
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
            }
        });
    }
}
