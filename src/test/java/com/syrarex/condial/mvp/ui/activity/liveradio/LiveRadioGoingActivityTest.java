/*
 * Tests the running-live screen. Each test puts a preset live (state 0) on the server, starts it
 * from the live home through LiveKit, and drives the screen: chat, viewer count, product and
 * picture pushes, red packets and closing. Results are checked on screen and in BackendServer
 * rows. Messages go through JMessageClient, and a registered Viewer records what reaches the chat
 * room, so product cards can be read back.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

@RunWith(RobolectricTestRunner.class)
public class LiveRadioGoingActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** A viewer in the chat room: the messages that reach it. */
    public static class Viewer {
        /**
         * Every message delivered to this receiver is appended in arrival order; the test reads
         * the last one as the most recent push.
         */
        final List<Message> got = new ArrayList<>();

        /**
         * The method name and its ChatRoomMessageEvent parameter are how JMessageClient matches
         * this registered receiver to chat-room messages on the main thread.
         */
        public void onEventMainThread(ChatRoomMessageEvent event) {
            got.addAll(event.getMessages());
        }
    }

    /**
     * Returns the push button of one red-packet row. BaseQuickAdapter.getViewByPosition gives null
     * for a row with no bound view, so callers wait for the row first.
     */
    private static TextView pushButton(RecyclerView packets, int position) {
        return (TextView) ((BaseQuickAdapter<?, ?>) packets.getAdapter()).getViewByPosition(packets, position, R.id.tv_redpacket_send);
    }

    @Test
    public void chatViewersProductsRedPacketsAndStop() {
        // LiveKit.live inserts the row at the front of the server's lives, which is what lets
        // LiveKit.start start it from card 0.
        JsonObject live = LiveKit.live("周五理财直播", 0);
        LiveKit.product(live, "131", "稳盈90天");
        LiveRadioGoingActivity going = LiveKit.start(LiveKit.home(), 0);
        Viewer viewer = new Viewer();
        // The viewer is registered before anything is sent, so it receives the product card pushed
        // later.
        JMessageClient.registerEventReceiver(viewer);

        TextContent text = new TextContent("主播好");
        text.setStringExtra("openidname", "李女士");
        // The message goes to the room id the screen received as the ImRoomId extra. Its
        // openidname extra is the sender name, which the screen prefixes to the text as
        // "name:text".
        JMessageClient.sendMessage(new Conversation(going.getIntent().getLongExtra("ImRoomId", 0)).createSendMessage(text));
        assertTrue(TestHost.saw(going, "李女士:主播好"));
        // 12 is the lookNum that LiveKit.live seeds. After the server row becomes 15, moving the
        // main looper ten seconds ahead lets the screen's refresh show the new count.
        assertTrue(TestHost.saw(going, "12人观看"));
        live.addProperty("lookNum", 15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(TestHost.saw(going, "15人观看"));

        TestHost.tap(going.findViewById(R.id.tv_product_radio));
        assertTrue(TestHost.saw(going, "产品(1)"));
        // Pushing product row 0 must report success. The last message the viewer received carries
        // productName and, as its "third" extra, the income "3.80%" that LiveKit.product set.
        LiveKit.tapRow(going.findViewById(R.id.rv_product), 0, R.id.tv_go_pay);
        assertTrue(TestHost.saw(going, "推送成功"));
        Message card = viewer.got.get(viewer.got.size() - 1);
        assertEquals("稳盈90天", card.getContent().getStringExtra("productName"));
        assertEquals("3.80%", card.getContent().getStringExtra("third"));
        // The product card must not be rendered as a chat line built from missing name and text.
        assertTrue(!TestHost.shows(going, "null:null"));

        // A copy of the first packet, given id 152 and sendState "1", plays a packet already sent
        // before this session. It is added after the original, so it is row 1 of the list.
        JsonObject sentBefore = BackendServer.rows("redPackets").get(0).deepCopy();
        sentBefore.addProperty("id", 152);
        sentBefore.addProperty("sendState", "1");
        BackendServer.rows("redPackets").add(sentBefore);
        TestHost.tap(going.findViewById(R.id.tv_action));
        RecyclerView packets = LiveKit.popup(R.id.rv_product).findViewById(R.id.rv_product);
        LiveKit.tapRow(packets, 0, R.id.tv_redpacket_send);
        // The push answer arrives asynchronously, so the test waits for row 0's button to read as
        // sent. The server row must then hold sendState "1".
        assertTrue(TestHost.waitFor(() -> "已推送".equals(pushButton(packets, 0).getText().toString())));
        assertEquals("1", BackendServer.rows("redPackets").get(0).get("sendState").getAsString());
        // a packet sent before this session stays sent once another is pushed
        assertEquals("已推送", pushButton(packets, 1).getText().toString());
        assertTrue(!pushButton(packets, 1).isEnabled());

        // Closing shows the ended message, finishes the screen and sets the live's server state
        // from 0 to 2, the value LiveKit.live uses for past lives.
        TestHost.tap(going.findViewById(R.id.tv_close));
        assertTrue(TestHost.saw(going, "直播已结束"));
        assertTrue(going.isFinishing());
        assertEquals(2, live.get("state").getAsInt());
        JMessageClient.unRegisterEventReceiver(viewer);
    }

    /** The room's seeded picture has no file to fetch: the push stops and says so. */
    @Test
    public void aPictureThatCannotBeFetchedIsNotPushed() {
        // No product is linked here; the test pushes the first entry of the picture tab.
        LiveKit.live("周六图片直播", 0);
        LiveRadioGoingActivity going = LiveKit.start(LiveKit.home(), 0);
        TestHost.tap(going.findViewById(R.id.tv_product_radio));
        TestHost.tap(going.findViewById(R.id.tv_picture_title));
        // Pushing picture row 0 fails because its file cannot be fetched, and the screen reports
        // the failure.
        LiveKit.tapRow(going.findViewById(R.id.rv_picture), 0, R.id.tv_go_pay);
        assertTrue(TestHost.saw(going, "图片推送失败"));
    }

    /** The live is left within the second in which a product card is on its way: the card is dropped. */
    @Test
    public void leavingRightAfterAProductPush() {
        LiveKit.product(LiveKit.live("周日理财直播", 0), "131", "稳盈90天");
        MyLiveRadioHomActivity home = LiveKit.home();
        LiveKit.allow();
        LiveKit.tapRow(home.findViewById(R.id.rv_live_radio), 0, R.id.tv_start_radio);
        TestHost.tap(LiveKit.popup().findViewById(R.id.tv_define));
        // The start steps of LiveKit.start are repeated by hand so that LiveKit.next can keep the
        // controller, which is needed to drive the lifecycle below.
        ActivityController<LiveRadioGoingActivity> going = LiveKit.next(home, LiveRadioGoingActivity.class);
        TestHost.tap(going.get().findViewById(R.id.tv_product_radio));
        LiveKit.tapRow(going.get().findViewById(R.id.rv_product), 0, R.id.tv_go_pay);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the loading dialog of the product push. The test waits until it is
        // gone or its window is no longer visible before leaving.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.waitFor(() -> !loading.isShowing() || loading.getWindow().getDecorView().getVisibility() != View.VISIBLE));
        // The screen is destroyed right after the push. Idling two seconds then runs any delayed
        // card send against the destroyed screen; the test passes if that work throws nothing.
        going.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
