/*
 * An expandable list with one group of two clients is built in a bare activity. The test checks
 * the first person, forces every row to rebind, and expects the checkbox to stay checked and the
 * selection to hold that person's phone exactly once.
 */
package com.syrarex.condial.mvp.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.ClientEntity;
import com.syrarex.condial.mvp.model.entity.Level1Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseFriendAdapterTest {

    @Test
    public void aCheckedPersonStaysCheckedAndCountedOnceWhenTheRowIsBoundAgain() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Level1Item group = new Level1Item("客户", "2", 0);
        // Gson.fromJson on a string reads leniently, so the unquoted keys and single quotes parse.
        group.addSubItem(new Gson().fromJson("{name:'张三',phoneList:['13900000001']}", ClientEntity.class));
        group.addSubItem(new Gson().fromJson("{name:'李四',phoneList:['13900000002']}", ClientEntity.class));
        List<MultiItemEntity> rows = new ArrayList<>(Collections.singletonList(group));
        ChooseFriendAdapter adapter = new ChooseFriendAdapter(rows);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        // Expanding group 0 inserts its two people at adapter positions 1 and 2.
        adapter.expand(0);
        // Idling the main looper runs the layout, so the view holders for the new rows exist
        // before the click.
        ShadowLooper.idleMainLooper();
        ((CheckBox) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_person_delete)).performClick();
        // Rebinding re-runs each row's checkbox setup; the selection must still contain one phone,
        // not two, and the box must remain checked.
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("13900000001"), adapter.getSelectList());
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_person_delete)).isChecked());
    }
}
