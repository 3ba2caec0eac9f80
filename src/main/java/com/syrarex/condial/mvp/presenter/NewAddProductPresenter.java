/*
 * Creates, edits and reads products and deposits for the add-product screen, with each method
 * building one Gson request body and sending it through UserRepository. Bodies are wrapped by
 * ParmsUtil under "productManageService" and the remote method's name. Deposit reads and writes
 * use initParms1 with the extra arguments 1 and 10, and the product calls use initParms2. Every
 * chain keeps the same order: the request runs on io, the subscription is registered and loading
 * is shown on the main thread, loading is hidden in doFinally, and errors go to RxErrorHandler.
 * All four write methods report success through the same successAddProduct callback.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.NewAddProductContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class NewAddProductPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;
    private NewAddProductContract view;

    /**
     * The repository, the error handler and the AppComponent all come from the one component; the
     * component is kept because ParmsUtil needs it for every request.
     */
    public NewAddProductPresenter(AppComponent repository, NewAddProductContract add) {
        super(repository.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = repository.rxErrorHandler();
        this.view = add;
        this.appComponent = repository;
    }

    /**
     * The six common keys are always sent, and the remaining parameters are split by prodType, so
     * the values meant for the other type are dropped. For example, prodType 1 adds the ten keys
     * publishBank through earnEndTimes and never fundType, while prodType 2 adds only the five
     * fund keys, so centerName, prodTime and the earn values are ignored.
     */
    public void addProductInfoWithProductType(int userId, int prodType, String prodName, String riskLevel, String centerName,
                                              String moneyType, String profitName, String startTime,
                                              String endTime, int prodTime, float beginMoney,
                                              String profitType, String profitMoney, String profitStartTime,
                                              String profitEndTime, String prodCode, String fundType, String fundSize, String fundSizeUpTime,
                                              String fundStartTime, String fundEndTime) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("productType", prodType);
        jsonObject.addProperty("productName", prodName);
        jsonObject.addProperty("productCode", prodCode);
        // beginMoney is a float, so startMoney goes out as a JSON number, unlike the string
        // startMoney in the deposit requests.
        jsonObject.addProperty("startMoney", beginMoney);
        jsonObject.addProperty("riskLevel", riskLevel);

        //理财产品
        if (1 == prodType) {
            // Parameter names do not match the keys: centerName is sent as publishBank and
            // profitName as investType, so check this mapping before renaming either side.
            jsonObject.addProperty("publishBank", centerName);
            jsonObject.addProperty("investType", profitName);
            jsonObject.addProperty("startTimes", startTime);
            jsonObject.addProperty("currency", moneyType);
            jsonObject.addProperty("endTimes", endTime);
            jsonObject.addProperty("term", prodTime);
            jsonObject.addProperty("earnType", profitType);
            jsonObject.addProperty("earnRate", profitMoney);
            jsonObject.addProperty("earnStartTimes", profitStartTime);
            jsonObject.addProperty("earnEndTimes", profitEndTime);
        } else {
            // The keys differ from the parameters here too: fundSize is sent as unitTotal and
            // fundSizeUpTime as pctChange.
            jsonObject.addProperty("fundType", fundType);
            jsonObject.addProperty("unitTotal", fundSize);
            jsonObject.addProperty("pctChange", fundSizeUpTime);
            jsonObject.addProperty("fundStartDate", fundStartTime);
            jsonObject.addProperty("fundEndDate", fundEndTime);
        }
        JsonObject object = ParmsUtil.initParms2(appComponent, "productManageService"
                , "addProductInfoWithProductType", jsonObject);
        // The first subscribeOn keeps the network call on io, and the second, below doOnSubscribe,
        // makes showLoading run on the main thread.
        mModel.addProductInfoWithProductType(object).subscribeOn(Schedulers.io()). // 指定线程
                retryWhen(new RetryWithDelay(0, 2)).doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
            @Override
            public void onNext(ResultEntity entity) {
                // Only the envelope code is checked; the inner codeType is not consulted here,
                // unlike the deposit writes.
                if (entity.getErrorCode().equals("ERRORCODE0000")) {
                    view.successAddProduct(entity);
                } else {
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
            }
        });
    }

    /**
     * Reads one deposit by id; the reply reaches getDepositInfoSuccess only when the error code
     * matches, and otherwise errorMsg is shown.
     */
    public void getDepositInfo(int depositId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("depositId", depositId);
        // initParms1 takes two extra arguments, passed as 1 and 10 as in the two deposit writes.
        JsonObject object = ParmsUtil.initParms1(appComponent, "productManageService"
                , "getDepositInfo", 1, 10, jsonObject);
        mModel.getDepositInfo(object).subscribeOn(Schedulers.io()). // 指定线程
                retryWhen(new RetryWithDelay(0, 2)). // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<DepositInfoEntity>(mErrorHandler) {
            @Override
            public void onNext(DepositInfoEntity entity) {
                if (entity.getErrorCode().equals("ERRORCODE0000")) {

                    view.getDepositInfoSuccess(entity);
                } else {
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
            }
        });
    }

    /**
     * financialId is sent under the key productId as a string; getFinancialDetail sends the same
     * body shape and differs only in the remote method and the view callback.
     */
    public void getFundDetail(int userId, String financialId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("productId", financialId);
        JsonObject object = ParmsUtil.initParms2(appComponent, "productManageService"
                , "getFundDetail", jsonObject);
        mModel.getFundDetail(object).subscribeOn(Schedulers.io()). // 指定线程
                retryWhen(new RetryWithDelay(0, 2)). // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<NewFundDetailInfo>(mErrorHandler) {
            @Override
            public void onNext(NewFundDetailInfo entity) {
                if (entity.getErrorCode().equals("ERRORCODE0000")) {
                    view.getFundDetail(entity);
                } else {
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
            }
        });
    }

    /**
     * Same request shape as getFundDetail, but the reply goes to the view's getFinancialDetail.
     */
    public void getFinancialDetail(int userId, String financialId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("productId", financialId);
        JsonObject object = ParmsUtil.initParms2(appComponent, "productManageService"
                , "getFinancialDetail", jsonObject);
        mModel.getFinancialDetail(object).subscribeOn(Schedulers.io()). // 指定线程
                retryWhen(new RetryWithDelay(0, 2)). // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<NewFinancialDetailInfo>(mErrorHandler) {
            @Override
            public void onNext(NewFinancialDetailInfo entity) {
                if (entity.getErrorCode().equals("ERRORCODE0000")) {
                    view.getFinancialDetail(entity);
                } else {
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
            }
        });
    }

    /**
     * Unlike the add method, this always sends the financial-product keys whatever prodType holds,
     * and takes no fund parameters; productId picks the record to change.
     */
    public void updateProductInfoWithProductType(int userId, int prodType, String prodName, String riskLevel, String centerName,
                                                 String moneyType, String profitName, String startTime,
                                                 String endTime, int prodTime, float beginMoney,
                                                 String profitType, String profitMoney, String profitStartTime,
                                                 String profitEndTime, String prodCode, long productId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("productType", prodType);
        jsonObject.addProperty("productName", prodName);
        jsonObject.addProperty("productCode", prodCode);
        jsonObject.addProperty("startMoney", beginMoney);
        jsonObject.addProperty("riskLevel", riskLevel);

        jsonObject.addProperty("publishBank", centerName);
        jsonObject.addProperty("investType", profitName);
        jsonObject.addProperty("startTimes", startTime);
        jsonObject.addProperty("currency", moneyType);
        jsonObject.addProperty("endTimes", endTime);
        jsonObject.addProperty("term", prodTime);
        jsonObject.addProperty("earnType", profitType);
        jsonObject.addProperty("earnRate", profitMoney);
        jsonObject.addProperty("earnStartTimes", profitStartTime);
        jsonObject.addProperty("earnEndTimes", profitEndTime);

        // productId is a long, so it is written as a JSON number.
        jsonObject.addProperty("productId",productId);
        JsonObject object = ParmsUtil.initParms2(appComponent, "productManageService"
                , "updateProductInfoWithProductType", jsonObject);
        mModel.updateProductInfoWithProductType(object).subscribeOn(Schedulers.io()). // 指定线程
                retryWhen(new RetryWithDelay(0, 2)). // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
            @Override
            public void onNext(ResultEntity entity) {
                // Success goes through successAddProduct, the same callback as the add path, so
                // the callback alone does not tell the view whether a product was added or
                // updated.
                if (entity.getErrorCode().equals("ERRORCODE0000")) {
                    view.successAddProduct(entity);
                } else {
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
            }
        });
    }

    /**
     * Creates a deposit from string fields plus two long times; interestRate and startMoney are
     * sent as strings, not numbers.
     */
    public void addDepositByUser(int userId,String prdName,String depositType,String interestRate,String startMoney,
                                 String currency,String transactionInterval,String deadline,long transStartTime,long transEndTime){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",userId);
        jsonObject.addProperty("prdName",prdName);
        jsonObject.addProperty("depositType",depositType);
        jsonObject.addProperty("interestRate",interestRate);
        jsonObject.addProperty("startMoney",startMoney);
        jsonObject.addProperty("currency",currency);
        jsonObject.addProperty("transactionInterval",transactionInterval);
        jsonObject.addProperty("deadline",deadline);
        // Both times are longs and are written as JSON numbers with no conversion.
        jsonObject.addProperty("transStartTime",transStartTime);
        jsonObject.addProperty("transEndTime",transEndTime);

        // The extra 1 and 10 go to initParms1 unchanged, as in getDepositInfo.
        JsonObject object = ParmsUtil.initParms1(appComponent,"productManageService",
                "addDepositByUser",1,10,jsonObject);

        mModel.addDepositByUser(object).subscribeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(0, 2)).
                doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
            @Override
            public void onNext(ResultEntity entity) {
                // There are two levels of checks: a matched error code still needs codeType "200"
                // in data before the view hears of success, and otherwise data's message is shown.
                if (entity.getErrorCode().equals("ERRORCODE0000")) {
                    if(entity.getData().getCodeType().equals("200")){
                        view.successAddProduct(entity);
                    }else {
                        ArtUtils.snackbarText(entity.getData().getMessage());
                    }
                } else {
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
            }
        });
    }

    /**
     * Builds the same body as addDepositByUser with depositId added to name the deposit to change;
     * the reply is handled the same way.
     */
    public void updateDepositByUser(int depositId,int userId,String prdName,String depositType,String interestRate,String startMoney,
                                    String currency,String transactionInterval,String deadline,long transStartTime,long transEndTime){
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("depositId",depositId);
        jsonObject.addProperty("userId",userId);
        jsonObject.addProperty("prdName",prdName);
        jsonObject.addProperty("depositType",depositType);
        jsonObject.addProperty("interestRate",interestRate);
        jsonObject.addProperty("startMoney",startMoney);
        jsonObject.addProperty("currency",currency);
        jsonObject.addProperty("transactionInterval",transactionInterval);
        jsonObject.addProperty("deadline",deadline);
        jsonObject.addProperty("transStartTime",transStartTime);
        jsonObject.addProperty("transEndTime",transEndTime);

        JsonObject object = ParmsUtil.initParms1(appComponent,"productManageService",
                "updateDepositByUser",1,10,jsonObject);

        mModel.updateDepositByUser(object).subscribeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(0, 2)).
                doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                }).subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
            @Override
            public void onNext(ResultEntity entity) {
                // The envelope code is checked first, then the inner codeType, and success again
                // goes through successAddProduct.
                if (entity.getErrorCode().equals("ERRORCODE0000")) {
                    if(entity.getData().getCodeType().equals("200")){
                        view.successAddProduct(entity);
                    }else {
                        ArtUtils.snackbarText(entity.getData().getMessage());
                    }
                } else {
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
            }
        });
    }
}
