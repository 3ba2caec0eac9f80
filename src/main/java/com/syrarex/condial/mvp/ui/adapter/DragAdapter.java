/*
 * Backs an AdapterView of channel tiles that are reordered by dragging and removed, while tracking
 * which position is highlighted as current. exchange moves an entry and shifts currentPos so it
 * keeps pointing at the same channel. setRemove hides one tile, and a later remove() deletes it
 * from the list and corrects currentPos again. getView reads the shared flags to blank the
 * just-dropped tile once, the last tile while isVisible is false and the tile marked for removal.
 * isListChanged records that the list was altered, so a caller can query it afterwards.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.annotation.SuppressLint;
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

import me.jessyan.art.utils.LogUtils;

public class DragAdapter extends BaseAdapter {
    private static final String TAG = "DragAdapter";
    private boolean isUpdate = false;

    private boolean isItemShow = false;

    private boolean isChanged = false;

    boolean isVisible = true;

    /**
     * -1 means no tile is marked; being public, callers can read which tile setRemove marked.
     */
    public int remove_position = -1;
    private Context context;
    public List<ChannelItemEntity> channelList;

    private TextView item_text;
    private ImageView iconCurrent;
    private int holdPosition;
    private boolean isListChanged = false;

    public DragAdapter(Context context, List<ChannelItemEntity> channelList,int currentPos) {
        this.context = context;
        this.channelList = channelList;
        this.currentPos=currentPos;
    }

    @Override
    public int getCount() {
        return (null == channelList ? 0 : channelList.size());
    }

    @Override
    public ChannelItemEntity getItem(int position) {
        if (null != channelList && channelList.size() != 0) {
            return channelList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row view, so nothing set below needs undoing for a previously
        // used view.
        View view  = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
        item_text = (TextView) view.findViewById(R.id.text_item);
            iconCurrent = (ImageView) view.findViewById(R.id.icon_new);
            iconCurrent.setBackgroundResource(R.drawable.red_list);
        ChannelItemEntity channel = getItem(position);
        item_text.setText(channel.getName());
        // Blanks the dropped tile after exchange and clears isChanged, so only the first redraw of
        // holdPosition is blanked. While setShowDropItem(true) is in effect, the tile keeps its
        // text and isChanged stays set.
        if (isChanged && (position == holdPosition) && !isItemShow) {
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);
            isChanged = false;
        }
        if (!isVisible && (position == -1 + channelList.size())) {
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);
        }
        if (remove_position == position) {
            item_text.setText("");
            view.setVisibility(View.GONE);
        }
        if (isUpdate) {
            iconCurrent.setVisibility(View.VISIBLE);
        } else {
            iconCurrent.setVisibility(View.GONE);
        }
        // Drawing the tile marked for removal also drops the highlight, so after setRemove on the
        // current tile, currentPos is -1 before remove() runs.
        if (currentPos ==remove_position){
            currentPos =-1;
        }
        LogUtils.debugInfo(currentPos +"postion"+position);
        // The first three tiles never show the icon, even when isUpdate is true.
        if(position == 0 || position == 1 || position == 2) {
            iconCurrent.setVisibility(View.GONE);
        }
        if (currentPos ==position){
            item_text.setTextColor(context.getResources().getColor(R.color.all_book_page));
        }
        return view;
    }

    /**
     * 添加一个频道
     */
    public void addItem(ChannelItemEntity channel) {
        channelList.add(channel);
        isListChanged = true;
        notifyDataSetChanged();
    }

    public void exchange(int dragPostion, int dropPostion) {
        try {
            holdPosition = dropPostion;
            ChannelItemEntity dragItem = getItem(dragPostion);
            // Moving forward inserts after the target and then removes the original, whose index
            // is unchanged. Moving back inserts first, which pushes the original one place right.
            // With [a,b,c,d,e], dragging 1 to 3 gives [a,c,d,b,e] and dragging 3 to 1 gives
            // [a,d,b,c,e].
            if (dragPostion < dropPostion) {
                channelList.add(dropPostion + 1, dragItem);
                channelList.remove(dragPostion);
            } else {
                channelList.add(dropPostion, dragItem);
                channelList.remove(dragPostion + 1);
            }
            // Keeps currentPos on the same channel. Dragging 1 to 3 with currentPos 2 moves that
            // channel to index 1, so it decrements; dragging 3 to 1 with currentPos 2 moves it to
            // index 3, so it increments.
            if (currentPos == dragPostion) {
                currentPos = dropPostion;
            } else if (dragPostion < currentPos && currentPos <= dropPostion) {
                currentPos--;
            } else if (dropPostion <= currentPos && currentPos < dragPostion) {
                currentPos++;
            }
            isChanged = true;
            isListChanged = true;
            notifyDataSetChanged();
        } catch (Exception e) {
            LogUtils.debugInfo("111111"+e.getMessage());
        }
    }

    public List<ChannelItemEntity> getChannnelLst() {
        return channelList;
    }

    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * Expects a prior setRemove with a valid index, since List.remove(-1) throws
     * IndexOutOfBoundsException. Removing index 1 while currentPos is 3 leaves currentPos at 2,
     * still on the same channel.
     */
    public void remove() {
        if (remove_position ==currentPos){
            currentPos =-1;
        } else if (remove_position < currentPos) {
            currentPos--;
        }
        channelList.remove(remove_position);
        remove_position = -1;
        isListChanged = true;
        notifyDataSetChanged();
    }
    /**
     * Replaces the list reference without notifying, so the tiles change only on the next redraw.
     */
    public void setListDate(List<ChannelItemEntity> list) {
        channelList = list;
    }
    public boolean isVisible() {
        return isVisible;
    }

    public boolean isListChanged() {
        return isListChanged;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setShowDropItem(boolean show) {
        isItemShow = show;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
        notifyDataSetChanged();
    }
    public int getCurrentPos() {
        return currentPos;
    }

    /**
     * Sets the highlighted position and, unlike setUpdate(boolean), does not redraw.
     */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    private int currentPos;
}
