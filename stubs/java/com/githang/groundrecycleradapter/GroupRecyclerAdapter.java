/** Replacement for GroupRecyclerAdapter (com.githang.groundrecycleradapter): only the members this project calls. */
package com.githang.groundrecycleradapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A RecyclerView adapter over groups: each group is its own row followed by a row per child. */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;
    private final List<G> groups;

    public GroupRecyclerAdapter(List<G> groups) {
        this.groups = groups;
    }

    protected abstract int getChildCount(G group);

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : groups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, at[0]);
        } else {
            onBindChildViewHolder((CVH) holder, at[0], at[1]);
        }
    }

    /** {groupPosition, childPosition}; childPosition is -1 for the group's own row. */
    private int[] locate(int position) {
        for (int g = 0; g < groups.size(); g++) {
            int size = 1 + getChildCount(groups.get(g));
            if (position < size) {
                return new int[]{g, position - 1};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }
}
