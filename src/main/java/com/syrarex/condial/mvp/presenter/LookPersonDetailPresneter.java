/*
 * Presenter that turns requests from a person-detail screen into JSON calls on UserRepository and
 * passes the replies back to a LookPersonDetailContract view. Each public method builds a
 * parameter JsonObject and wraps it with one of the ParmsUtil.initParms variants, passing the
 * component, a service name, a method name and sometimes paging values. It then subscribes to the
 * matching repository call. Every chain runs the request on the io scheduler, delivers on the
 * Android main thread, registers its Disposable with the base presenter, and sends stream errors
 * to the shared RxErrorHandler through ErrorHandleSubscriber. In onNext each method compares
 * errorCode, and sometimes data.codeType, against fixed strings to choose between a view callback
 * and a snackbar message. The methods share only the view and component set in the constructor, so
 * they can be called in any order and can overlap.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.LoanApplicationListEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonInfoEntity;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.PositionsProductEntity;
import com.syrarex.condial.mvp.model.entity.RecommendInfo;
import com.syrarex.condial.mvp.model.entity.RemarkHistoryEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.model.entity.TagSuccessEntity;
import com.syrarex.condial.mvp.ui.contract.LookPersonDetailContract;
import com.syrarex.condial.mvp.ui.holder.Const;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/*
 * 查看微信个人详情Presenter
 **/
public class LookPersonDetailPresneter extends BasePresenter<UserRepository> {
    /**
     * Shared error handler taken from the component; each ErrorHandleSubscriber below receives it,
     * so onError for every request goes to this one handler rather than to per-method code.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Receives every result callback and all showLoading and hideLoading calls; all of these
     * arrive on the main thread because of observeOn(mainThread) or the outer
     * subscribeOn(mainThread).
     */
    private LookPersonDetailContract view;
    /**
     * Kept because every ParmsUtil.initParms variant takes the component along with the service
     * name, method name and parameters.
     */
    private AppComponent appComponent;
    public LookPersonDetailPresneter(AppComponent appComponent, LookPersonDetailContract view) {
        // The repository created here becomes mModel in the base class, and every request method
        // below calls it.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view=view;
        this.appComponent=appComponent;
    }

    /**
     * Requests detail info for one record; id and userId are turned into JSON strings by
     * concatenation, so an id of 42 is sent as "42", unlike the numeric fields most other methods
     * send.
     */
    public void getLookPerson(int userId,int id, String type) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("id", ""+id);
        parmsJson.addProperty("memberType", type);
        parmsJson.addProperty("userId", ""+userId);
        // Uses the initParms variant without paging arguments, naming userWechatService and its
        // getWechatDetailInfo method.
        JsonObject parmsJson9 = ParmsUtil.initParms(appComponent,"userWechatService","getWechatDetailInfo",parmsJson);

        // This chain is repeated by the other methods. subscribeOn(io) is nearest the source, so
        // it decides where the request runs. The later subscribeOn(mainThread) only moves the
        // subscribe step above it, which puts doOnSubscribe on the main thread. retryWhen sits
        // upstream of doOnSubscribe, so a resubscription made through RetryWithDelay repeats only
        // the request, not the dispose registration.
        mModel.getLookPerson(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the Disposable with the base presenter lets it dispose this
                    // request along with the presenter's other subscriptions.
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<LookPersonInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LookPersonInfoEntity dataList) {
                        // The view gets the entity only when errorCode is ERRORCODE0000 and
                        // data.codeType is 200. When errorCode matches but codeType differs, the
                        // snackbar shows data.message; when errorCode differs, it shows the
                        // top-level errorMsg.
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            if (dataList.getData().getCodeType().equals("200")) {
                                view.onSucess(dataList);
                            } else {
                                ArtUtils.snackbarText(dataList.getData().getMessage());
                            }
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Loads recommended articles. userId goes in as a JSON number, and pubTime comes from
     * TimeUtils.getNowString() at the moment of the call; province and city are read from Const at
     * that same moment.
     */
    public void getData(int userId,String openId) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("userId", userId);
        parmsJson.addProperty("openId", openId);
        parmsJson.addProperty("province", Const.PROVINCE);
        parmsJson.addProperty("city", Const.CITY);
        parmsJson.addProperty("pubTime", TimeUtils.getNowString());
        // Uses initParms4 with shareService and selectWechatLikeArticle, with no paging arguments.
        JsonObject parmsJson9 = ParmsUtil.initParms4(appComponent,"shareService","selectWechatLikeArticle",parmsJson);
         // Unlike most methods here, this chain has no retryWhen, so a failed request goes
         // straight to the error handler.
         mModel.getRecommendData(parmsJson9).subscribeOn(Schedulers.io())

                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->{
                })
                .subscribe(new ErrorHandleSubscriber<RecommendInfo>(mErrorHandler) {
                    @Override
                    public void onNext(RecommendInfo datas) {
                        // codeType 200 and codeType 400 both pass the entity to onRecommendSucess,
                        // which leaves it to the view to tell them apart; any other codeType shows
                        // data.message instead.
                        if(datas.getErrorCode().equals("ERRORCODE0000")){
                            if(datas.getData().getCodeType().equals("200")){
                                view.onRecommendSucess(datas);
                            } else if (datas.getData().getCodeType().equals("400")) {

                                view.onRecommendSucess(datas);
                            }else{
                                ArtUtils.snackbarText(datas.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(datas.getErrorMsg());
                        }
                    }
                });//发送请求
    }
    /**
     * Records a share. pubUser feeds three fields, pubUser and shareUser as text and userId as a
     * number, so a pubUser of 7 gives "7", "7" and 7. With a null pubUser, String.valueOf yields
     * the text "null" while Gson stores userId as JSON null.
     */
    public void addShared(Integer pubUser,String shareType,String pubTime,String fileId,Integer shareWay,
                          String shareTitle,String abstractStr,String filesId,String modules,int redPacketId,String productType) {

        LogUtils.debugInfo("modules"+modules);
        LogUtils.debugInfo("filesId"+filesId);
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("pubUser", String.valueOf(pubUser));
        parmsJson.addProperty("shareType", shareType);
        parmsJson.addProperty("productType", productType);
        // The caller's pubTime is sent twice, as pubTime and as shareTime, so both fields always
        // carry the same value.
        parmsJson.addProperty("pubTime", pubTime);
        parmsJson.addProperty("fileId", fileId);
        // shareWay and redPacketId go in as JSON numbers; a null shareWay becomes JSON null
        // through Gson's Number overload.
        parmsJson.addProperty("shareWay", shareWay);
        parmsJson.addProperty("shareTitle", shareTitle);
        parmsJson.addProperty("abstractStr", abstractStr);
        parmsJson.addProperty("filesId", filesId);
        parmsJson.addProperty("modules", modules);
        parmsJson.addProperty("shareTime", pubTime);
        parmsJson.addProperty("shareUser", String.valueOf(pubUser));
        // shareUserType is fixed to "1" for every share sent through this presenter.
        parmsJson.addProperty("shareUserType", "1");
        parmsJson.addProperty("redPacketId", redPacketId);


        parmsJson.addProperty("userId", pubUser);

        // Uses initParms3 with shareService and insertShareHistory.
        JsonObject parmsJson9 = ParmsUtil.initParms3(appComponent,"shareService","insertShareHistory",parmsJson);

        // This chain has no retryWhen, so each call attempts the share insert once.
        mModel.addShared(parmsJson9).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // showLoading runs in doOnSubscribe, which the outer subscribeOn(mainThread)
                    // places on the main thread, so the view is updated on the UI thread before
                    // the io request starts.
                    view.showLoading();//显示下拉刷新的进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                   // doFinally fires after success, error or dispose, so the loading indicator is
                   // hidden on every exit path.
                   view.hideLoading();//隐藏下拉刷新的进度条
                })
                .subscribe(new ErrorHandleSubscriber<ShareResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ShareResultEntity datas) {
                        // Only errorCode ERRORCODE0000 together with codeType 200 calls
                        // onShareSucess, which receives no data; every other reply shows a
                        // snackbar message.
                        if(datas.getErrorCode().equals("ERRORCODE0000")){
                            if(datas.getData().getCodeType().equals("200")){
                                view.onShareSucess();
                            }else{
                                ArtUtils.snackbarText(datas.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(datas.getErrorMsg());
                        }
                    }

                });
    }
    /**
     * Fetches a page of voice records; pageIndex and a page size of 10 go to initParms2 rather
     * than into the parameter object.
     */
    public void getVoiceRecord(int userId,int pageIndex,String memberType, int weChatId) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("userId", userId);
        parmsJson.addProperty("memberType", memberType);
        parmsJson.addProperty("weChatId", weChatId);
        JsonObject parmsJson9 = ParmsUtil.initParms2(appComponent,"voiceService","getVoiceRecord",pageIndex,10,parmsJson);

        mModel.getVoiceRecord(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<RemarkHistoryEntity>(mErrorHandler) {
                    @Override
                    public void onNext(RemarkHistoryEntity dataList) {
                        // Only errorCode is checked here, so the view also receives replies whose
                        // data carries a codeType other than 200.
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            view.getVoiceRecordSuccess(dataList);
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Adds a remark to a history entry; initParms2 receives pageIndex and a size of 10 alongside
     * the remark fields.
     */
    public void insertRemark(int historyId,int pageIndex,String historyType, String newRemark) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("historyId", historyId);
        parmsJson.addProperty("historyType", historyType);
        parmsJson.addProperty("newRemark", newRemark);
        JsonObject parmsJson9 = ParmsUtil.initParms2(appComponent,"voiceService","insertRemark",pageIndex,10,parmsJson);

        mModel.insertRemark(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // The loading indicator brackets the request: it is shown at subscribe time on
                    // the main thread and hidden in doFinally.
                    view.showLoading();//显示下拉刷新的进度条

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                    view.hideLoading();//隐藏下拉刷新的进度条
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity dataList) {
                        // On ERRORCODE0000 the whole ResultEntity goes to getInsertRemarket
                        // without a codeType check; any other errorCode shows errorMsg.
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            view.getInsertRemarket(dataList);
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Lists message templates of one messageType with a page size of 10; userId is a String here,
     * so it is sent as a JSON string.
     */
    public void getMessageTemplateList(String userId, int pageIndex, String messageType) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("userId", userId);
        parmsJson.addProperty("messageType", messageType);
        JsonObject parmsJson9 = ParmsUtil.initParms2(appComponent,"voiceService","getMessageTemplateList",pageIndex,10,parmsJson);

        mModel.getMessageTemplateList(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<MessageListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MessageListEntity dataList) {
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            view.getMessageSuccess(dataList);
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Sends a text message; memberType, both phone numbers, weChatId and the message body all go
     * in one parameter object to voiceService sendMessage.
     */
    public void sendMessage(int userId, int pageIndex, String memberType,String userPhone, String customerPhone, int weChatId, String message) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("userId", userId);
        parmsJson.addProperty("memberType", memberType);
        parmsJson.addProperty("userPhone", userPhone);
        parmsJson.addProperty("customerPhone", customerPhone);
        parmsJson.addProperty("weChatId", weChatId);
        parmsJson.addProperty("message", message);
        JsonObject parmsJson9 = ParmsUtil.initParms2(appComponent,"voiceService","sendMessage",pageIndex,10,parmsJson);

        mModel.sendMessage(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示下拉刷新的进度条

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                    view.hideLoading();//隐藏下拉刷新的进度条
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity dataList) {
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            // A null codeType is checked before equals is called, so it falls into
                            // the else branch instead of throwing.
                            if(dataList.getData().getCodeType()!=null&&dataList.getData().getCodeType().equals("200")){
                                view.getSendMessageSuccess(dataList);
                            }else{
                                // In the non-200 case, codeType 501 shows the top-level errorMsg,
                                // and any other code shows data.message; the constant-first equals
                                // returns false for a null codeType.
                                if("501".equals(dataList.getData().getCodeType())){
                                    ArtUtils.snackbarText(dataList.getErrorMsg());
                                }else{
                                    ArtUtils.snackbarText(dataList.getData().getMessage());
                                }

                            }
                        } else {
                            // Only an errorCode other than ERRORCODE0000 calls
                            // getSendMessageFaile; a non-200 codeType shows a message but does not
                            // notify the view.
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                            view.getSendMessageFaile();
                        }
                    }
                });
    }
    /**
     * Starts a phone call through voiceService callPhone. The parameter order differs from
     * sendMessage: customerPhone comes before userPhone, and pageIndex comes last.
     */
    public void videoService(String userId, String memberType, String customerPhone, String userPhone, int weChatId,int pageIndex) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("userId", userId);
        parmsJson.addProperty("memberType", memberType);
        parmsJson.addProperty("customerPhone", customerPhone);
        parmsJson.addProperty("weChatId", weChatId);
        parmsJson.addProperty("userPhone", userPhone);

        JsonObject parmsJson9 = ParmsUtil.initParms2(appComponent,"voiceService","callPhone",pageIndex,10,parmsJson);

        mModel.voiceService(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示下拉刷新的进度条

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏下拉刷新的进度条
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity dataList) {
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            // Uses the same null-guarded codeType test as sendMessage; when
                            // codeType is not 200, both the 501 branch and the other branch show
                            // errorMsg, and the view receives no callback.
                            if((dataList.getData().getCodeType()!=null)&&dataList.getData().getCodeType().equals("200")){
                                view.getVideoServiceSuccess(dataList);
                            }else{
                                if("501".equals(dataList.getData().getCodeType())){
                                    ArtUtils.snackbarText(dataList.getErrorMsg());
                                }else{
                                    ArtUtils.snackbarText(dataList.getErrorMsg());
                                }

                            }
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Queries the user's last voice length, with a fixed page 1 and size 10 passed to initParms2.
     */
    public void selectUserLastVoiceLength(String userId) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("userId", userId);
        JsonObject parmsJson9 = ParmsUtil.initParms2(appComponent,"voiceService","selectUserLastVoiceLength",1,10,parmsJson);

        mModel.selectUserLastVoiceLength(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity dataList) {
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            // Forwards the ResultEntity on ERRORCODE0000 with no codeType check.
                            view.selectUserLastVoiceLength(dataList);
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Lists position products for one customer, using initParms1 with pageIndex and a page size of
     * 10, as the loan list does.
     */
    public void getPositionsList(int pageIndex,String userId, String custId) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("userId", userId);
        parmsJson.addProperty("custId", custId);
        JsonObject parmsJson9 = ParmsUtil.initParms1(appComponent,"positionProductService","selectPositionProductByCust",pageIndex,10,parmsJson);

        mModel.selectPositionProduct(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示下拉刷新的进度条

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                    view.hideLoading();//隐藏下拉刷新的进度条
                })
                .subscribe(new ErrorHandleSubscriber<PositionsProductEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PositionsProductEntity dataList) {
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            view.getPositionsProductListSuccess(dataList);
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Deletes one position product by id and proType, with a fixed page 1 and size 10.
     */
    public void deletePositionById(int id, String proType) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("id", id);
        parmsJson.addProperty("proType", proType);
        JsonObject parmsJson9 = ParmsUtil.initParms2(appComponent,"positionProductService","deletePositionById",1,10,parmsJson);

        mModel.deletePositionById(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示下拉刷新的进度条

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                    view.hideLoading();//隐藏下拉刷新的进度条
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity dataList) {
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            // The deletion result reaches the view through
                            // getDeletePositionsSuccess whenever errorCode is ERRORCODE0000.
                            view.getDeletePositionsSuccess(dataList);
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Changes the reminder flag of a position product; isRemind is sent exactly as the given
     * String.
     */
    public void updateRemindStateByCust(int id, String proType, String isRemind) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("id", id);
        parmsJson.addProperty("proType", proType);
        parmsJson.addProperty("isRemind", isRemind);
        JsonObject parmsJson9 = ParmsUtil.initParms2(appComponent,"positionProductService","updateRemindStateByCust",1,10,parmsJson);

        // Unlike deletePositionById, this chain shows no loading indicator.
        mModel.updateRemindStateByCust(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity dataList) {
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            // Reports through getDeletePositionsSuccess, the same callback that
                            // deletePositionById uses, so the view handles both results in one
                            // method.
                            view.getDeletePositionsSuccess(dataList);
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Fetches a customer's tags by unionId, using initParms without paging.
     */
    public void getCustomerTag(String unionId) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("unionId", unionId);
        JsonObject parmsJson9 = ParmsUtil.initParms(appComponent,"customerTagService","getCustomerTag",parmsJson);

        mModel.getCustomerTag(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<TagSuccessEntity>(mErrorHandler) {
                    @Override
                    public void onNext(TagSuccessEntity dataList) {
                        // Every branch calls getTagSuuccess with the entity, so no snackbar is
                        // shown here, and the view must inspect errorCode and codeType itself.
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            if(dataList.getData().getCodeType().equals("200")){
                                view.getTagSuuccess(dataList);
                            }else{
                                view.getTagSuuccess(dataList);
                            }

                        } else {
                            view.getTagSuuccess(dataList);
                        }
                    }
                });
    }
    /**
     * Loads the custom labels that the given user holds for one customer of custType, using
     * initParms without paging.
     */
    public void selectCustomLabelListByCustId(String userId, String custId, String custType) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("userId", userId);
        parmsJson.addProperty("custId", custId);
        parmsJson.addProperty("custType", custType);
        JsonObject parmsJson9 = ParmsUtil.initParms(appComponent,"customerTagService","selectCustomLabelListByCustId",parmsJson);

        mModel.selectCustomLabelListByCustId(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<LableSelfEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LableSelfEntity dataList) {
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            view.getLabelSelfSuccess(dataList);
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Updates whether a contact is marked as a customer; iscustomer is sent as the given String
     * through initParms6 with page 1 and size 10.
     */
    public void updateIsCust(String userId, String custId, String memberType,String iscustomer) {
        JsonObject parmsJson = new JsonObject();
        parmsJson.addProperty("userId", userId);
        parmsJson.addProperty("custId", custId);
        parmsJson.addProperty("memberType", memberType);
        parmsJson.addProperty("iscustomer", iscustomer);
        JsonObject parmsJson9 = ParmsUtil.initParms6(appComponent,"userWechatService","updateIsCust",1,10,parmsJson);

        mModel.updateIsCust(parmsJson9).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示下拉刷新的进度条

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                    view.hideLoading();//隐藏下拉刷新的进度条
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity dataList) {
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            // On ERRORCODE0000 the ResultEntity goes to getUpdateCustomer without
                            // a codeType check.
                            view.getUpdateCustomer(dataList);
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * 获取申请贷款记录
     * @param userId  用户ID
     * @param unionId 客户unionId
     */
    public void loanApplicationRecordListByUserId(String userId,String unionId,int pageIndex){
        // Parameters for the loan record list; pageIndex and a size of 10 go to initParms1, as in
        // getPositionsList.
        JsonObject map=new JsonObject();
        map.addProperty("userId",userId);
        map.addProperty("unionId",unionId);
        JsonObject parmsJson9 = ParmsUtil.initParms1(appComponent,"loanApplicationRecordService","loanApplicationRecordListByUserId",pageIndex,10,map);

        mModel.loanApplicationRecordListByUserId(parmsJson9)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // showLoading here and hideLoading in doFinally bracket the list request, as
                    // in the other chains that show a loading indicator.
                    view.showLoading();//显示下拉刷新的进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏下拉刷新的进度条
                })
                .subscribe(new ErrorHandleSubscriber<LoanApplicationListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(LoanApplicationListEntity dataList) {
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            view.getLoanListSuccess(dataList);
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });

    }
    /**
     * 删除申请贷款记录
     * @param id 申请贷款记录ID
     */
    public void deleteLoanApplicationRecord(int id) {
        // Only the record id is sent, and initParms is used without paging.
        JsonObject map = new JsonObject();
        map.addProperty("id", id);
        JsonObject parmsJson9 = ParmsUtil.initParms(appComponent, "loanApplicationRecordService", "deleteLoanApplicationRecord", map);
        mModel.deleteLoanApplicationRecord(parmsJson9)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();//显示下拉刷新的进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();//隐藏下拉刷新的进度条
                })
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity dataList) {
                        if (dataList.getErrorCode().equals("ERRORCODE0000")) {
                            // getDeleteLaonSuccess receives the ResultEntity only when errorCode
                            // is ERRORCODE0000; otherwise errorMsg is shown.
                            view.getDeleteLaonSuccess(dataList);
                        } else {
                            ArtUtils.snackbarText(dataList.getErrorMsg());
                        }
                    }
                });
    }
}
