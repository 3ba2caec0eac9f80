/*
 * Tests the recorder service end to end through login and simulated calls, and also the default
 * start time of a saved record. Each test runs on a fresh phone under the temporary folder.
 */
package com.syrarex.condial.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.syrarex.condial.CallKit;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.utils.DbUtil;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.mvp.model.entity.RecordEntity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecorderServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forget() {
        CallKit.newProcess();
    }

    @BeforeClass
    public static void serve() {
        CallKit.serve();
    }

    @Test
    public void withoutTheMicrophoneTheFileThatThePhonesOwnRecorderLeftIsTheCallsRecord() throws IOException {
        CallKit.newPhone(folder.newFolder("phone"));
        // Without the microphone the app can't record by itself, so the test relies on a file that
        // the phone's recorder leaves.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        File recorder = folder.newFolder("Recordings");
        LocalConfig.deviceinfo_recordpath = recorder.getAbsolutePath();
        // The record folder is written to the settings file so the app, started next, looks there.
        LocalConfig.WriteXmlToSdcardByXmlSerial();
        TestHost.loginToMain();
        CallKit.startRecorder();

        // The file appears while the call is off the hook, as a phone's own recorder would write
        // it.
        CallKit.call("13900000002", () -> {
            try (FileWriter w = new FileWriter(new File(recorder, "call_13900000002.m4a"))) {
                w.write("voice");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // A call during which no file appears must leave no record.
        CallKit.call("13900000001", null);
        List<RecordEntity> kept = DbUtil.selectRecordListBySql(DbUtil.call_record_table, "", 0, 10);
        // Only the first call is kept, named after its file and carrying the dialled number.
        assertEquals(1, kept.size());
        assertEquals("call_13900000002.m4a", kept.get(0).getRecord_name());
        assertEquals("13900000002", kept.get(0).getDestination());
    }

    @Test
    public void aRecordSavedWithoutAStartTimeStartsWhenItIsSaved() throws IOException {
        CallKit.newPhone(folder.newFolder("phone"));
        DbUtil.initdb(RuntimeEnvironment.getApplication());
        long saved = System.currentTimeMillis();
        // The empty entity has no start time set here, so the saved row is expected to carry the
        // save time, which falls between the two clock readings.
        DbUtil.insertRecordByRecordEntity(DbUtil.call_record_table, new RecordEntity());
        long start = DbUtil.selectRecordListBySql(DbUtil.call_record_table, "", 0, 10).get(0).getStart_time();
        assertTrue(start + " is not the time the record was saved", start >= saved && start <= System.currentTimeMillis());
    }
}
