/*
 * Loads two paged lists for a user (getLookHistoryList and otherMessageList on the server) and
 * marks messages as read, using the UserRepository and a LookHistoryContract view. Each method
 * builds a small JsonObject, wraps it with ParmsUtil.initParms2 under appointmentService, and runs
 * the call on an IO thread. Loading is shown and hidden on the main thread, and each subscription
 * is registered with addDispose. The two list calls pass the reply to the view once the error code
 * is ERRORCODE0000, while allRead also requires a 200 data code type. Failed replies become
 * snackbar messages.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.LookHistoryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LookHistoryPresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    private LookHistoryContract view;
    private AppComponent appComponent;

    /**
     * The repository becomes mModel, and the stored AppComponent is what ParmsUtil needs to build
     * each envelope.
     */
    public LookHistoryPresenter(AppComponent appComponent, LookHistoryContract view){
        super ( appComponent.repositoryManager ().createRepository ( UserRepository.class ) );

        this.mErrorHandler = appComponent.rxErrorHandler ();
        this.view = view;
        this.appComponent = appComponent;
    }

    public void getLookHistoryList(String userId, int pageIndex){
        JsonObject jsonObject = new JsonObject ();
        jsonObject.addProperty ( "userId",userId );
        // The page size is fixed at 10 and pageIndex is passed through unchanged, so the caller
        // owns the page numbering and must advance it after each load.
        JsonObject realParms = ParmsUtil.initParms2 ( appComponent,"appointmentService","getLookHistoryList",pageIndex,10,jsonObject );
        mModel.getLookHistoryList ( realParms )
                .subscribeOn ( Schedulers.io () )
                .retryWhen ( new RetryWithDelay ( 0, 2 ) )
                .doOnSubscribe ( disposable -> {
                    addDispose ( disposable );
                    view.showLoading ();
                } ).subscribeOn ( AndroidSchedulers.mainThread () )
                .observeOn ( AndroidSchedulers.mainThread () )
                .doFinally ( () -> view.hideLoading () )
                .subscribe ( new ErrorHandleSubscriber<MessageTypeListEntity> ( mErrorHandler ) {

                    @Override
                    public void onNext(MessageTypeListEntity entity) {
                        // Only the envelope code is checked here; the data code type is left to
                        // the view, which receives the entity as it is.
                        if(entity.getErrorCode ().equals ( "ERRORCODE0000" )) {
                            view.getLookHistoryListSuccess ( entity );
                        } else {
                            ArtUtils.snackbarText ( entity.getErrorMsg () );
                        }
                    }
                });
    }

    public void getOtherMessageList(String userId, int pageIndex){
        JsonObject jsonObject = new JsonObject ();
        jsonObject.addProperty ( "userId",userId );
        // Uses the same paging as getLookHistoryList, with a page size of 10, but against
        // otherMessageList.
        JsonObject realParms = ParmsUtil.initParms2 ( appComponent,"appointmentService","otherMessageList",pageIndex,10,jsonObject );
        mModel.otherMessageList ( realParms )
                .subscribeOn ( Schedulers.io () )
                .retryWhen ( new RetryWithDelay ( 0, 2 ) )
                .doOnSubscribe ( disposable -> {
                    addDispose ( disposable );
                    view.showLoading ();
                } ).subscribeOn ( AndroidSchedulers.mainThread () )
                .observeOn ( AndroidSchedulers.mainThread () )
                .doFinally ( () -> view.hideLoading () )
                .subscribe ( new ErrorHandleSubscriber<MessageTypeListEntity> ( mErrorHandler ) {

                    @Override
                    public void onNext(MessageTypeListEntity entity) {
                        if(entity.getErrorCode ().equals ( "ERRORCODE0000" )) {
                            // Reported through a separate view callback, so the view can tell the
                            // two lists apart.
                            view.getOtherMessageList ( entity );
                        } else {
                            ArtUtils.snackbarText ( entity.getErrorMsg () );
                        }
                    }
                });
    }
    /**
     * 一键已读
     */
    public void allRead(int type, String userId){
        JsonObject json = new JsonObject ();
        // type is sent as a JSON number and userId as a string.
        json.addProperty ( "type",type );
        json.addProperty ( "userId",userId );
        // This initParms2 overload takes no page arguments, since marking messages as read is not
        // paged.
        JsonObject paramsJson = ParmsUtil.initParms2 ( appComponent,"appointmentService", "allRead",json );
        mModel.allRead ( paramsJson )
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
                        if (entity.getErrorCode ().equals ( "ERRORCODE0000" )){
                            // The null check comes first, so a missing code type shows data's
                            // message instead of throwing; for example, codeType null and codeType
                            // 500 both go to the snackbar.
                            if ( entity.getData ().getCodeType ()!= null && entity.getData ().getCodeType ().equals("200") ){
                                view.getAllReadSuccess ( entity );
                            }else {
                                ArtUtils.snackbarText ( entity.getData ().getMessage () );
                            }
                        } else {
                            ArtUtils.snackbarText ( entity.getErrorMsg () );
                        }
                    }
                });
    }
}
