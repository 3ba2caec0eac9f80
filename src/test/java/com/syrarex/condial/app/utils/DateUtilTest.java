/*
 * Checks DateUtil's short forms of big counts, its day comparison and its date formats.
 */
package com.syrarex.condial.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void bigCountsShowInThousandsTenThousandsAndHundredMillions() {
        assertEquals("0", DateUtil.formatBigNum(""));
        assertEquals("999", DateUtil.formatBigNum("999"));
        // 1250 shows one decimal of thousands, 1.25 as 1.2. 120500 drops the decimal of 12.05万. A
        // non-number comes back unchanged.
        assertEquals("1.2千", DateUtil.formatBigNum("1250"));
        assertEquals("12万", DateUtil.formatBigNum("120500"));
        assertEquals("1.5亿", DateUtil.formatBigNum("150000000"));
        assertEquals("abc", DateUtil.formatBigNum("abc"));
    }

    @Test
    public void laterDayIsBiggerAndSameDayIsNot() {
        assertTrue(DateUtil.isDateOneBigger("2024-05-02", "2024-05-01"));
        // Only a strictly later day counts as bigger.
        assertFalse(DateUtil.isDateOneBigger("2024-05-01", "2024-05-01"));
        // A dotted date reads back in slash form.
        assertEquals("2024/05/01", DateUtil.getDateToYearStringTwo(DateUtil.getStringToDate("2024.05.01")));
    }
}
