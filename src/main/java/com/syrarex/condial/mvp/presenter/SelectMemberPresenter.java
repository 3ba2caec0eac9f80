/*
 * Loads a group's members page by page, adds members to a group, and looks up one member by group
 * and user, reporting each outcome to the SelectMemberContract view. Each request builds its body
 * with a different ParmsUtil helper and calls the matching UserRepository method on the io
 * scheduler with no retries. It shows loading from subscription until the stream ends. A reply
 * counts as success only with errorCode "ERRORCODE0000" and codeType "200". On a failing codeType,
 * data.getMessage() is shown only when it is not null; on a failing errorCode, errorMsg is shown.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.MemberInfoEntity;
import com.syrarex.condial.mvp.ui.contract.SelectMemberContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SelectMemberPresenter extends BasePresenter<UserRepository> {
    /**
     * Handed to every ErrorHandleSubscriber, so stream errors from all three requests reach one
     * handler.
     */
    private final RxErrorHandler mErrorHandler;
/**
 * Kept for the ParmsUtil helpers that build each request body.
 */
private AppComponent appComponent;
    private SelectMemberContract mView;

    public SelectMemberPresenter(AppComponent mAppComponent, SelectMemberContract view) {
         // The repository comes from the component's repository manager, and BasePresenter keeps
         // it as mModel.
         super(mAppComponent.repositoryManager().createRepository(UserRepository.class)) ;
        this.mErrorHandler = mAppComponent.rxErrorHandler();
        this.mView = view;

        this.appComponent = mAppComponent;
    }

    /**
     * 群成员
     * */
    public void getMemberList(String userId,String group,int pageNo) {
        // userId and group are sent as given. initParms1 also receives pageNo and a page size
        // fixed at 10, so the caller chooses which page comes next.
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        data.addProperty("group", group);
        JsonObject mapParms= ParmsUtil.initParms1(appComponent,"groupService","selectAllMemberPage", pageNo,10,data);
        // RetryWithDelay(0, 2) means no retry. doFinally hides loading whether the stream
        // completes, fails or is disposed.
        mModel.getMemberList(
                mapParms
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the disposable lets the presenter dispose the request along with
                    // its others.
                    addDispose(disposable);
                    mView.showLoading();//显示下拉刷新的进度条

                }
                ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
               .doFinally(() -> mView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<MemberInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MemberInfoEntity user) {

                        if (user.getErrorCode().equals("ERRORCODE0000")) {
                            if (user.getData().getCodeType().equals("200")) {
                                // The whole MemberInfoEntity goes to the view, paging details
                                // included.
                                mView.getMemberList(user);
                            }else {
                                // A null message is skipped, so a failing codeType with no text
                                // shows nothing at all.
                                if(user.getData().getMessage()!=null){
                                    ArtUtils.snackbarText(user.getData().getMessage());
                                }
                            }
                        }else{
                            ArtUtils.snackbarText(user.getErrorMsg());
                        }



                    }
                });
    }
    /**
     * 添加群成员
     * */
    public void addMember(JsonArray groupMemberList) {

        // The caller builds the groupMemberList array; the presenter only nests it under that key
        // in data.
        JsonObject data = new JsonObject();
        data.add("groupMemberList",groupMemberList);
        // This request uses initParms, which takes no paging arguments.
        JsonObject mapParms= ParmsUtil.initParms(appComponent,"groupService","insertNewGroupMember", data);
        mModel.addMember(
                mapParms
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mView.showLoading();//显示下拉刷新的进度条

                }
                ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
              .doFinally(() -> mView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<MemberInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MemberInfoEntity user) {

                        if (user.getErrorCode().equals("ERRORCODE0000")) {
                            if (user.getData().getCodeType().equals("200")) {
                                // Success carries no data to the view: addMemberList is a bare
                                // signal, even though the reply is parsed as a MemberInfoEntity.
                                mView.addMemberList();
                            }else {
                                // As in getMemberList, a null message means no snackbar.
                                if(user.getData().getMessage()!=null){
                                    ArtUtils.snackbarText(user.getData().getMessage());
                                }
                            }
                        }else{
                            ArtUtils.snackbarText(user.getErrorMsg());
                        }



                    }
                });
    }

    /**
     * 按群和用户查询群成员
     * */
    public void getGroupMember(String groupId,String userId) {

        JsonObject data = new JsonObject();
        data.addProperty("groupId",groupId);
        data.addProperty("userId",userId);
        // This lookup uses initParms5, with groupId and userId as the only keys.
        JsonObject mapParms= ParmsUtil.initParms5(appComponent,"groupService","selectGroupMemberBygroupIdAndUserId", data);
        mModel.getGroupMember(
                mapParms
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                // Registering the disposable lets the presenter dispose the lookup along with its
                // other requests.
                addDispose(disposable);
                mView.showLoading();//显示下拉刷新的进度条

                 }
                ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
               .doFinally(() -> mView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<GroupMemberEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GroupMemberEntity user) {

                        if (user.getErrorCode().equals("ERRORCODE0000")) {
                            if (user.getData().getCodeType().equals("200")) {
                                // The whole GroupMemberEntity is handed over.
                                mView.getGroupMember(user);
                            }else {
                                if(user.getData().getMessage()!=null){
                                    ArtUtils.snackbarText(user.getData().getMessage());
                                }
                            }
                        }else{
                            ArtUtils.snackbarText(user.getErrorMsg());
                        }



                    }
                });
    }
}
