/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.base.delegate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.mvp.IPresenter;

/**
 * An activity run by the framework. When it is created, BaseApplication registers it with the
 * EventBus if useEventBus() and sets its presenter with setPresenter(obtainPresenter()); when it
 * is destroyed, it unregisters it and calls the presenter's onDestroy().
 */
public interface IActivity<P extends IPresenter> {
    @NonNull
    Cache<String, Object> provideCache();

    boolean useEventBus();

    boolean useFragment();

    /** The layout to set as content, or 0 when the activity sets its own. */
    int initView(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    void setPresenter(@Nullable P presenter);

    @Nullable
    P obtainPresenter();
}
