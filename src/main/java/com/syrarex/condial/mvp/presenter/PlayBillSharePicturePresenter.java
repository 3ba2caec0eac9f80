/*
 * Records on the server that a marketing template was used for a shared picture, and updates an
 * existing history entry. Both go through "marketingTemplateService" on the UserRepository model.
 * Each method builds a Gson body and wraps it with ParmsUtil.initParms2 plus a page index and a
 * fixed number. It runs the call on an IO thread with the PlayBillSharePictureContract view's
 * loading state shown, and returns the reply to the view on the main thread. Only the top-level
 * error code is tested: "ERRORCODE0000" passes the entity to the view, and any other value shows
 * its error message in a snackbar.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.PlayBillSharePictureContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PlayBillSharePicturePresenter extends BasePresenter<UserRepository> {

    /**
     * Receives the insert and update results on the main thread.
     */
    private PlayBillSharePictureContract view;
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;


    public PlayBillSharePicturePresenter(AppComponent appComponent, PlayBillSharePictureContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    public void insertMarketingTemplateUsedRecord(int appUserId, String historyImage, String templateName,
                                                  String templateType, String prdId, String prdName, String templateSource,
                                                  String prdType, long utilCreateTime, int pageIndex) {

        JsonObject object = new JsonObject();
        // Nine fields describe the use: the user, the produced image, the template, the product,
        // the source and the creation time. Some keys differ from the parameter names:
        // historyImage is sent as "image" and utilCreateTime as "createTime".
        object.addProperty("appUserId", appUserId);
        object.addProperty("image", historyImage);
        object.addProperty("templateName", templateName);
        object.addProperty("templateType", templateType);
        object.addProperty("prdId", prdId);
        object.addProperty("prdName", prdName);
        object.addProperty("templateSource", templateSource);
        object.addProperty("prdType", prdType);
        // utilCreateTime is a long and goes in as a JSON number with no conversion, so its unit is
        // whatever the caller passes.
        object.addProperty("createTime", utilCreateTime);
        JsonObject param = ParmsUtil.initParms2(appComponent, "marketingTemplateService", "insertMarketingTemplateUsedRecord", pageIndex, 10, object);
        mModel.insertMarketingTemplateUsedRecord(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Adding the Disposable to the presenter ties this request to the presenter's
                    // lifetime.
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
                            view.insertMarketingTemplateUsedRecord(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());

                        }
                    }
                });

    }

    /**
     * 修改使用模版
     *
     * @param id
     * @param pageIndex
     */
    public void updateHistoryMarketingTemplate(int id, int pageIndex) {
        JsonObject object = new JsonObject();
        // Only the history id is sent; pageIndex goes on with the fixed value 30, the same way as
        // the delete request of the history list.
        object.addProperty("historyId", id);
        JsonObject param = ParmsUtil.initParms2(appComponent, "marketingTemplateService", "updateHistoryMarketingTemplate", pageIndex, 30, object);
        mModel.updateHistoryMarketingTemplate(param)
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
                        // A success code calls updateHistoryMarketingTemplate on the view; no data
                        // field is checked.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.updateHistoryMarketingTemplate(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());

                        }
                    }
                });

    }
}
