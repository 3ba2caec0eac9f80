/*
 * Sends requests to create, rename, page through, set as default and delete a user's groups, and
 * reports each outcome to a UserGroupListContract view. Each public method builds a small
 * JsonObject body and wraps it with a ParmsUtil helper, together with a groupService method name.
 * It then hands the result to a UserRepository call and runs it through the same Rx chain: the
 * request runs on io, the loading view shows on subscribe, and results and hiding happen on the
 * main thread. Stream failures go to the shared RxErrorHandler. A response counts as a success
 * only when its error code equals ERRORCODE0000; some calls also need a data code type of 200.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.UserActivityEntity;
import com.syrarex.condial.mvp.model.entity.UserGroupEntity;
import com.syrarex.condial.mvp.ui.contract.UserGroupListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserGroupListPresnter extends BasePresenter<UserRepository> {
    /**
     * Taken from the AppComponent and passed to every ErrorHandleSubscriber, so stream errors such
     * as network failures go there and never reach onNext.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * The view contract. Loading, success and error callbacks all go
     * through it.
     */
    private UserGroupListContract view;
    /**
     * Kept so that each request can pass it to ParmsUtil when the request body is wrapped.
     */
    private AppComponent appComponent;

    /**
     * Asks the AppComponent's repository manager for the UserRepository, which the base class
     * keeps as mModel for every request below.
     */
    public UserGroupListPresnter(AppComponent appComponent, UserGroupListContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent=appComponent;

    }

    /**
     * 新添分组行程
     * @param id
     * @param name
     */
    public void addGroup(String id,String name,String content){
        // The body holds the user id, the group name and the description, and the ParmsUtil call
        // wraps it with the insertNewGroup target.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",id);
        jsonObject.addProperty("groupName",name);
        jsonObject.addProperty("groupDes",content);
        JsonObject postDate =ParmsUtil.initParms(appComponent,"groupService","insertNewGroup",jsonObject);
        // The subscribeOn(io) nearest the source decides where the request runs. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe step, so showLoading touches the
        // view on the main thread.
        mModel.addActivity(postDate)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the disposable with the base presenter ties this subscription's
                    // disposal to the presenter.
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserActivityEntity>(mErrorHandler){
                    @Override
                    public void onNext(UserActivityEntity results) {
                        // Success needs exactly ERRORCODE0000. With any other code the view first
                        // gets onError, and then the server's message is shown in a snackbar.
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                            view.onAddGroup();
                        }else {
                            view.onError();
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }

                    }
                });

    }

    /**
     * 更新分组名字
     * @param id
     * @param name
     */
    public void updateGroup(int id,String name,String content){
        // Sends the group id instead of the user id, with updateNewGroup as the method, but uses
        // the same addActivity repository call as addGroup.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("groupName",name);
        jsonObject.addProperty("groupDes",content);
        JsonObject postDate =ParmsUtil.initParms(appComponent,"groupService","updateNewGroup",jsonObject);
        mModel.addActivity(postDate)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserActivityEntity>(mErrorHandler){
                    @Override
                    public void onNext(UserActivityEntity results) {
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                            // A successful rename reports through onAddGroup, the same callback
                            // that creation uses.
                            view.onAddGroup();
                        }else {
                            // The order is the reverse of addGroup: the snackbar is shown before
                            // onError.
                            ArtUtils.snackbarText(results.getErrorMsg());
                            view.onError();
                        }

                    }
                });

    }

    /**
     * 获取分组行程
     * @param id
     * @param page
     */
    public void getUserGroup(int id,int page){
        JsonObject xiaojsonObject = new JsonObject();
        // Concatenating the id onto an empty string sends userId as text, for example 12 becomes
        // "12".
        xiaojsonObject.addProperty("userId",""+id);
        // initParms1 also receives the page number and the fixed value 10 on every call.
        JsonObject jsonObject =ParmsUtil.initParms1(appComponent,"groupService","selectNewGroupByPage",page,10,xiaojsonObject);
        mModel.getUserGroup(jsonObject)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<UserGroupEntity>(mErrorHandler){
                    @Override
                    public void onNext(UserGroupEntity results) {
                        if(results.getErrorCode().equals("ERRORCODE0000")){
                                view.onGetGroup(results);
                        }else {
                            // On a failure code only a snackbar appears and no view error callback
                            // runs; doFinally still hides the loading view.
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }

                    }
                });
    }

    /**
     * 设置默认分组
     */
    public void setDefaltGroup(String sweeId,String userId,String isUserd){
        JsonObject jsonObject = new JsonObject();
        // The record id and the isUsed flag go as strings. userId is parsed to a number, so "12"
        // becomes 12, and a non-numeric value throws NumberFormatException before any request is
        // made.
        jsonObject.addProperty("isUsed",isUserd);
        jsonObject.addProperty("id",sweeId);
        jsonObject.addProperty("userId",Integer.valueOf(userId));
        JsonObject postDate =ParmsUtil.initParms(appComponent,"groupService","updateSetDefault",jsonObject);
        mModel.setDefaltPro(postDate)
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
                            // Success is checked twice: the outer error code first, then the
                            // data's codeType, which must be the string 200. Any other codeType
                            // shows the data's message instead of calling onSetSucess.
                            if(results.getData().getCodeType().equals("200")){
                                view.onSetSucess(results);
                            }else {
                                ArtUtils.snackbarText(results.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }

                    }
                });
    }
//删除分组行程
    public void deleteGroup(Integer id){

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",id);
        JsonObject postDate =ParmsUtil.initParms(appComponent,"groupService","deleteNewGroup",jsonObject);
        mModel.deletePro(postDate)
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
                            // onDeleteGroup runs only when both the ERRORCODE0000 check and the
                            // codeType 200 check pass.
                            if(results.getData().getCodeType().equals("200")){
                                view.onDeleteGroup();
                            }else {
                                ArtUtils.snackbarText(results.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(results.getErrorMsg());
                        }

                    }
                });
    }
}
