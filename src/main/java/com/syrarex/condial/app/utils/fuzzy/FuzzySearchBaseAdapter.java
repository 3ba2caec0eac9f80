package com.syrarex.condial.app.utils.fuzzy;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A RecyclerView adapter over a full list of entries that shows only those matching the text
 * given to getFilter().filter(). Without a rule, an entry matches when its text or one of its
 * fuzzy keys contains the typed text, ignoring case and spaces. Empty text matches nothing.
 */
public abstract class FuzzySearchBaseAdapter<ITEM extends IFuzzySearchItem, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements Filterable {

    /** The entries shown now. */
    protected List<ITEM> mDataList = new ArrayList<>();
    private List<ITEM> mAllList = new ArrayList<>();
    private final IFuzzySearchRule mRule;
    private Filter mFilter;

    public FuzzySearchBaseAdapter(IFuzzySearchRule rule) {
        this(rule, null);
    }

    public FuzzySearchBaseAdapter(IFuzzySearchRule rule, List<ITEM> dataList) {
        mRule = rule != null ? rule : new IFuzzySearchRule() {
            @Override
            public boolean accept(CharSequence constraint, String itemSource, List<String> itemFuzzyKeys) {
                String typed = normalize(constraint);
                if (normalize(itemSource).contains(typed)) {
                    return true;
                }
                for (int i = 0; itemFuzzyKeys != null && i < itemFuzzyKeys.size(); i++) {
                    if (normalize(itemFuzzyKeys.get(i)).contains(typed)) {
                        return true;
                    }
                }
                return false;
            }
        };
        setDataList(dataList);
    }

    private static String normalize(CharSequence text) {
        return text == null ? "" : text.toString().replace(" ", "").toLowerCase(Locale.ROOT);
    }

    /**
     * Replaces the full list and shows all of it until the next filter.
     */
    public void setDataList(List<ITEM> dataList) {
        mAllList = dataList == null ? new ArrayList<ITEM>() : new ArrayList<>(dataList);
        mDataList = new ArrayList<>(mAllList);
        notifyDataSetChanged();
    }

    /** How many entries are shown now. */
    public int getSize() {
        return mDataList.size();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<ITEM> matches = new ArrayList<>();
                    if (!normalize(constraint).isEmpty()) {
                        for (ITEM item : mAllList) {
                            if (mRule.accept(constraint, item.getValue(), item.getFuzzyKey())) {
                                matches.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mDataList = (List<ITEM>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return mFilter;
    }
}
