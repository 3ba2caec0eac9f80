/*
 * Fetches live-room data for one screen: the products and resources linked to a broadcast history
 * entry, the detail of a deposit resource, and fund or financial product details. Each public
 * method builds a JSON request body, turns it into parameters with ParmsUtil, runs the matching
 * UserRepository call on the io scheduler, and shows the view's loading indicator while the
 * request runs. A successful response entity goes to one callback of LiveRadioProductContract. A
 * failed request goes to the shared RxErrorHandler, while a response whose status marks failure
 * only produces a snackbar message. The methods do not depend on each other, and each call starts
 * its own request.
 */
package com.syrarex.condial.mvp.presenter.liveradio;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionSourceEntity;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioProductContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 直播间 关联产品和资源Presenter
 */
public class LiveRadioProductPresenter extends BasePresenter<UserRepository> {
    /**
     * Taken from the AppComponent and passed to every ErrorHandleSubscriber, so transport and
     * parsing errors are handled in one shared place and never reach onNext.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Receives loading state and results, and every callback into it happens on the main thread
     * because of observeOn.
     */
    private LiveRadioProductContract view;
    /**
     * Kept because ParmsUtil needs it to build each request's parameters.
     */
    private AppComponent appComponent;

    public LiveRadioProductPresenter(AppComponent appComponent, LiveRadioProductContract view) {
        // The repository created here becomes mModel, through which all five requests are made.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 获取直播间产品列表
     */
    public void getLiveRoomUnionProductList(int historyId){
        // The body carries only historyId. ParmsUtil receives it together with the service and
        // method names to build the parameters sent to the repository.
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("historyId", historyId);
        JsonObject parms = ParmsUtil.initParms(appComponent,"liveService","getLiveUnionProductList",jsonParams);

        // The source runs on the io scheduler, because the subscribeOn nearest the source decides
        // that. The later subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on
        // the main thread. RetryWithDelay takes a retry count and a delay in seconds, and with a
        // count of 0 a failure is not retried. doFinally hides the indicator after success, error
        // or disposal alike.
        mModel.getLiveRoomUnionProductList(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the disposable lets the presenter cancel the request when it is
                    // torn down, so no late callback reaches the view.
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiveRoomUnionProductListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRoomUnionProductListEntity entity) {
                        // There are two levels of status: the outer error code must be
                        // ERRORCODE0000 and the inner codeType must be "200". For example,
                        // ERRORCODE0000 with codeType "500" shows the data's message instead of
                        // calling the view.
                        if(entity.getErrorCode().equals("ERRORCODE0000")){
                            if (entity.getData().getCodeType().equals("200")){
                                view.LiveRoomUnionProductListSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        }else {
                            // On an outer failure the top-level error message is shown and the
                            // view is not called, so whatever it displayed before stays.
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取直播间资源列表
     */
    public void getLiveRoomUnionSourceList(int historyId){
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("historyId", historyId);
        JsonObject parms = ParmsUtil.initParms(appComponent,"liveService","getLiveUnionSourceList",jsonParams);

        // This uses the same pipeline as the product list, but calls getLiveUnionSourceList and
        // reports to LiveRoomUnionSourceSuccess.
        mModel.getLiveRoomUnionSourceList(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LiveRoomUnionSourceEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRoomUnionSourceEntity entity) {
                        // The same two-level status check applies: the outer error code first,
                        // then the inner codeType.
                        if(entity.getErrorCode().equals("ERRORCODE0000")){
                            if (entity.getData().getCodeType().equals("200")){
                                view.LiveRoomUnionSourceSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 资源包含产品详情
     */
    public void getDepositInfo(int depositId){
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("depositId", depositId);
        // Unlike the live-room calls, this request goes through initParms1 with the extra
        // arguments 1 and 10 and targets productManageService.
        JsonObject parms = ParmsUtil.initParms1(appComponent,"productManageService","getDepositInfo",1,10,jsonParams);

        mModel.getDepositInfo(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<DepositInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(DepositInfoEntity entity) {
                        // Only the outer error code is checked here, and the inner data is passed
                        // on to getDepositInfoSuccess without a codeType check.
                        if(entity.getErrorCode().equals("ERRORCODE0000")){
                            view.getDepositInfoSuccess(entity);
                        }else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 基金详情
     */
    public void getFundDetail(int userId,String productId){
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("userId", userId);
        jsonParams.addProperty("productId", productId);
        // Both userId and productId go into the body, and initParms2 builds the parameters for
        // productManageService.
        JsonObject parms = ParmsUtil.initParms2(appComponent,"productManageService","getFundDetail",jsonParams);

        mModel.getFundDetail(parms)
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
                        // This is a single-level check: on success the whole entity goes to
                        // view.getFundDetail, and otherwise only the error message is shown.
                        if(entity.getErrorCode().equals("ERRORCODE0000")){
                            view.getFundDetail(entity);
                        }else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 理财详情
     */
    public void getFinancialDetail(int userId,String productId){
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("userId", userId);
        jsonParams.addProperty("productId", productId);
        // This is identical to getFundDetail apart from the service method name, the repository
        // call and the view callback.
        JsonObject parms = ParmsUtil.initParms2(appComponent,"productManageService","getFinancialDetail",jsonParams);

        mModel.getFinancialDetail(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<NewFinancialDetailInfo>(mErrorHandler) {
                    @Override
                    public void onNext(NewFinancialDetailInfo entity) {
                        // As with fund details, only the outer error code decides between the view
                        // callback and the snackbar.
                        if(entity.getErrorCode().equals("ERRORCODE0000")){
                            view.getFinancialDetail(entity);
                        }else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }
}
