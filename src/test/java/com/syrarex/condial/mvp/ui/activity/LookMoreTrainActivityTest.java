/*
 * Opens the "more courses" screen from TrainFragment's look-more entry and reads the list
 * adapter's data directly. It checks that each course appears exactly once and in order, and that
 * the list is visible and shows both names. The static Constant.SHOW_FRAGMENT is reset after each
 * test.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.syrarex.condial.mvp.ui.fragment.TrainFragment;
import com.syrarex.condial.mvp.ui.fragment.TrainFragmentTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LookMoreTrainActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @After
    public void forgetTheTabAwaitingLogin() {
        // SHOW_FRAGMENT is static state that outlives the test, so it is put back to 0 for
        // whatever runs next.
        Constant.SHOW_FRAGMENT = 0;
    }

    @Test
    public void moreCoursesListEachCourseOnce() {
        TrainFragment train = TrainFragmentTest.fromMineTab();
        TestHost.tap(train.findViewById(R.id.ll_look_more_video));
        LookMoreTrainActivity more = TestHost.next(train, LookMoreTrainActivity.class);
        TestHost.settle();
        RecyclerView list = more.findViewById(R.id.rv_content);
        List<String> names = new ArrayList<>();
        // Reads the BaseQuickAdapter's backing data rather than the views, so rows not laid out
        // are counted too, and casts each item to VideoListBean to take its name.
        for (Object course : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((VideoListEntity.DataBean.VideoListBean) course).getName());
        }
        // Comparing the joined string checks order and count together: a repeated course would
        // make it "[基金入门课, 保险配置课, 基金入门课]".
        assertEquals("[基金入门课, 保险配置课]", names.toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(TestHost.shows(list, "基金入门课") && TestHost.shows(list, "保险配置课"));
    }
}
