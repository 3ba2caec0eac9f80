/*
 * Exercises the product manage screen's two tabs, collected products at fragment index 0 and
 * positions at index 1, against BackendServer rows that each test seeds. Each test first logs in
 * through an AboutActivity so that the seeded rows can carry the logged-in user's id, then builds
 * the screen and waits for the paged loads with ProductKit.await. It then taps row controls that
 * it finds by product name, and checks both the adapter data and the server rows. Collect rows
 * point at product keys such as 131, 132 and 000001, which the tests then find through their
 * product names.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.ProductManagerBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syrarex.condial.mvp.ui.activity.ProductKit.json;
import static com.syrarex.condial.mvp.ui.activity.ProductKit.row;
import static com.syrarex.condial.TestHost.tap;

@RunWith(RobolectricTestRunner.class)
public class ProductManageActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /**
     * Fragments are looked up by their index in the fragment manager, and the tests take that
     * index as the tab order.
     */
    private static RecyclerView list(ProductManageActivity page, int tab) {
        Fragment fragment = page.getSupportFragmentManager().getFragments().get(tab);
        // rv_product is looked up inside the fragment's own view, because both tabs may use the
        // same list id.
        return fragment.getView().findViewById(R.id.rv_product);
    }

    @Test
    public void myProductsPagedPutOnTopDeletedSharedWithReminderCount() {
        // The id that login returns is written into every seeded row, so the screen's queries for
        // the current user find them.
        long uid = TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get()).getId();
        // Clearing collects first drops rows left by earlier tests, so the counts below start from
        // a known set.
        BackendServer.rows("collects").clear();
        for (int i = 1; i <= 10; i++) {
            BackendServer.rows("products").add(json("{id:" + (900 + i) + ",productType:'1',productName:'自建理财" + i + "',earnRate:'3.5%',term:'30',addType:'user',userId:" + uid + "}"));
            BackendServer.rows("collects").add(json("{id:" + (950 + i) + ",userId:" + uid + ",productType:'1',productUnique:'" + (900 + i) + "',topStatus:'0'}"));
        }
        // An eleventh collect points at product 131. It lies beyond the ten-row first page, so it
        // only shows up after load-more.
        BackendServer.rows("collects").add(json("{id:970,userId:" + uid + ",productType:'1',productUnique:'131',topStatus:'0'}"));
        // A single unreminded position is seeded, and after the first load the reminder badge is
        // expected to read 1.
        BackendServer.rows("positions").add(json("{id:980,userId:" + uid + ",custId:1,proId:133,proType:'2',proName:'成长混合A',tranMoney:1000,subValue:1.2,tradingShare:800,isRemind:'0'}"));

        ProductManageActivity page = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        RecyclerView products = list(page, 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) products.getAdapter();
        // await retries TestHost.waitFor several times, because the list and the badge each depend
        // on their own calls.
        assertTrue(ProductKit.await(() -> adapter.getData().size() == 10));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_message_count)).getText().toString());

        // Scrolling to the last loaded index triggers the adapter's load-more, which brings in the
        // eleventh collected product.
        products.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(ProductKit.await(() -> adapter.getData().size() == 11));

        View collected = row(products, "稳盈90天");
        // A product that is already collected shows 取消 on its collect control.
        assertEquals("取消", ((TextView) collected.findViewById(R.id.tv_collect)).getText().toString());
        // row is called again for each tap because it scrolls and re-lays the list and returns
        // whatever view holds that product at that moment; ll_top opens the row's menu and
        // ll_top_one pins the product.
        tap(collected.findViewById(R.id.ll_top));
        tap(row(products, "稳盈90天").findViewById(R.id.ll_top_one));
        // Once pinned, the product must move to index 0 of the adapter data, and its row then
        // shows the tv_top marker.
        assertTrue(ProductKit.await(() -> "稳盈90天".equals(((ProductManagerBean) adapter.getData().get(0)).getProductName())));
        assertEquals(View.VISIBLE, row(products, "稳盈90天").findViewById(R.id.tv_top).getVisibility());

        // Removing a product the user built must delete it from the list and also delete product
        // row 903 on the server.
        tap(row(products, "自建理财3").findViewById(R.id.tv_remove));
        assertTrue(ProductKit.await(() -> !ProductKit.listed(products, "自建理财3")));
        assertFalse(BackendServer.rows("products").stream().anyMatch(p -> p.get("id").getAsLong() == 903));

        // The share record is cleared so that index 0 below refers to this share.
        ShareAction.shared.clear();
        tap(row(products, "稳盈90天").findViewById(R.id.tv_share));
        // The share targets open in a PopupWindow, and the latest one Robolectric recorded is used
        // to reach the icon.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_share_qq));
        assertTrue(TestHost.saw(page, "分享成功"));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(0).platform);
        // A shares row is written whose fileId is the shared product's key, 131.
        JsonObject share = BackendServer.rows("shares").get(0);
        assertEquals("131", share.get("fileId").getAsString());

        // tv_second_title switches to the positions tab, whose list sits in fragment 1.
        tap(page.findViewById(R.id.tv_second_title));
        RecyclerView positions = list(page, 1);
        assertTrue(ProductKit.await(() -> positions.getAdapter().getItemCount() > 0));
        // The position seeded with proType '2' is shown with the kind label 基金 and the risk text
        // R3.
        assertEquals("基金", ((TextView) row(positions, "成长混合A").findViewById(R.id.tv_product_sign)).getText().toString());
        assertEquals("R3", ((TextView) row(positions, "成长混合A").findViewById(R.id.tv_product)).getText().toString());
    }

    @Test
    public void aPositionMarkedReadAfterLoadingMoreIsListedOnce() {
        long uid = TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get()).getId();
        // Positions are cleared here so that only the eleven below exist, and they are cleared
        // again at the end so later tests start without any.
        BackendServer.rows("positions").clear();
        // Ids run from 981 to 991 and names from 持仓1 to 持仓11, which gives a first page of ten rows
        // plus one more on the next page.
        for (int i = 1; i <= 11; i++) {
            BackendServer.rows("positions").add(json("{id:" + (980 + i) + ",userId:" + uid + ",custId:1,proId:" + (960 + i) + ",proType:'1',proName:'持仓" + i + "',tranMoney:1000,isRemind:'0'}"));
        }
        // The positions page loads itself at start; a tab tap would ask page 1 a second time.
        ProductManageActivity page = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        RecyclerView positions = list(page, 1);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) positions.getAdapter();
        // The wait accepts ten or more rows, because load-more may already have added the eleventh
        // by the time it checks.
        assertTrue(ProductKit.await(() -> adapter.getData().size() >= 10));
        positions.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(ProductKit.await(() -> adapter.getData().size() == 11));

        // 持仓11 only arrives with the second page. After it is pinned, the wait ends once the list
        // size has moved off 11, and the next line then requires every name in the list to be
        // distinct.
        tap(row(positions, "持仓11").findViewById(R.id.ll_top));
        tap(row(positions, "持仓11").findViewById(R.id.ll_top_one));
        assertTrue(ProductKit.await(() -> adapter.getData().size() != 11));
        assertEquals(adapter.getData().size(), adapter.getData().stream().map(ProductKit::name).distinct().count());
        // This clear runs only if every assertion above passed.
        BackendServer.rows("positions").clear();
    }
    @Test
    public void viewingAProductKeepsAllKindsListedAfterAReload() {
        long uid = TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get()).getId();
        BackendServer.rows("collects").clear();
        // Two collections of different kinds are seeded: productType 1 with key 131 and
        // productType 2 with key 000001.
        BackendServer.rows("collects").add(json("{id:992,userId:" + uid + ",productType:'1',productUnique:'131',topStatus:'0'}"));
        BackendServer.rows("collects").add(json("{id:993,userId:" + uid + ",productType:'2',productUnique:'000001',topStatus:'0'}"));
        ProductManageActivity page = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        RecyclerView products = list(page, 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) products.getAdapter();
        assertTrue(ProductKit.await(() -> adapter.getData().size() == 2));

        // Tapping the item opens the product's page in a WebviewActivity, which TestHost.next
        // takes before the test continues.
        tap(row(products, "稳盈90天").findViewById(R.id.ll_item));
        TestHost.next(page, WebviewActivity.class);
        // Pinning the fund after the visit makes the list reload. Both kinds must still be listed
        // afterwards, with the fund first.
        tap(row(products, "成长混合A").findViewById(R.id.ll_top));
        tap(row(products, "成长混合A").findViewById(R.id.ll_top_one));
        assertTrue(ProductKit.await(() -> "成长混合A".equals(ProductKit.name(adapter.getData().get(0)))));
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void filtersByKindAndNameAndACancelledCollectionLeavesTheList() {
        long uid = TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get()).getId();
        BackendServer.rows("collects").clear();
        // Two wealth-management products, keys 131 and 132, are collected, and nothing else is.
        BackendServer.rows("collects").add(json("{id:990,userId:" + uid + ",productType:'1',productUnique:'131',topStatus:'0'}"));
        BackendServer.rows("collects").add(json("{id:991,userId:" + uid + ",productType:'1',productUnique:'132',topStatus:'0'}"));
        ProductManageActivity page = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        RecyclerView products = list(page, 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) products.getAdapter();
        assertTrue(ProductKit.await(() -> adapter.getData().size() == 2));

        // The empty-state view is found through the list's parent, because it sits beside the list
        // rather than inside it.
        View noData = ((View) products.getParent()).findViewById(R.id.ll_no_data);
        // Each pass picks a kind from the popup list under tv_all. 存款 matches neither collected
        // product, so the empty state shows; 全部 brings both back and hides it again. Either way,
        // the picked name must become tv_all's text.
        for (String kind : new String[]{"存款", "全部"}) {
            tap(page.findViewById(R.id.tv_all));
            RecyclerView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_product_all);
            row(kinds, kind).performClick();
            assertTrue(ProductKit.await(() -> kind.equals(((TextView) page.findViewById(R.id.tv_all)).getText().toString())));
            assertTrue(ProductKit.await(() -> noData.getVisibility() == ("存款".equals(kind) ? View.VISIBLE : View.GONE)));
        }

        EditText search = page.findViewById(R.id.search_et);
        // Searching with an empty box only shows the prompt 请输入搜索内容.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestHost.saw(page, "请输入搜索内容"));
        search.setText("安享");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Of the two collected products, only 安享180天 matches 安享.
        assertTrue(ProductKit.await(() -> adapter.getData().size() == 1 && ProductKit.listed(products, "安享180天")));

        // Cancelling the collection of the only remaining row empties the list. The empty state
        // then shows without its second message, and collect row 991 is removed on the server.
        tap(row(products, "安享180天").findViewById(R.id.ll_collect));
        assertTrue(ProductKit.await(() -> noData.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, ((View) products.getParent()).findViewById(R.id.tv_second_message).getVisibility());
        assertFalse(BackendServer.rows("collects").stream().anyMatch(c -> c.get("id").getAsLong() == 991));
    }
}
