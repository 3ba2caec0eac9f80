/*
 * Exercises the collect screen and the add/edit product form against the served backend. The first
 * test collects a listed bank product, saves an own product through the add form, then reopens
 * that product for editing. The second switches the table between the loan and wealth tabs and
 * checks the hidden and shown columns. The third walks through the checks a position and a deposit
 * must pass before saving. Saved results are read from the backend's collects and products rows,
 * not from the screens.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.ProductKit.pick;
import static com.syrarex.condial.mvp.ui.activity.ProductKit.row;
import static com.syrarex.condial.TestHost.tap;
import static com.syrarex.condial.mvp.ui.activity.ProductKit.text;
import static com.syrarex.condial.mvp.ui.activity.ProductKit.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewAddCollectProductActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /**
     * Sets the text directly without key events; text watchers on the field still see the change.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void collectsFromTheBankListThenAddsAndEditsAnOwnProduct() {
        long uid = TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get()).getId();
        NewAddCollectProductActivity bankList = Robolectric.buildActivity(NewAddCollectProductActivity.class).setup().get();
        RecyclerView rows = bankList.findViewById(R.id.left_container_listview);
        // The bank list loads asynchronously, so the test waits until the product's row is listed
        // before touching it.
        assertTrue(ProductKit.await(() -> ProductKit.listed(rows, "安享180天")));
        touch(row(rows, "安享180天"));
        tap(bankList.findViewById(R.id.toolbar_right));
        // The add form's intent is kept and launched later, so the form gets exactly the extras
        // the list gave it.
        Intent addForm = shadowOf(bankList).getNextStartedActivity();
        tap(bankList.findViewById(R.id.tv_save));
        // Saving with that one row touched finishes the list with RESULT_OK and stores a collect
        // for this user with productUnique 132.
        assertTrue(ProductKit.await(bankList::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(bankList).getResultCode());
        assertTrue(BackendServer.rows("collects").stream().anyMatch(c -> "132".equals(c.get("productUnique").getAsString())
                && c.get("userId").getAsLong() == uid));

        NewAddProductActivity add = Robolectric.buildActivity(NewAddProductActivity.class, addForm).setup().get();
        tap(add.findViewById(R.id.tv_save));
        // An empty form is refused with the name prompt before any other field is checked.
        assertTrue(TestHost.saw(add, "请输入产品名称"));
        type(add, R.id.et_product_name, "我的理财A");
        tap(add.findViewById(R.id.rl_product_type));
        pick("理财");
        tap(add.findViewById(R.id.rl_danager));
        pick("中风险");
        type(add, R.id.tv_product_bank, "示例银行");
        type(add, R.id.et_product_time, "60");
        type(add, R.id.et_product_money, "5000");
        type(add, R.id.et_product_income, "4.2%");
        tap(add.findViewById(R.id.tv_save));
        assertTrue(ProductKit.await(add::isFinishing));
        // A new product ends by starting the product manage screen. It also stores a collect whose
        // productUnique is the new product's id.
        assertEquals(ProductManageActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        JsonObject mine = BackendServer.rows("products").stream().filter(p -> p.has("productName")
                && "我的理财A".equals(p.get("productName").getAsString())).findFirst().get();
        assertTrue(BackendServer.rows("collects").stream().anyMatch(c -> mine.get("id").getAsString().equals(c.get("productUnique").getAsString())));

        mine.addProperty("startTimes", "2024-05-01"); // a date stored in another form than the picker's
        mine.addProperty("endTimes", "2024-06-01");
        // opened for editing as my products' list opens a product of my own
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), NewAddProductActivity.class)
                .putExtra("productType", "1").putExtra("productCode", mine.get("id").getAsString()).putExtra("type", "2");
        NewAddProductActivity form = Robolectric.buildActivity(NewAddProductActivity.class, edit).setup().get();
        // The form loads the product by id, so the test waits for the stored term 60 to appear
        // before checking the other fields. The start date comes back unchanged even though it is
        // in another form.
        assertTrue(ProductKit.await(() -> "60".equals(text(form.getWindow().getDecorView(), R.id.et_product_time))));
        assertEquals("中风险", text(form.getWindow().getDecorView(), R.id.et_product_danager));
        assertEquals("2024-05-01", text(form.getWindow().getDecorView(), R.id.tv_product_send_time));
        type(form, R.id.et_product_name, "我的理财B");
        tap(form.findViewById(R.id.tv_save));
        assertTrue(ProductKit.await(form::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // mine is the same JsonObject the backend holds, so the saved rename is seen in it
        // directly.
        assertEquals("我的理财B", mine.get("productName").getAsString());
    }
    @Test
    public void theLoanTableHidesTheColumnsItsHeaderHidesAndTheWealthTableShowsThemAgain() {
        TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get());
        NewAddCollectProductActivity table = Robolectric.buildActivity(NewAddCollectProductActivity.class).setup().get();
        RecyclerView rows = table.findViewById(R.id.left_container_listview);
        assertTrue(ProductKit.await(() -> ProductKit.listed(rows, "安享180天")));
        ProductKit.rowAt(rows, 0);
        // ll_fourth_item switches to the loan table, whose rows replace the wealth rows, so the
        // wait is for the wealth product to vanish.
        tap(table.findViewById(R.id.ll_fourth_item));
        assertTrue(ProductKit.await(() -> !ProductKit.listed(rows, "安享180天")));
        View loan = ProductKit.rowAt(rows, 0);
        assertTrue(TestHost.shows(loan, "消费贷"));
        // The loan table's row keeps item4 GONE.
        assertEquals(View.GONE, loan.findViewById(R.id.tv_table_content_right_item4).getVisibility());
        tap(table.findViewById(R.id.ll_first_item));
        assertTrue(ProductKit.await(() -> ProductKit.listed(rows, "安享180天")));
        // Back on ll_first_item the wealth rows return with column item5 VISIBLE again.
        assertEquals(View.VISIBLE, ProductKit.rowAt(rows, 0).findViewById(R.id.tv_table_content_right_item5).getVisibility());
    }

    @Test
    public void aPositionNeedsAPickedProductAndADepositNeedsDatesInPairsAndACurrency() {
        long uid = TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get()).getId();
        // Opened as for adding a position: positionType, client id, member type and the user id
        // passed as a string.
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), NewAddCollectProductActivity.class)
                .putExtra("positionType", "positions").putExtra("clientId", "501").putExtra("memberType", "1").putExtra("userId", "" + uid);
        NewAddCollectProductActivity products = Robolectric.buildActivity(NewAddCollectProductActivity.class, choose).setup().get();
        tap(products.findViewById(R.id.tv_save));
        // Saving before any product is picked is refused and the screen stays open.
        assertTrue(TestHost.saw(products, "请先选择产品"));

        NewAddProductActivity add = Robolectric.buildActivity(NewAddProductActivity.class).setup().get();
        type(add, R.id.et_product_name, "三年定期");
        tap(add.findViewById(R.id.rl_product_type));
        // Choosing the deposit type and a fixed-deposit kind brings in the date-pair and currency
        // checks below.
        pick("存款");
        tap(add.findViewById(R.id.rl_danager));
        pick("定期存款");
        type(add, R.id.et_product_time, "1095");
        type(add, R.id.et_product_money, "50");
        type(add, R.id.et_product_income, "2.75");
        tap(add.findViewById(R.id.tv_product_send_time));
        pick(null);
        tap(add.findViewById(R.id.tv_save));
        // With only the start date set, the end date is asked for first, then the currency. Each
        // refusal leaves the form open for the next field.
        assertTrue(TestHost.saw(add, "请选择认购结束时间"));
        tap(add.findViewById(R.id.rl_product_send_end_time));
        pick(null);
        tap(add.findViewById(R.id.tv_save));
        assertTrue(TestHost.saw(add, "请选择货币币种"));
        tap(add.findViewById(R.id.tv_product_gold_type));
        pick("人民币");
        tap(add.findViewById(R.id.tv_save));
        assertTrue(ProductKit.await(add::isFinishing));
        // Row 0 of products is read as the new deposit. It is stored under prdName with
        // depositType 2.
        JsonObject deposit = BackendServer.rows("products").get(0);
        assertEquals("三年定期", deposit.get("prdName").getAsString());
        assertEquals("2", deposit.get("depositType").getAsString());
    }
}
