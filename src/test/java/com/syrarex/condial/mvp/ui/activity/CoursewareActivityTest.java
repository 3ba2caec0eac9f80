/*
 * Opens the courseware screen without extras and checks its title and its visible back button.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoursewareActivityTest {

    @Test
    public void opensMyCoursewareWithBack() {
        CoursewareActivity screen = Robolectric.buildActivity(CoursewareActivity.class).setup().get();
        assertTrue(TestHost.shows(screen, "我的课件"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar_back).getVisibility());
    }
}
