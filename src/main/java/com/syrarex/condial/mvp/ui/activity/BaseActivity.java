/*
 * Base for screens that pair an activity with a presenter. onCreate styles the status bar,
 * inflates the layout id that initView returns, binds its views with ButterKnife and then calls
 * initData, in that order. onCreateView lets a helper swap in a replacement view before the
 * default inflation runs. The presenter arrives through setPresenter, or is rebuilt by
 * obtainPresenter after a state restore if none is set. onDestroy releases the view bindings and
 * drops the presenter reference, and a per-activity cache is built on first request.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrarex.condial.app.utils.StatusBarUtil;

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.ThirdViewUtil;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IActivity<P> {
    protected final String TAG = this.getClass().getSimpleName();
    private Cache<String, Object> mCache;
    protected P mPresenter;
    private Unbinder mUnbinder;
    private Context context;

    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        // Built on the first call from the app component's cache factory. The method is
        // synchronized so concurrent first calls still share one cache.
        if (mCache == null) {
            mCache = ArtUtils.obtainAppComponentFromContext(this)
                    .cacheFactory()
                    .build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = ThirdViewUtil.convertAutoView(name, context, attrs);
        // Keeps the context of the most recent inflation. onCreate passes the activity itself to
        // StatusBarUtil.
        this.context = context;
        // A null from convertAutoView means there is no replacement view for this tag, so the
        // default inflation runs.
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }


    /**
     * 如果initView返回0,框架则不会调用{@link Activity#setContentView(int)}
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getWindow(), this);
        int layoutResID;
        // Any exception from initView, setContentView or binding is printed and rethrown, so
        // initData never runs with unbound fields.
        try {
            layoutResID = initView(savedInstanceState);
            // When initView returns 0, mUnbinder stays null and no fields are bound, so initData
            // must not touch @BindView fields.
            if (layoutResID != 0) {
                setContentView(layoutResID);
                mUnbinder = ButterKnife.bind(this); //绑定到butterknife
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        initData(savedInstanceState);
    }

    @Override
    public void setPresenter(@Nullable P presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // An existing presenter is kept; only a missing one is rebuilt through obtainPresenter.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the null left by a layout id of 0 and the EMPTY binder, which has nothing to
        // release.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        this.mUnbinder = null;
        this.mPresenter = null;
    }
}
