/*
 * Tests the poster maker. ProductModuleFragment is placed in a bare FragmentActivity after login;
 * its PlayBillFragment offers two template kinds, and each poster's add button asks for
 * ProductChooseActivity for a result. Robolectric only records started activities, so the helpers
 * take the recorded request, build the asked-for activity from its intent, and pass the chooser's
 * result back to the host themselves. The tests then follow a poster on to the share-picture
 * screen and the history list, and check the BackendServer rows for templates, collections and
 * poster history. ProductChooseActivityTest reuses open, asked and posters, so changing their
 * behaviour affects that test as well.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.fragment.PlayBillFirstFragment;
import com.syrarex.condial.mvp.ui.fragment.PlayBillFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class ProductModuleFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** The logged-in user's product page (storage allowed); nothing in the app adds it, so a bare activity holds it. */
    static FragmentActivity open(String... collected) {
        TestHost.loginToMain();
        // Write-external-storage is granted before the fragment is added, so any check it makes
        // for that permission passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String unique : collected) {
            // Keys starting with "0" are collected as productType 2 and all others as productType
            // 1, so "000001" becomes type 2 and "131" becomes type 1.
            BackendServer.rows("collects").add(JsonParser.parseString("{userId:'1',productType:'" + (unique.startsWith("0") ? 2 : 1)
                    + "',productUnique:'" + unique + "',topStatus:'0'}").getAsJsonObject());
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before settle runs the
        // queued work.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProductModuleFragment()).commitNow();
        TestHost.settle();
        // Both started-activity queues are drained here. This way, later calls to asked and
        // getNextStartedActivity only see requests made by a test's own taps.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // what the main screen asked for at the start
        }
        while (shadowOf(host).getNextStartedActivityForResult() != null) {
            // the same
        }
        return host;
    }

    static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The row of the list that shows text, laid out so that it can be tapped. */
    static View row(RecyclerView list, String text) {
        // The list is measured and laid out at 480 by 2000 so its rows exist as child views. Only
        // the rows laid out this way are searched, so a row below that height would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestHost.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The request of host for type (the main screen's own requests skipped), once it has come. */
    static ShadowActivity.IntentForResult asked(Activity host, Class<?> type) {
        // A one-element array lets the lambda store the match, because a lambda can only capture
        // effectively final locals.
        ShadowActivity.IntentForResult[] got = new ShadowActivity.IntentForResult[1];
        TestHost.waitFor(() -> {
            // Each poll drains the queued requests and drops any for other activities until one
            // whose component class is type turns up. Dropped requests are gone for any later
            // call.
            for (ShadowActivity.IntentForResult i; got[0] == null && (i = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
                if (i.intent.getComponent() != null && type.getName().equals(i.intent.getComponent().getClassName())) got[0] = i;
            }
            return got[0] != null;
        });
        // waitFor's result is not used; this null check reports the failure with the name of the
        // missing activity.
        if (got[0] == null) throw new AssertionError(type.getSimpleName() + " was not asked for");
        return got[0];
    }

    /** Picks the products in the chooser that the poster opened and confirms; the poster gets the answer. */
    static ProductChooseActivity choose(Activity host, String... names) {
        ShadowActivity.IntentForResult asked = asked(host, ProductChooseActivity.class);
        ProductChooseActivity chooser = Robolectric.buildActivity(ProductChooseActivity.class, asked.intent).setup().get();
        RecyclerView list = chooser.findViewById(R.id.rv_product);
        // The chooser counts as loaded once the first name is on screen, and every name must then
        // be found by row within the laid-out height.
        assertTrue(TestHost.saw(chooser, names[0]));
        for (String name : names) TestHost.tap(row(list, name));
        // toolbar_right confirms the selection.
        TestHost.tap(chooser.findViewById(R.id.toolbar_right));
        // Only a chooser that finished itself has its result code and intent passed to host as the
        // answer to the original request. A rejected choice leaves the chooser open and the host
        // without an answer.
        if (chooser.isFinishing()) {
            shadowOf(host).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            TestHost.settle();
        }
        return chooser;
    }

    /** The poster page once the template kinds (and the first one's details) have come. */
    static PlayBillFragment posters(FragmentActivity host) {
        // The product fragment is the host's first fragment, and its playBillFragment field is
        // read directly.
        PlayBillFragment bills = ((ProductModuleFragment) host.getSupportFragmentManager().getFragments().get(0)).playBillFragment;
        RecyclerView kinds = host.findViewById(R.id.rv);
        // The kinds list rv must hold two template entries before the poster page counts as ready.
        assertTrue(TestHost.waitFor(() -> ((BaseQuickAdapter<?, ?>) kinds.getAdapter()).getData().size() == 2));
        // settle lets any work still queued, such as the first kind's details, complete before the
        // fragment is used.
        TestHost.settle();
        return bills;
    }

    @Test
    public void aPosterOfMyProductIsMadeSharedAndDeletedFromTheHistory() {
        FragmentActivity host = open("131");
        PlayBillFirstFragment poster = posters(host).playBillFirstFragment;
        // Before any product is added, the poster shows the WeChat id placeholder 微信号: --.
        assertTrue(TestHost.saw(host, "微信号: --"));
        TestHost.tap(poster.getView().findViewById(R.id.iv_add));
        choose(host, "稳盈90天");
        View bill = poster.getView();
        // After the choice, the poster shows the product name, the term 90天 and the rate 3.80%.
        assertTrue(TestHost.shows(bill, "稳盈90天") && TestHost.shows(bill, "90天") && TestHost.shows(bill, "3.80%"));

        // The first tap on toolbar_right makes the request used to open the share screen. A second
        // tap must again send exactly one poster in listResult.
        TestHost.tap(host.findViewById(R.id.toolbar_right));
        Intent made = asked(host, PlayBillSharePictureActivity.class).intent;
        TestHost.tap(host.findViewById(R.id.toolbar_right));
        assertEquals(1, ((List<?>) asked(host, PlayBillSharePictureActivity.class).intent.getSerializableExtra("listResult")).size());
        // The share screen is built from the first request's intent.
        PlayBillSharePictureActivity share = Robolectric.buildActivity(PlayBillSharePictureActivity.class, made).setup().get();
        ShareAction.shared.clear();
        TestHost.tap(share.findViewById(R.id.ll_share_wechat));
        assertTrue(TestHost.saw(share, " 分享成功"));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(0).platform);
        // Sharing to WeChat writes a tplHistory row that records the template name 理财早报 and the
        // product name.
        JsonObject kept = BackendServer.rows("tplHistory").get(0);
        assertEquals("理财早报", kept.get("templateName").getAsString());
        assertEquals("稳盈90天", kept.get("prdName").getAsString());

        TestHost.tap(host.findViewById(R.id.ll_detail));
        PlayBillHistoryActivity history = TestHost.next(host, PlayBillHistoryActivity.class);
        assertTrue(TestHost.saw(history, "稳盈90天") && TestHost.shows(history, "理财早报"));
        RecyclerView posters = history.findViewById(R.id.rlv_day_news);
        // Tapping the item reveals its share-and-remove bar.
        TestHost.tap(row(posters, "稳盈90天").findViewById(R.id.ll_item));
        View item = row(posters, "稳盈90天");
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_share_remove).getVisibility());
        TestHost.tap(item.findViewById(R.id.tv_remove));
        // The removal is confirmed through the popup's cancel-id button. After that, the history
        // shows its empty state and the server's tplHistory is empty.
        TestHost.tap(popup(R.id.cancel));
        assertTrue(TestHost.waitFor(() -> history.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));
        assertTrue(BackendServer.rows("tplHistory").isEmpty());
    }

    @Test
    public void aProductWithoutAMinimumAmountShowsADash() {
        BackendServer.rows("collects").clear();
        // The product row has no startMoney, so the poster's minimum-amount field must show --,
        // while the term 30 shows as 30天.
        BackendServer.rows("products").add(JsonParser.parseString("{id:901,productType:'1',productName:'自建理财',earnRate:'3.5%',term:'30',addType:'user',userId:1}").getAsJsonObject());
        FragmentActivity host = open("901");
        View bill = posters(host).playBillFirstFragment.getView();
        TestHost.tap(bill.findViewById(R.id.iv_add));
        choose(host, "自建理财");
        assertTrue(TestHost.shows(bill, "自建理财") && TestHost.shows(bill, "30天"));
        assertEquals("--", ((TextView) bill.findViewById(R.id.tv_product_money)).getText().toString());
    }

    @Test
    public void theHistoryLoadsItsNextPageAfterComingBack() {
        // Twenty-one history rows are seeded, which makes two full pages of ten with one row left
        // over.
        for (int i = 1; i <= 21; i++) {
            BackendServer.rows("tplHistory").add(JsonParser.parseString("{id:" + (700 + i) + ",appUserId:'1',templateType:'1',templateName:'理财早报',prdName:'海报" + i + "'}").getAsJsonObject());
        }
        FragmentActivity host = open();
        posters(host);
        TestHost.tap(host.findViewById(R.id.ll_detail));
        ActivityController<PlayBillHistoryActivity> history = Robolectric.buildActivity(PlayBillHistoryActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        RecyclerView posters = history.get().findViewById(R.id.rlv_day_news);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) posters.getAdapter();
        // Each round waits for the first page and scrolls to load the second, then pauses, stops,
        // restarts and resumes the activity. Because the next round expects ten rows again and
        // then twenty, returning must restart the list from page 1 and load-more must still work.
        for (int round = 0; round < 2; round++) {
            assertTrue(TestHost.waitFor(() -> adapter.getData().size() == 10));
            posters.scrollToPosition(adapter.getItemCount() - 1);
            assertTrue(TestHost.waitFor(() -> adapter.getData().size() == 20));
            history.pause().stop().restart().resume();
        }
        // The history rows are cleared so that later tests start with none, though this only
        // happens if the rounds above passed.
        BackendServer.rows("tplHistory").clear();
    }

    @Test
    public void aPosterTakesProductsOfItsKindOnly() {
        // The only product collected here is a fund, 000001, of productType 2.
        FragmentActivity host = open("000001");
        View bill = posters(host).playBillFirstFragment.getView();
        // Making a poster before any product is added only gives the prompt 请先添加产品.
        TestHost.tap(host.findViewById(R.id.toolbar_right));
        assertTrue(TestHost.saw(host, "请先添加产品"));

        TestHost.tap(bill.findViewById(R.id.iv_add));
        // The first template only accepts wealth-management products. Choosing the fund fails with
        // a toast, and the chooser stays open, so choose passes nothing back.
        ProductChooseActivity chooser = choose(host, "成长混合A");
        assertTrue(TestHost.saw(chooser, "选择失败，该模版仅适用于理财型产品"));
        assertFalse(chooser.isFinishing());
        // Tapping the row again deselects it. Confirming with nothing selected then asks whether
        // to leave, and the cancel-id button closes the chooser, leaving the poster's add button
        // visible.
        TestHost.tap(row(chooser.findViewById(R.id.rv_product), "成长混合A"));
        TestHost.tap(chooser.findViewById(R.id.toolbar_right));
        assertEquals("您还没有选择产品，确定退出吗？", ((TextView) popup(R.id.title)).getText().toString());
        TestHost.tap(popup(R.id.cancel));
        assertTrue(chooser.isFinishing());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.iv_add).getVisibility());
    }

    @Test
    public void theFundPosterOfTwoFundsLinksTheirList() throws Exception {
        // Template index 1 is the fund template, and its prdNum is raised to 2 for this test. The
        // finally block restores it to 1 and clears collects so other tests see a one-fund
        // template.
        JsonObject template = BackendServer.rows("templates").get(1); // 基金推荐, made for two funds here
        template.addProperty("prdNum", 2);
        try {
            FragmentActivity host = open("000001", "000002");
            PlayBillFragment bills = posters(host);
            // The second child of the kinds list selects the fund poster.
            TestHost.tap(((RecyclerView) host.findViewById(R.id.rv)).getChildAt(1));
            View fund = bills.playBillSecondFragment.getView();
            // The fund poster must be on screen before its add button is tapped, and settle then
            // runs any remaining queued work.
            assertTrue(TestHost.waitFor(() -> fund.isShown()));
            TestHost.settle();
            TestHost.tap(fund.findViewById(R.id.iv_add_fund));
            choose(host, "成长混合A", "货币宝");
            // The QR bitmap's pixels are copied into an int array and decoded with ZXing. The
            // PURE_BARCODE hint tells the reader that the image contains only the code.
            Bitmap qr = ((BitmapDrawable) ((ImageView) fund.findViewById(R.id.iv_qc_code)).getDrawable()).getBitmap();
            int[] px = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
            // The decoded link must end in the common product list path followed by a numeric id.
            assertTrue(link, link.matches("https://www\\.wealth-portal\\.example/WMSPro/index\\.html#/commonProductList/1/\\d+"));
        } finally {
            template.addProperty("prdNum", 1);
            BackendServer.rows("collects").clear();
        }
    }

    @Test
    public void theFundPosterShowsTheFundAndLeavingItAsksFirst() {
        FragmentActivity host = open("000002");
        PlayBillFragment bills = posters(host);
        RecyclerView kinds = host.findViewById(R.id.rv);
        TestHost.tap(kinds.getChildAt(1));
        View fund = bills.playBillSecondFragment.getView();
        assertTrue(TestHost.waitFor(() -> fund.isShown()));
        TestHost.settle();
        TestHost.tap(fund.findViewById(R.id.iv_add_fund));
        choose(host, "货币宝");
        // The fund poster shows both the fund's name and its code, 000002.
        assertTrue(TestHost.shows(fund, "货币宝") && TestHost.shows(fund, "000002"));

        // Switching to the first kind while a fund is chosen brings up a warning that the product
        // does not fit that template and must be chosen again.
        TestHost.tap(kinds.getChildAt(0));
        assertEquals("您选择的产品不适用于该模版，切换后需要重新选择产品", ((TextView) popup(R.id.title)).getText().toString());
        // Pressing tv_confirm leaves the fund poster in place, so each of the two make taps still
        // sends exactly one poster.
        TestHost.tap(popup(R.id.tv_confirm));
        for (int made = 0; made < 2; made++) {
            TestHost.tap(host.findViewById(R.id.toolbar_right));
            assertEquals(1, ((List<?>) asked(host, PlayBillSharePictureActivity.class).intent.getSerializableExtra("listResult")).size());
        }
        TestHost.tap(kinds.getChildAt(0));
        // The cancel-id press is what performs the switch. After it, the first poster shows, the
        // fund poster's list is emptied, and its add button is visible again.
        TestHost.tap(popup(R.id.cancel));
        assertTrue(TestHost.waitFor(() -> bills.playBillFirstFragment.getView().isShown()));
        assertTrue(bills.playBillSecondFragment.mList.isEmpty());
        assertEquals(View.VISIBLE, fund.findViewById(R.id.iv_add_fund).getVisibility());
    }
}
