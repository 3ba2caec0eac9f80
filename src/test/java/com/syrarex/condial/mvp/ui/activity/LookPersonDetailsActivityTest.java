/*
 * Reaches a client's detail page the way a user does (clients tab, full list, the client's row)
 * and checks each of its tabs against rows seeded in the backend. position and the loan row link
 * records to a client through custId, taken from the client's memberId, and through unionId. Other
 * tests save a call remark and reopen the page to see it again, mark a client as a customer,
 * delete a position, and check the messages for an empty remark and a client without a phone. The
 * last test checks that the call popup opened after the remark popup is its own dialog.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.TestHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.friend.NewFriendsListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LookPersonDetailsActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** The clients tab, the full list, then the client's row. */
    static LookPersonDetailsActivity open(String name) {
        MainActivity main = ClientKit.clientsTab();
        TestHost.tap(main.findViewById(R.id.ll_news));
        NewFriendsListActivity all = TestHost.next(main, NewFriendsListActivity.class);
        // The row is found by the client's name and tapped on its ll_now_item view.
        ClientKit.tap(all.getWindow().getDecorView(), name, R.id.ll_now_item);
        return TestHost.next(all, LookPersonDetailsActivity.class);
    }

    private static void tab(LookPersonDetailsActivity page, int id) {
        // Settling after the tap lets the tab's content load before the test reads it.
        TestHost.tap(page.findViewById(id));
        TestHost.settle();
    }

    /** A wealth product the client holds, as the stand-in keeps it. */
    private static void position(long id, JsonObject client) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("userId", 1);
        // custId copies the client's memberId, which ties this position to that client; userId 1
        // is the logged-in user.
        p.add("custId", client.get("memberId"));
        p.addProperty("proType", "1");
        p.addProperty("proId", 131);
        p.addProperty("proName", "稳盈90天");
        // tranMoney 100000 is shown with grouping and two decimals as "100,000.00".
        p.addProperty("tranMoney", 100000);
        p.addProperty("earnRate", "3.80%");
        BackendServer.rows("positions").add(p);
    }

    @Test
    public void theClientsProfileLabelsPositionsLoansCallsAndBrowsingShow() {
        JsonObject zhang = ClientKit.member("张先生");
        position(701, zhang);
        JsonObject loan = new JsonObject();
        loan.addProperty("id", 711);
        loan.addProperty("userId", 1);
        loan.addProperty("unionId", "u-demo-1");
        loan.addProperty("prodName", "个人消费贷");
        loan.addProperty("applyAmount", "200000");
        // createTime is epoch milliseconds here, while gold records elsewhere use a formatted
        // string.
        loan.addProperty("createTime", 1714000000000L);
        BackendServer.rows("loanApps").add(loan);

        LookPersonDetailsActivity page = open("张先生");
        assertTrue(shows(page, "张先生"));
        assertTrue(shows(page, "13900000001"));
        assertTrue(shows(page, "稳健型"));
        assertTrue(shows(page, "关注基金"));
        assertTrue(shows(page, "稳盈90天"));
        assertTrue(shows(page, "100,000.00"));

        // The fifth tab lists loans, the fourth calls and the third browsing, and the third loads
        // in a WebView instead of a list.
        tab(page, R.id.tv_fifth_title);
        assertTrue(shows(page, "个人消费贷"));
        assertTrue(shows(page, "200,000.00"));
        tab(page, R.id.tv_four_title);
        assertTrue(shows(page, "定投"));
        tab(page, R.id.tv_third_title);
        String browsed = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The browsing page URL ends with the user id 1, the client's memberId and the open id
        // "o-demo-1".
        assertTrue(browsed, browsed.endsWith("#/browingHistory/1/" + zhang.get("memberId").getAsString() + "/o-demo-1"));
    }

    @Test
    public void aRemarkOnACallIsSavedAndListedAgain() {
        LookPersonDetailsActivity page = open("张先生");
        tab(page, R.id.tv_four_title);
        TestHost.tap(page.findViewById(R.id.rv_telephone_history).findViewById(R.id.tv_add_design));
        ((EditText) ClientKit.popup().findViewById(R.id.et_content)).setText("周五回访");
        // The view with id cancel_design is the one that saves the remark here.
        TestHost.tap(ClientKit.popup().findViewById(R.id.cancel_design));
        assertTrue(TestHost.saw(page, "周五回访"));
        assertEquals("周五回访", BackendServer.rows("talks").get(0).get("remark").getAsString());

        // Opening the page again reads the remark back from the backend, which shows it was stored
        // and is not only on the old screen.
        LookPersonDetailsActivity again = open("张先生");
        tab(again, R.id.tv_four_title);
        assertTrue(shows(again, "周五回访"));
    }

    @Test
    public void aClientIsMarkedAsCustomerAndAPositionDeleted() {
        JsonObject li = ClientKit.member("李女士");
        // An empty iscustomer makes the page show the customer question.
        li.addProperty("iscustomer", "");
        position(702, li);
        LookPersonDetailsActivity page = open("李女士");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_is_customer).getVisibility());
        TestHost.tap(page.findViewById(R.id.tv_custom_yes));
        assertTrue(TestHost.waitFor(() -> page.findViewById(R.id.rl_is_customer).getVisibility() == View.GONE));
        // Answering yes writes "0" into the client's iscustomer.
        assertEquals("0", li.get("iscustomer").getAsString());

        View row = page.findViewById(R.id.rv_data);
        // ll_top is tapped before ll_remove, and the removal then empties the list so rl_no_data
        // shows.
        TestHost.tap(row.findViewById(R.id.ll_top));
        TestHost.tap(row.findViewById(R.id.ll_remove));
        assertTrue(TestHost.waitFor(() -> page.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE));
        assertTrue(!shows(page, "稳盈90天"));
        for (JsonObject p : BackendServer.rows("positions")) assertNotEquals(702, p.get("id").getAsLong());
    }

    @Test
    public void anEmptyRemarkAndAClientWithoutPhoneShowTheirMessages() {
        // The client gets an empty phoneList, so both the call and message buttons show "请先添加手机号".
        JsonObject wang = ClientKit.addMember(620, "王先生", "1");
        wang.add("phoneList", new JsonArray());
        LookPersonDetailsActivity page = open("王先生");
        TestHost.tap(page.findViewById(R.id.iv_phone));
        assertEquals("请先添加手机号", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the second assertion can only pass on a new toast from the message
        // button.
        ShadowToast.reset();
        TestHost.tap(page.findViewById(R.id.iv_message));
        assertEquals("请先添加手机号", ShadowToast.getTextOfLatestToast());

        LookPersonDetailsActivity zhang = open("张先生");
        tab(zhang, R.id.tv_four_title);
        TestHost.tap(zhang.findViewById(R.id.rv_telephone_history).findViewById(R.id.tv_add_design));
        ((EditText) ClientKit.popup().findViewById(R.id.et_content)).setText("");
        TestHost.tap(ClientKit.popup().findViewById(R.id.cancel_design));
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallAfterTheRemarkPopupOpensItsOwnDialog() {
        // CALL_PHONE is granted up front so the call tap reaches the call popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        LookPersonDetailsActivity page = open("张先生");
        tab(page, R.id.tv_four_title);
        TestHost.tap(page.findViewById(R.id.rv_telephone_history).findViewById(R.id.tv_add_design));
        // Confirming closes the remark popup; the next popup() call must then return the call
        // dialog, which shows 13900000001 grouped as "139-0000-0001".
        TestHost.tap(ClientKit.popup().findViewById(R.id.tv_confirm_design));
        TestHost.tap(page.findViewById(R.id.iv_phone));
        TestHost.settle();
        TestHost.tap(ClientKit.popup().findViewById(R.id.ll_normal_tele));
        assertTrue(shows(ClientKit.popup(), "呼叫 139-0000-0001"));
    }
}
