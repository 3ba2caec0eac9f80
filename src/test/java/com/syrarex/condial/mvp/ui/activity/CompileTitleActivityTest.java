/*
 * Tests the title editor, opened with text under "tag". It shows a character counter and can clear
 * the text. It refuses an empty title when tv_right is tapped. On btn_share it finishes with
 * result code 1 and the edited title under "data". A second test checks the toast shown at 100
 * characters.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompileTitleActivityTest {

    /** Opened with the title to edit under "tag"; the edited title goes back under "data" with result 1. */
    private static CompileTitleActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompileTitleActivity.class).putExtra("tag", title);
        return Robolectric.buildActivity(CompileTitleActivity.class, intent).setup().get();
    }

    @Test
    public void editsTheTitleAndHandsItBack() {
        CompileTitleActivity a = open("5.1 | 今日资讯 | 全球市场早知道");
        assertEquals("标题自定义", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        EditText title = a.findViewById(R.id.edit_compile_title);
        assertEquals("5.1 | 今日资讯 | 全球市场早知道", title.getText().toString());
        // The starting title has 20 characters, counting digits, spaces and bars.
        assertEquals("20", ((TextView) a.findViewById(R.id.tv_number)).getText().toString());

        TestHost.tap(a.findViewById(R.id.tv_clear));
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_number)).getText().toString());
        // With the text cleared, tv_right only toasts and does not finish.
        TestHost.tap(a.findViewById(R.id.tv_right));
        assertTrue(TestHost.saw(a, "标题不能为空"));

        title.setText("市场早知道：美股收涨");
        // 市场早知道：美股收涨 is 10 characters: 5, the colon, then 4.
        assertEquals("10", ((TextView) a.findViewById(R.id.tv_number)).getText().toString());
        TestHost.tap(a.findViewById(R.id.btn_share));
        // Finishing may be posted, so the test waits for it before reading the result.
        TestHost.waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("市场早知道：美股收涨", shadowOf(a).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void aHundredCharactersShowTheLimit() {
        CompileTitleActivity a = open("");
        StringBuilder text = new StringBuilder();
        // Exactly 100 characters reach the limit, so setText alone triggers the toast.
        for (int i = 0; i < 100; i++) text.append('字');
        ((EditText) a.findViewById(R.id.edit_compile_title)).setText(text);
        assertTrue(TestHost.saw(a, "最高可输入100个字符"));
    }
}
