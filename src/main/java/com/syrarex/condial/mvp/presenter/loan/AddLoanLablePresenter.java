/*
 * Searches tags by name: selectTagName sends the given tag name to "newTagService" through
 * UserRepository and hands the reply to the view. The request runs on the io scheduler, shows the
 * view's loading state while it is active and hides it when the chain ends, and delivers the reply
 * on the main thread.
 */
package com.syrarex.condial.mvp.presenter.loan;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.AddLoanLableContract;
import com.syrarex.condial.mvp.model.entity.SearchLableEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class AddLoanLablePresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    private AddLoanLableContract view;
    private AppComponent appComponent;

    /**
     * The repository from the AppComponent's repository manager becomes mModel in BasePresenter,
     * and the error handler goes to the subscriber below.
     */
    public AddLoanLablePresenter(AppComponent appComponent, AddLoanLableContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }

    public void selectTagName(String tagName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tagName", tagName);
        JsonObject parms = ParmsUtil.initParms(appComponent, "newTagService", "selectTagName", jsonObject);
        // Same scheduler layout as the other presenters: io for the call, main thread for
        // doOnSubscribe and onNext. The retry count of 0 sends a failure straight to the error
        // handler.
        mModel.selectTagName(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<SearchLableEntity>(mErrorHandler) {
                    @Override
                    public void onNext(SearchLableEntity resultEntity) {
                        // Only the top-level errorCode is checked and there is no codeType "200"
                        // test, so any reply with "ERRORCODE0000" reaches getSearchSuccess.
                        if (resultEntity.getErrorCode().equals("ERRORCODE0000")) {
                                view.getSearchSuccess(resultEntity);
                        } else {
                            ArtUtils.snackbarText(resultEntity.getErrorMsg());
                        }
                    }
                });
    }
}
