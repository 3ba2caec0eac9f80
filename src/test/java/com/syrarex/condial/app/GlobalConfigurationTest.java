/*
 * Checks that a login call to a server address with no listener ends with the network message on
 * the screen.
 */
package com.syrarex.condial.app;

import static org.junit.Assert.assertTrue;

import com.syrarex.condial.TestHost;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.LoginPresenter;
import com.syrarex.condial.mvp.ui.activity.AboutActivity;
import com.syrarex.condial.mvp.ui.contract.LoginContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import me.jessyan.art.utils.ArtUtils;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigurationTest {

    static {
        // a port that nobody listens on: the app's server cannot be reached
        try (ServerSocket socket = new ServerSocket(0)) {
            // Binding port 0 gets a free port, and closing the socket at the end of the try leaves
            // nothing listening there.
            System.setProperty("condial.api", "http://127.0.0.1:" + socket.getLocalPort());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void unreachableServerShowsNetworkMessage() {
        // An open screen is needed to reach the app component, and the message is looked for in
        // its views.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        new LoginPresenter(ArtUtils.obtainAppComponentFromContext(screen), new LoginContract() {
            @Override
            public void onLoginSucess(LoginEntity entity) {
            }
        }).login("13800000000", "123456");
        // 60 rounds give the main looper 6 s of simulated time, spread over up to 15 s of real
        // time.
        assertTrue(TestHost.waitFor(() -> TestHost.shows(screen, "网络不可用"), 60, 15_000));
    }
}
