/*
 * Checks that SharePrefrence stores a list of RecordEntity under a key and gives it back, when
 * handed the element class, as RecordEntity objects that keep their fields.
 */
package com.syrarex.condial.app.utils;

import static org.junit.Assert.assertEquals;

import com.syrarex.condial.mvp.model.entity.RecordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharePrefrenceTest {

    @Test
    public void aSavedListOfRecordsReadsBackAsRecords() {
        RecordEntity record = new RecordEntity();
        record.setDestination("13900000002");
        SharePrefrence prefs = new SharePrefrence();
        prefs.setDataList("records", Collections.singletonList(record));
        // The class token tells getDataList which element type to build, and the first element's
        // destination must match what was saved.
        List<RecordEntity> back = prefs.getDataList("records", RecordEntity.class);
        assertEquals("13900000002", back.get(0).getDestination());
    }
}
