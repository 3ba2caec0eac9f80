/** Replacement for FlowLayout (com.zhy.view.flowlayout): only the members this project calls. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Gives a TagFlowLayout one view per data item and the positions shown selected. */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> selected = new HashSet<>();

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Positions shown selected from the layout's next setAdapter or onChanged on. */
    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        selected.addAll(positions);
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    Set<Integer> getSelected() {
        return selected;
    }
}
