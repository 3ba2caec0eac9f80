package com.syrarex.condial.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.ui.activity.FragmentHostActivity;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.fragment.TodayAndReportFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import me.jessyan.art.utils.DataHelper;

/**
 * The app's host for the start command (stubs/run-app.sh): starts the backend stand-in on
 * 127.0.0.1, lets Robolectric create the Application from the manifest, starts the launcher
 * activity and goes on as a user does (agrees to the privacy consent of the first start, to the
 * main screen); with -Dcondial.activity it logs in as the stand-in's seeded user from the main
 * screen and then opens that activity (a fragment in FragmentHostActivity), as the host would.
 * Prints the texts on the screen and writes target/screen.png. Surefire does not pick this class
 * up by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = me.jessyan.art.base.BaseApplication.class) // the manifest's, not the tests' OwnStorageApplication
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void serve() throws Exception {
        System.setProperty("condial.api", BackendServer.start());
        System.setProperty("condial.pc", PcClient.start(8000));
    }

    @AfterClass
    public static void stop() {
        BackendServer.stop();
        PcClient.stop();
    }

    @Test
    public void start() throws Exception {
        Activity shown = null;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (launch != null) {
            try {
                shown = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                        .asSubclass(Activity.class), launch).setup().get();
                settle();
                shown = pastLauncher(shown);
            } catch (ClassNotFoundException e) {
                System.out.println("launcher not in the build: " + e.getMessage());
            }
        }
        String name = System.getProperty("condial.activity", "");
        if (!name.isEmpty()) {
            Class<?> type = named(name);
            if (shown instanceof MainActivity) logIn((MainActivity) shown);
            // A screen written as a fragment opens in FragmentHostActivity, as GotoActivity opens it.
            Intent intent = Fragment.class.isAssignableFrom(type)
                    ? new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class).putExtra(FragmentHostActivity.FRAGMENT, type.getName())
                    : new Intent(RuntimeEnvironment.getApplication(), type);
            // The user's own screens are opened with the user's id, as the user centre sends it.
            LoginEntity.DataBean.UserInfoBean user = DataHelper.getDeviceData(RuntimeEnvironment.getApplication(), "user_info");
            if (user != null) intent.putExtra("userid", user.getId());
            if (type == TodayAndReportFragment.class && shown instanceof MainActivity) {
                // Its report page shows the main screen's bottom bar as it starts: it goes on the main screen, as its test puts it.
                ((MainActivity) shown).getSupportFragmentManager().beginTransaction().add(R.id.content, new TodayAndReportFragment()).commitNow();
            } else {
                shown = TestHost.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            }
            settle();
        }
        if (shown == null) {
            System.out.println("nothing to show: give an activity name");
            return;
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    /** The class a short name means: a screen of mvp.ui.activity, else a fragment of mvp.ui.fragment. */
    static Class<?> named(String name) throws ClassNotFoundException {
        if (name.contains(".")) return Class.forName(name);
        try {
            return Class.forName("com.syrarex.condial.mvp.ui.activity." + name);
        } catch (ClassNotFoundException e) {
            return Class.forName("com.syrarex.condial.mvp.ui.fragment." + name);
        }
    }

    /** The first start asks the privacy consent: agreed as a user does; then the screen the launcher opens. */
    static Activity pastLauncher(Activity splash) throws Exception {
        PopupWindow[] consent = new PopupWindow[1];
        TestHost.waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null
                || (consent[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        if (consent[0] != null && consent[0].getContentView().findViewById(R.id.cancel) != null) {
            System.out.println("== consent");
            printTexts(consent[0].getContentView());
            TestHost.tap(consent[0].getContentView().findViewById(R.id.cancel));
            TestHost.waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        }
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        if (next == null) return splash;
        Activity shown = TestHost.start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        settle();
        return shown;
    }

    /** Logs the seeded user in as a user does: the client tab asks for login, phone and password typed. */
    static void logIn(MainActivity main) {
        if (DataHelper.getDeviceData(main, "user_info") != null) return;
        TestHost.tap(main.findViewById(R.id.rd_menu_two));
        TestHost.logIn(TestHost.next(main, LoginActivity.class));
        System.out.println("logged in as " + DataHelper.<LoginEntity.DataBean.UserInfoBean>getDeviceData(main, "user_info").getPhone());
    }

    /** Lets answers from the backend (on background threads) reach the screen. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
