/*
 * Covers the holding form for a client's products: picking a product from a list, entering amount
 * and fee rate, saving the holding to the backend, editing it and opening its detail page. The
 * first test follows the screens a user taps from a client's page. The others start the form
 * directly with the extras the product list sends. Computed fields are compared as text, and
 * ProductKit.await polls until the form or list shows the expected value, since values arrive
 * after setup.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.ProductKit.row;
import static com.syrarex.condial.TestHost.tap;
import static com.syrarex.condial.mvp.ui.activity.ProductKit.text;
import static com.syrarex.condial.mvp.ui.activity.ProductKit.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class AddPositionsManagerActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void aClientsPositionsShowTheMaturityAndTheFundIsAddedEditedAndShownAtItsMarketValue() {
        LookPersonDetailsActivity client = LookPersonDetailsActivityTest.open("张先生");
        // The client page carries its user id as an int extra; it is sent back later as a string
        // userId in the edit intent.
        long uid = client.getIntent().getIntExtra("userid", 0);
        String zhang = ClientKit.member("张先生").get("memberId").getAsString();
        tap(client.findViewById(R.id.tv_add_positions));
        NewAddCollectProductActivity products = TestHost.next(client, NewAddCollectProductActivity.class);
        RecyclerView rows = products.findViewById(R.id.left_container_listview);
        assertTrue(ProductKit.await(() -> ProductKit.listed(rows, "稳盈90天")));
        // The first pick, a wealth product, only checks that the form shows its maturity date in
        // tv_buy_portion; that form is then closed.
        touch(row(rows, "稳盈90天"));
        tap(products.findViewById(R.id.tv_save));
        AddPositionsManagerActivity wealth = TestHost.next(products, AddPositionsManagerActivity.class);
        assertEquals("2030.12.31", text(wealth.getWindow().getDecorView(), R.id.tv_buy_portion));
        wealth.finish();

        // ll_second_item switches the list to funds.
        tap(products.findViewById(R.id.ll_second_item));
        assertTrue(ProductKit.await(() -> ProductKit.listed(rows, "成长混合A")));
        touch(row(rows, "成长混合A"));
        tap(products.findViewById(R.id.tv_save));

        AddPositionsManagerActivity add = TestHost.next(products, AddPositionsManagerActivity.class);
        View form = add.getWindow().getDecorView();
        // The fund's unit value must have arrived before amounts are entered.
        assertTrue(ProductKit.await(() -> "1.2345".equals(text(form, R.id.tv_subscription_value))));
        tap(add.findViewById(R.id.tv_save));
        // A save with no amount is refused first.
        assertTrue(TestHost.saw(add, "请输入交易金额"));
        ((EditText) add.findViewById(R.id.et_buy_rate)).setText("1.5");
        ((EditText) add.findViewById(R.id.et_buy_money)).setText("1000");
        // With amount 1000, rate 1.5 and unit value 1.2345: 1000 × (1 − 0.015) = 985, and 985 /
        // 1.2345 ≈ 797.894, shown as 797.89.
        assertTrue(ProductKit.await(() -> "797.89".equals(text(form, R.id.tv_buy_portion))));
        tap(add.findViewById(R.id.tv_save));
        assertTrue(ProductKit.await(add::isFinishing));
        // The saved holding is the first of the backend's positions rows, and its customer id must
        // be the client's member id.
        JsonObject position = BackendServer.rows("positions").get(0);
        assertEquals("成长混合A", position.get("proName").getAsString());
        assertEquals(zhang, position.get("custId").getAsString());
        assertEquals(797.89, position.get("tradingShare").getAsDouble(), 0.001);
        String id = position.get("id").getAsString();

        // as the client's page opens a position to edit
        Intent update = new Intent(RuntimeEnvironment.getApplication(), AddPositionsManagerActivity.class)
                .putExtra("proType", "2").putExtra("id", id).putExtra("productId", "133").putExtra("type", "基金")
                .putExtra("kindType", "update").putExtra("clientId", zhang).putExtra("userId", "" + uid);
        AddPositionsManagerActivity edit = Robolectric.buildActivity(AddPositionsManagerActivity.class, update).setup().get();
        // Editing first loads the saved amount, shown with a thousands separator as 1,000.00, and
        // only then is a new amount typed over it.
        assertTrue(ProductKit.await(() -> "1,000.00".equals(text(edit.getWindow().getDecorView(), R.id.et_buy_money))));
        ((EditText) edit.findViewById(R.id.et_buy_money)).setText("2000");
        tap(edit.findViewById(R.id.tv_save));
        assertTrue(ProductKit.await(edit::isFinishing));
        assertEquals(2000, position.get("tranMoney").getAsDouble(), 0.001);

        // as the client's page opens its detail
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), PositionsDetailActivity.class)
                .putExtra("ptoType", "2").putExtra("id", id).putExtra("productName", "成长混合A");
        PositionsDetailActivity shown = Robolectric.buildActivity(PositionsDetailActivity.class, detail).setup().get();
        // The detail shows the new amount, the unit value and the unchanged share count; 985.00
        // matches 797.89 × 1.2345 ≈ 984.995 rounded to two places.
        assertTrue(ProductKit.await(() -> "2,000.00".equals(text(shown.getWindow().getDecorView(), R.id.tv_second_value))));
        assertEquals("1.2345", text(shown.getWindow().getDecorView(), R.id.tv_first_vaule));
        assertEquals("797.89", text(shown.getWindow().getDecorView(), R.id.tv_third_value));
        assertEquals("985.00", text(shown.getWindow().getDecorView(), R.id.tv_market_money));
        assertEquals("成长混合A", text(shown.getWindow().getDecorView(), R.id.toolbar_title));
    }
    @Test
    public void aRateStartedWithAPointIsReadAsZero() {
        // Logs in through a plain AboutActivity to get a user id for the extras.
        long uid = TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get()).getId();
        // as the product list sends a picked fund
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPositionsManagerActivity.class).putExtra("type", "基金")
                .putExtra("clientId", "501").putExtra("memberType", "1").putExtra("userId", "" + uid).putExtra("productId", "133")
                .putExtra("productName", "成长混合A").putExtra("unitTotal", "1.2345");
        AddPositionsManagerActivity add = Robolectric.buildActivity(AddPositionsManagerActivity.class, intent).setup().get();
        View form = add.getWindow().getDecorView();
        assertTrue(ProductKit.await(() -> "1.2345".equals(text(form, R.id.tv_subscription_value))));
        ((EditText) add.findViewById(R.id.et_buy_money)).setText("1000");
        ((EditText) add.findViewById(R.id.et_buy_rate)).setText(".");
        // A rate typed as "." is read as 0 and the field becomes "0.", so the shares are 1000 /
        // 1.2345 ≈ 810.044, shown as 810.04.
        assertTrue(ProductKit.await(() -> "810.04".equals(text(form, R.id.tv_buy_portion))));
        assertEquals("0.", text(form, R.id.et_buy_rate));
    }

    @Test
    public void amountAndRateRulesAndTheServersMessageForAGonePosition() {
        long uid = TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get()).getId();
        // as the product list sends a picked fund
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPositionsManagerActivity.class).putExtra("type", "基金")
                .putExtra("clientId", "501").putExtra("memberType", "1").putExtra("userId", "" + uid).putExtra("productId", "133")
                .putExtra("productName", "成长混合A").putExtra("unitTotal", "1.2345");
        AddPositionsManagerActivity add = Robolectric.buildActivity(AddPositionsManagerActivity.class, intent).setup().get();
        EditText money = add.findViewById(R.id.et_buy_money);
        // Each case enters an amount and saves: 0 is too small, 100000001 is over one hundred
        // million, and 100 is accepted but no rate has been given yet.
        String[][] cases = {{"0", "输入交易金额需大于0"}, {"100000001", "输入交易金额需小于1个亿"}, {"100", "请输入交易费率"}};
        for (String[] c : cases) {
            money.setText(c[0]);
            tap(add.findViewById(R.id.tv_save));
            assertTrue(c[1], TestHost.saw(add, c[1]));
        }

        // An id the backend has no holding for makes the detail page show the server's not-found
        // message.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), PositionsDetailActivity.class)
                .putExtra("ptoType", "2").putExtra("id", "99999").putExtra("productName", "成长混合A");
        PositionsDetailActivity gone = Robolectric.buildActivity(PositionsDetailActivity.class, detail).setup().get();
        assertTrue(TestHost.saw(gone, "持仓不存在"));
    }
}
