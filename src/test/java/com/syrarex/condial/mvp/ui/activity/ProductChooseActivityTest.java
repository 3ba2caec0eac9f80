/*
 * Drives the product chooser that the poster's add button asks for, using rows seeded in
 * BackendServer after TestHost.serve has run. Twelve user-added products, each collected by user
 * 1, are seeded so that the chooser's list fills in two pages; a search then narrows the list to
 * one row and after that to none. The chooser is built from the intent the poster actually sent,
 * so it gets the same extras the app passes.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class ProductChooseActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void myProductsComePageByPageAndBySearch() {
        // Ids run from 9001 to 9012, and each product gets a matching collect row whose
        // productUnique is that id, so all twelve count as products collected by user 1.
        for (int i = 1; i <= 12; i++) {
            BackendServer.rows("products").add(JsonParser.parseString("{id:" + (9000 + i) + ",productType:'1',productName:'自选理财" + i
                    + "',earnRate:'3.5%',term:'30',startMoney:'1000',addType:'user',userId:'1'}").getAsJsonObject());
            BackendServer.rows("collects").add(JsonParser.parseString("{userId:'1',productType:'1',productUnique:'" + (9000 + i) + "',topStatus:'0'}").getAsJsonObject());
        }
        FragmentActivity host = ProductModuleFragmentTest.open();
        TestHost.tap(ProductModuleFragmentTest.posters(host).playBillFirstFragment.getView().findViewById(R.id.iv_add));
        // asked skips any other queued requests and returns the poster's request for the chooser,
        // and its intent carries the poster's extras.
        ProductChooseActivity chooser = Robolectric.buildActivity(ProductChooseActivity.class,
                ProductModuleFragmentTest.asked(host, ProductChooseActivity.class).intent).setup().get();
        RecyclerView list = chooser.findViewById(R.id.rv_product);
        BaseQuickAdapter<?, ?> products = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds ten rows. Scrolling to position 10, one past the last loaded row,
        // triggers load-more, which brings the remaining two for a total of 12.
        assertTrue(TestHost.waitFor(() -> products.getData().size() == 10));
        list.scrollToPosition(10);
        assertTrue(TestHost.waitFor(() -> products.getData().size() == 12));

        EditText search = chooser.findViewById(R.id.search_et);
        search.setText("自选理财12");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only one of the twelve names contains 自选理财12, because 自选理财1 is shorter, so the search
        // narrows the list to a single row.
        assertTrue(TestHost.waitFor(() -> products.getData().size() == 1));
        search.setText("没有的产品");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // When nothing matches, the empty-state view appears while its second message line stays
        // hidden.
        assertTrue(TestHost.waitFor(() -> chooser.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, chooser.findViewById(R.id.tv_second_message).getVisibility());
    }
}
