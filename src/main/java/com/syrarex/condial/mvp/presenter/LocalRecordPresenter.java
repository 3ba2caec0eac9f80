/*
 * Uploads one local file together with a user id as a multipart request, and hands the server's
 * reply to a MyVideoContract view. The request runs on an IO thread, loading is shown and hidden
 * on the main thread, and the subscription is registered with addDispose.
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

public class LocalRecordPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private UserService userService;
    private MyVideoContract view;
    private AppComponent appComponent;

    public LocalRecordPresenter(AppComponent appComponent, MyVideoContract view){
        super ( appComponent.repositoryManager ().createRepository (UserRepository.class) );
        this.mErrorHandler = appComponent.rxErrorHandler ();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 以 multipart 表单上传本地文件及用户 id
     */
    public void upload(String path,String userId){
        // The path is not checked here. RequestBody.create reads the file only when the request is
        // written, so a missing file surfaces as an error in the subscriber and not as an
        // exception from this method.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named file and carries the file's own name; for example, /sdcard/a/clip.mp4
        // is sent as clip.mp4.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // userId is sent as a separate form body beside the file part.
        RequestBody userIdFile = RequestBody.create(MultipartBody.FORM,userId);
        LogUtils.debugInfo ( part.toString ()+userIdFile.toString () );
        mModel.upload(part,userIdFile)
                .subscribeOn ( Schedulers.io () )
                .retryWhen ( new RetryWithDelay ( 0, 2 ) )
                .doOnSubscribe ( disposable -> {
                    addDispose ( disposable );
                    view.showLoading ();
                } ).subscribeOn ( AndroidSchedulers.mainThread () )
                .observeOn ( AndroidSchedulers.mainThread () )
                .doFinally ( () -> view.hideLoading () )
                .subscribe ( new ErrorHandleSubscriber<ResultEntity> ( mErrorHandler ) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // There is no error-code check here: every reply, successful or not,
                        // reaches uploadSuccess, so the view must inspect the entity itself.
                        view.uploadSuccess ( entity );
                    }
                });
    }
}
