/*
 * Loads the papers that match an exam type and a subtype for the topic screen. selectPaperByType
 * sends both filters to paperItemService/selectPaperByType through ParmsUtil and the
 * UserRepository model on the IO scheduler. A loading indicator is shown on the main thread until
 * the request ends. A reply with error code ERRORCODE0000 goes to the view's successPaperByType,
 * other codes show the server message in a snackbar, and stream errors go to the RxErrorHandler.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.SelectPaperByTypeEntity;
import com.syrarex.condial.mvp.ui.contract.TopicContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TopicPresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    private TopicContract view;
    private AppComponent appComponent;

    public TopicPresenter(AppComponent appComponent, TopicContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    public void selectPaperByType(String examType, String subType) {

        JsonObject params = new JsonObject();
        // Both filters are added as JSON strings in the business parameters. This initParms2
        // overload adds no paging values.
        params.addProperty("examType", examType);
        params.addProperty("subType", subType);
        JsonObject parmsObject = ParmsUtil.initParms2(appComponent,"paperItemService","selectPaperByType",params);
        mModel.selectPaperByType(parmsObject).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering with BasePresenter ties the request to the presenter's lifetime.
                    addDispose(disposable);
                    // Runs on the main thread because of the subscribeOn(mainThread) below it.
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<SelectPaperByTypeEntity>(mErrorHandler) {
                    @Override
                    public void onNext(SelectPaperByTypeEntity paperEntity) {
                        if (paperEntity.getErrorCode().equals("ERRORCODE0000")) {
                            view.successPaperByType(paperEntity);
                        } else {
                            ArtUtils.snackbarText(paperEntity.getErrorMsg());
                        }
                    }
                });
    }
}
