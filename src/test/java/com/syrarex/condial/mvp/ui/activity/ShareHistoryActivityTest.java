package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareHistoryActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    private static void shared(String type, String title) {
        BackendServer.rows("shares").add(0, JsonParser.parseString("{userId:1,shareUser:'1',shareType:'" + type + "',shareTitle:'" + title
                + "',fileId:11,shareWay:'1',pubTime:1714000000000,lookPerson:3,lookNum:4,shareNum:1,headImage:[],tagList:[]}").getAsJsonObject());
    }

    /** Nothing in the app starts it: it is opened as its twin ShareHistoryFragment is, with the user's id as "userid". */
    @Test
    public void mySharesByKindWithTheirReaders() {
        shared("1", "央行下调存款准备金率");
        shared("8", "本地的产品说明");
        MainActivity main = TestHost.loginToMain();
        ShareHistoryActivity history = Robolectric.buildActivity(ShareHistoryActivity.class,
                new Intent(main, ShareHistoryActivity.class).putExtra("userid", "1")).setup().get();
        assertTrue(TestHost.saw(history, "央行下调存款准备金率"));
        assertTrue(TestHost.shows(history, "我的账户") && TestHost.shows(history, "分享记录") && TestHost.shows(history, "3"));
        assertFalse(TestHost.shows(history, "本地的产品说明"));
        ((TabLayout) history.findViewById(R.id.tablayout)).getTabAt(3).select();
        assertTrue(TestHost.saw(history, "本地的产品说明"));
        assertFalse(TestHost.shows(history, "央行下调存款准备金率"));
    }
}
