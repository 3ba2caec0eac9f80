/*
 * Loads one page of the user's products for the product picker, filtered by name and type and
 * ordered by time. selectProductByPage wraps the filters with ParmsUtil.initParms2 under
 * "productManageService" and runs the UserRepository call on the io scheduler, with a loading
 * indicator around it. A response with code "ERRORCODE0000" is passed to
 * getProductManagerListSuccess; any other code shows its message in a snackbar.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;
import com.syrarex.condial.mvp.ui.contract.ProductChooseContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ProductChoosePresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;
    private ProductChooseContract view;

    public ProductChoosePresenter(AppComponent appComponent, ProductChooseContract contract) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = contract;
        this.appComponent = appComponent;
    }

    /**
     * page is forwarded as the page number with a fixed page size of 10, so the caller increments
     * it to load further pages. time is sent under the key timeOrder.
     */
    public void selectProductByPage(String userId, String productName, String productType, String time, int page) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        params.addProperty("productName", productName);
        params.addProperty("productType", productType);
        params.addProperty("timeOrder", time);

        JsonObject object = ParmsUtil.initParms2(appComponent, "productManageService", "selectProductByPage", page, 10, params);
        // The network call runs on io, while doOnSubscribe, onNext and doFinally run on the main
        // thread, so the view methods are always called on the UI thread.
        mModel.selectProductByPage(object)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//如果出现异常就重试的次数
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);//添加到集合中
                    view.showLoading(); //显示进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ProductManagerEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ProductManagerEntity object) {
                        // The view only receives the entity when the code matches; otherwise the
                        // user sees the server message and the list stays as it was.
                        if (object.getErrorCode().equals("ERRORCODE0000")) {
                            view.getProductManagerListSuccess(object);
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }
}
