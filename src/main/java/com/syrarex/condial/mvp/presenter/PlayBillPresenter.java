/*
 * Drives the poster screen through the UserRepository model: it lists marketing templates, loads
 * one template's details, reads the user's card info, uploads a picture and loads product detail.
 * Each method builds a Gson body and wraps it with one of ParmsUtil's initParms helpers. It runs
 * the call on an IO thread with the PlayBillContract view's loading indicator shown, then delivers
 * the reply on the main thread. Template and product replies need only the "ERRORCODE0000" error
 * code. Card info and upload also need a data code type of "200" and stay silent when the data
 * message is null. The methods share no state besides the view and each registers its own
 * Disposable.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.model.entity.PlayBillEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillInfoEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillPictrueEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.ui.contract.PlayBillContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PlayBillPresenter extends BasePresenter<UserRepository> {

    /**
     * One view for all five requests; each kind of success calls a different method on it.
     */
    private PlayBillContract view;
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;


    public PlayBillPresenter(AppComponent appComponent, PlayBillContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    public void selectMarketingTemplates(String appUserId, String fundType, String fundCode, int index) {
        JsonObject object = new JsonObject();
        // fundType is sent as "templateType" and fundCode as "prdType", so the key names, not the
        // parameter names, reach the request.
        object.addProperty("userId", appUserId);
        object.addProperty("templateType", fundType);
        object.addProperty("prdType", fundCode);
        // The page index comes from index, followed by the fixed value 30.
        JsonObject param = ParmsUtil.initParms2(appComponent, "marketingTemplateService", "selectMarketingTemplates", index, 30, object);
        mModel.selectMarketingTemplates(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the Disposable cancels the call when the presenter is destroyed;
                    // hideLoading still runs from doFinally.
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<PlayBillEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PlayBillEntity entity) {
                        // Only the top-level code is tested, so any reply carrying "ERRORCODE0000"
                        // reaches getSelectMarketingTemplates whatever its data holds.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getSelectMarketingTemplates(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());

                        }
                    }
                });

    }

    /**
     * 获取模版信息
     *
     * @param index
     */
    public void selectMarketingTemplateInfo(int id, int index) {
        JsonObject object = new JsonObject();
        // The template is chosen by its id; index and 10 are only passed on to initParms2.
        object.addProperty("templateId", id);
        JsonObject param = ParmsUtil.initParms2(appComponent, "marketingTemplateService", "selectMarketingTemplateInfo", index, 10, object);
        mModel.selectMarketingTemplateInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<PlayBillInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PlayBillInfoEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getSelectMarketingTemplateInfo(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());

                        }
                    }
                });

    }


    //查询用户信息
    public void getCardInfo(int userId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        // Plain initParms is called without a page index or extra number, unlike the template
        // requests.
        JsonObject param = ParmsUtil.initParms(appComponent, "userAppService", "queryUserInfo", object);
        mModel.getCardInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserCardEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserCardEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            // Example: "ERRORCODE0000" with codeType "200" calls onGetSucess. With
                            // another code type and a null message, nothing is shown and the view
                            // gets no callback, though hideLoading still runs.
                            if (entity.getData().getCodeType().equals("200")) {
                                view.onGetSucess(entity);
                            } else if (entity.getData().getMessage() != null) {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());

                        }
                    }
                });

    }

    /**
     * 上传模版
     */
    public void uploadTemplate(String userId, String file, String ext) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        // The file travels as a string field in the JSON body, with its extension sent separately
        // as "ext".
        object.addProperty("file", file);
        object.addProperty("ext", ext);
        JsonObject param = ParmsUtil.initParms(appComponent, "marketingTemplateService", "uploadTemplate", object);
        mModel.uploadTemplate(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<PlayBillPictrueEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PlayBillPictrueEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            // Same rule as the card info: success needs both codes, and a null
                            // data message leaves a failure silent.
                            if (entity.getData().getCodeType().equals("200")) {
                                view.onUploadPictureSuccess(entity);
                            } else if (entity.getData().getMessage() != null) {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());

                        }
                    }
                });

    }

    public void getFundDetail(int userId,String productId){
        // userId is added as a JSON number and productId as a string, following the parameter
        // types.
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("productId", productId);
        // This initParms2 overload takes no page index or fixed number, unlike the template list
        // calls above.
        JsonObject param = ParmsUtil.initParms2(appComponent, "productManageService", "getFundDetail", object);
        mModel.getFundDetail(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<NewFundDetailInfo>(mErrorHandler) {
                    @Override
                    public void onNext(NewFundDetailInfo entity) {
                        // A top-level success passes the entity to view.getFundDetail without
                        // looking at its data.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.getFundDetail(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());

                        }
                    }
                });
    }
}
