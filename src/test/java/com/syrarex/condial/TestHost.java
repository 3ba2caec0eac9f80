package com.syrarex.condial;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.LoginPresenter;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.contract.LoginContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/** What the tests share: the backend stand-in serving, waiting for its answers, reading the screen. */
public final class TestHost {

    private TestHost() {
    }

    /** Starts the stand-in with fresh data and points the app at it; call before the Application is made. */
    public static void serve() {
        BackendServer.stop();
        System.setProperty("condial.api", BackendServer.start());
    }

    /**
     * Runs the main looper (at least once) until the condition holds, for up to 15 s of real time,
     * as the stand-in's answers come over real HTTP on the app's threads and a busy machine is slow.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 100, 15_000);
    }

    /**
     * As waitFor: each round runs the looper's clock on 100 ms, as many rounds as given, so the app's
     * timers don't fire early. A round pauses 20 ms of real time; the last fifth of the rounds share
     * out what is left of the patience (ms of real time from the start), running what comes in.
     */
    public static boolean waitFor(BooleanSupplier condition, int rounds, long patience) {
        long end = System.currentTimeMillis() + patience;
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            long now = System.currentTimeMillis();
            long until = now + (i < rounds * 4 / 5 ? 20 : Math.max(20, (end - now) / (rounds - i)));
            do {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // an interrupt that the app's threads left on the main thread: the wait goes on in real time
                }
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            } while (System.currentTimeMillis() < until && !condition.getAsBoolean());
        }
        return condition.getAsBoolean();
    }

    /**
     * Clicks as a user does after a pause: the app's fast-click guard (DoubleClickUtil, real time)
     * and ButterKnife's debouncer (main looper) let it through, whatever ran just before.
     */
    public static void tap(View view) {
        try {
            java.lang.reflect.Field last = com.syrarex.condial.app.utils.DoubleClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            // a test that ends on a click leaves ButterKnife's re-enabling to a looper that is reset for the next test
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * As in a new process, for what outlives a Robolectric test in static fields: screens of earlier
     * tests (never destroyed) leave the event bus, FileProvider forgets the earlier test's folders
     * and the app's settings hold no user.
     */
    public static void newProcess() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        forgetScreens();
        forgetFileRoots();
        com.syrarex.condial.app.utils.LocalConfig.userinfo_name = "";
        com.syrarex.condial.app.utils.LocalConfig.userinfo_token = "";
        com.syrarex.condial.app.utils.LocalConfig.userinfo_userid = -1;
        com.syrarex.condial.app.Constant.SHOW_FRAGMENT = 0;
    }

    /**
     * FileProvider keeps the folders of the first app it served in a static cache; each Robolectric
     * test has new folders, so the cache is emptied for the test at hand.
     */
    public static void forgetFileRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Earlier tests' screens stay subscribed to the process-wide EventBus; a fresh start has none. */
    public static void forgetScreens() {
        try {
            java.lang.reflect.Field subs = org.simple.eventbus.EventBus.class.getDeclaredField("subscriptions");
            subs.setAccessible(true);
            ((java.util.List<?>) subs.get(org.simple.eventbus.EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the answers that are on their way reach the screen. */
    public static void settle() {
        waitFor(() -> false, 100, 0);
    }

    /**
     * Calls a page's bridge method as a real WebView does, on a thread of its own (no looper); fails
     * with what the call threw there, then runs what the call posted to the main looper.
     */
    public static void fromBridge(Runnable call) throws InterruptedException {
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        }, "JavaBridge");
        bridge.start();
        bridge.join();
        if (thrown[0] != null) throw new AssertionError("the bridge thread threw", thrown[0]);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a visible text view under view shows text (whole text). */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the screen, a toast or a snackbar shows text. */
    public static boolean saw(Activity activity, String text) {
        return waitFor(() -> shows(activity, text) || text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The real login: the login screen as the app opens it, in a new process; answers the main screen that it starts. */
    public static MainActivity loginToMain() {
        newProcess();
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /** On the login screen, the seeded user's phone and password typed, the agreement ticked and login tapped; answers the main screen shown then. */
    public static MainActivity logIn(LoginActivity login) {
        ((EditText) login.findViewById(R.id.edit_account_number)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_account_pws)).setText("123456");
        tap(login.findViewById(R.id.tv_user_agreement_check));
        tap(login.findViewById(R.id.btn_login));
        Intent[] main = new Intent[1];
        if (!waitFor(() -> (main[0] = Shadows.shadowOf(login).peekNextStartedActivity()) != null && main[0].getComponent() != null
                && MainActivity.class.getName().equals(main[0].getComponent().getClassName()))) { // not a screen an earlier one asked for
            throw new AssertionError("login did not open the main screen");
        }
        return start(MainActivity.class, Shadows.shadowOf(login).getNextStartedActivity());
    }

    /** Starts the activity that screen has just asked for, as the system would; the system pages asked for in passing (battery, settings) are passed over. */
    public static <T extends Activity> T next(Activity screen, Class<T> type) {
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = Shadows.shadowOf(screen).getNextStartedActivity();
        }
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(type, intent);
    }

    /**
     * Starts the activity that intent names, as the system does: a singleTask screen that is open is
     * brought back (the screens above it close, it gets the intent in onNewIntent and resumes).
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        List<Activity> open = BaseApplication.getActivities();
        int at = -1;
        if (launchMode(type) == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < open.size(); i++) {
                if (type.isInstance(open.get(i)) && !open.get(i).isFinishing()) at = i;
            }
        }
        T started;
        if (at < 0) {
            started = Robolectric.buildActivity(type, intent).setup().get();
        } else {
            for (int i = open.size() - 1; i > at; i--) {
                open.get(i).finish();
                covered(open.get(i)).destroy();
            }
            started = type.cast(open.get(at));
            covered(started).newIntent(intent).restart().resume();
        }
        settle();
        return started;
    }

    private static int launchMode(Class<? extends Activity> type) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), type), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /**
     * The controller of a screen that is open, paused and stopped as the system does once another
     * screen covers it (Robolectric leaves the screens beneath resumed).
     */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> covered(Activity screen) {
        ActivityController<Activity> controller;
        try {
            java.lang.reflect.Constructor<?> make = ActivityController.class.getDeclaredConstructor(Activity.class, Intent.class);
            make.setAccessible(true);
            controller = (ActivityController<Activity>) make.newInstance(screen, screen.getIntent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Lifecycle.State state = ((LifecycleOwner) screen).getLifecycle().getCurrentState();
        if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause();
        if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop();
        return controller;
    }

    /** Logs the seeded user in through the app's login call and keeps the user as the login screen does. */
    public static LoginEntity.DataBean.UserInfoBean login(Activity activity) {
        newProcess();
        LoginEntity[] got = new LoginEntity[1];
        new LoginPresenter(ArtUtils.obtainAppComponentFromContext(activity), new LoginContract() {
            @Override
            public void onLoginSucess(LoginEntity entity) {
                got[0] = entity;
            }
        }).login("13800000000", "123456");
        if (!waitFor(() -> got[0] != null)) throw new AssertionError("login did not answer");
        DataHelper.saveDeviceData(activity, "user_info", got[0].getData().getUserInfo());
        return got[0].getData().getUserInfo();
    }
}
