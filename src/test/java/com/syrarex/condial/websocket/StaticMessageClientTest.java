/*
 * Robolectric tests of the phone side of the PC link, run against the PcClient host. Before each
 * test, a fresh phone in a temporary folder logs in and starts the recorder, and the test waits
 * until the PC client holds a registration for the phone number with a token. A call asked with
 * that token answers 200 and starts a dial intent. While the phone is off hook, a call answers 203
 * and dials nothing. A wrong token answers 202, and after the PC drops the link, the phone
 * registers again with the same token. A late reply to a timed-out request must not be taken as
 * the answer to the next request.
 */
package com.syrarex.condial.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.syrarex.condial.CallKit;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.PcClient;
import com.syrarex.condial.mvp.model.entity.RecordClientEntity;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StaticMessageClientTest {

    /**
     * A new folder for each test gives CallKit.newPhone an empty root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forget() {
        CallKit.newProcess();
    }

    @BeforeClass
    public static void serve() {
        CallKit.serve();
    }

    /** Logged in, the recorder service running and registered with the PC client; answers the token it registered with. */
    @Before
    public void linked() {
        CallKit.newPhone(folder.getRoot());
        TestHost.loginToMain();
        CallKit.startRecorder();
        // Registration comes with the recorder's beats, so the test beats until the phone number
        // appears among the registered numbers.
        assertTrue(CallKit.beatUntil(() -> PcClient.registered().containsKey("13800000000")));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own requests
        }
    }

    private static String answer(int i) {
        // Waits until at least i+1 answers have arrived, then reads the codeType of the answer at
        // index i, counted in arrival order.
        assertTrue(TestHost.waitFor(() -> PcClient.answers().size() > i));
        return PcClient.answers().get(i).get("codeType").getAsString();
    }

    @Test
    public void thePhoneDialsForThePcClientSaysWhenItIsInACallAndLinksAgainAfterADrop() {
        String token = PcClient.registered().get("13800000000");
        PcClient.call("13900000002", token);
        assertEquals("200", answer(0));
        Intent dial = shadowOf(app).getNextStartedActivity();
        // The accepted call starts an ACTION_CALL intent for the asked number.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        PcClient.call("13900000001", token);
        assertEquals("203", answer(1));
        // While off hook, no dial intent is started.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);

        PcClient.drop();
        // After the drop, the registration disappears first; the phone then registers again with
        // the token it had.
        assertTrue(TestHost.waitFor(() -> PcClient.registered().isEmpty()));
        assertTrue(CallKit.beatUntil(() -> token.equals(PcClient.registered().get("13800000000"))));
    }

    @Test
    public void aCallAskedWithAnotherTokenIsRefused() {
        PcClient.call("13900000002", "another");
        assertEquals("202", answer(0));
        // A refused call starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aReplyThatComesAfterItsRequestTimedOutIsNotTakenForTheNextRequests() {
        // no time to answer the first question: its "200" comes while the next one waits
        StaticMessageClient.messageClient.sendAndRec(RecordClientEntity.sendParamsString("1", "13800000000"), 0);
        // The second request expects 202, not the 200 that belongs to the first request, so the
        // reply it gets must be its own.
        String next = StaticMessageClient.messageClient.sendAndRec(RecordClientEntity.sendParamsString("1", "13900000009"), 8);
        assertEquals("202", RecordClientEntity.parseParamsObject(next).getData().getCodeType());
    }
}
