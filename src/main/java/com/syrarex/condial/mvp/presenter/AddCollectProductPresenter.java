/*
 * Issues five product requests for the collect-product screen: a filtered product list, a user's
 * banks, the user's collection, saving a collection and a loan-product list. Each builds a
 * JsonObject, wraps it with ParmsUtil (initParms2, or initParms1 for loans), sends it through the
 * matching mModel call on an IO thread, and hands the parsed reply to its own view callback on the
 * main thread. A reply whose errorCode is not "ERRORCODE0000" shows errorMsg in a snackbar
 * instead, and codeType is never checked here. Only the two list requests take a pageIndex.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ProductCollectEntity;
import com.syrarex.condial.mvp.model.entity.ProductEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.AddCollectProductContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the collect-product screen. Requests go through mModel.
 */
public class AddCollectProductPresenter extends BasePresenter<UserRepository> {
    private AddCollectProductContract view;
    private AppComponent appComponent;
    private final RxErrorHandler mErrorHandler;

    /**
     * Same wiring as the other presenters: the UserRepository becomes mModel through
     * BasePresenter, and the view and AppComponent are kept for callbacks and for building
     * parameters.
     */
    public AddCollectProductPresenter(AppComponent appComponent, AddCollectProductContract view){
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler=appComponent.rxErrorHandler();
        this.view=view;
        this.appComponent=appComponent;
    }

    public void productDBList(String userId,String productType,String productName,String riskLevel,
                              double startMin,double startMax,int termMin,int termMax,String bank,String addType,
                              String timeOrder,int status,int pageIndex){
        // Every argument is copied into the request unchanged. startMin, startMax, termMin,
        // termMax and status go in as JSON numbers, and a null String becomes JSON null under
        // Gson's addProperty rather than being left out. No range check is made, so startMin 5000
        // with startMax 1000 is sent as is.
        JsonObject parms=new JsonObject();
        parms.addProperty("userId",userId);
        parms.addProperty("productType",productType);
        parms.addProperty("productName",productName);
        parms.addProperty("riskLevel",riskLevel);
        parms.addProperty("startMin",startMin);
        parms.addProperty("startMax",startMax);
        parms.addProperty("termMin",termMin);
        parms.addProperty("termMax",termMax);
        parms.addProperty("bank",bank);
        parms.addProperty("addType",addType);
        parms.addProperty("timeOrder",timeOrder);
        parms.addProperty("status",status);

        // pageIndex is passed through initParms2 together with the fixed value 10, while the other
        // initParms2 calls in this class use the overload without them.
        JsonObject jsonParms= ParmsUtil.initParms2(appComponent,"productManageService","productDBList",pageIndex,10,parms);

        // The order of the chain matters: the IO subscribeOn nearest the source runs the request,
        // and the later main-thread subscribeOn makes doOnSubscribe, and so showLoading, run on
        // the main thread. observeOn then puts onNext and hideLoading on the main thread as well.
        mModel.productDBList(jsonParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ProductEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ProductEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")){
                            view.getProductDBListSuccess(entity);
                        }else{
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Sends the getBankByUserId request for userId and passes the ProductBankEntity reply to
     * getProductBankSuccess.
     */
    public void productPutTop(String userId){
        JsonObject parms=new JsonObject();
        parms.addProperty("userId",userId);

        JsonObject jsonParms= ParmsUtil.initParms2(appComponent,"productManageService","getBankByUserId",parms);
        mModel.getBankByUserId(jsonParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // No loading indicator is used for this request: doOnSubscribe only registers
                    // the disposable and the doFinally below is empty, so it can run beside a list
                    // load without toggling the indicator.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<ProductBankEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ProductBankEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")){
                            view.getProductBankSuccess(entity);
                        }else{
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    public void getCollectionByUserId(String userId,int productType){
        JsonObject parms=new JsonObject();
        parms.addProperty("userId",userId);
        // productType is an int here, so it is sent as a JSON number, whereas productDBList and
        // productCollection send productType as a String.
        parms.addProperty("productType",productType);

        JsonObject jsonParms= ParmsUtil.initParms2(appComponent,"productManageService","getCollectionByUserId",parms);
        mModel.getCollectionByUserId(jsonParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Like productPutTop, this request neither shows nor hides the loading
                    // indicator.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<ProductCollectEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ProductCollectEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")){
                            view.getProductCollectSuccess(entity);
                        }else{
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    public void productCollection(String userId,String productType,String collectionList){
        JsonObject parms=new JsonObject();
        parms.addProperty("userId",userId);
        parms.addProperty("productType",productType);
        // collectionList is sent as one String value, so any list must already be encoded by the
        // caller; this method does no splitting or checking.
        parms.addProperty("collectionList",collectionList);

        JsonObject jsonParms= ParmsUtil.initParms2(appComponent,"productManageService","productCollection",parms);
        mModel.productCollection(jsonParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Saving a collection shows the loading indicator. On ERRORCODE0000 the
                    // ResultEntity goes to addProductCollectSuccess without its data.codeType
                    // being examined.
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")){
                            view.addProductCollectSuccess(entity);
                        }else{
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    public void selectLoanProductList(String userId,String productName,String timeOrder,int pageIndex){//获取贷款产品
        JsonObject parms = new JsonObject();
        parms.addProperty("userId",userId);
        parms.addProperty("productName",productName);
        parms.addProperty("timeOrder",timeOrder);

        // The loan list goes to loanProductsService through initParms1 instead of initParms2,
        // again with pageIndex and the fixed 10. Its ProductEntity reply goes to
        // getProductLoanSuccess, not getProductDBListSuccess.
        JsonObject jsonParms = ParmsUtil.initParms1(appComponent,"loanProductsService", "selectLoanProductList",pageIndex,10,parms);
        mModel.selectLoanProductList(jsonParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ProductEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ProductEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")){
                            view.getProductLoanSuccess(entity);
                        }else{
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

}
