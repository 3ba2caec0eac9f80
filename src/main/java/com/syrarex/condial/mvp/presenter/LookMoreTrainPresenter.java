/*
 * Sends four independent requests through UserRepository and reports each result to a
 * LookMoreTrainContract view. Each method builds a Gson JsonObject of arguments and wraps it with
 * a ParmsUtil helper that names a service and method. It then runs the call on the io scheduler
 * while the view shows, then hides, its loading indicator. A response counts as good only when
 * errorCode is "ERRORCODE0000", and the category requests also need data.codeType "200"; other
 * outcomes show a snackbar. Stream errors go to the shared RxErrorHandler, and every subscription
 * is registered through addDispose.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.BookListEntity;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.VideoCourseTypeEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.syrarex.condial.mvp.ui.contract.LookMoreTrainContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The "more" list of the training tab: book or video categories, and the list of one category
 * (videos paged, books not), with the same requests as TrainPresenter.
 */
public class LookMoreTrainPresenter extends BasePresenter<UserRepository> {
    /**
     * Taken once from the AppComponent; every ErrorHandleSubscriber below reports failures through
     * it.
     */
    private final RxErrorHandler mErrorHandler;
    private LookMoreTrainContract view;
    private AppComponent appComponent;

    public LookMoreTrainPresenter(AppComponent appComponent, LookMoreTrainContract view) {
        // The repository must go to the superclass constructor first; the inherited mModel used by
        // every request comes from there.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 获取图书列表
     */
    public void getBookList(String type, String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("userId", userId);
        // This initParms3 call gets no page number or size, unlike the one in getVideoList, so the
        // book request carries no paging.
        JsonObject jsonObject1 = ParmsUtil.initParms3(appComponent, "bookService", "selectNewBook", jsonObject);
        // subscribeOn(io) is nearest the source, so the network call runs there. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe step onto the main thread.
        mModel.getBookList(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // Registering the disposable with the presenter lets it be disposed together
                    // with the presenter, so a late response need not reach a view that is gone.
                    addDispose(disposable);
                    // showLoading runs on the main thread because of the subscribeOn(mainThread)
                    // placed after this step. doFinally pairs it with hideLoading on success,
                    // error or disposal.
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<BookListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BookListEntity baseJson) {
                        // Only this exact string counts as success. Any other code shows errorMsg,
                        // and the view is not called.
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            view.getBookList(baseJson);
                        } else {
                            ArtUtils.snackbarText(baseJson.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取视频列表，每页10条
     */
    public void getVideoList(String type, String userId, int pageNo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("userId", userId);
        // pageNo is passed through unchanged with a page size of 10. The caller tracks which page
        // to ask for next and how to merge pages.
        JsonObject jsonObject1 = ParmsUtil.initParms3(appComponent, "courseService", "selectCourseList", pageNo, 10, jsonObject);
        mModel.getVideoList(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<VideoListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(VideoListEntity baseJson) {
                        // Unlike the category requests, this path never checks codeType. The view
                        // receives the whole entity and must itself cope with a null or empty
                        // courseList.
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            view.getVideoList(baseJson);
                        } else {
                            ArtUtils.snackbarText(baseJson.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取视频分类
     */
    public void getVideoType() {
        JsonObject jsonObject = new JsonObject();
        // An empty argument object is sent through initParms2, so the request carries no filter.
        JsonObject jsonObject1 = ParmsUtil.initParms2(appComponent, "courseService", "selectCourseType", jsonObject);
        mModel.getVideoTypeList(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<VideoCourseTypeEntity>(mErrorHandler) {
                    @Override
                    public void onNext(VideoCourseTypeEntity baseJson) {
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            // errorCode alone only clears the outer envelope. The list reaches the
                            // view only when data.codeType is also "200".
                            if (baseJson.getData().getCodeType().equals("200")) {
                                view.getVideoType(baseJson.getData().getCourseType());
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
     * 获取图书分类
     */
    public void getBookType() {
        JsonObject jsonObject = new JsonObject();
        // Book categories are requested as a dictionary query keyed by "BOOK_TYPE" through
        // newSysDictService, using plain initParms.
        jsonObject.addProperty("dictTypeCode", "BOOK_TYPE");
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "newSysDictService", "queryDict", jsonObject);
        // The response is read as a CertificateTypeEntity. Its getSysDictList list is what the
        // view receives as the book categories.
        mModel.getTypeList(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<CertificateTypeEntity>(mErrorHandler) {
                    @Override
                    public void onNext(CertificateTypeEntity baseJson) {
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            if (baseJson.getData().getCodeType().equals("200")) {
                                view.getBookType(baseJson.getData().getSysDictList());
                            } else if (baseJson.getData().getMessage() != null) {
                                ArtUtils.snackbarText(baseJson.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(baseJson.getErrorMsg());
                        }
                    }
                });
    }

}
