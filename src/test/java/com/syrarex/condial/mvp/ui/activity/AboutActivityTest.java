/*
 * Starts AboutActivity through a full Robolectric lifecycle and checks the toolbar title and the
 * version line it shows.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.syrarex.condial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTitleAndCurrentVersion() {
        // setup() runs create, start, resume and makes the screen visible, so the views hold their
        // final text before the asserts read them.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("当前版本：1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
