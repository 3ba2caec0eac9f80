/*
 * Loads, creates and edits loan products by calling "loanProductsService" operations through
 * UserRepository. selectLoanProductCycle fetches cycle options and selectLoanProductInfo fetches
 * one product by id. addLoanProduct and updateLoanProduct send the product fields, with the label
 * list turned into a JSON array. Each request runs on the io scheduler, shows and hides the view's
 * loading state, and delivers on the main thread. The view's callback runs only when errorCode is
 * "ERRORCODE0000" and codeType is "200"; otherwise the server message appears in a snackbar.
 */
package com.syrarex.condial.mvp.presenter.loan;

import cn.jmessage.support.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LoanDetailInfoEntity;
import com.syrarex.condial.mvp.model.entity.LoanProductCycleEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.loan.AddLoanContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class AddLoanPresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    private AddLoanContract view;
    private AppComponent appComponent;

    /**
     * The repository created here is mModel for every request, and the AppComponent is kept for
     * building each request's parameters.
     */
    public AddLoanPresenter(AppComponent appComponent, AddLoanContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * Sends an empty JSON object as payload, so the request carries no client-supplied fields.
     */
    public void selectLoanProductCycle() {
        JsonObject jsonObject = new JsonObject();
        JsonObject parms = ParmsUtil.initParms(appComponent, "loanProductsService", "selectLoanProductCycle", jsonObject);
        // The first subscribeOn runs the call on io, and the second makes doOnSubscribe, and so
        // showLoading, run on the main thread. doFinally hides loading whether the chain
        // completes, fails or is disposed.
        mModel.selectLoanProductCycle(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LoanProductCycleEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LoanProductCycleEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                view.getLoanProductCycle(resultEntity);
                            } else {
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Every field except lableNames is a String, userId included, and each is sent as a JSON
     * string under its own name. The key "aoolicationLink" is sent exactly as spelled.
     */
    public void addLoanProduct(String prodName,
                               String prodType,
                               String prodRateMax,
                               String prodRateMin,
                               String interestRateUnit,
                               String maxAmount,
                               String userId,
                               List<String> lableNames,
                               String cycle,
                               String aoolicationLink,
                               String loanConditions) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("prodName", prodName);
        jsonObject.addProperty("prodType", prodType);
        jsonObject.addProperty("prodRateMax", prodRateMax);
        jsonObject.addProperty("prodRateMin", prodRateMin);
        jsonObject.addProperty("interestRateUnit", interestRateUnit);
        jsonObject.addProperty("maxAmount", maxAmount);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("cycle", cycle);
        jsonObject.addProperty("aoolicationLink", aoolicationLink);
        jsonObject.addProperty("loanConditions", loanConditions);
        // Gson turns the list into a JSON array of strings: a two-element list gives a two-element
        // array and an empty list gives []. A null list becomes JsonNull, on which getAsJsonArray
        // throws IllegalStateException, so callers must pass a list. The TypeToken comes from the
        // jmessage-bundled Gson package, but only its java.lang.reflect.Type is used, which
        // com.google.gson's Gson accepts.
        JsonArray jsonObjectArry = new Gson().toJsonTree(lableNames, new TypeToken<List<String>>() {
        }.getType()).getAsJsonArray();
        jsonObject.add("lableNames", jsonObjectArry);
        JsonObject parms = ParmsUtil.initParms(appComponent, "loanProductsService", "addLoanProduct", jsonObject);
        // A retry count of 0 in RetryWithDelay means a failed submission is not sent a second time
        // automatically.
        mModel.addLoanProduct(parms)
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
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                view.addLoanProductSuccess(resultEntity);
                            } else {
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * The id is a String and is sent as a JSON string, whereas updateLoanProduct sends its int id
     * as a JSON number.
     */
    public void selectLoanProductInfo(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        JsonObject parms = ParmsUtil.initParms(appComponent, "loanProductsService", "selectLoanProductInfo", jsonObject);
        mModel.selectLoanProductInfo(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LoanDetailInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LoanDetailInfoEntity resultEntity) {
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                view.getLoanDetailSuccess(resultEntity);
                            } else {
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Builds the same payload as addLoanProduct plus a numeric id for the product to change, and
     * calls the repository's updateLoanProduct. If a field is added to one payload, it has to be
     * added to the other as well.
     */
    public void updateLoanProduct(int id,String prodName,
                               String prodType,
                               String prodRateMax,
                               String prodRateMin,
                               String interestRateUnit,
                               String maxAmount,
                               String userId,
                               List<String> lableNames,
                               String cycle,
                               String aoolicationLink,
                               String loanConditions) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("prodName", prodName);
        jsonObject.addProperty("prodType", prodType);
        jsonObject.addProperty("prodRateMax", prodRateMax);
        jsonObject.addProperty("prodRateMin", prodRateMin);
        jsonObject.addProperty("interestRateUnit", interestRateUnit);
        jsonObject.addProperty("maxAmount", maxAmount);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("cycle", cycle);
        jsonObject.addProperty("aoolicationLink", aoolicationLink);
        jsonObject.addProperty("loanConditions", loanConditions);
        // Same list conversion as in addLoanProduct, with the same rule that lableNames must not
        // be null.
        JsonArray jsonObjectArry = new Gson().toJsonTree(lableNames, new TypeToken<List<String>>() {
        }.getType()).getAsJsonArray();
        jsonObject.add("lableNames", jsonObjectArry);
        JsonObject parms = ParmsUtil.initParms(appComponent, "loanProductsService", "updateLoanProduct", jsonObject);
        mModel.updateLoanProduct(parms)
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
                            if (resultEntity.getData().getCodeType().equals("200")) {
                                // Success goes to updateLoanProductSuccess rather than
                                // addLoanProductSuccess, so the view can tell an edit from a
                                // create.
                                view.updateLoanProductSuccess(resultEntity);
                            } else {
                                ArtUtils.snackbarText(resultEntity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }
}
