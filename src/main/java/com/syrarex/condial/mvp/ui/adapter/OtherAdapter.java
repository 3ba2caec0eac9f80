/*
 * Backs the "other channels" grid in channel management from a list of channel entries, drawing
 * each with an add icon. Removal takes two steps: setRemove hides the row at a position, and
 * remove then deletes that entry and resets the marker to -1. addItem inserts at the front of the
 * list and redraws. The isVisible flag can blank the first row's text.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.ChannelItemEntity;

import java.util.List;

/**
 * title: 栏目管理--其他频道适配器
 */
public class OtherAdapter extends BaseAdapter {
    private Context context;
    /**
     * Overwritten on each getView, so after a pass it refers to the last row built.
     */
    private TextView item_text;
    // 为 false 时首项不显示文字
    boolean isVisible = true;
    private ImageView iconNew;
    public List<ChannelItemEntity> channelList;
    /**
     * Position of the row waiting to be removed; -1 means none, and it must be set by setRemove
     * before remove is called.
     */
    public int remove_position = -1;

    public OtherAdapter(Context context, List<ChannelItemEntity> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return (null != channelList ? channelList.size() : 0);
    }

    @Override
    public ChannelItemEntity getItem(int position) {
        // An empty or null list yields null instead of an element.
        if ((null != channelList) && (channelList.size() != 0)) {
            return channelList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int positon) {
        return positon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        // A new row is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
        item_text = (TextView) view.findViewById(R.id.text_item);
        iconNew = (ImageView) view.findViewById(R.id.icon_new);
        iconNew.setBackgroundResource(R.drawable.add_list);
        ChannelItemEntity channel = getItem(position);
        item_text.setText(channel.getName());
        if (!isVisible && (position == 0)) {
            item_text.setText("");
        }
        // The row at remove_position is hidden while staying in the list, so the grid keeps its
        // slot until remove is called.
        if (remove_position == position) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }


    /** 获取频道列表 */
    public List<ChannelItemEntity> getChannnelLst() {
        return channelList;
    }

    /** 添加频道列表 */
    public void addItem(ChannelItemEntity channel) {
        // New channels go to index 0, so every existing position shifts up by one.
        channelList.add(0, channel);
        notifyDataSetChanged();
    }

    /** 设置删除的position */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /** 删除频道列表 */
    public void remove() {
        channelList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    /** 设置频道列表 */
    public void setListDate(List<ChannelItemEntity> list) {
        // Replaces the list without notifying, so the grid changes only at its next redraw.
        channelList = list;
    }

    /** 获取是否可见 */
    public boolean isVisible() {
        return isVisible;
    }

    /** 设置是否可见 */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
