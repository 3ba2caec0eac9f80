package com.syrarex.condial.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's host for the start command (stubs/run-app.sh): starts the backend stand-in on
 * 127.0.0.1, lets Robolectric create the Application from the manifest, starts the launcher
 * activity (and then the activity named by -Dcondial.activity, as the host would), prints the
 * texts on the screen and writes target/screen.png. Surefire does not pick this class up by itself.
 */
@RunWith(RobolectricTestRunner.class)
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
            } catch (ClassNotFoundException e) {
                System.out.println("launcher not in the build: " + e.getMessage());
            }
        }
        String name = System.getProperty("condial.activity", "");
        if (!name.isEmpty()) {
            if (!name.contains(".")) name = "com.syrarex.condial.mvp.ui.activity." + name;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            shown = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                    .setup().get();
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
