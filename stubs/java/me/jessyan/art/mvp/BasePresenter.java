/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M extends IModel> implements IPresenter {
    protected M mModel;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(M model) {
        this.mModel = model;
    }

    @Override
    public void onStart() {
    }

    /** Disposes every subscription added with addDispose and releases the model. */
    @Override
    public void onDestroy() {
        mDisposables.clear();
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
    }

    /** Keeps a subscription so that onDestroy disposes it. */
    public void addDispose(Disposable disposable) {
        mDisposables.add(disposable);
    }
}
