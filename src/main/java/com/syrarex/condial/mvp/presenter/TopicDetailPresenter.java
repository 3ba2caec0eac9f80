/*
 * Loads the details of one paper by id for the topic detail screen. selectPaperById wraps paperId
 * for paperItemService/selectPaperById through ParmsUtil and sends it via the UserRepository model
 * on the IO scheduler. A loading indicator is shown on the main thread until the request ends. A
 * reply with error code ERRORCODE0000 goes to the view's successPaperById, other codes show the
 * server message in a snackbar, and stream errors go to the RxErrorHandler.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.SelectPaperByIdEntry;
import com.syrarex.condial.mvp.ui.contract.TopicDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 专答详情
 */

public class TopicDetailPresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    private TopicDetailContract view;
    private AppComponent appComponent;

    public TopicDetailPresenter(AppComponent appComponent, TopicDetailContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        // The view receives the loading toggles and the result, on the main thread.
        this.view = view;
        this.appComponent = appComponent;
    }

    public void selectPaperById(String paperId) {
        JsonObject params = new JsonObject();
        params.addProperty("paperId", paperId);
        // This initParms2 overload sends no paging values, so paperId is the only business
        // parameter.
        JsonObject parmsObject = ParmsUtil.initParms2(appComponent,"paperItemService","selectPaperById",params);
        mModel.selectPaperById(parmsObject).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering with BasePresenter ties the request to the presenter's lifetime.
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<SelectPaperByIdEntry>(mErrorHandler) {
                    @Override
                    public void onNext(SelectPaperByIdEntry paperEntry) {
                        if (paperEntry.getErrorCode().equals("ERRORCODE0000")) {
                            view.successPaperById(paperEntry);
                        } else {
                            ArtUtils.snackbarText(paperEntry.getErrorMsg());
                        }
                    }
                });
    }
}
