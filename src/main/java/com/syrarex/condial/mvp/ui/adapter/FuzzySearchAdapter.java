/*
 * A RecyclerView adapter for fuzzy search results. FuzzySearchBaseAdapter holds the data in
 * mDataList together with a rule, which the rule-less constructors pass as null. This class only
 * inflates search_item_adapter rows and writes each item's value into the text view. Taps on that
 * text go to the listener set through setOnItemClickListener, and the row position travels in the
 * view's tag.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.fuzzy.FuzzySearchBaseAdapter;
import com.syrarex.condial.app.utils.fuzzy.IFuzzySearchRule;
import com.syrarex.condial.mvp.model.entity.SearchItemEntity;

import java.util.List;

public class FuzzySearchAdapter extends FuzzySearchBaseAdapter<SearchItemEntity, FuzzySearchAdapter.ItemHolder> {


    /**
     * Receives taps on the text. It stays null until setOnItemClickListener is called, and taps
     * are ignored until then.
     */
    private OnItemClick mOnItemClick;
    private List<SearchItemEntity> dataList;

    public void setOnItemClickListener(OnItemClick onItemClick){
        mOnItemClick = onItemClick;
    }

    /**
     * The callback for a tap on a row's text. It receives the tapped view and the position stored
     * in that view's tag at bind time.
     */
    public interface OnItemClick{
        void ItemClick(View view, int position);
    }
    public FuzzySearchAdapter() {
        super(null);
    }

    public FuzzySearchAdapter(IFuzzySearchRule iFuzzySearchRule) {
        super(iFuzzySearchRule);
    }

    public FuzzySearchAdapter(List<SearchItemEntity> dataList) {
        super(null, dataList);
    }

    public FuzzySearchAdapter(IFuzzySearchRule iFuzzySearchRule, List<SearchItemEntity> dataList) {
        super(iFuzzySearchRule, dataList);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The tag is rewritten on every bind, so a recycled view reports the position it was last
        // bound to, not the one from its first use.
        holder.mTextName.setText(mDataList.get(position).getValue());
        holder.mTextName.setTag(position);
        holder.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after the rows were bound is
                // still called.
                if (mOnItemClick != null){
                    mOnItemClick.ItemClick(v, (Integer) v.getTag());
                }
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTextName;

        ItemHolder(View itemView) {
            super(itemView);
            mTextName = (TextView) itemView.findViewById(R.id.tv_history_content);
        }
    }
}
