/*
 * Uploads a video file with a display name as a multipart request and hands the server's reply to
 * MyVideoContract. The path becomes a form-data part named "file" and the name becomes a separate
 * form body. Both go to UserRepository.upload on the io scheduler, with loading shown and hidden
 * on the main thread.
 */
package com.syrarex.condial.mvp.presenter;

import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.api.service.UserService;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.MyVideoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyVideoPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private UserService userService;
    private AppComponent appComponent;
    private MyVideoContract view;

    public MyVideoPresenter(AppComponent repository, MyVideoContract contract) {
        super(repository.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = repository.rxErrorHandler();
        this.view = contract;
        this.appComponent = repository;
    }

    public void upload(String file,String name){
        //创建RequestBody,封装普通参数

        File f = new File(file);
        // The body wraps the File, not its bytes, so the file is read when OkHttp writes the
        // request; a missing path fails at that point and reaches the error handler instead of
        // failing here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        //上传文件部分
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("file", f.getName(), requestBody);
        // The video name travels as its own plain form part next to the file part.
        RequestBody videoName = RequestBody.create(MultipartBody.FORM,name);
        LogUtils.debugInfo(file1.toString()+videoName.toString());
        // A retry count of 0 means a failed upload is not sent again.
        mModel.upload(file1,videoName).subscribeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(0, 2)). doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
            @Override
            public void onNext(ResultEntity entity) {
                // No error code is checked here, so any reply that arrives goes to uploadSuccess.
                view.uploadSuccess(entity);
            }

        });

    }

}
