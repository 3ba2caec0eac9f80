/*
 * Loads the list of exam categories for the certificate screen. It sends an empty payload to
 * paperItemService through UserRepository and passes a successful reply to the view, with a
 * loading indicator shown while the request runs.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.SelectExamSubEntity;
import com.syrarex.condial.mvp.ui.contract.CertificateContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class CertificatePresenter extends BasePresenter<UserRepository> {
    /**
     * Receives the final error once all retries are used up.
     */
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;

    private CertificateContract view;

    /**
     * Builds the UserRepository used as mModel and stores the handler, view and component.
     */
    public CertificatePresenter(AppComponent appComponent, CertificateContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 获得考试类别
     */
    public void selectExamSub() {
        // No filters are sent, so the payload stays empty.
        JsonObject jsonObject = new JsonObject();
        JsonObject parms = ParmsUtil.initParms2(appComponent, "paperItemService","selectExamSub", jsonObject);
        // This is the only request in these presenters that retries. RetryWithDelay(3, 2)
        // resubscribes the upstream call up to 3 more times, 2 seconds apart, so a lasting failure
        // reaches the error handler after 4 attempts and about 6 seconds of waiting. doOnSubscribe
        // sits below retryWhen, so showLoading runs once, not once per attempt.
        mModel.selectExamSub(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<SelectExamSubEntity>(mErrorHandler) {
                    @Override
                    public void onNext(SelectExamSubEntity entity) {
                        // Success needs ERRORCODE0000 and codeType 200; otherwise the matching
                        // message is shown.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getOnSelectExam(entity);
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
