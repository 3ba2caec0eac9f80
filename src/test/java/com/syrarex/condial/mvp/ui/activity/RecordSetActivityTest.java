/*
 * Checks the call-recording settings screen. The SIM order chosen in its picker dialog and the
 * record folder returned by a file chooser must be saved and shown on the next opening. An empty
 * number and a missing login must each give their own toast. LocalConfig keeps the settings both
 * in a file on disk and in static fields, so forgetSettings deletes the file and resets the fields
 * before and after each test. Before reopening, the tests also reset the static fields themselves,
 * so only what was written to the file can explain the values read back.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.utils.LocalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordSetActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** No saved settings and no user: the config file outlives each test. */
    @Before
    @After
    public void forgetSettings() {
        // The file lives in a directory LocalConfig works out, not in the TemporaryFolder, so
        // JUnit would not remove it; deleting it keeps one test's saved order out of the next
        // test.
        new File(LocalConfig.GetMyPath(LocalConfig.MYXML_PATH_SDCARD_DIR), "LocalConfig.xml").delete();
        LocalConfig.userinfo_name = "";
        LocalConfig.userinfo_token = "";
        LocalConfig.deviceinfo_sim = "0";
        LocalConfig.deviceinfo_recordpath = "";
    }

    /** Opened as the user page opens it, with the user's id. */
    private static RecordSetActivity open() {
        Bundle bundle = new Bundle();
        // The same extras the user page passes: an int "userid" of 1.
        bundle.putInt("userid", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordSetActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(RecordSetActivity.class, intent).setup().get();
    }

    private static void tap(android.view.View view) {
        TestHost.tap(view);
        // A click can post work, such as showing the dialog or starting the chooser, to the main
        // looper; idling it makes that work visible to the next line.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCallOrderAndRecordPathAreKeptForTheNextOpening() throws Exception {
        RecordSetActivity screen = open();
        tap(screen.mTveditcallorder);
        // In the dialog, the content view's first child holds the picker layout. Its child 1 wraps
        // the NumberPicker, and its child 0 is a button bar whose child 2 confirms. These indexes
        // follow the dialog's layout and must change with it.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setValue(2);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        // Picker value 2 is shown as "SIM卡2".
        assertEquals("SIM卡2", screen.mTveditcallorder.getText().toString());

        // Creates a real file in a temporary folder; its parent directory is what the screen must
        // keep as the record path.
        File recording = new File(folder.newFolder("calls"), "call.amr");
        assertTrue(recording.createNewFile());
        tap(screen.mTv_path_select);
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        // Simulates the chooser returning RESULT_OK with a file Uri; the screen shows the folder
        // of the picked file, not the file itself.
        Shadows.shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recording)));
        assertEquals(recording.getParent(), screen.mTvrecordpath.getText().toString());

        LocalConfig.deviceinfo_sim = "0"; // as in a new process: only what was saved comes back
        LocalConfig.deviceinfo_recordpath = "";
        // This opening can only find the SIM order and path in the saved file.
        RecordSetActivity again = open();
        assertEquals("SIM卡2", again.mTveditcallorder.getText().toString());
        assertEquals(recording.getParent(), again.mTvrecordpath.getText().toString());
    }

    @Test
    public void theCallOrderIsKeptWhenNoRecordPathWasPicked() throws Exception {
        RecordSetActivity screen = open();
        tap(screen.mTveditcallorder);
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setValue(2);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();

        LocalConfig.deviceinfo_sim = "0"; // as in a new process: only what was saved comes back
        RecordSetActivity again = open();
        // Only the SIM order was chosen, and it must still be saved and restored, so saving it
        // does not depend on a path being picked.
        assertEquals("SIM卡2", again.mTveditcallorder.getText().toString());
    }

    @Test
    public void anEmptyNumberAndAMissingLoginShowTheirMessages() throws Exception {
        RecordSetActivity screen = open();
        tap(screen.mTvphonecall);
        // Calling with no number typed gives the empty-content toast.
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        tap(screen.mTv_call_server_register);
        // forgetSettings cleared the name and token, so registering with the call server fails
        // with the re-login message.
        assertEquals("注册失败，您需要重新登录。", ShadowToast.getTextOfLatestToast());
    }
}
