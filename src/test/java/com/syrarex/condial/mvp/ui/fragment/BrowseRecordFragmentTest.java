/*
 * BrowseRecordFragment is hosted in a bare FragmentActivity and committed at once; after pending
 * work settles, the test checks that each of the five browse-kind labels is shown.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.syrarex.condial.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseRecordFragmentTest {

    @Test
    public void listsTheClientsBrowseRecordsByKind() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BrowseRecordFragment()).commitNow();
        TestHost.settle();
        for (String kind : new String[]{"资讯浏览", "财富浏览", "产品浏览", "活动浏览", "名片浏览"}) {
            // Passing the kind as the message names whichever label is missing.
            assertTrue(kind, TestHost.shows(host, kind));
        }
    }
}
