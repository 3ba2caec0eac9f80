/*
 * Reads and deletes customer labels through customerTagService and reports to a
 * UserLableManagerContract view. Each method sends a ParmsUtil-wrapped JsonObject to a
 * UserRepository call on the io scheduler and observes the result on the main thread, and stream
 * errors go to the RxErrorHandler. Success is decided by the ERRORCODE0000 error code alone,
 * without any codeType check, and the whole result entity is passed to the view. The label-list
 * fetch differs from the other two because it never shows or hides the loading view.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.TagSuccessEntity;
import com.syrarex.condial.mvp.ui.contract.UserLableManagerContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserLableManagerPresenter extends BasePresenter<UserRepository> {
    /**
     * Handed to every ErrorHandleSubscriber so that stream failures bypass onNext.
     */
    private final RxErrorHandler mErrorHandler;
    private UserLableManagerContract view;
    /**
     * Used only to wrap request bodies through ParmsUtil.
     */
    private AppComponent appComponent;

    /**
     * The created UserRepository is stored by the base class as mModel.
     */
    public UserLableManagerPresenter(AppComponent appComponent, UserLableManagerContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent=appComponent;
    }

    /**
     * 获取我的标签
     * @param unionId
     *
     */
    public void getCustomerTag(String unionId){
        JsonObject jsonObject1 = new JsonObject();
        // Tags are looked up by the unionId alone.
        jsonObject1.addProperty("unionId",unionId);
        JsonObject jsonObject =ParmsUtil.initParms(appComponent,"customerTagService","getCustomerTag",jsonObject1);
        mModel.getCustomerTag(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<TagSuccessEntity>(mErrorHandler){
                    @Override
                    public void onNext(TagSuccessEntity results) {
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                                // The whole TagSuccessEntity goes to the view; other codes only
                                // show the server's message.
                                view.getTagSuuccess(results);
                        }else {
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * 获取标签列表
     * @param userId
     * @param custId
     * @param custType
     *
     */

    public void selectCustomLabelListByCustId(String userId,String custId,String custType){
        // The body identifies the customer by user id, customer id and customer type, all sent as
        // strings.
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("userId",userId);
        jsonObject1.addProperty("custId",custId);
        jsonObject1.addProperty("custType",custType);
        JsonObject jsonObject =ParmsUtil.initParms(appComponent,"customerTagService","selectCustomLabelListByCustId",jsonObject1);
        // This chain registers the disposable but never calls showLoading, so the fetch runs
        // without a loading indicator, and its empty doFinally has nothing to hide.
        mModel.selectCustomLabelListByCustId(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<LableSelfEntity>(mErrorHandler){
                    @Override
                    public void onNext(LableSelfEntity results) {
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                            // Any response carrying ERRORCODE0000 is passed to the view as a
                            // success.
                            view.getLabelSelfSuccess(results);
                        }else {
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 删除标签列表
     * @param ids
     *
     */
    public void deleteCustomLabelById(String ids){
        JsonObject jsonObject1 = new JsonObject();
        // ids is passed as a single string, unchanged.
        jsonObject1.addProperty("ids",ids);
        JsonObject jsonObject =ParmsUtil.initParms(appComponent,"customerTagService","deleteCustomLabelById",jsonObject1);
        mModel.deleteCustomLabelById(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler){
                    @Override
                    public void onNext(ResultEntity results) {
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                            // Unlike the deletions in the other group presenters, no data codeType
                            // is checked, so the error code alone decides whether the view hears
                            // of a successful delete.
                            view.getDeleteLableSuccess(results);
                        }else {
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }
                    }
                });
    }

}
