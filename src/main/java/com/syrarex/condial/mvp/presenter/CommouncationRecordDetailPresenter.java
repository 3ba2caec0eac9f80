/*
 * Fetches the transcript and the audio file for one recorded conversation, identified by talkId.
 * Both methods send the id through initParms2 to voiceService with the same extra arguments 1 and
 * 10. Both share the standard loading and threading chain with no retries. They differ in how they
 * treat the server's answer: the transcript is passed on unchecked, and the file is passed on only
 * when errorCode is ERRORCODE0000.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.CommouncationRecordDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 功能描述：沟通记录详情页面的P层
 */

public class CommouncationRecordDetailPresenter extends BasePresenter<UserRepository> {
    /**
     * Receives stream errors from both voice requests.
     */
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;

    private CommouncationRecordDetailContract view;

    /**
     * Builds the UserRepository used as mModel and stores the handler, view and component.
     */
    public CommouncationRecordDetailPresenter(AppComponent appComponent, CommouncationRecordDetailContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 获取语音文字流
     * @param talkId
     */
    public void getVoiceText(int talkId){
        JsonObject param = new JsonObject();
        // talkId goes in as a JSON number.
        param.addProperty("talkId", talkId);
        // The 1 and 10 are fixed for every transcript request.
        JsonObject parms = ParmsUtil.initParms2(appComponent,"voiceService","getVoiceText", 1, 10, param);
        // Runs on an IO thread with results on the main thread; RetryWithDelay(0, 2) gives no
        // retries.
        mModel.getVoiceText(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // No errorCode or codeType check is made, so every parsed response reaches
                        // the view, including server failures, and the view has to inspect it.
                        view.getVideoTextSuccess(entity);
                    }
                });
    }

    /**
     * 获取语音文件
     * @param talkId
     */
    public void getVoiceFile(int talkId){
        JsonObject param = new JsonObject();
        param.addProperty("talkId", talkId);
        // Same arguments as getVoiceText apart from the method name getVoiceFile.
        JsonObject parms = ParmsUtil.initParms2(appComponent,"voiceService","getVoiceFile", 1, 10, param);
        mModel.getVoiceFile(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // Only errorCode is checked; codeType is not read here.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getVideoFileSuccess(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }
}
