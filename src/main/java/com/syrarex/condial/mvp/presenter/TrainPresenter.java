/*
 * Loads the data for a training screen: book and video lists, their category lists and banner
 * images, each fetched through the shared UserRepository and handed to the TrainContract view.
 * Every public request method follows the same path. It builds an inner JsonObject, wraps it with
 * a ParmsUtil helper together with a service name and a method name, and calls the matching mModel
 * method. The resulting stream runs on an io thread while the view shows a loading state. Each
 * response is checked on its outer error code, and the category responses also on an inner code
 * type, before the view is called; otherwise a snackbar shows the server message. The methods
 * share no state beyond the view and model, so they can be called in any order.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.BookListEntity;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.TrainBannerEntity;
import com.syrarex.condial.mvp.model.entity.VideoCourseTypeEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.syrarex.condial.mvp.ui.contract.TrainContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TrainPresenter extends BasePresenter<UserRepository> {
    /**
     * Passed to every ErrorHandleSubscriber below, so errors raised by the stream itself are
     * reported through the app-wide handler and never reach onNext.
     */
    private final RxErrorHandler mErrorHandler;
    private TrainContract view;
    /**
     * Kept because every ParmsUtil call needs it to build the request wrapper.
     */
    private AppComponent appComponent;

    public TrainPresenter(AppComponent appComponent, TrainContract view) {
        // The repository created here becomes mModel, the source of every request Observable in
        // this presenter.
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
        // userId is a String parameter here, so it goes out as a JSON string, whereas the
        // certificate and photo presenters pass int ids that become JSON numbers.
        jsonObject.addProperty("userId", userId);
        // The inner object is wrapped with bookService and selectNewBook; the video list call uses
        // an initParms3 overload with two extra int arguments that this call does not pass.
        JsonObject jsonObject1 = ParmsUtil.initParms3(appComponent, "bookService", "selectNewBook", jsonObject);
        // Operator order matters. The first subscribeOn puts the request on an io thread. The
        // later subscribeOn(mainThread) sits below doOnSubscribe, so showLoading runs on the main
        // thread. observeOn then brings onNext and doFinally back to the main thread for the view
        // calls.
        mModel.getBookList(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // Registering the Disposable with the base presenter ties this request to the
                    // presenter's lifetime.
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<BookListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BookListEntity baseJson) {
                        // Only the exact code ERRORCODE0000 counts as success; any other code
                        // shows the server's error message and the view receives nothing.
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            view.getBookList(baseJson);
                        } else {
                            ArtUtils.snackbarText(baseJson.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取视频列表
     */
    public void getVideoList(String type, String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("userId", userId);
        // Same request shape as getBookList, but through the longer initParms3 overload, which
        // also receives the ints 1 and 10.
        JsonObject jsonObject1 = ParmsUtil.initParms3(appComponent, "courseService", "selectCourseList", 1, 10, jsonObject);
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
        // No inner fields are sent, but an empty object is still passed to initParms2.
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
                            // This adds a second level of status: the codeType inside data must be
                            // the string "200" for the course types to reach the view. For
                            // example, ERRORCODE0000 with codeType "500" and a null message ends
                            // here with no view call and no snackbar.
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
        // dictTypeCode selects the dictionary that queryDict returns;
        // UpdateCertificatePresenter.getCertificateList sends the same request with
        // CERTIFICATE_TYPE and reads the same CertificateTypeEntity.
        jsonObject.addProperty("dictTypeCode", "BOOK_TYPE");
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "newSysDictService", "queryDict", jsonObject);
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
                                // Only the dictionary list from data is passed on, not the whole
                                // response.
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

    /**
     * 查询轮播图
     */
    public void selectBannerImage() {
        JsonObject jsonObject = new JsonObject();
        // Like getVideoType, this sends an empty inner object through initParms2.
        JsonObject jsonObject1 = ParmsUtil.initParms2(appComponent, "newTrainingService", "selectBannerImage", jsonObject);
        mModel.selectBannerImage(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<TrainBannerEntity>(mErrorHandler) {
                    @Override
                    public void onNext(TrainBannerEntity baseJson) {
                        if (baseJson.getErrorCode().equals("ERRORCODE0000")) {
                            // Unlike the category calls, banners check only the outer error code
                            // and hand the whole entity to the view.
                            view.getBanner(baseJson);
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
        // Keeping the super call preserves the base presenter's cleanup of subscriptions collected
        // through addDispose.
        super.onDestroy();
    }
}
