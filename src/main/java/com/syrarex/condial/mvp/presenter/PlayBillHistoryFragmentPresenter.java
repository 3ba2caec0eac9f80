/*
 * Loads a user's history of marketing templates page by page and deletes single history entries,
 * both through "marketingTemplateService" on the UserRepository model. Each body is wrapped by
 * ParmsUtil.initParms2 with a method name, a page index and a fixed number. The call then runs on
 * an IO thread while the PlayBillHistoryFragmentContract view shows its loading state. Replies are
 * judged only by the top-level error code: "ERRORCODE0000" passes the whole entity to the view,
 * and anything else shows the error message in a snackbar.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.PlayBillHistoryEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.PlayBillHistoryFragmentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PlayBillHistoryFragmentPresenter extends BasePresenter<UserRepository> {

    /**
     * Target of all results and loading calls, which arrive on the main thread through observeOn.
     */
    private PlayBillHistoryFragmentContract view;
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;


    public PlayBillHistoryFragmentPresenter(AppComponent appComponent, PlayBillHistoryFragmentContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }


    public void selectHistoryMarketingTemplates(String userId, String prdType, int pageIndex) {
        JsonObject object = new JsonObject();
        // The prdType argument is sent under the key "templateType", not "prdType".
        object.addProperty("appUserId", userId);
        object.addProperty("templateType", prdType);
        // This list request passes 10 after the page index, while the delete request below passes
        // 30.
        JsonObject param = ParmsUtil.initParms2(appComponent, "marketingTemplateService", "selectHistoryMarketingTemplates", pageIndex, 10, object);
        mModel.selectHistoryMarketingTemplates(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // The later subscribeOn(mainThread) makes this block run on the UI thread, so
                    // showLoading can touch views.
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<PlayBillHistoryEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PlayBillHistoryEntity entity) {
                        // No data code type is checked here, so a success code alone is enough to
                        // reach successPlayBillHistory.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.successPlayBillHistory(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());

                        }
                    }
                });

    }

    public void deleteHistoryMarketingTemplate(int id, int pageIndex) {
        JsonObject object = new JsonObject();
        // Only the history entry id goes in the body; pageIndex is passed on to initParms2
        // together with 30.
        object.addProperty("historyId", id);
        JsonObject param = ParmsUtil.initParms2(appComponent, "marketingTemplateService", "deleteHistoryMarketingTemplate", pageIndex, 30, object);
        mModel.deleteHistoryMarketingTemplate(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.successDelete(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());

                        }
                    }
                });

    }
}
