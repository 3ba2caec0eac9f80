package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class GoldPlayActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Gives the phone the accelerometer that the shake game listens to (before the game opens). */
    public static SensorManager accelerometer() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return sm;
    }

    /** Shakes the phone until the game ends (20 shakes), takes the gold and answers the multiple shown. */
    public static int play(SensorManager sm) throws InterruptedException {
        Sensor s = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // the shake detector reads the phone's clock: one swing every 60 ms until the game ends (20 shakes)
        for (int i = 0; i < 60 && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; i++) {
            Thread.sleep(60);
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(new float[]{i % 2 * 100, 0, 0}).build());
        }
        idle();
        TextView multiple = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_multiple);
        Matcher m = Pattern.compile("本次获得金币 (\\d+) 倍翻倍").matcher(multiple.getText());
        assertTrue(m.matches());
        pop(R.id.tv_change_gold);
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void twentyShakesMultiplyTheSharesGold() throws InterruptedException {
        int id = login();
        SensorManager sm = accelerometer();
        // as the share screens open it after a share that earned 10 gold
        Bundle b = userid(id);
        b.putInt("data", 10);
        b.putString("time", "2024-05-01 10:00:00");
        GoldPlayActivity g = open(GoldPlayActivity.class, intent(GoldPlayActivity.class, b));
        int times = play(sm);
        assertTrue(times >= 10);
        assertTrue(TestHost.saw(g, "领取金币成功"));
        assertTrue(g.isFinishing());
        JsonObject user = BackendServer.rows("users").get(0);
        assertEquals((times - 1) * 10, user.get("gold").getAsInt());
    }
}
