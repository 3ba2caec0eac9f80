/*
 * Opens the description editor with a description in the "data" extra, edits the text and leaves
 * with the back button, then checks that the new text comes back as the "name" extra with
 * RESULT_OK.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrarex.condial.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AddUserDescribeActivityTest {

    /** Opened as UserCardActivity opens it, with the description shown there; it reads "name" back. */
    @Test
    public void theDescriptionGoesBackToTheCardUnderName() {
        Bundle bundle = new Bundle();
        bundle.putString("data", "十年理财经验");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddUserDescribeActivity.class).putExtras(bundle);
        AddUserDescribeActivity screen = Robolectric.buildActivity(AddUserDescribeActivity.class, intent).setup().get();
        // 6 matches the six characters of the description passed in.
        assertTrue(TestHost.shows(screen, "6"));

        screen.editText.setText("专注基金定投");
        // The back button, not a save button, closes the screen and sets the result.
        screen.rlBack.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals("专注基金定投", Shadows.shadowOf(screen).getResultIntent().getStringExtra("name"));
    }
}
