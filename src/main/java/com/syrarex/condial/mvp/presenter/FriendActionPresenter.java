/*
 * Builds two kinds of request for the friend-activity view. getData asks
 * "shareService"/"selectWechatLikeArticle" for recommended articles for a user, and addShared
 * records a share through "shareService"/"insertShareHistory". Both put their arguments in a Gson
 * JsonObject, wrap it with ParmsUtil, and subscribe to a UserRepository call with a loading
 * indicator shown on subscribe and hidden at the end. Replies are checked on the main thread
 * against errorCode "ERRORCODE0000" and then codeType. Neither method retries, and failures go to
 * the RxErrorHandler taken from the AppComponent.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.RecommendInfo;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.ui.contract.FriendActionContract;
import com.syrarex.condial.mvp.ui.holder.Const;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FriendActionPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private FriendActionContract view;
    private AppComponent appComponent;


    /**
     * The repository created here becomes mModel, which both request methods subscribe to.
     */
    public FriendActionPresenter(AppComponent appComponent, FriendActionContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }


    public void getData(int userId, String openId) {
        JsonObject object = new JsonObject();

        object.addProperty("userId", userId);
        object.addProperty("openId", openId);
        // Province and city are read from the static Const fields when the request is built, so it
        // carries whatever values they hold at that moment.
        object.addProperty("province", Const.PROVINCE);
        object.addProperty("city", Const.CITY);
        // pubTime is the current time when the request is built; the caller cannot supply it.
        object.addProperty("pubTime", TimeUtils.getNowString());

        JsonObject json = ParmsUtil.initParms(this.appComponent,
                "shareService",
                "selectWechatLikeArticle",
                object);

        // There is no retryWhen here, so a failed request is reported once through mErrorHandler.
        mModel.getRecommendData(json)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Because of the later subscribeOn(mainThread), this runs on the main thread,
                    // while the network call itself stays on Schedulers.io().
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏进度条
                })
                .subscribe(new ErrorHandleSubscriber<RecommendInfo>(mErrorHandler) {
                    @Override
                    public void onNext(RecommendInfo users) {
                        if (users.getErrorCode().equals("ERRORCODE0000")) {
                            // codeType "200" and "400" both pass the full RecommendInfo to
                            // onSucess, so the view must tell them apart; any other codeType shows
                            // data.message.
                            if (users.getData().getCodeType().equals("200")) {
                                view.onSucess(users);
                            } else if (users.getData().getCodeType().equals("400")) {
                                view.onSucess(users);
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
     * pubUser is an Integer here, so it is sent unparsed as userId and as its decimal string in
     * shareUser. For example, 42 gives userId 42 and shareUser "42".
     */
    public void addShared(Integer pubUser, String shareType, String pubTime, String fileId, Integer shareWay, String shareTitle, String abstractStr, int redPacketId) {
        JsonObject params = new JsonObject();
        params.addProperty("pubUser", pubUser);
        params.addProperty("shareType", shareType);
        params.addProperty("pubTime", pubTime);
        params.addProperty("fileId", fileId);
        params.addProperty("shareWay", shareWay);
        params.addProperty("shareTitle", shareTitle);
        params.addProperty("abstractStr", abstractStr);
        // shareTime copies pubTime, so both carry the same value.
        params.addProperty("shareTime", pubTime);
        params.addProperty("shareUser", String.valueOf(pubUser));
        // shareUserType is the fixed string "1" for every share sent from here.
        params.addProperty("shareUserType", "1");
        params.addProperty("redPacketId", redPacketId);
        params.addProperty("userId", pubUser);

        // Shares are wrapped with initParms3 rather than the initParms used by getData.
        JsonObject json = ParmsUtil.initParms3(this.appComponent,
                "shareService",
                "insertShareHistory",
                params);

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
                                // Success calls onShareSucess without the reply; a non-"200"
                                // codeType shows data.message and a bad errorCode shows errorMsg.
                                view.onShareSucess();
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
