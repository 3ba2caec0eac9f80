/*
 * Runs the user card screen requests: loading the card info, updating profile fields, recording a
 * share, and adding or deleting a logo banner. Each method builds a JsonObject body, turns it into
 * request parameters with ParmsUtil and a service and method name, and subscribes to a
 * UserRepository call. The chain runs on an io thread and delivers on the main thread, mostly
 * showing and hiding the loading view around the call. Each onNext treats a response as successful
 * only when errorCode is "ERRORCODE0000" and data.codeType is "200", then calls a UserCardContract
 * callback; otherwise it shows a snackbar.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.ui.contract.UserCardContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserCardPresenter extends BasePresenter<UserRepository> {
    /**
     * The view contract. The repository is mModel, created by
     * the super call below.
     */
    private UserCardContract view;
    /**
     * Given to each ErrorHandleSubscriber, so failures that end a chain are handled there and not
     * in onNext.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Kept because each request method passes it to ParmsUtil.
     */
    private AppComponent appComponent;

    public UserCardPresenter(AppComponent appComponent, UserCardContract view) {
        // This creates the UserRepository used below as mModel before the view and handler are
        // stored.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }


    /**
     * <p>查询用户名片的信息</p>
     */
    public void getCardInfo(int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // queryUserInfo on userAppService returns a UserCardEntity, and success goes to
        // onGetSucess.
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "userAppService", "queryUserInfo", jsonObject);
        mModel.getCardInfo(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe runs on the main thread because of the following
                    // subscribeOn(mainThread), so showLoading can touch the view. The first
                    // subscribeOn still keeps the network call on io.
                    addDispose(disposable);
                    view.showLoading();
                })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserCardEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserCardEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.onGetSucess(entity);
                            } else {
                                if (entity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(entity.getData().getMessage());
                                }
                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * <p>社交统计-添加一条分享记录</p>
     */
    public void addShared(Integer pubUser, String shareType, String pubTime, String fileId, Integer shareWay, String shareTitle, String abstractStr, int redPacketId) {
        // Gson turns a null Integer into JSON null for pubUser and userId, while String.valueOf
        // makes shareUser the text "null".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pubUser", pubUser);//分享账号
        jsonObject.addProperty("shareType", shareType);//共享类型
        jsonObject.addProperty("pubTime", pubTime);//发布时间
        jsonObject.addProperty("fileId", fileId);//共享file表唯一对应的主健
        jsonObject.addProperty("shareWay", shareWay);//分享方式
        jsonObject.addProperty("shareTitle", shareTitle);//分享标题
        jsonObject.addProperty("abstractStr", abstractStr);//分享描述
        // shareTime gets the same value as pubTime, so both fields carry one timestamp.
        jsonObject.addProperty("shareTime", pubTime);//分享人操作时间
        // The same account id goes into pubUser and userId as a number and into shareUser as a
        // string.
        jsonObject.addProperty("shareUser", String.valueOf(pubUser));//分享user
        jsonObject.addProperty("shareUserType", "1");//分享user类型
        jsonObject.addProperty("redPacketId", redPacketId);
        jsonObject.addProperty("userId", pubUser);



        // initParms3 builds the parameters here, while the other requests in this presenter use
        // initParms.
        JsonObject jsonObject1 = ParmsUtil.initParms3(appComponent, "shareService", "insertShareHistory", jsonObject);
        mModel.addShared(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // No loading view is shown for a share, and the empty doFinally below leaves
                    // the view's loading state as it is.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ShareResultEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                // onSucess takes no argument, so the view learns only that the
                                // share record was accepted.
                                view.onSucess();
                            } else {
                                // Unlike the other handlers, the message is passed to the snackbar
                                // without a null check.
                                ArtUtils.snackbarText(entity.getData().getMessage());
                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * <p>修改用户信息</p>
     */
    public void updateUserInfo(int userId, String headPortrait, String
            name, String gender, String age, String company, String job, String abstractStr, String mobilePhone,
                               String mail, String wechat, String qqNum, String clientNum, String jobYears) {
        // All profile fields except userId are strings, and Gson adds any null argument as JSON
        // null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);//用户id
        jsonObject.addProperty("headPortrait", headPortrait);//用户头像
        jsonObject.addProperty("name", name);//用户姓名
        jsonObject.addProperty("gender", gender);//用户性别
        jsonObject.addProperty("age", age);//年龄
        jsonObject.addProperty("company", company);//公司
        jsonObject.addProperty("job", job);//职位
        jsonObject.addProperty("abstractStr", abstractStr);//个性签名
        jsonObject.addProperty("mobilePhone", mobilePhone);//联系方式
        jsonObject.addProperty("mail", mail);//邮箱
        jsonObject.addProperty("wechat", wechat);//微信号
        jsonObject.addProperty("qqNum", qqNum);//qq号
        jsonObject.addProperty("clientNum", clientNum);//客户数量
        jsonObject.addProperty("jobYears", jobYears);//从业年限


        // updateUserInfo on userAppService returns a LoginEntity, and a successful update goes to
        // onUpdateSucess.
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "userAppService", "updateUserInfo", jsonObject);
        mModel.updateUserInfo(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<LoginEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LoginEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.onUpdateSucess(entity);
                            } else {
                                if (entity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(entity.getData().getMessage());
                                }
                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * <p>添加banner图</p>
     */
    public void insertLogoBanner(int userId, String bannerImage) {
        // Writes the banner image value to standard output before the request is built.
        System.out.println("insertLogoBanner++++++++++：：：：：：" + bannerImage);
        JsonObject jsonObject = new JsonObject();
        // The body sends type "0", the user as createUser, and the image value as bannerImage.
        jsonObject.addProperty("type", "0");
        jsonObject.addProperty("createUser", userId);
        jsonObject.addProperty("bannerImage", bannerImage);
        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "appWmsService", "insertLogoBanner", jsonObject);
        // This request goes through the same repository call and UserCardEntity type as
        // getCardInfo. A successful insert therefore reaches the view through the same onGetSucess
        // callback.
        mModel.getCardInfo(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserCardEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserCardEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.onGetSucess(entity);
                            } else {
                                if (entity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(entity.getData().getMessage());
                                }
                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * <p>删除banner图</p>
     */
    public void deleteLogoBanner(int userId) {
        JsonObject jsonObject = new JsonObject();
        // This body matches insertLogoBanner without bannerImage, so the deletion is keyed by type
        // "0" and createUser.
        jsonObject.addProperty("type", "0");
        jsonObject.addProperty("createUser", userId);

        JsonObject jsonObject1 = ParmsUtil.initParms(appComponent, "appWmsService", "deleteLogoBanner", jsonObject);
        // Like insertLogoBanner, this uses getCardInfo and reports success through onGetSucess.
        mModel.getCardInfo(jsonObject1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserCardEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserCardEntity entity) {
                        if (entity.getErrorCode().equals("ERRORCODE0000")) {
                            if (entity.getData().getCodeType().equals("200")) {
                                view.onGetSucess(entity);
                            } else {
                                if (entity.getData().getMessage() != null) {
                                    ArtUtils.snackbarText(entity.getData().getMessage());
                                }
                            }

                        } else {
                            ArtUtils.snackbarText(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Nothing is loaded when the presenter starts. Requests run only when the view calls one of
     * the methods above.
     */
    @Override
    public void onStart() {

    }

    /**
     * Teardown is left entirely to BasePresenter, so removing the super call would skip whatever
     * it releases, such as the subscriptions registered with addDispose.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
