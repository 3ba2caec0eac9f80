package com.syrarex.condial.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.syrarex.condial.CallKit;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.mvp.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newPhone() {
        CallKit.newPhone(folder.getRoot());
    }

    @After
    public void forget() {
        CallKit.newProcess();
    }

    @BeforeClass
    public static void serve() {
        CallKit.serve();
    }

    /** The main screen, which starts the floating button; the button's service created as the system would. */
    private FloatingWindowService started(ActivityController<MainActivity> main) {
        main.setup();
        Intent intent;
        // Services started before the button's are passed over. If the queue runs empty without
        // the button's intent, the test fails.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (FloatingWindowService.class.getName().equals(intent.getComponent().getClassName())) {
                // Creates the service from that very intent and delivers it once, with flags 0 and
                // start id 1.
                return Robolectric.buildService(FloatingWindowService.class, intent).create().startCommand(0, 1).get();
            }
        }
        throw new AssertionError("the floating button was not started");
    }

    @Test
    public void theButtonOverTheCallBringsTheAppBack() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        started(main);
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        // The button is taken to be the last view added to the window manager during the main
        // screen's setup.
        View button = shown.get(shown.size() - 1);
        // Pausing the main screen puts the app behind the call.
        main.pause();
        // Empties the started-activity queue so the next entry read can only come from the tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen asked for itself
        }
        TestHost.tap(button);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheOverlayPermissionTheButtonStops() {
        ShadowSettings.setCanDrawOverlays(false);
        // The service is expected to call stopSelf on its own when it may not draw over other
        // apps.
        assertTrue(shadowOf(started(Robolectric.buildActivity(MainActivity.class))).isStoppedBySelf());
    }
}
