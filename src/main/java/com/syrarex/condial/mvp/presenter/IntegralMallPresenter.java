/*
 * Places integral-mall orders and records shares through the UserRepository, and reports results
 * to an IntegralMallContract view. Each public method packs its arguments into a JsonObject, wraps
 * it with ParmsUtil under a service name and a method name, and subscribes to the matching
 * repository call. The request runs on an IO thread, while showLoading and hideLoading run on the
 * main thread. Each subscription is registered with addDispose so it can be released along with
 * the presenter. A reply reaches the view only when its error code is ERRORCODE0000 and its data
 * code type is 200; any other reply is shown as a snackbar message.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.ui.contract.IntegralMallContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class IntegralMallPresenter extends BasePresenter<UserRepository> {
    /**
     * Shared by every ErrorHandleSubscriber below, so network and parse failures go through its
     * error handling and never reach onNext.
     */
    private final RxErrorHandler mErrorHandler;
    private IntegralMallContract view;
    /**
     * Kept because ParmsUtil needs it to build each request envelope.
     */
    private AppComponent appComponent;

    public IntegralMallPresenter(AppComponent appComponent, IntegralMallContract view){
        // The repository created here becomes mModel, which is the source of every request in this
        // class.
        super ( appComponent.repositoryManager ().createRepository (UserRepository.class) );
        this.mErrorHandler = appComponent.rxErrorHandler ();
        this.view = view;
        this.appComponent = appComponent;
    }

    /**
     * 微信支付下单
     */
    public void wechatPay(String userId, String channels, String goodsId, String count, int addressId){
        JsonObject jsonObject = new JsonObject ();
        jsonObject.addProperty ( "count",count );
        jsonObject.addProperty ( "userId",userId );
        jsonObject.addProperty ( "channels",channels );
        jsonObject.addProperty ( "goodsId",goodsId );
        jsonObject.addProperty ( "addressId",addressId );
        // The payload above is wrapped for exchangeGoods on integralMallService; count and goodsId
        // travel as JSON strings, while addressId travels as a number.
        JsonObject realParms = ParmsUtil.initParms ( appComponent,"integralMallService","exchangeGoods",jsonObject );
        // The first subscribeOn, on Schedulers.io, decides where the request runs. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe step, so showLoading touches the
        // view on the main thread. Because retryWhen sits before doOnSubscribe, a resubscribed
        // attempt does not show the loader a second time.
        mModel.wechatPay ( realParms )
                .subscribeOn ( Schedulers.io () )
                .retryWhen ( new RetryWithDelay ( 0, 2 ) )
                .doOnSubscribe ( disposable -> {
                    // Registering the disposable lets the presenter cancel the request on
                    // teardown, which stops callbacks into a view that is gone.
                    addDispose ( disposable );
                    view.showLoading ();
                } ).subscribeOn ( AndroidSchedulers.mainThread () )
                .observeOn ( AndroidSchedulers.mainThread () )
                .doFinally ( () -> view.hideLoading () )
                .subscribe ( new ErrorHandleSubscriber<WeChatPaySuccessEntity> ( mErrorHandler ) {
                    // Only successful emissions arrive here; doFinally hides the loader after
                    // completion, error or dispose.
                    @Override
                    public void onNext(WeChatPaySuccessEntity entity) {
                        // Status is checked at two levels: first the envelope error code, then the
                        // business code inside data. For example, errorCode ERRORCODE0000 with
                        // codeType 500 shows data's message instead of calling the view.
                        if (entity.getErrorCode ().equals ( "ERRORCODE0000" )) {
                            // Calling equals on the literal sends a null code type to the message
                            // branch rather than throwing.
                            if ( "200".equals ( entity.getData ().getCodeType () ) ) {
                                view.getWeChatSuccess ( entity );
                            } else {
                                ArtUtils.snackbarText ( entity.getData ().getMessage () );
                            }
                        } else {
                            ArtUtils.snackbarText ( entity.getErrorMsg () );
                        }
                    }
                });
    }

    /**
     * 购买商品
     */
    public void buyGoods(String outTradeNo,String goodsId,String count, int addressId){
        JsonObject jsonObject = new JsonObject ();
        jsonObject.addProperty ( "count",count );
        jsonObject.addProperty ( "outTradeNo",outTradeNo );
        jsonObject.addProperty ( "goodsId",goodsId );
        jsonObject.addProperty ( "addressId",addressId );
        // Follows the same envelope pattern as wechatPay, but calls buyGoods and sends an
        // outTradeNo in place of userId and channels.
        JsonObject realParms = ParmsUtil.initParms ( appComponent,"integralMallService","buyGoods",jsonObject );
        mModel.buyGoods ( realParms )
                .subscribeOn ( Schedulers.io () )
                .retryWhen ( new RetryWithDelay ( 0, 2 ) )
                .doOnSubscribe ( disposable -> {
                    addDispose ( disposable );
                    view.showLoading ();
                } ).subscribeOn ( AndroidSchedulers.mainThread () )
                .observeOn ( AndroidSchedulers.mainThread () )
                .doFinally ( () -> view.hideLoading () )
                .subscribe ( new ErrorHandleSubscriber<ResultEntity> ( mErrorHandler ) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // Uses the same two-step check as wechatPay; only a 200 code type reaches
                        // getBuyGoods.
                        if (entity.getErrorCode ().equals ( "ERRORCODE0000" )) {
                            if ( "200".equals ( entity.getData ().getCodeType () ) ) {
                                view.getBuyGoods ( entity );
                            } else {
                                ArtUtils.snackbarText ( entity.getData ().getMessage () );
                            }
                        } else {
                            ArtUtils.snackbarText ( entity.getErrorMsg () );
                        }
                    }
                });
    }
    /**
     * 新增分享记录
     */
    public void addSharedProduct(String pubUser, String shareType, String pubTime, String fileId, Integer shareWay,
                                 String shareTitle, String abstracts, int redPacketId){
        LogUtils.debugInfo ( "time1"+pubTime );
        JsonObject jsonObject = new JsonObject ();
        jsonObject.addProperty ( "pubUser",pubUser );
        jsonObject.addProperty ( "shareType",shareType );
        jsonObject.addProperty ( "pubTime",pubTime );
        jsonObject.addProperty ( "fileId",fileId );
        jsonObject.addProperty ( "shareWay",shareWay );
        jsonObject.addProperty ( "abstractStr",abstracts );
        jsonObject.addProperty ( "shareTitle",shareTitle );
        // pubTime is sent twice, once as pubTime and once as shareTime, so both fields carry the
        // same value.
        jsonObject.addProperty ( "shareTime",pubTime );
        jsonObject.addProperty ( "redPacketId",redPacketId );
        jsonObject.addProperty ( "shareUser",String.valueOf(pubUser) );
        // The share user type is always sent as the string 1.
        jsonObject.addProperty ( "shareUserType","1" );
        // pubUser must be a decimal integer string. For example, "42" works, but "u42" makes
        // parseInt throw NumberFormatException here, before any request is built.
        jsonObject.addProperty ( "userId", Integer.parseInt ( pubUser ) );
        JsonObject realParms = ParmsUtil.initParms3 ( appComponent,"shareService","insertShareHistory",jsonObject );
        // This request has no retryWhen step, so a failed insert goes straight to the error
        // handler.
        mModel.addShared ( realParms )
                .subscribeOn ( Schedulers.io () )
                .doOnSubscribe ( disposable -> {
                    addDispose ( disposable );
                    view.showLoading ();
                } ).subscribeOn ( AndroidSchedulers.mainThread () )
                .observeOn ( AndroidSchedulers.mainThread () )
                .doFinally ( () -> view.hideLoading () )
                .subscribe ( new ErrorHandleSubscriber<ShareResultEntity> ( mErrorHandler ) {
                    @Override
                    public void onNext(ShareResultEntity entity) {
                        if (entity.getErrorCode ().equals ( "ERRORCODE0000" )) {
                            if ( entity.getData ().getCodeType().equals("200")) {
                                // On success the view is only told that the record was added; the
                                // entity itself is not passed on.
                                view.onAddShareRecord ();
                            } else {
                                ArtUtils.snackbarText ( entity.getData ().getMessage () );
                            }
                        } else {
                            ArtUtils.snackbarText ( entity.getErrorMsg () );
                        }
                    }
                });
    }
}
