/*
 * Fetches the questions of an exam paper and submits a user's grade for it. Both methods build a
 * JsonObject, pass it through ParmsUtil.initParms2 with a paperItemService method name, and run
 * the UserRepository call on the io scheduler with the view's loading indicator shown. Results go
 * to ExaminationContract callbacks on the main thread. Unlike the other presenters in this
 * document, only the top-level errorCode ERRORCODE0000 is checked, so the view receives the entity
 * whatever its data codeType.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SelectItemByPaperIdEntity;
import com.syrarex.condial.mvp.ui.contract.ExaminationContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ExaminationPresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    private ExaminationContract view;
    /**
     * Used only as the first argument to ParmsUtil.initParms2.
     */
    private AppComponent appComponent;

    public ExaminationPresenter(AppComponent appComponent, ExaminationContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }


    /**
     * 根据试卷ID获取试题
     *
     * @param paperId
     */
    public void selectItemPaperById(String paperId) {
        JsonObject jsonObject = new JsonObject();
        // paperId is sent as a JSON string, and on success the whole SelectItemByPaperIdEntity
        // goes to successItemPaper.
        jsonObject.addProperty("paperId", paperId);
        jsonObject = ParmsUtil.initParms2(appComponent, "paperItemService", "selectItemByPaperId", jsonObject);
        mModel.selectItemByPaperId(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<SelectItemByPaperIdEntity>(mErrorHandler) {
                    @Override
                    public void onNext(SelectItemByPaperIdEntity selectItemByPaperIdEntity) {
                        if (selectItemByPaperIdEntity.getErrorCode().equals("ERRORCODE0000")) {
                            view.successItemPaper(selectItemByPaperIdEntity);
                        } else {
                            ArtUtils.snackbarText(selectItemByPaperIdEntity.getErrorMsg());
                        }
                    }
                });
    }

    /***
     * 提交试卷
     */
    public void insertPaperSubmit(String paperId, String userId, int grade) {
        // paperId and userId are sent as JSON strings and grade as a number. For example, ("p1",
        // "7", 85) becomes paperId "p1", userId "7", grade 85. The grade is sent as the caller
        // computed it, with no checks here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("paperId", paperId);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("grade", grade);
        jsonObject = ParmsUtil.initParms2(appComponent, "paperItemService", "insertPaperSubmit", jsonObject);
        mModel.insertPaperSubmit(jsonObject)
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
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            // successSubmit gets the ResultEntity after only the errorCode check,
                            // so the view decides what a non-200 codeType means.
                            view.successSubmit(resultEntity);
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }
}
