/*
 * Sends the Favorite screen's requests to the backend and routes the replies to FavoriteContract:
 * weather by city, a paged favorites list, setting a default item, deleting an item and recording
 * a share. Each public method puts its arguments in a Gson JsonObject, wraps that with a ParmsUtil
 * helper that names a service and method, and subscribes to the matching UserRepository call.
 * Replies are checked on the main thread. An errorCode of "ERRORCODE0000" together with a data
 * codeType the method accepts leads to a view callback, and any other reply shows a snackbar with
 * the server's message. Every method shares the repository, error handler, view and AppComponent
 * set in the constructor.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.CollectProEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;
import com.syrarex.condial.mvp.ui.contract.FavoriteContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class FavoritePrenseter extends BasePresenter<UserRepository> {
    /**
     * Passed to every ErrorHandleSubscriber, so failures such as network errors, or retries that
     * run out, are reported through it and never reach onNext.
     */
    private final RxErrorHandler mErrorHandler;
    private FavoriteContract view;
    /**
     * Kept because every ParmsUtil.initParms* call here needs it alongside the service and method
     * names.
     */
    private AppComponent appComponent;


    public FavoritePrenseter(AppComponent appComponent, FavoriteContract view) {
        // The UserRepository created here becomes mModel, the source of every request Observable
        // in this class.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    public void getWeather(String city) {
        JsonObject object = new JsonObject();

        object.addProperty("city", city);

        // The arguments are not sent alone: initParms wraps them together with the service name
        // "appService" and method "selectWeatherByCity", and the repository receives that wrapped
        // object.
        JsonObject json = ParmsUtil.initParms(this.appComponent, "appService",
                "selectWeatherByCity", object);

        // The weather request is resubscribed up to 3 times, 2 seconds apart, before the error
        // reaches mErrorHandler; the methods below that pass 0 get no retries.
        mModel.getWeather(json)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // addDispose registers the subscription with the presenter so the request can
                    // be cancelled along with it.
                    addDispose(disposable);
                    // The later subscribeOn(mainThread) makes this doOnSubscribe callback, and so
                    // showLoading, run on the main thread, while the earlier
                    // subscribeOn(Schedulers.io()) still keeps the network call on an IO thread.
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so the spinner is hidden
                    // whichever way the request ends.
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<WeatherEntity>(mErrorHandler) {
                    @Override
                    public void onNext(WeatherEntity users) {

                        // ERRORCODE0000 表示成功
                        LogUtils.debugInfo("users.getErrorCode()" + users.getErrorCode());
                        // The outer errorCode is checked before the inner codeType, and success
                        // needs both. For example, errorCode "ERRORCODE0000" with codeType "500"
                        // shows data.message, while any other errorCode shows errorMsg and the
                        // data is not read.
                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            if (users.getData().getCodeType().equals("200")) {
                                view.onWeatherSucess(users);
                            } else {
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }

                        } else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }


    public void getFavoriteList(String userId, Integer pageNum) {
        JsonObject object = new JsonObject();

        object.addProperty("userId", userId);


        // Only userId goes into the argument object; paging comes from initParms1, which is given
        // pageNum and the constant 10.
        JsonObject json = ParmsUtil.initParms1(this.appComponent,
                "productService",
                "selectProductByPage",
                pageNum, 10,
                object);

        mModel.getFavoriteList(json)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // This request neither shows nor hides the loading indicator, so the view's
                    // loading state is left as it is.
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<CollectProEntity>(mErrorHandler) {
                    @Override
                    public void onNext(CollectProEntity user) {
                        // codeType "400" goes to onGetCollecteSucess exactly like "200", so the
                        // view receives both and must tell them apart; only other codes become a
                        // snackbar.
                        if (user.getErrorCode().equals("ERRORCODE0000")) {
                            if (user.getData().getCodeType().equals("200")) {
                                view.onGetCollecteSucess(user);
                            } else if (user.getData().getCodeType().equals("400")) {
                                view.onGetCollecteSucess(user);
                            } else {
                                ArtUtils.snackbarText(user.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(user.getErrorMsg());
                        }
                    }
                });
    }



    public void setDefaltPro(Integer id, String userId, Integer isUsed) {
        JsonObject object = new JsonObject();
        object.addProperty("isUsed", isUsed);
        object.addProperty("id", id);
        // Integer.valueOf parses userId before any request is built, so a non-numeric id throws
        // NumberFormatException here and nothing is sent; the id goes out as a JSON number.
        object.addProperty("userId", Integer.valueOf(userId));

        JsonObject json = ParmsUtil.initParms(this.appComponent,
                "productService",
                "updateSetDefault",
                object);


        mModel.setDefaltPro(json)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity users) {

                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            if (users.getData().getCodeType().equals("200")) {
                                // Success calls onSucess without the reply, so the view gets no
                                // data back from this update.
                                view.onSucess();
                            } else {
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }

                        } else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });

    }

    public void deletePro(Integer id) {
        JsonObject object = new JsonObject();
        // The item to delete is identified by id alone; no user id is sent.
        object.addProperty("id", id);

        JsonObject json = ParmsUtil.initParms(this.appComponent,
                "productService",
                "deleteProduct",
                object);


        mModel.deletePro(json)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity users) {

                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            if (users.getData().getCodeType().equals("200")) {
                                view.onDeletePro();
                            } else {
                                ArtUtils.snackbarText(users.getData().getMessage());
                            }

                        } else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });

    }

    public void addShared(String pubUser, String shareType, String pubTime, String fileId, Integer shareWay, String shareTitle, String abstractStr, int redPacketId) {
        LogUtils.debugInfo("time1" + pubTime);
        JsonObject params = new JsonObject();
        params.addProperty("pubUser", pubUser);
        params.addProperty("shareType", shareType);
        params.addProperty("pubTime", pubTime);
        params.addProperty("fileId", fileId);
        params.addProperty("shareWay", shareWay);
        params.addProperty("abstractStr", abstractStr);
        params.addProperty("shareTitle", shareTitle);
        // shareTime reuses pubTime, so both fields carry the same value.
        params.addProperty("shareTime", pubTime);
        params.addProperty("redPacketId", redPacketId);
        // pubUser is sent three times: as a string in pubUser and shareUser, and parsed to a
        // number in userId. A non-numeric pubUser makes Integer.parseInt throw before the request
        // is built.
        params.addProperty("shareUser", String.valueOf(pubUser));
        params.addProperty("shareUserType", "1");
        params.addProperty("userId", Integer.valueOf(Integer.parseInt(pubUser)));

        // Shares are wrapped with initParms3 rather than initParms.
        JsonObject json = ParmsUtil.initParms3(this.appComponent,
                "shareService",
                "insertShareHistory",
                params);

        // There is no retryWhen here, so a failed share is reported once and not resent.
        mModel.addShared(json)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ShareResultEntity users) {
                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            if (users.getData().getCodeType().equals("200")) {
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

}
