/*
 * Fetches the top search tags and a paged search result list through the UserRepository model and
 * passes successful replies to a NewSearchContract view. Both requests build a Gson body, wrap it
 * with ParmsUtil.initParms4 and the service and method names, run the network call on an IO
 * thread, and show the view's loading state until the stream ends. A reply counts as success only
 * when its error code is "ERRORCODE0000" and its data code type is "200". Any other reply is shown
 * in a snackbar instead.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.SelectTagEntity;
import com.syrarex.condial.mvp.ui.contract.NewSearchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the search screen. Requests go through the UserRepository model, and results go to
 * the view contract.
 */
public class NewSearchPresenter extends BasePresenter<UserRepository> {

    /**
     * Receives loading state and results; observeOn(mainThread) below puts every callback on the
     * UI thread.
     */
    private NewSearchContract view;
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;


    public NewSearchPresenter(AppComponent appComponent, NewSearchContract view) {
        // The base class keeps this repository as mModel, which each request method calls.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }


    public void selectTopTag() {
        JsonObject object = new JsonObject();
        // The body stays empty, so only the service and method names identify this request.
        JsonObject param = ParmsUtil.initParms4(appComponent, "appService", "selectTagTop", object);
        // The first subscribeOn(io) decides where the network call runs. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe block, so showLoading runs on the
        // UI thread.
        mModel.selectTagTop(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // The Disposable goes to BasePresenter so the request is cancelled with the
                    // presenter; doFinally still hides the loading view on completion, error or
                    // disposal.
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<SelectTagEntity>(mErrorHandler) {
                    @Override
                    public void onNext(SelectTagEntity entity) {
                    // Two-level check. For example, errorCode "ERRORCODE0000" with codeType "500"
                    // shows data.message and skips getHotTagSuccess. Any other errorCode shows the
                    // top-level errorMsg.
                    if (entity.getErrorCode().equals("ERRORCODE0000")) {
                        if (entity.getData().getCodeType().equals("200")) {
                            view.getHotTagSuccess(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getData().getMessage());
                        }
                    } else {
                        ArtUtils.snackbarText(entity.getErrorMsg());

                    }
                    }
                });
    }

    /**
     * 搜索列表
     */
    public void getSeachList(String param, int pageIndex) {
        JsonObject object = new JsonObject();
        // The search text is the single "param" field of the body.
        object.addProperty("param", param);
        // pageIndex picks the page, and the value 10 after it is the same for every call.
        JsonObject params = ParmsUtil.initParms4(appComponent, "appService", "selectByParam", pageIndex, 10, object);
        mModel.selectByParam(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<DailyNewEntity>(mErrorHandler) {
                    @Override
                    public void onNext(DailyNewEntity entity) {
                        // Same two-level success test as the tag request; only
                        // getSearchListSuccess receives the entity.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getSearchListSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());

                        }
                    }
                });
    }


}
