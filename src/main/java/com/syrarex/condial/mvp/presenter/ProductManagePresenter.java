/*
 * Drives the product management screen. It pages through the user's products and held positions,
 * pins, unfavourites and deletes products, toggles position reminders, deletes loan records,
 * counts unread reminders and records shares. Every method follows the same pattern: put business
 * fields into a JsonObject, wrap it with one of the ParmsUtil.initParms variants together with a
 * service and method name, then call a UserRepository method on the io scheduler and observe the
 * result on the main thread. A response code of "ERRORCODE0000" triggers a ProductManageContract
 * callback, any other code shows the server message in a snackbar, and stream errors go to the
 * shared RxErrorHandler. Most calls wrap the request in showLoading and hideLoading; the unread
 * count and the reminder toggle run without an indicator.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.PositionsManagerEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.ui.contract.ProductManageContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ProductManagePresenter extends BasePresenter<UserRepository> {
    /**
     * Shared by all subscribers in this presenter, so every request's failures are reported the
     * same way.
     */
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;
    private ProductManageContract view;

    /**
     * mModel is created here from the AppComponent; appComponent is kept for the ParmsUtil
     * envelope builders, and view receives every callback.
     */
    public ProductManagePresenter(AppComponent appComponent, ProductManageContract contract) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = contract;
        this.appComponent = appComponent;
    }

    /**
     * Sends the same fields as the product picker's request, but the envelope is built with
     * initParms7. page is the page number and 10 the page size.
     */
    public void selectProductByPage(String userId, String productName, String productType, String time, int page) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        params.addProperty("productName", productName);
        params.addProperty("productType", productType);
        params.addProperty("timeOrder", time);

        JsonObject object = ParmsUtil.initParms7(appComponent, "productManageService", "selectProductByPage", page, 10, params);
        // Scheduling matches the other calls: the request runs on io, while the loading calls and
        // onNext run on the main thread.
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
                        if (object.getErrorCode().equals("ERRORCODE0000")) {
                            // Only a matching code reaches the list callback; other codes leave
                            // the list untouched and show a snackbar.
                            view.getProductManagerListSuccess(object);
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 产品置顶或者取消置顶
     */
    public void productPutTop(String productId, String type) {
        // type is sent unchanged as topState, so the caller decides whether this pins or unpins
        // the product. This initParms2 overload takes no paging arguments.
        JsonObject params = new JsonObject();
        params.addProperty("id", productId);
        params.addProperty("topState", type);
        JsonObject object = ParmsUtil.initParms2(appComponent, "productManageService", "productPutTop", params);
        mModel.productPutTop(object)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }). subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity object) {
                        if (object.getErrorCode().equals("ERRORCODE0000")) {
                            // The whole ResultEntity is handed to the view through
                            // getProductPutTop.
                            view.getProductPutTop(object);
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 产品取消收藏
     */
    public void productCancelCollection(String productId) {
        // Only the product id is sent to productCancelCollection, and the view is told the outcome
        // through getProductCancelCollection.
        JsonObject params = new JsonObject();
        params.addProperty("id", productId);
        JsonObject object = ParmsUtil.initParms2(appComponent, "productManageService", "productCancelCollection",params);
        mModel.productCancelCollection(object)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }). subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity object) {
                        if (object.getErrorCode().equals("ERRORCODE0000")) {
                            view.getProductCancelCollection(object);
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 分享时添加后台逐条接口调用
     */
    public void addShared(String userId, String shareType, String createDate, String productType, String fileId, Integer shareWay, String title, String content, int redPacketId) {
        // createDate is logged before the request and later sent as both pubTime and shareTime.
        LogUtils.debugInfo("time1" + createDate);
        JsonObject params = new JsonObject();
        params.addProperty("pubUser", userId);          //用户编号
        params.addProperty("shareType", shareType);     //分享类型
        params.addProperty("pubTime", createDate);      //发布时间
        params.addProperty("fileId", fileId);           //产品编号
        params.addProperty("productType", productType); //产品分类
        params.addProperty("shareWay", shareWay);       //分享到何处
        params.addProperty("abstractStr", content);     //分享产品的摘要
        params.addProperty("shareTitle", title);        //分享的标题
        params.addProperty("shareTime", createDate);    //分享的时间
        params.addProperty("redPacketId", redPacketId); //红包模板ID
        // userId goes out three times: as the pubUser string, as shareUser through String.valueOf
        // (which leaves the same text), and as a numeric userId.
        params.addProperty("shareUser", String.valueOf(userId));     //分享人
        params.addProperty("shareUserType", "1");   //分享人类型
        // Integer.parseInt throws NumberFormatException for a null or non-numeric userId, before
        // any request is built or subscribed. The caller must therefore pass digits only; for
        // example, "42" is sent as the number 42.
        params.addProperty("userId", Integer.parseInt(userId));     //用户编号
        // This body is built with initParms3 for the shareService insertShareHistory method,
        // unlike the productManageService calls.
        JsonObject object = ParmsUtil.initParms3(appComponent, "shareService", "insertShareHistory",params);
        // This chain has no retryWhen step, so any error goes straight to mErrorHandler.
        mModel.addShared(object)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);//添加到集合中
                    view.showLoading(); //显示进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ShareResultEntity object) {
                        // Success needs two checks: the outer error code, and then a codeType of
                        // "200" in the data. If the outer code matches but codeType differs, the
                        // message inside data is shown instead. getData must be non-null whenever
                        // the outer code matches.
                        if (object.getErrorCode().equals("ERRORCODE0000")) {
                            if (object.getData().getCodeType().equals("200")) {
                                // onAddShareRecord takes no argument, so the view learns only that
                                // the share record was accepted.
                                view.onAddShareRecord();
                            } else {
                                ArtUtils.snackbarText(object.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }

    /**
     *  产品删除
     */
    public void deleteProductByUser(String userId, String productType, String productUnique) {
        // The product to remove is identified by userId, productType and productUnique together,
        // under the deleteProductByUser method name.
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        params.addProperty("productType", productType);
        params.addProperty("productUnique", productUnique);
        JsonObject object = ParmsUtil.initParms2(appComponent, "productManageService", "deleteProductByUser",params);
        mModel.productPutTop(object)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }). subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity object) {
                        if (object.getErrorCode().equals("ERRORCODE0000")) {
                            // On success the whole ResultEntity is passed to the view through
                            // getProductRemove.
                            view.getProductRemove(object);
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }

    //查询当前登录用户所有产品提醒未读消息总数
    public void getProductRemindUnReadCounts(String custId) {
        JsonObject params = new JsonObject();
        // custId is sent under the key userId.
        params.addProperty("userId", custId);
        JsonObject object = ParmsUtil.initParms2(appComponent, "productManageService", "getProductRemindUnReadCounts",params);

        // No loading indicator is shown and doFinally is empty, so this count request leaves the
        // view's loading state untouched; only addDispose runs on subscribe.
        mModel.getProductRemindUnReadCounts(object)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//如果出现异常就重试的次数
                .doOnSubscribe(disposable -> addDispose(disposable))//添加到集合中
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<ProductBankEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ProductBankEntity object) {
                        if (object.getErrorCode().equals("ERRORCODE0000")) {
                            // The count arrives as a ProductBankEntity and is handed to
                            // getRemindUnRead as a whole.
                            view.getRemindUnRead(object);
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 查询用户的持仓产品
     */
    public void selectPositionProductByUserId(String id, String filter, String type, String time, int pageNo) {
        // id, filter and type are sent as userId, productName and productType, and time goes out
        // as timeOrder.
        JsonObject params = new JsonObject();
        params.addProperty("userId", id);
        params.addProperty("productName", filter);
        params.addProperty("productType", type);
        params.addProperty("timeOrder", time);

        // This envelope is built with initParms1, with pageNo as the page and 10 as the page size.
        JsonObject object = ParmsUtil.initParms1(appComponent, "productManageService", "selectPositionProductByUserId", pageNo, 10, params);
        mModel.selectPositionProductByUserId(object)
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
                .subscribe(new ErrorHandleSubscriber<PositionsManagerEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PositionsManagerEntity object) {
                        if (object.getErrorCode().equals("ERRORCODE0000")) {
                            // Matching responses reach getPositionsManagerSuccess; other codes
                            // show a snackbar and the position list stays as it was.
                            view.getPositionsManagerSuccess(object);
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }

    //开启关闭提醒
    public void updateRemindStateByPro(String proId, String userId, String proType, String state) {
        JsonObject params = new JsonObject();
        // Here the reminder is addressed by proId, userId and proType together, rather than by the
        // single record id used in PositionsDetailPresenter. Page 1 and size 10 are fixed in the
        // envelope.
        params.addProperty("proId", proId);
        params.addProperty("userId", userId);
        params.addProperty("proType", proType);
        params.addProperty("isRemind", state);
        JsonObject object = ParmsUtil.initParms2(appComponent, "positionProductService", "updateRemindStateByPro", 1, 10, params);

        // No showLoading or hideLoading is called, so toggling a reminder does not touch the
        // view's loading state.
        mModel.updateRemindStateByPro(object)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//如果出现异常就重试的次数
                .doOnSubscribe(disposable -> addDispose(disposable))//添加到集合中
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity object) {
                        if (object.getErrorCode().equals("ERRORCODE0000")) {
                            // The same getRemindSuccess callback name as in
                            // PositionsDetailPresenter, but here it is defined on
                            // ProductManageContract.
                            view.getRemindSuccess(object);
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }

    //删除贷款产品
    public void deleteLoanApplicationRecord(int id, String userId) {
        JsonObject params = new JsonObject();
        // The loan record id is an int and goes out as a JSON number, while userId stays a string.
        params.addProperty("id", id);
        params.addProperty("userId", userId);
        // Wrapped with initParms, the overload without a numeric suffix, under the
        // loanProductsService deleteLoanProduct method.
        JsonObject object = ParmsUtil.initParms(appComponent, "loanProductsService", "deleteLoanProduct", params);
        mModel.deleteLoanProduct(object)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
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
                            // On success the whole ResultEntity is passed to getDeleteLaonSuccess.
                            view.getDeleteLaonSuccess(object);
                        } else {
                            ArtUtils.snackbarText(object.getErrorMsg());
                        }
                    }
                });
    }
}
