/*
 * Checks CancleTelephoneActivity's cancel button against calls known to BackendServer. The first
 * test places a call through TelephonePresenter with paid mode on and takes the call id from the
 * success callback. It then opens the screen with that id and expects the screen to finish and the
 * talks row to be gone. The second test cancels a talk that already has a voice length and expects
 * the server's message with the screen left open.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.TelephonePresenter;
import com.syrarex.condial.mvp.ui.contract.TelephoneContract;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import me.jessyan.art.utils.ArtUtils;

@RunWith(RobolectricTestRunner.class)
public class CancleTelephoneActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Opened as the call lists open it once the server has placed a call: name, picture and the call's id. */
    private static CancleTelephoneActivity open(String callId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancleTelephoneActivity.class)
                .putExtra("name", "张先生").putExtra("image", "").putExtra("callId", callId);
        return Robolectric.buildActivity(CancleTelephoneActivity.class, intent).setup().get();
    }

    @Test
    public void aPlacedCallIsCancelled() {
        // Set before placing the call and not switched back anywhere in this class.
        BackendServer.setPaid(true);
        ResultEntity[] placed = new ResultEntity[1];
        // The proxy answers every TelephoneContract method: getVideoServiceSuccess stores its
        // argument, and any other call returns null.
        TelephoneContract view = (TelephoneContract) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TelephoneContract.class},
                (proxy, method, args) -> method.getName().equals("getVideoServiceSuccess") ? placed[0] = (ResultEntity) args[0] : null);
        new TelephonePresenter(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()), view)
                .videoService("1", "1", "13900000001", "13800000000", BackendServer.rows("members").get(0).get("id").getAsInt(), 1);
        assertTrue(TestHost.waitFor(() -> placed[0] != null));
        String callId = placed[0].getData().getCallId();

        CancleTelephoneActivity screen = open(callId);
        assertTrue(TestHost.shows(screen, "张先生"));
        screen.mIvCancle.performClick();
        assertTrue(TestHost.waitFor(screen::isFinishing));
        // Cancelling must delete the talks row, so no row with the call id may remain.
        assertNull(BackendServer.rows("talks").stream().filter(t -> t.get("id").getAsString().equals(callId)).findFirst().orElse(null));
    }

    @Test
    public void aCallThatHasEndedStaysWithTheServersMessage() {
        // A talk with a voiceLength above zero counts as ended, and get() throws if no such row
        // exists.
        String recorded = BackendServer.rows("talks").stream().filter(t -> t.get("voiceLength").getAsInt() > 0).findFirst().get().get("id").getAsString();
        CancleTelephoneActivity screen = open(recorded);
        screen.mIvCancle.performClick();
        assertTrue(TestHost.saw(screen, "通话已结束"));
        assertFalse(screen.isFinishing());
    }
}
