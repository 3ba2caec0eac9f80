/*
 * A GridView adapter for picture paths. It shows one Glide-loaded image cell per path, plus an
 * extra cell with the image hidden while there is room under the cap. setPicList swaps the list,
 * and getCount reflects the new list on its next call.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrarex.condial.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    private LayoutInflater inflater;

    public GridViewAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // The count is the number of paths plus one extra cell: a null list gives 1 and 2 paths
        // give 3. Above 4 the count drops back to the path count, so 4 paths give 5, which becomes
        // 4 cells with no extra cell.
        int size;
        if (mList == null) {
            size = 0 + 1;
        } else {
            size = 0 + mList.size() + 1;
        }
        if (size > 4) {
            size = mList.size();
        }
        return size;
    }

    public void setPicList(List<String> picList) {
        this.mList = picList;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below mList.size() have an item; the extra cell has none.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused, so no state from an
        // earlier cell carries over.
        View itemView = inflater.inflate(R.layout.item_grid_img,parent,false);
        ImageView imageView = itemView.findViewById(R.id.pic_iv);
        if (mList != null && position < mList.size()) {
            String path = mList.get(position);
            final RequestOptions options = new RequestOptions();
            Glide.with(mContext).load(path)
                    .apply(options)
                    .into(imageView);
        } else {
            // The extra cell beyond the list keeps its layout but hides the image.
            imageView.setVisibility(View.GONE);
        }
        return itemView;
    }
}
