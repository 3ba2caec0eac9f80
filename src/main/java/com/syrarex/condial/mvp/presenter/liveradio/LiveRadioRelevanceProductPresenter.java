/*
 * Loads and deletes the products linked to a live-room broadcast history entry. The list fetch
 * runs quietly, with no loading indicator, and passes a successful entity to
 * LiveRadioRelevanceProductContract. The delete removes one link while showing the loading
 * indicator and reports success through getDeleteProductSuccess. Both requests run the repository
 * call on the io scheduler, deliver on the main thread, send request failures to the shared
 * RxErrorHandler and turn status failures into snackbar messages. The delete does not itself
 * reload the list.
 */
package com.syrarex.condial.mvp.presenter.liveradio;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioRelevanceProductContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 直播间 关联产品Presenter
 */
public class LiveRadioRelevanceProductPresenter  extends BasePresenter<UserRepository> {
    /**
     * This shared error handler is given to each ErrorHandleSubscriber, so request failures never
     * reach onNext.
     */
    private final RxErrorHandler mErrorHandler;
    private LiveRadioRelevanceProductContract view;
    private AppComponent appComponent;

    public LiveRadioRelevanceProductPresenter(AppComponent appComponent, LiveRadioRelevanceProductContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 获取直播间关联产品
     */
    public void getLiveRoomUnionProductList(int historyId){
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("historyId", historyId);
        // This list request builds its parameters with initParms2, whereas the delete below uses
        // initParms.
        JsonObject parms = ParmsUtil.initParms2(appComponent,"liveService","getLiveUnionProductList",jsonParams);

        mModel.getLiveRoomUnionProductList(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<LiveRoomUnionProductListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LiveRoomUnionProductListEntity entity) {
                        if(entity.getErrorCode().equals("ERRORCODE0000")){
                            // Both the outer error code and the inner codeType "200" must match
                            // before the view receives the list.
                            if (entity.getData().getCodeType().equals("200")){
                                view.LiveRoomUnionProductListSuccess(entity);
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
     * 删除直播间关联产品
     */
    public void deleteLiveRoomUnionProduct(String unionProductId){
        JsonObject jsonParams = new JsonObject();
        // The link to remove is identified by unionProductId, sent as a string.
        jsonParams.addProperty("unionProductId", unionProductId);
        JsonObject parms = ParmsUtil.initParms(appComponent,"liveService","deleteLiveUnionProduct",jsonParams);

        // showLoading runs on the main thread because of the later subscribeOn(mainThread), and
        // doFinally hides it on success, error or disposal.
        mModel.deleteLiveRoomUnionProduct(parms)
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
                    public void onNext(ResultEntity entity) {
                        if(entity.getErrorCode().equals("ERRORCODE0000")){
                            // A delete counts as done only when both status checks pass. Otherwise
                            // the data's message, or the top-level error message, is shown and
                            // getDeleteProductSuccess is not called.
                            if (entity.getData().getCodeType().equals("200")){
                                view.getDeleteProductSuccess(entity);
                            }else {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }
}
