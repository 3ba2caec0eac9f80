/*
 * Builds the presenter for the training web view. The constructor takes a UserRepository from the
 * AppComponent's repository manager as the base model and stores the error handler, the
 * TrainWebViewContract view and the AppComponent; it defines no request methods.
 */
package com.syrarex.condial.mvp.presenter;

import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.ui.contract.TrainWebViewContract;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TrainWebViewPresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private TrainWebViewContract view;
    private AppComponent appComponent;

    public TrainWebViewPresenter(AppComponent appComponent, TrainWebViewContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }
}
