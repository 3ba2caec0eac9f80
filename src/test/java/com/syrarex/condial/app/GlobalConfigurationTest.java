package com.syrarex.condial.app;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
            System.setProperty("condial.api", "http://127.0.0.1:" + socket.getLocalPort());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void unreachableServerShowsNetworkMessage() throws Exception {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        new LoginPresenter(ArtUtils.obtainAppComponentFromContext(screen), new LoginContract() {
            @Override
            public void onLoginSucess(LoginEntity entity) {
            }
        }).login("13800000000", "123456");
        View root = screen.getWindow().getDecorView();
        assertTrue(TestHost.waitFor(() -> shows(root, "网络不可用"), 60, 15_000));
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
