/*
 * Wires a PlayBillHistoryContract view, a UserRepository model and the shared RxErrorHandler
 * together, but defines no request methods, so it only holds these references for its screen.
 */
package com.syrarex.condial.mvp.presenter;

import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.ui.contract.PlayBillHistoryContract;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PlayBillHistoryPresenter extends BasePresenter<UserRepository> {

    private PlayBillHistoryContract view;
    private final RxErrorHandler mErrorHandler;
    private AppComponent appComponent;


    public PlayBillHistoryPresenter(AppComponent appComponent, PlayBillHistoryContract view) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent = appComponent;
    }



}
