/*
 * Holds a UserRepository model, the shared RxErrorHandler and the AppComponent, and defines no
 * requests.
 */
package com.syrarex.condial.mvp.presenter;

import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.ui.contract.SharedCardContract;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class RecordSetPresenter extends BasePresenter<UserRepository> {

    private final RxErrorHandler mErrorHandler;
    private SharedCardContract view;
    private AppComponent appComponent;

    /**
     * The constructor takes only the AppComponent; no view is passed in or assigned here.
     */
    public RecordSetPresenter(AppComponent repositoryManager) {
        super(repositoryManager.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = repositoryManager.rxErrorHandler();
        this.appComponent = repositoryManager;
    }
}
