/*
 * Robolectric tests of the loan product editor and its label picker, run against the test backend.
 * open logs in through an About screen and builds AddLoanActivity, with no extras to add a product
 * or with productId and type "2" to edit one. It returns the screen only after "3年" has been seen.
 * labels taps the add entry, which is the last child of the flow layout, and builds the label
 * screen from the intent the editor recorded. Its result is then handed back through
 * receiveResult, because Robolectric does not deliver activity results on its own. The tests cover
 * a full add-then-edit round trip, refused input, and the label rules.
 */
package com.syrarex.condial.mvp.ui.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.AboutActivity;
import com.syrarex.condial.mvp.ui.activity.ProductManageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddLoanActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** As the product list opens it: nothing to add, productId and type "2" to edit. */
    private static AddLoanActivity open(String productId) {
        // Login needs a running activity, and an About screen serves as that host.
        TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLoanActivity.class);
        if (productId != null) {
            intent.putExtra("productId", productId).putExtra("type", "2");
        }
        AddLoanActivity loan = Robolectric.buildActivity(AddLoanActivity.class, intent).setup().get();
        // Waiting for "3年" means callers get a screen whose cycle list is already filled.
        assertTrue(TestHost.saw(loan, "3年"));
        return loan;
    }

    /**
     * setText fires any TextWatcher on the field, which the label-filtering test depends on.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * This returns the first direct child that shows the text; the AssertionError names the
     * missing label so the failure is readable.
     */
    private static View chip(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (TestHost.shows(parent.getChildAt(i), text)) return parent.getChildAt(i);
        }
        throw new AssertionError("no " + text);
    }

    /** Opens the label screen from the add entry and hands back what it returns. */
    private static AddLoanLableActivity labels(AddLoanActivity loan) {
        ViewGroup flow = loan.findViewById(R.id.flow_lay_out);
        TestHost.tap(flow.getChildAt(flow.getChildCount() - 1).findViewById(R.id.ll_add_item));
        Intent next = shadowOf(loan).getNextStartedActivity();
        assertEquals(AddLoanLableActivity.class.getName(), next.getComponent().getClassName());
        // The label screen is built from the intent the editor started, so the extras the editor
        // put there reach it.
        AddLoanLableActivity lables = Robolectric.buildActivity(AddLoanLableActivity.class, next).setup().get();
        // "秒批" appearing shows that the suggested labels have loaded.
        assertTrue(TestHost.saw(lables, "秒批"));
        return lables;
    }

    @Test
    public void addsALoanWithCyclesAndLabelsThenEditsIt() {
        AddLoanActivity loan = open(null);
        assertTrue(TestHost.shows(loan, "消费贷"));
        // Saving with no product name is refused, and the loan table keeps its single seeded row.
        TestHost.tap(loan.findViewById(R.id.tv_save));
        assertTrue(TestHost.saw(loan, "请输入产品名称"));
        assertEquals(1, BackendServer.rows("loans").size());

        type(loan, R.id.et_product_name, "安居贷");
        type(loan, R.id.tv_product_min_rate, "3.5");
        type(loan, R.id.tv_product_max_rate, "4.8");
        type(loan, R.id.et_loan_max_limit, "50");
        RecyclerView cycles = loan.findViewById(R.id.rv_rate_cycle);
        // Selecting cycle positions 0 and 2 is what the backend later stores as cycle "1,3".
        TestHost.tap(cycles.findViewHolderForAdapterPosition(0).itemView);
        TestHost.tap(cycles.findViewHolderForAdapterPosition(2).itemView);
        AddLoanLableActivity lables = labels(loan);
        TestHost.tap(chip(lables.findViewById(R.id.fl_tags), "低利率"));
        type(lables, R.id.et_lable, "公积金");
        TestHost.tap(lables.findViewById(R.id.tv_add));
        TestHost.tap(lables.findViewById(R.id.tv_save));
        assertEquals(Activity.RESULT_OK, shadowOf(lables).getResultCode());
        // The request intent lets the shadow match the original request code, so the editor's
        // onActivityResult receives the chosen labels.
        shadowOf(loan).receiveResult(lables.getIntent(), Activity.RESULT_OK, shadowOf(lables).getResultIntent());
        assertTrue(TestHost.shows(loan, "公积金"));
        TestHost.tap(loan.findViewById(R.id.tv_save));
        // A successful save finishes the editor and starts ProductManageActivity, which must list
        // the new product.
        assertTrue(TestHost.waitFor(loan::isFinishing));
        Intent products = shadowOf(loan).getNextStartedActivity();
        assertEquals(ProductManageActivity.class.getName(), products.getComponent().getClassName());
        assertTrue(TestHost.saw(Robolectric.buildActivity(ProductManageActivity.class, products).setup().get(), "安居贷"));
        // The new loan is expected at index 0 of the backend rows.
        JsonObject saved = BackendServer.rows("loans").get(0);
        assertEquals("安居贷", saved.get("prodName").getAsString());
        assertEquals("1,3", saved.get("cycle").getAsString());
        // The tags keep the order they were chosen in: the picked suggestion first, then the typed
        // one.
        assertEquals("[\"低利率\",\"公积金\"]", saved.get("tagNameList").toString());

        AddLoanActivity edit = open(saved.get("id").getAsString());
        assertTrue(TestHost.saw(edit, "安居贷"));
        assertTrue(TestHost.shows(edit, "低利率") && TestHost.shows(edit, "50"));
        RecyclerView readBack = edit.findViewById(R.id.rv_rate_cycle);
        TextView fiveYears = readBack.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_loan_cycle);
        // When the product is read back, the position-2 cycle text is drawn white, matching the
        // "1,3" that was saved.
        assertEquals(edit.getResources().getColor(R.color.white), fiveYears.getCurrentTextColor());
        type(edit, R.id.et_loan_max_limit, "60");
        TestHost.tap(edit.findViewById(R.id.tv_save));
        assertTrue(TestHost.waitFor(edit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // saved is the backend's own row object, so it reflects the edit: maxAmount goes from 50
        // to 60 while cycle stays "1,3".
        assertEquals(60, saved.get("maxAmount").getAsInt());
        assertEquals("1,3", saved.get("cycle").getAsString());
    }

    @Test
    public void ratesOutOfOrderAndALoanThatIsGoneAreRefused() {
        AddLoanActivity loan = open(null);
        type(loan, R.id.et_product_name, "经营贷");
        type(loan, R.id.tv_product_min_rate, "5");
        // A minimum of 5 above a maximum of 4.5 is refused before anything is written.
        type(loan, R.id.tv_product_max_rate, "4.5");
        type(loan, R.id.et_loan_max_limit, "10");
        TestHost.tap(loan.findViewById(R.id.tv_save));
        assertTrue(TestHost.saw(loan, "最低利率不能大于最高利率"));
        assertTrue(BackendServer.rows("loans").stream().noneMatch(l -> "经营贷".equals(l.get("prodName").getAsString())));

        // Editing id "999", which has no row, shows the not-found message.
        assertTrue(TestHost.saw(open("999"), "数据不存在"));
    }

    @Test
    public void labelsAreFoundFilledInUniqueAndAtMostThree() {
        TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get());
        // The label screen is opened directly with "低利率" already chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLoanLableActivity.class)
                .putStringArrayListExtra("lableList", new ArrayList<>(Arrays.asList("低利率")));
        AddLoanLableActivity lables = Robolectric.buildActivity(AddLoanLableActivity.class, intent).setup().get();
        ViewGroup tags = lables.findViewById(R.id.fl_tags);
        // Three suggestions show at first; typing "抵押" filters them down to one.
        assertTrue(TestHost.waitFor(() -> tags.getChildCount() == 3));
        type(lables, R.id.et_lable, "抵押");
        assertTrue(TestHost.waitFor(() -> tags.getChildCount() == 1));
        TestHost.tap(chip(tags, "无抵押"));
        // An empty label is refused.
        type(lables, R.id.et_lable, "");
        TestHost.tap(lables.findViewById(R.id.tv_add));
        assertTrue(TestHost.saw(lables, "请填写标签"));
        // "低利率" is already chosen, so adding it again is refused as a duplicate.
        type(lables, R.id.et_lable, "低利率");
        TestHost.tap(lables.findViewById(R.id.tv_add));
        assertTrue(TestHost.saw(lables, "该标签已存在，请重新输入"));
        type(lables, R.id.et_lable, "公积金");
        TestHost.tap(lables.findViewById(R.id.tv_add));
        // The chosen labels are now 低利率, 无抵押 and 公积金, three in all, so a fourth ("秒批") hits the
        // cap message.
        type(lables, R.id.et_lable, "秒批");
        TestHost.tap(lables.findViewById(R.id.tv_add));
        assertTrue(TestHost.saw(lables, "最多可添加3个标签"));
        // Tapping a chosen label removes it, leaving 无抵押 and 公积金, which going back returns as
        // "list".
        TestHost.tap(chip(lables.findViewById(R.id.fl_lables), "低利率"));
        lables.onBackPressed();
        assertEquals(Arrays.asList("无抵押", "公积金"), shadowOf(lables).getResultIntent().getStringArrayListExtra("list"));
    }
}
