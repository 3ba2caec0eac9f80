package com.syrarex.condial.mvp.ui.activity.liveradio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** What the live-room tests share: the live home reached from the main screen, lives set up on the server, taps in lists. */
final class LiveKit {
    private static int nextId = 9000;

    private LiveKit() {
    }

    /** The main screen after the real login, what it asked for at its start (settings pages) left aside. */
    static MainActivity main() {
        MainActivity main = TestHost.loginToMain();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // dropped
        }
        return main;
    }

    /** The live home, opened from the main screen as the marketing tab's live shortcut opens it. */
    static MyLiveRadioHomActivity home() {
        MainActivity main = main();
        GotoActivity.gotoActiviy(main, MyLiveRadioHomActivity.class);
        return TestHost.next(main, MyLiveRadioHomActivity.class);
    }

    /** The seeded user's room (made when missing), as the server keeps it. */
    static JsonObject room() {
        for (JsonObject r : BackendServer.rows("liveRooms")) {
            if ("1".equals(r.get("userId").getAsString())) return r;
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId++);
        r.addProperty("userId", 1);
        BackendServer.rows("liveRooms").add(r);
        return r;
    }

    /** A live of the user's room on the server: set up (state 0, in two hours) or past (state 2, with its video). */
    static JsonObject live(String theme, int state) {
        JsonObject l = new JsonObject();
        int id = nextId++;
        l.addProperty("id", id);
        l.addProperty("userId", 1);
        l.addProperty("roomId", room().get("id").getAsInt());
        l.addProperty("liveTheme", theme);
        l.addProperty("liveTime", System.currentTimeMillis() + 7_200_000L);
        l.addProperty("liveStartTime", System.currentTimeMillis() - 86_400_000L);
        l.addProperty("state", state);
        l.addProperty("lookNum", 12);
        l.addProperty("liveHiddenFlag", "0");
        if (state == 2) {
            JsonObject video = new JsonObject();
            video.addProperty("historyId", id);
            video.addProperty("videoUrl", "");
            video.addProperty("duration", 3725);
            l.add("newLiveVideo", video);
        }
        BackendServer.rows("lives").add(0, l);
        return l;
    }

    /** A product linked to a live, as the product page of the server links it. */
    static void product(JsonObject live, String productUnique, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId++);
        p.addProperty("historyId", live.get("id").getAsInt());
        p.addProperty("roomId", live.get("roomId").getAsInt());
        p.addProperty("productType", "1");
        p.addProperty("productUnique", productUnique);
        p.addProperty("productName", name);
        p.addProperty("income", "3.80%");
        BackendServer.rows("liveProducts").add(p);
    }

    /** Taps a child of a list row once the row shows. */
    static void tapRow(RecyclerView list, int position, int id) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        if (!TestHost.waitFor(() -> adapter.getViewByPosition(list, position, id) != null)) {
            throw new AssertionError("row " + position + " does not show");
        }
        TestHost.tap(adapter.getViewByPosition(list, position, id));
    }

    /** The pop-up shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The pop-up holding view id, once it shows. */
    static View popup(int id) {
        if (!TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && popup().findViewById(id) != null)) {
            throw new AssertionError("no pop-up shows it");
        }
        return popup();
    }

    /** The camera, storage and microphone allowed, the storage mounted. */
    static void allow() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** Starts the live of a room card as the user does: start, confirm, camera and microphone allowed. */
    static LiveRadioGoingActivity start(MyLiveRadioHomActivity home, int position) {
        allow();
        tapRow(home.findViewById(R.id.rv_live_radio), position, R.id.tv_start_radio);
        TestHost.tap(popup().findViewById(R.id.tv_define));
        if (!TestHost.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null)) {
            throw new AssertionError("the live did not start");
        }
        return TestHost.next(home, LiveRadioGoingActivity.class);
    }

    /** The intent of the type screen has asked to start, once it has. */
    static Intent started(Activity screen, Class<? extends Activity> type) {
        if (!TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null)) {
            throw new AssertionError(type.getSimpleName() + " did not start");
        }
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return intent;
    }

    /** Like TestHost.next, with the controller kept, to come back to the screen later. */
    static <T extends Activity> ActivityController<T> next(Activity screen, Class<T> type) {
        ActivityController<T> started = Robolectric.buildActivity(type, started(screen, type)).setup();
        TestHost.settle();
        return started;
    }

    /** Turns the wheels of the open picker to the values given (null leaves one) and taps its button named confirm. */
    static void pick(String confirm, Integer... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        find(root, found);
        List<View> wheels = new ArrayList<>(found);
        wheels.removeIf(v -> !(v instanceof NumberPicker));
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) ((NumberPicker) wheels.get(i)).setValue(values[i]);
        }
        for (View v : found) {
            if (v instanceof TextView && confirm.contentEquals(((TextView) v).getText())) v.performClick();
        }
        TestHost.settle();
    }

    private static void find(View v, List<View> found) {
        if (v instanceof NumberPicker || v instanceof TextView) found.add(v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), found);
        }
    }

    /** Answers the gallery the screen has opened with a picture file of the phone. */
    static void pickPicture(Activity screen, String name) throws IOException {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        if (pick == null || !Intent.ACTION_PICK.equals(pick.intent.getAction())) throw new AssertionError("no gallery: " + pick);
        BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        img.setRGB(3, 3, name.hashCode());
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        TestHost.settle();
    }
}
