/*
 * Loads a user's gold transaction records page by page and looks up dictionary entries for the
 * deal-detail screen. Both methods build a JsonObject, pass it through a ParmsUtil builder with a
 * service name and method name, and run the UserRepository call on the io scheduler. The view's
 * loading indicator is shown while each request runs, and successful results go to
 * DealDetailContract callbacks on the main thread. A reply reaches the view only when errorCode is
 * ERRORCODE0000 and data codeType is 200; otherwise a snackbar shows the server's message.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.CornBillEntity;
import com.syrarex.condial.mvp.model.entity.QueryDictEntity;
import com.syrarex.condial.mvp.ui.contract.DealDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class DealDetailPresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    /**
     * The view contract; the repository is mModel.
     */
    private DealDetailContract view;
    /**
     * Needed by ParmsUtil to build every request body.
     */
    private AppComponent appComponent;

    public DealDetailPresenter(AppComponent appComponent, DealDetailContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }


    /**
     * Calls cashOutService.selectUserGoldInfoByPage through initParms1. The page size of 10 is
     * fixed here, and the caller supplies and advances curentPage; for example, getCornBill(5, 2)
     * asks for page 2 of user 5 with size 10.
     */
    public void getCornBill(int userId, int curentPage) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject = ParmsUtil.initParms1(appComponent, "cashOutService", "selectUserGoldInfoByPage", curentPage, 10, jsonObject);
        mModel.getCornBill(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<CornBillEntity>(mErrorHandler) {
                    @Override
                    public void onNext(CornBillEntity cornBillEntity) {
                        if (cornBillEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (cornBillEntity.getData().getCodeType().equals("200")) {
                                view.onGetSucess(cornBillEntity);
                            } else {
                                // A non-200 codeType with a null message is dropped with no
                                // snackbar.
                                if (cornBillEntity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(cornBillEntity.getData().getMessage());
                                }
                            }
                        } else {
                            ArtUtils.snackbarText(cornBillEntity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * 查询字典表
     *
     * @param type
     */
    public void queryDic(String type) {
        // Sends dictTypeCode to newSysDictService.queryDictSimple through initParms2, with the
        // loading indicator shown.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dictTypeCode", type);
        jsonObject = ParmsUtil.initParms2(appComponent, "newSysDictService", "queryDictSimple", jsonObject);
        mModel.queryDic(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<QueryDictEntity>(mErrorHandler) {
                    @Override
                    public void onNext(QueryDictEntity queryDictEntity) {
                        if (queryDictEntity.getErrorCode().equals("ERRORCODE0000")) {
                            // "200".equals(...) tolerates a null codeType. That case falls through
                            // to the message branch instead of throwing.
                            if ("200".equals(queryDictEntity.getData().getCodeType())) {
                                // The captured type picks the callback. MANAGER_ADDGOLD_TYPE goes
                                // to successQueryDict, and every other code, null included, goes
                                // to successQueryDictStatus. A new dictionary type that needs its
                                // own handling needs its own branch here.
                                if ("MANAGER_ADDGOLD_TYPE".equals(type)) {
                                    view.successQueryDict(queryDictEntity);
                                } else {
                                    view.successQueryDictStatus(queryDictEntity);
                                }
                            } else {
                                if (queryDictEntity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(queryDictEntity.getData().getMessage());
                                }
                            }
                        } else {
                            ArtUtils.snackbarText(queryDictEntity.getErrorMsg());
                        }
                    }
                });
    }
}
