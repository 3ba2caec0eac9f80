package com.syrarex.condial;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.syrarex.condial.app.service.RecorderService;
import com.syrarex.condial.app.utils.DBOpenHelper;
import com.syrarex.condial.app.utils.DbUtil;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.host.PcClient;
import com.syrarex.condial.websocket.StaticMessageClient;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What the call tests share: the PC client stand-in, a phone of their own, its calls. */
public final class CallKit {

    /** The app's folders, as on this run's phone: under target/ (see OwnStorageApplication). */
    static final String[] FOLDERS = {phone("xml"), phone("db"), phone("log"), phone("record")};

    private CallKit() {
    }

    /** Starts the backend and the PC client stand-ins and points the app at them. */
    public static void serve() {
        TestHost.serve();
        PcClient.stop();
        System.setProperty("condial.pc", PcClient.start());
    }

    /**
     * A phone of its own: the app's folders (settings, call database, records, logs) in dir, the
     * link to the PC client closed and what it got forgotten, and the phone and microphone
     * permissions granted as a user grants them when the main screen asks.
     */
    public static void newPhone(File dir) {
        newProcess();
        PcClient.records().clear();
        PcClient.answers().clear();
        folders(dir + "/xml/", dir + "/db/", dir + "/log/", dir + "/record/");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * As in a new process: nothing is subscribed to the app's event bus (screens of earlier tests,
     * never destroyed, would take the events of this one) and ButterKnife's click guard is open
     * (a test that ends before its main looper runs again leaves it shut), the app's folders are
     * this run's phone's (FOLDERS) and no user is in its settings. Call it after a test too.
     */
    public static void newProcess() {
        ShadowLooper.idleMainLooper();
        StaticMessageClient.closeWebSocketConnect();
        EventBus bus = EventBus.getDefault();
        synchronized (bus) {
            ((List<?>) get(EventBus.class, "subscriptions", bus)).clear();
        }
        set(DebouncingOnClickListener.class, "enabled", true);
        folders(FOLDERS);
        LocalConfig.userinfo_name = "";
        LocalConfig.userinfo_token = "";
        LocalConfig.userinfo_userid = -1;
        LocalConfig.record_server_status = "";
    }

    private static String phone(String folder) {
        return new File("target/sdcard/condial/" + folder).getAbsolutePath() + "/";
    }

    static void folders(String... paths) {
        LocalConfig.MYXML_PATH_SDCARD_DIR = paths[0];
        LocalConfig.MYDB_PATH_SDCARD_DIR = paths[1];
        LocalConfig.MYLOG_PATH_SDCARD_DIR = paths[2];
        LocalConfig.MYRECORD_PATH_SDCARD_DIR = paths[3];
        set(LocalConfig.class, "MYXML_PATH_DIR", LocalConfig.GetMyPath(paths[0]) + "LocalConfig.xml");
        set(DBOpenHelper.class, "mInstance", null);
        DbUtil.dbhelper = null;
    }

    private static Object get(Class<?> type, String name, Object of) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the recorder service that the main screen started, as the system would. */
    public static RecorderService startRecorder() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            if (RecorderService.class.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildService(RecorderService.class, intent).create().startCommand(0, 1).get();
            }
        }
        throw new AssertionError("the recorder service was not started");
    }

    /** Lets the link's heartbeats (every ten seconds) run until condition holds; false after six. */
    public static boolean beatUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 6 && !condition.getAsBoolean(); i++) {
            TestHost.waitFor(() -> StaticMessageClient.messageClient != null && StaticMessageClient.messageClient.isOpen());
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            TestHost.settle();
        }
        return condition.getAsBoolean();
    }

    /** A call as the phone goes through it: dialled number, off the hook, during (may be null), hung up. */
    public static void call(String number, Runnable during) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        TestHost.settle();
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        Shadows.shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        if (during != null) {
            during.run();
        }
        Shadows.shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
    }

    /** The view id in the row of list that shows text (the list's child holding it). */
    public static View inRow(View list, String text, int id) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestHost.shows(rows.getChildAt(i), text)) {
                return id == 0 ? rows.getChildAt(i) : rows.getChildAt(i).findViewById(id);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
