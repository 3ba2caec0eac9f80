/*
 * Opens the reading-task screen with a plain intent and checks its title and that eight task rows
 * are laid out. It also checks that tapping one of the rows starts BookInfoActivity.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ReadTaskActivityTest {

    @Test
    public void showsEightReadingTasksEachOpeningTheBookPage() {
        // nothing in the app opens the reading tasks: they get a plain intent
        ReadTaskActivity tasks = Robolectric.buildActivity(ReadTaskActivity.class).setup().get();
        assertTrue(TestHost.shows(tasks, "阅读任务"));
        RecyclerView list = tasks.findViewById(R.id.rlv_materials);
        // getChildCount counts only laid-out rows, so all eight must fit on the Robolectric screen
        // after setup.
        assertEquals(8, list.getChildCount());
        // Taps the fourth row, at index 3; the started intent must name the book page.
        TestHost.tap(list.getChildAt(3));
        Intent book = Shadows.shadowOf(tasks).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), book.getComponent().getClassName());
    }
}
