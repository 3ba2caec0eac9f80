/*
 * Loads, searches and deletes the members of a group, and passes the results to a
 * UserGroupContract view. Each method wraps a JsonObject body through ParmsUtil with a
 * groupService method name. The request runs on io, the loading view shows on subscribe and hides
 * in doFinally on the main thread, and stream errors go to the RxErrorHandler. Lookup by group and
 * search by phone both use the repository's getGroupMember, and both deliver their results to
 * view.getGroupMember.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.UserGroupContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserGroupPersenter extends BasePresenter<UserRepository> {
    /**
     * Handed to each ErrorHandleSubscriber so that stream errors are handled there and not in
     * onNext.
     */
    private final RxErrorHandler mErrorHandler;
    private UserGroupContract view;
    /**
     * Needed by the ParmsUtil calls that wrap each request body.
     */
    private AppComponent appComponent;

    /**
     * The UserRepository created here becomes mModel in the base class and serves all three
     * requests.
     */
    public UserGroupPersenter(AppComponent appComponent, UserGroupContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent=appComponent;

    }

    /**
     * 获取分组成员列表
     * @param groupId
     */
    public void getGroupMember(String groupId,String userId) {
        // The body pairs the group id with the user id. It is the only body in this class wrapped
        // with initParms5 rather than initParms.
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("groupId",groupId);
        jsonObject1.addProperty("userId",userId);
        JsonObject jsonObject =ParmsUtil.initParms5(appComponent,"groupService","selectGroupMemberBygroupIdAndUserId",jsonObject1);
        mModel.getGroupMember(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Showing the loading view here, before the request starts, pairs with
                    // hideLoading in doFinally, which runs on success, on error and on disposal.
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<GroupMemberEntity>(mErrorHandler){
                    @Override
                    public void onNext(GroupMemberEntity results) {
                        // With ERRORCODE0000 the whole entity goes to the view; any other code
                        // only shows the server's message.
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                            view.getGroupMember(results);
                        }else {
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * 删除分组成员
     * @param array
     */
    public void deleteGroupMember(JsonArray array){
        // The caller's array is placed under deleteList exactly as given; its entries are not
        // checked here.
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.add("deleteList", array);
        JsonObject jsonObject =ParmsUtil.initParms(appComponent,"groupService","deleteGroupMember",jsonObject1);
        mModel.deleteGroupMember(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler){
                    @Override
                    public void onNext(ResultEntity results) {
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                            // Removal needs both ERRORCODE0000 and a codeType of 200. Otherwise
                            // the data message is shown only when it is non-null, so a failure
                            // without a message shows nothing and calls no view method.
                            if(results.getData().getCodeType().equals("200")){
                                view.deleteMember();
                            }else {
                                if(results.getData().getMessage()!=null){
                                    ArtUtils.snackbarText(results.getData().getMessage());
                                }
                            }
                        }else {
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 搜索成员
     */
    public void searchGroupMember(String phone,String userId){
        // The search sends the user id and the phone text to selectGroupMemberByPhone. Only the
        // service method differs from getGroupMember; the repository call is the same.
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("userId",userId);
        jsonObject1.addProperty("phone",phone);
        JsonObject jsonObject =ParmsUtil.initParms(appComponent,"groupService","selectGroupMemberByPhone",jsonObject1);
        mModel.getGroupMember(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<GroupMemberEntity>(mErrorHandler){
                    @Override
                    public void onNext(GroupMemberEntity results) {
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                            // Search results reach the view through the same callback as the
                            // group's member list.
                            view.getGroupMember(results);
                        }else {
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }
                    }
                });
    }

}
