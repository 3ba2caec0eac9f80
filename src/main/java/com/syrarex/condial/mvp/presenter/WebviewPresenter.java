/*
 * Turns web-view actions into server requests: a weather lookup, posting a comment, two kinds of
 * share record, a WeChat Pay order, a goods purchase and a course detail query. Each public method
 * fills a JsonObject, wraps it with one of the ParmsUtil helpers under a service and method name,
 * and runs it through UserRepository. All of them use one pipeline: io for the call, the main
 * thread for showLoading, the result and hideLoading, and addDispose for the subscription. Replies
 * with errorCode ERRORCODE0000 go to a WebviewContract callback, often only when codeType is also
 * 200. Other replies become snackbar text, and stream errors end in mErrorHandler.
 */
package com.syrarex.condial.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;
import com.syrarex.condial.mvp.ui.contract.WebviewContract;
import com.syrarex.condial.mvp.ui.holder.Const;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the web view screen: weather, comments, share records, WeChat Pay and purchases.
 * Callbacks go to the WebviewContract view.
 */
public class WebviewPresenter extends BasePresenter<UserRepository> {
    /**
     * Receives every result callback on the main thread, by way of observeOn.
     */
    private WebviewContract view;
    /**
     * Needed by every ParmsUtil wrapper call below.
     */
    private AppComponent appComponent;
    /**
     * Shared by every ErrorHandleSubscriber, so failed streams never reach onNext.
     */
    private final RxErrorHandler mErrorHandler;

    public WebviewPresenter(AppComponent appComponent, WebviewContract view) {
        // Creates the UserRepository that the request methods use as mModel.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * Fetches weather for city from appService.selectWeatherByCity and hands the whole
     * WeatherEntity to onSucess.
     */
    public void getWeather(String city) {

        JsonObject object = new JsonObject();
        object.addProperty("city", city);
        JsonObject parms = ParmsUtil.initParms(appComponent, "appService", "selectWeatherByCity", object);

        // Weather requests retry up to 3 times, 2 seconds apart, before mErrorHandler
        // sees the error. The indicator stays up across retries, because doOnSubscribe sits after
        // retryWhen and runs once. The second subscribeOn only moves doOnSubscribe onto the main
        // thread.
        mModel.getWeather(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示进度条
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<WeatherEntity>(mErrorHandler) {
                    @Override
                    public void onNext(WeatherEntity users) {
                        // Logs the raw envelope code before branching, which helps tell envelope
                        // failures from codeType failures.
                        LogUtils.debugInfo("users.getErrorCode()" + users.getErrorCode());
                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            if (users.getData().getCodeType().equals("200")) {
                                view.onSucess(users);
                            } else {
                                // A non-200 codeType shows whatever message the data carries, with
                                // no null guard here.
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Posts content to appService.insertComment, with mineId sent under the key otherId. Both ids
     * are boxed Integers, and Gson's addProperty stores a null Number as JSON null rather than
     * failing.
     */
    public void addComment(Integer userId, Integer mineId, String content) {

        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("otherId", mineId);
        object.addProperty("content", content);
        JsonObject parms = ParmsUtil.initParms(appComponent, "appService", "insertComment", object);

        mModel.addComment(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示进度条
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally comes after observeOn, so on completion or error hideLoading runs
                    // on the main thread, where the view can be touched.
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity users) {
                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            if (users.getData().getCodeType().equals("200")) {
                                // The view gets only a signal, not the reply, when the comment is
                                // accepted.
                                view.onAddSucess();
                            } else {
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Left empty and does not call super.onStart(), so no request starts until the view calls one
     * of the methods.
     */
    @Override
    public void onStart() {

    }

    /**
     * Records a share through shareService.insertShareHistory, wrapped by initParms3. mobilePhone
     * is sent as shareType and title as productType. pubTime fills both pubTime and shareTime.
     * userId appears as a string in pubUser and shareUser and as a number in userId.
     */
    public void addShared(String title, Integer userId, String mobilePhone, String pubTime, String fileId, Integer shareWay, String shareTitle, String abstractStr, String filesId, String modules) {
        LogUtils.debugInfo("modules" + modules);
        LogUtils.debugInfo("filesId" + filesId);
        JsonObject object = new JsonObject();
        object.addProperty("pubUser", String.valueOf(userId));
        // Only shareType "1" carries a shareCity: Const.CITY when it is non-empty, otherwise the
        // string "-1". A null mobilePhone throws NullPointerException here, before any request is
        // built.
        if(mobilePhone.equals("1")){
            if (!TextUtils.isEmpty(Const.CITY)) {
                object.addProperty("shareCity",Const.CITY);
            }else{
                object.addProperty("shareCity","-1");
            }

        }
        object.addProperty("shareType", mobilePhone);

        object.addProperty("productType", title);
        object.addProperty("pubTime", pubTime);
        object.addProperty("fileId", fileId);
        object.addProperty("shareWay", shareWay);
        object.addProperty("shareTitle", shareTitle);
        object.addProperty("abstractStr", abstractStr);
        object.addProperty("filesId", filesId);
        object.addProperty("modules", modules);
        object.addProperty("shareTime", pubTime);
        object.addProperty("shareUser", String.valueOf(userId));
        object.addProperty("shareUserType", "1");
        object.addProperty("userId", userId);
        JsonObject parms = ParmsUtil.initParms3(appComponent, "shareService", "insertShareHistory", object);

        // This chain and the one in addSharedProduct have no retryWhen, so a failure goes straight
        // to mErrorHandler. That is the same outcome as RetryWithDelay(0, 2) in the other methods.
        mModel.addShared(parms)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示进度条
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ShareResultEntity users) {
                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            if (users.getData().getCodeType().equals("200")) {
                                // Only the gold value from the reply reaches the view.
                                view.onShareSucess(users.getData().getGold());
                            } else {
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Records a second kind of share through the same insertShareHistory call. deviceID is used as
     * pubUser and shareUser and parsed into the numeric userId, so a non-numeric deviceID throws
     * NumberFormatException before any request. The userId parameter is sent as shareType, and
     * shareId as redPacketId.
     */
    public void addSharedProduct(String deviceID, String userId, String pubTime, String fileId, Integer shareWay, String shareTitle, String abstractStr, int shareId) {
        LogUtils.debugInfo("time1" + pubTime);
        JsonObject object = new JsonObject();
        object.addProperty("pubUser", deviceID);
        object.addProperty("shareType", userId);
        object.addProperty("pubTime", pubTime);
        object.addProperty("fileId", fileId);
        object.addProperty("shareWay", shareWay);
        object.addProperty("abstractStr", abstractStr);
        object.addProperty("shareTitle", shareTitle);
        object.addProperty("shareTime", pubTime);
        object.addProperty("redPacketId", shareId);
        object.addProperty("shareUser", String.valueOf(deviceID));
        object.addProperty("shareUserType", "1");
        object.addProperty("userId", Integer.parseInt(deviceID));

        JsonObject parms = ParmsUtil.initParms3(appComponent, "shareService", "insertShareHistory", object);

        mModel.addShared(parms)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示进度条
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ShareResultEntity users) {
                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            if (users.getData().getCodeType().equals("200")) {
                                // A callback with no payload, separate from addShared's gold
                                // callback, lets the view tell which of the two share flows
                                // finished.
                                view.onAddShareRecord();
                            } else {
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests a WeChat Pay order from WXPay.wechatPay. Arguments map to keys by position, not by
     * name: orderId goes to body, deviceId to attach, commodityName to total_fee, price to userId,
     * username to buyType and userId to buyGoodsId. Callers must pass values by those keys'
     * meaning.
     */
    public void wechatPay(String orderId, String deviceId, String commodityName, String price, String username, String userId) {
        JsonObject object = new JsonObject();
        object.addProperty("body", orderId);
        object.addProperty("attach", deviceId);
        object.addProperty("total_fee", commodityName);
        object.addProperty("userId", price);
        object.addProperty("buyType", username);
        object.addProperty("buyGoodsId", userId);
        JsonObject parms = ParmsUtil.initParms(appComponent, "WXPay", "wechatPay", object);
        mModel.wechatPay(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示进度条
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<WeChatPaySuccessEntity>(mErrorHandler) {
                    @Override
                    public void onNext(WeChatPaySuccessEntity mineArtWork) {
                        if (mineArtWork.getErrorCode().equals("ERRORCODE0000")) {
                            // Comparing from the constant side means a null codeType falls to the
                            // snackbar branch instead of throwing.
                            if ("200".equals(mineArtWork.getData().getCodeType())) {
                                view.getWeChatSuccess(mineArtWork);
                            } else {
                                ArtUtils.snackbarText(mineArtWork.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(mineArtWork.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Reports a purchase to bookService.goodsPurchased. buyType is sent as money and buyGoodsType
     * as buyType, while userId and buyGoodsId keep their names. Success needs only the envelope
     * errorCode; codeType is not checked.
     */
    public void goodsPurchased(String buyType, String userId, String buyGoodsType, String buyGoodsId) {
        JsonObject object = new JsonObject();
        object.addProperty("money", buyType);
        object.addProperty("userId", userId);
        object.addProperty("buyType", buyGoodsType);
        object.addProperty("buyGoodsId", buyGoodsId);
        JsonObject parms = ParmsUtil.initParms(appComponent, "bookService", "goodsPurchased", object);
        mModel.goodsPurchased(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示进度条
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity mineArtWork) {
                        if (mineArtWork.getErrorCode().equals("ERRORCODE0000")) {
                            view.goodsPurchasedSuccess(mineArtWork);
                        } else {
                            ArtUtils.snackbarText(mineArtWork.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Loads one item from courseService.selectInfoById by goodsId, sent as id, and userId, passing
     * 1 and 10 to initParms2 with the body. The VideoListEntity goes to the view whenever
     * errorCode matches.
     */
    public void selectInfoById(String goodsId, String userId) {
        JsonObject object = new JsonObject();
        object.addProperty("id", goodsId);
        object.addProperty("userId", userId);
        JsonObject parms = ParmsUtil.initParms2(appComponent, "courseService", "selectInfoById", 1, 10, object);
        mModel.selectInfoById(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示进度条
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<VideoListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(VideoListEntity mineArtWork) {
                        if (mineArtWork.getErrorCode().equals("ERRORCODE0000")) {
                            view.selectInfoById(mineArtWork);
                        } else {
                            ArtUtils.snackbarText(mineArtWork.getErrorMsg());
                        }
                    }
                });
    }
}
