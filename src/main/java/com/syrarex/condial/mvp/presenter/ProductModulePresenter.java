/*
 * Presenter for the product module screen. It builds its UserRepository and keeps the error
 * handler, AppComponent and view, but defines no request methods of its own.
 */
package com.syrarex.condial.mvp.presenter;

import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.ui.contract.ProductModuleContract;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ProductModulePresenter extends BasePresenter<UserRepository> {
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;
    private ProductModuleContract view;
    public ProductModulePresenter(AppComponent appComponent, ProductModuleContract contract) {
        // As in the other presenters, the repository created here becomes mModel in BasePresenter.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = contract;
        this.appComponent = appComponent;
    }
}
