/*
 * Connects a ReceiveVisitorsContract view to a UserRepository model and the shared RxErrorHandler,
 * and defines no requests of its own.
 */
package com.syrarex.condial.mvp.presenter;

import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.ui.contract.ReceiveVisitorsContract;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ReceiveVisitorsPresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    private ReceiveVisitorsContract view;
    private AppComponent appComponent;

    public ReceiveVisitorsPresenter(AppComponent repositoryManager, ReceiveVisitorsContract view) {
        // The model is created by the repository manager's createRepository, keyed by the
        // UserRepository class.
        super(repositoryManager.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = repositoryManager.rxErrorHandler();
        this.view = view;
        this.appComponent = repositoryManager;
    }
}
