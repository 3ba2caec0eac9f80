/*
 * Handles a screen that creates, loads and edits one held financial position and runs two fund
 * lookups, each as a request to the positionProductService. Every public method packs its
 * arguments into a Gson JsonObject, wraps it with ParmsUtil.initParms under a method name, and
 * passes the result to the matching UserRepository call. Each stream sends the request on the io
 * scheduler and delivers the reply on the main thread, showing the loading view from subscription
 * until the stream ends (selectFundDate shows none). A reply reaches the view only when its
 * errorCode is ERRORCODE0000 and its data codeType is 200; otherwise a snackbar shows the server's
 * message.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.UpdatePositionsEntity;
import com.syrarex.condial.mvp.ui.contract.AddPositionsManagerContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * ================================================
 * 描    述：添加持仓管理
 * ================================================
 */
public class AddPositionsManagerPersenter extends BasePresenter<UserRepository> {

    /**
     * Handed to every ErrorHandleSubscriber below, whose onError routes stream failures to this
     * handler, so onNext only ever sees a parsed reply.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Kept because every request passes it to ParmsUtil.initParms when building the wrapped
     * parameters.
     */
    private AppComponent appComponent;
    /**
     * Receives loading state and successful replies; every callback to it runs on the main thread
     * because of observeOn.
     */
    private AddPositionsManagerContract view;

    /**
     * super must run first, so mModel is built as a UserRepository from the component's repository
     * manager before the handler, view and component fields are set.
     */
    public AddPositionsManagerPersenter(AppComponent appComponent, AddPositionsManagerContract view) {
      super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent=appComponent;
    }
 //添加持仓管理
    public void insertPosition(String proType, String proId, String userId, String custId,String custType,
                               String proName, String buyTime, String tranMoney,String tradingChannels,
                               String earnRate, String expireTime, String subValue, String tranRateFee, String tradingShare) {
        // JSON keys match the argument names; Gson's addProperty turns a null argument into a JSON
        // null rather than leaving the key out.
        JsonObject obj=new JsonObject();
        obj.addProperty("proType",proType);
        obj.addProperty("proId",proId);
        obj.addProperty("userId",userId);
        obj.addProperty("custId",custId);
        obj.addProperty("custType",custType);
        obj.addProperty("proName",proName);
        obj.addProperty("buyTime",buyTime);
        obj.addProperty("tranMoney",tranMoney);
        obj.addProperty("tradingChannels",tradingChannels);
        obj.addProperty("earnRate",earnRate);
        obj.addProperty("expireTime",expireTime);
        obj.addProperty("subValue",subValue);
        obj.addProperty("tranRateFee",tranRateFee);
        obj.addProperty("tradingShare",tradingShare);
        // The wrapped object, not obj, is what the repository sends; initParms adds the service
        // and method names alongside the fields.
        JsonObject obj2= ParmsUtil.initParms(appComponent,"positionProductService","insertPosition",obj);
        // The first subscribeOn puts the request on io; the later subscribeOn(mainThread) only
        // moves the subscribe step, so doOnSubscribe and showLoading run on the main thread.
        // RetryWithDelay(0, 2) allows zero retries, so a failure goes straight to the error
        // handler. doFinally hides the loading view after success, error or disposal alike.
        mModel.insertPosition(obj2)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the disposable lets the presenter cancel the request when it is
                    // torn down, so no callback reaches a view that is gone.
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {

                    @Override
                    public void onNext(ResultEntity failEntity){

                        // Two levels of status: errorCode is the result of the call as a whole,
                        // data.codeType the result of the operation. Example: ERRORCODE0000 with
                        // codeType 500 shows data.message; any other errorCode shows errorMsg.
                        // Calling equals on the returned code throws if the code is null.
                        if (failEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (failEntity.getData().getCodeType().equals("200")){
                                // The whole reply entity is passed on, and the view reads what it
                                // needs from it.
                                view.getInsertPositionsSuccess(failEntity);
                            }else {
                                ArtUtils.snackbarText(failEntity.getData().getMessage());
                            }

                        }else {
                                ArtUtils.snackbarText(failEntity.getErrorMsg());
                        }
                    }

                });

    }
    //根据条件查询明细
    public void selectPositionProductById(String proType,String id) {
        // Only proType and id are sent, and the reply is parsed as UpdatePositionsEntity instead
        // of ResultEntity so the view receives the position detail.
        JsonObject obj=new JsonObject();
        obj.addProperty("proType",proType);
        obj.addProperty("id",id);
        JsonObject obj2= ParmsUtil.initParms(appComponent,"positionProductService","selectPositionProductById",obj);
        // Same threading, retry, loading and disposal steps as insertPosition.
        mModel.selectPositionProductById(obj2)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UpdatePositionsEntity>(mErrorHandler) {

                    @Override
                    public void onNext(UpdatePositionsEntity failEntity){

                        // Same two-level check as insertPosition, with the same throw if errorCode
                        // or codeType comes back null.
                        if (failEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (failEntity.getData().getCodeType().equals("200")){
                                view.getSelectPositionProductByIdSuccess(failEntity);
                            }else {
                                ArtUtils.snackbarText(failEntity.getData().getMessage());
                            }
                        }else {
                                ArtUtils.snackbarText(failEntity.getErrorMsg());
                        }
                    }
                });
    }
    // 根据持仓id修改持仓理财产品明细
    public void updatePosition(String proType, String id,String proId, String userId,String custId,
                               String proName, String buyTime, String tranMoney,String tradingChannels,
                               String earnRate,String expireTime,String subValue,String tranRateFee,String tradingShare) {
        // Same fields as insertPosition plus id, which picks the position to change; custType is
        // not sent in this request.
        JsonObject obj=new JsonObject();
        obj.addProperty("proType",proType);
        obj.addProperty("id",id);
        obj.addProperty("userId",userId);
        obj.addProperty("proId",proId);
        obj.addProperty("custId",custId);
        obj.addProperty("proName",proName);
        obj.addProperty("buyTime",buyTime);
        obj.addProperty("tranMoney",tranMoney);
        obj.addProperty("tradingChannels",tradingChannels);
        obj.addProperty("earnRate",earnRate);
        obj.addProperty("expireTime",expireTime);
        obj.addProperty("subValue",subValue);
        obj.addProperty("tranRateFee",tranRateFee);
        obj.addProperty("tradingShare",tradingShare);
        JsonObject obj2= ParmsUtil.initParms(appComponent,"positionProductService","updatePosition",obj);
        mModel.updatePosition(obj2)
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
                    public void onNext(ResultEntity failEntity){

                        // The constant comes first here, so a null errorCode or codeType lands in
                        // the else branch instead of throwing.
                        if ("ERRORCODE0000".equals(failEntity.getErrorCode())){
                            if ("200".equals(failEntity.getData().getCodeType())){
                                view.updatePositionsSuccess(failEntity);
                            }else {
                                ArtUtils.snackbarText(failEntity.getData().getMessage());
                            }
                        }else {
                                ArtUtils.snackbarText(failEntity.getErrorMsg());
                        }
                    }
                });
    }
    //根据产品id购买时间查询持有基数
    public void selectFundSubValue(String proId,String buyTime){
        // Only product id and purchase time are sent, and the reply goes to
        // selectFundSubValueSuccess.
        JsonObject obj=new JsonObject();
        obj.addProperty("proId",proId);
        obj.addProperty("buyTime",buyTime);
        JsonObject obj2= ParmsUtil.initParms(appComponent,"positionProductService","selectFundSubValue",obj);
        mModel.selectFundSubValue(obj2)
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
                    public void onNext(ResultEntity failEntity){

                        // errorCode is compared by calling equals on the returned value, so a null
                        // one throws, while codeType uses the constant-first form and treats null
                        // as a failure.
                        if (failEntity.getErrorCode().equals("ERRORCODE0000")){
                            if ("200".equals(failEntity.getData().getCodeType())){
                                view.selectFundSubValueSuccess(failEntity);
                            }else {
                                ArtUtils.snackbarText(failEntity.getData().getMessage());
                            }
                        }else {
                                ArtUtils.snackbarText(failEntity.getErrorMsg());
                        }
                    }
                });
    }
    //按产品id查询基金日期，不显示加载框
    public void selectFundDate(String proId) {
        // Runs without the loading view: doOnSubscribe only registers the disposable and doFinally
        // does nothing.
        JsonObject obj=new JsonObject();
        obj.addProperty("proId",proId);
        JsonObject obj2= ParmsUtil.initParms(appComponent,"positionProductService","selectFundDate",obj);
        mModel.selectFundDate(obj2)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {

                    @Override
                    public void onNext(ResultEntity failEntity){

                        if (failEntity.getErrorCode().equals("ERRORCODE0000")){
                            if ("200".equals(failEntity.getData().getCodeType())){
                                // Success goes to the contract's own selectFundDate method, which
                                // shares this method's name.
                                view.selectFundDate(failEntity);
                            }else {
                                ArtUtils.snackbarText(failEntity.getData().getMessage());
                            }
                        }else {
                                ArtUtils.snackbarText(failEntity.getErrorMsg());
                        }
                    }
                });
    }
}
