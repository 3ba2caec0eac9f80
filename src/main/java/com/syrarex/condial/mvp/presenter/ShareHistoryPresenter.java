/*
 * Loads a user's share history page by page, filtered by share type, and passes the reply to the
 * ShareHistoryContract view. The body comes from ParmsUtil.initParms1 with a page size of 10. The
 * call runs once on the io scheduler with no retries, and loading is shown from subscription until
 * the stream ends. Only errorCode "ERRORCODE0000" with codeType "200" reaches onGetSucess; other
 * replies show a snackbar.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.SharedHistiryEntity;
import com.syrarex.condial.mvp.ui.contract.ShareHistoryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * ================================================
 *分享记录
 *
 * ================================================
 */

public class ShareHistoryPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;
    private ShareHistoryContract mView;

    public ShareHistoryPresenter(AppComponent mAppComponent, ShareHistoryContract view) {
         // The repository comes from the component's repository manager, and BasePresenter keeps
         // it as mModel.
         super(mAppComponent.repositoryManager().createRepository(UserRepository.class)) ;
        this.mErrorHandler = mAppComponent.rxErrorHandler();
        this.mView = view;

        this.appComponent = mAppComponent;
    }

    /**
     *获分享记录列表
     * */
    public void getList(String shareUser, String pubType, Integer pageNo ) {
// shareUser is sent as text, and the pubType parameter travels under the key "shareType".
JsonObject data = new JsonObject();
data.addProperty("shareUser",shareUser);
data.addProperty("shareType",pubType);
        // pageNo comes from the caller, so the view decides which page to request next; the size
        // stays at 10.
        JsonObject mapParms= ParmsUtil.initParms1(appComponent,"shareService","selectShareHistoryByPage", pageNo,10,data);
        // RetryWithDelay(0, 2) gives no retry. The later subscribeOn(mainThread) keeps showLoading
        // on the main thread, while the call itself runs on io.
        mModel.getSharedList(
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
                .subscribe(new ErrorHandleSubscriber<SharedHistiryEntity>(mErrorHandler) {
                    @Override
                    public void onNext(SharedHistiryEntity user) {

                        if (user.getErrorCode().equals("ERRORCODE0000")) {
                            if (user.getData().getCodeType().equals("200")) {
                                // The whole SharedHistiryEntity goes to the view.
                                mView.onGetSucess(user);
                            }else {
                                ArtUtils.snackbarText(user.getData().getMessage());
                            }
                        }else{
                            ArtUtils.snackbarText(user.getErrorMsg());
                        }



                    }
                });
    }

    /**
     * onDestroy adds nothing beyond BasePresenter, and onStart does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {

    }

}
