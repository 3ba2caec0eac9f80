package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.MarketingDataEntity;
import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;
import com.syrarex.condial.mvp.ui.contract.MarketingDataContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The marketing tab: the top statistics of one time type and the user's collected products.
 */
public class MarketingDataPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private MarketingDataContract mView;
    private AppComponent mAppComponent;

    public MarketingDataPresenter(AppComponent appComponent, MarketingDataContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
        mView = view;
        mAppComponent = appComponent;
    }

    public void getTopDataByTimeTypes(int timeType, String userId) {
        JsonObject data = new JsonObject();
        data.addProperty("timeTypes", timeType);
        data.addProperty("userId", userId);
        JsonObject jsonObject = ParmsUtil.initParms2(mAppComponent, "appMarketingService", "getTopDataByTimeTypes", data);
        mModel.getTopDataByTimeTypes(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<MarketingDataEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MarketingDataEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                mView.getTopDataByTimeTypesSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 查询用户收藏的产品
     */
    public void selectCollectionPrd(String userId) {
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        JsonObject jsonObject = ParmsUtil.initParms2(mAppComponent, "productManageService", "selectCollectionPrd", data);
        mModel.selectCollectionPrd(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ProductManagerEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ProductManagerEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                mView.getSelectCollectionPrdSuccess(entity);
                            } else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

}
