/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.ConfigModule;
import me.jessyan.art.mvp.IPresenter;

/**
 * The application: builds the AppComponent from the ConfigModules that the manifest names
 * (application meta-data with the class name as android:name and "ConfigModule" as android:value)
 * and runs every IActivity's lifecycle part (see IActivity). Keeps the open activities, the
 * current one, and the list that addActivity/clearActivity handle.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static BaseApplication sApp;
    private static final List<Activity> sOpen = new ArrayList<>();
    private static final List<Activity> sAdded = new ArrayList<>();
    private static Activity sCurrent;
    private final Map<Activity, IPresenter> mPresenters = new HashMap<>();
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        // A host may create several applications in one process (tests): start with empty lists.
        sOpen.clear();
        sAdded.clear();
        sCurrent = null;
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : findConfigModules()) {
            module.applyOptions(this, builder);
        }
        mAppComponent = new AppComponent(this, builder.build());
        registerActivityLifecycleCallbacks(this);
    }

    private List<ConfigModule> findConfigModules() {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if ("ConfigModule".equals(info.metaData.get(key))) {
                        modules.add((ConfigModule) Class.forName(key).newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load the ConfigModule", e);
        }
        return modules;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public static Context getAppContext() {
        return sApp;
    }

    /** The activity created or resumed last and not yet destroyed. */
    public static Activity getCurrentActivity() {
        return sCurrent;
    }

    /** The open activities, oldest first. */
    public static List<Activity> getActivities() {
        return new ArrayList<>(sOpen);
    }

    /** Marks an activity to be finished by the next clearActivity(). */
    public static void addActivity(Activity activity) {
        if (!sAdded.contains(activity)) {
            sAdded.add(activity);
        }
    }

    /** Finishes the activities given to addActivity. */
    public static void clearActivity() {
        for (Activity activity : new ArrayList<>(sAdded)) {
            activity.finish();
        }
        sAdded.clear();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sOpen.add(activity);
        sCurrent = activity;
        if (activity instanceof IActivity) {
            IActivity<IPresenter> art = (IActivity<IPresenter>) activity;
            if (art.useEventBus()) {
                EventBus.getDefault().register(activity);
            }
            IPresenter presenter = art.obtainPresenter();
            art.setPresenter(presenter);
            if (presenter != null) {
                mPresenters.put(activity, presenter);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sCurrent = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        sOpen.remove(activity);
        sAdded.remove(activity);
        if (sCurrent == activity) {
            sCurrent = sOpen.isEmpty() ? null : sOpen.get(sOpen.size() - 1);
        }
        if (activity instanceof IActivity && ((IActivity<?>) activity).useEventBus()) {
            EventBus.getDefault().unregister(activity);
        }
        IPresenter presenter = mPresenters.remove(activity);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
