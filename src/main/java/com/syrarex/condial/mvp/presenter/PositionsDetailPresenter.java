/*
 * Fetches the detail of one held position and switches its reminder on or off, passing results to
 * the PositionsDetailContract view. Each method puts its fields into a JsonObject, wraps it with
 * ParmsUtil.initParms2 under the "positionProductService" service name, and runs the matching
 * UserRepository call. The loading indicator is shown when the request is subscribed and hidden
 * when the stream ends. A response whose error code is "ERRORCODE0000" goes to a view callback;
 * any other code shows the server's error message in a snackbar.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.PositionsDetailEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.PositionsDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PositionsDetailPresenter extends BasePresenter<UserRepository> {
    /**
     * Taken from the AppComponent and given to every ErrorHandleSubscriber below, so a failed
     * request is reported through this handler instead of reaching onNext.
     */
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;
    private PositionsDetailContract view;

    public PositionsDetailPresenter(AppComponent appComponent, PositionsDetailContract contract) {
        // The repository passed to BasePresenter becomes mModel, and the AppComponent is kept
        // because ParmsUtil needs it to build every request body.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = contract;
        this.appComponent = appComponent;
    }

    public void selectPositionById(String proType, String id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("proType", proType);
        // The id lookup still passes a fixed page 1 and page size 10 to the helper, along with the
        // service and method names.
        JsonObject object = ParmsUtil.initParms2(appComponent, "positionProductService", "selectPositionById", 1, 10, params);

        // The first subscribeOn puts the network call on the io scheduler. The later
        // subscribeOn(mainThread) only decides where doOnSubscribe runs, so showLoading is called
        // on the UI thread. observeOn then delivers onNext and doFinally on the main thread as
        // well.
        mModel.selectPositionById(object)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//如果出现异常就重试的次数
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);//添加到集合中
                    view.showLoading(); //显示进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, after an error or on disposal, so the
                    // indicator shown in doOnSubscribe is hidden in every case.
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<PositionsDetailEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PositionsDetailEntity object) {
                        // equals is called on the returned code, so the response must carry a
                        // non-null error code. Any code other than the success literal appears
                        // only as a snackbar, and the view gets no callback.
                        if (object.getErrorCode().equals("ERRORCODE0000")) {
                            view.getPositionsDetailSuccess(object);
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }

    //开启关闭提醒
    public void updateRemindStateByCust(int id, String proType, String state) {
        JsonObject params = new JsonObject();
        // id is an int here, so it goes out as a JSON number, while state is sent unchanged as the
        // isRemind string.
        params.addProperty("id", id);
        params.addProperty("proType", proType);
        params.addProperty("isRemind", state);
        JsonObject object = ParmsUtil.initParms2(appComponent, "positionProductService", "updateRemindStateByCust", 1, 10, params);

        mModel.updateRemindStateByCust(object)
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
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity object) {
                        if (object.getErrorCode().equals("ERRORCODE0000")) {
                            view.getRemindSuccess(object);
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }

}
