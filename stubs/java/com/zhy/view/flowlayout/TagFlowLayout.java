/** Replacement for FlowLayout (com.zhy.view.flowlayout): only the members this project calls. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of the views a TagAdapter makes. A tap on a tag toggles its selection (a selected
 * tag view is setSelected(true), for its state_selected drawables) and reports the selected positions.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        onChanged();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /** Rebuilds the tag views from the adapter, with the adapter's selected positions. */
    public void onChanged() {
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        selected.addAll(adapter.getSelected());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = tagView(adapter, i);
            final int position = i;
            tag.setSelected(selected.contains(position));
            tag.setOnClickListener(v -> {
                if (!selected.remove(position)) {
                    selected.add(position);
                }
                v.setSelected(selected.contains(position));
                if (onSelectListener != null) {
                    onSelectListener.onSelected(new HashSet<>(selected));
                }
            });
            addView(tag);
        }
    }

    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
