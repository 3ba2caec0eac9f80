/*
 * Drives the book reading and purchase screen. Each public method builds a JSON payload and hands
 * it, with a service name and a method name, to ParmsUtil.initParms. It then sends the result
 * through the shared UserRepository. Every request uses the same Rx chain: the network call runs
 * on an IO thread, a loading indicator is shown on subscribe and hidden when the stream ends, and
 * results reach the BookContract view on the main thread. Server-side failures appear in a
 * snackbar, and stream errors go to the app-wide RxErrorHandler.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.BookInfoEntity;
import com.syrarex.condial.mvp.model.entity.BookSectionEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.ui.contract.BookContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class BookPresenter extends BasePresenter<UserRepository> {
    /**
     * App-wide error handler taken from the component; every ErrorHandleSubscriber in this class
     * passes stream errors such as network failures to it.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Kept so each request can pass it to ParmsUtil.initParms when the request body is built.
     */
    private AppComponent appComponent;

    /**
     * Screen callbacks that receive results and the loading state.
     */
    private BookContract view;

    /**
     * Creates the UserRepository that becomes mModel for every request, and captures the error
     * handler, view and component for later calls.
     */
    public BookPresenter(AppComponent appComponent, BookContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }



    /**
     * Requests a book's catalogue for a user in the given format; on full success the whole entity
     * goes to view.getBookSection.
     */
    public void getBook(String userId, String bookId, String format) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", bookId);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("format", format);
        // The service name bookService and the method name selectCatalogByBookId go to
        // ParmsUtil.initParms with the payload, and the body it builds is what the repository
        // sends.
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "bookService", "selectCatalogByBookId", jsonObject);

        // subscribeOn(io) sits nearest the source, so the network call runs on an IO thread. The
        // later subscribeOn(mainThread) only moves the doOnSubscribe step, so showLoading touches
        // the UI from the main thread. RetryWithDelay(0, 2) allows no retries, so a first failure
        // goes straight to the error handler. doFinally hides the indicator on completion, on
        // error or on disposal.
        mModel.getBook(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with the base presenter so that it is tied to the
                    // presenter's lifetime.
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<BookInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BookInfoEntity entity) {
                        // Success has two levels: errorCode ERRORCODE0000 means the call went
                        // through, and data codeType 200 means the operation succeeded. For
                        // example, ERRORCODE0000 with codeType 500 and a null message shows
                        // nothing and leaves the view unchanged.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getBookSection(entity);
                            } else if (entity.getData().getMessage() != null) {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }

                        } else {
                            // Top-level failure: the server's error message is shown as-is.
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }


                    }
                });
    }

    /**
     * Loads a single content item for the user and passes it to view.getSectionInfo on success,
     * with the same two-level checks as getBook.
     */
    public void getBookSectionInfo(String userId, String contendId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("contentId", contendId);
        jsonObject.addProperty("userId", userId);
        JsonObject initParms = ParmsUtil.initParms(appComponent, "bookService", "selectContentById", jsonObject);
        // Same threading, loading and no-retry chain as getBook.
        mModel.getBookSection(initParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<BookSectionEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BookSectionEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            // Any codeType other than 200 shows the data message only when one is
                            // present.
                            if (entity.getData().getCodeType().equals("200")) {
                                view.getSectionInfo(entity);
                            } else if (null != entity.getData().getMessage()) {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }

                    }
                });
    }

    /**
     * Records a read mark for the user on a content item; readeTag is always sent as the fixed
     * value 50, since callers cannot choose it.
     */
    public void addReadTag(String userId, String contentId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("contentId", contentId);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("readeTag", 50);
        // Goes to the insertBookRead method of bookService.
        JsonObject initParms = ParmsUtil.initParms(appComponent, "bookService", "insertBookRead", jsonObject);
        mModel.addReadTag(initParms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")){

                                // The view gets no data here, only the signal that the mark was
                                // stored.
                                view.addReadTag();

                            } else if (null != entity.getData().getMessage()) {
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }

                    }
                });
    }

    /**
     * 微信支付
     *
     * @param body
     * @param attach
     * @param total_fee
     */
    public void wechatPay(String body, String attach, String total_fee,
                          String userId, String buyType, String buyGoodsId) {

        // All six fields are sent as the strings given, including total_fee; no conversion or
        // validation happens here.
        JsonObject param = new JsonObject();
        param.addProperty("body", body);
        param.addProperty("attach", attach);
        param.addProperty("total_fee", total_fee);
        param.addProperty("userId", userId);
        param.addProperty("buyType", buyType);
        param.addProperty("buyGoodsId", buyGoodsId);

        // Unlike the other methods in this class, the request targets the WXPay service rather
        // than bookService.
        JsonObject parms = ParmsUtil.initParms(appComponent, "WXPay", "wechatPay", param);
        mModel.wechatPay(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<WeChatPaySuccessEntity>(mErrorHandler) {
                    @Override
                    public void onNext(WeChatPaySuccessEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            // The constant comes first, so a null codeType counts as not 200. Any
                            // codeType other than 200 passes the data message to the snackbar with
                            // no null check.
                            if ("200".equals(entity.getData().getCodeType())) {
                                // The full pay response goes to the view.
                                view.getWeChatSuccess(entity);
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
     * 书籍购买后
     *
     * @param money
     * @param userId
     * @param buyType
     * @param buyGoodsId
     */

    public void goodsPurchased(String money,
                               String userId, String buyType, String buyGoodsId) {
        // Reports a purchase to bookService; money is sent as a string together with the buyer and
        // the goods type and id.
        JsonObject param = new JsonObject();
        param.addProperty("money", money);
        param.addProperty("userId", userId);
        param.addProperty("buyType", buyType);
        param.addProperty("buyGoodsId", buyGoodsId);

        JsonObject parms = ParmsUtil.initParms(appComponent, "bookService", "goodsPurchased", param);
        mModel.goodsPurchased(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // Only the top-level errorCode is checked here and codeType is not read,
                        // so ERRORCODE0000 alone is enough to reach goodsPurchasedSuccess.
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            view.goodsPurchasedSuccess(entity);
                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }




    /**
     * Nothing is loaded at start; every request is triggered by a call from the view.
     */
    @Override
    public void onStart() {

    }

    /**
     * Leaves teardown, including the subscriptions added through addDispose, to the base
     * presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
