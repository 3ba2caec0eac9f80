/*
 * Shows the user's saved posters in a two-column grid with pull-to-refresh, paged loading, and
 * share and delete actions on each item. onResume, onRefresh and successDelete all reset to page 1
 * with isRefresh set, while onLoadMoreRequested advances pageNo and clears isRefresh.
 * successPlayBillHistory uses that flag to choose between replacing and appending the adapter
 * data. Deleting goes through a confirm popup whose button handler deletes the item held in bean,
 * the one whose child view was tapped last.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillHistoryEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.PlayBillHistoryFragmentPresenter;
import com.syrarex.condial.mvp.ui.activity.PlayBillSharePictureActivity;
import com.syrarex.condial.mvp.ui.adapter.PlayBillHistoryAdapter;
import com.syrarex.condial.mvp.ui.contract.PlayBillHistoryFragmentContract;
import com.syrarex.condial.mvp.ui.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

public class PlayBillHistoryFragment extends BaseFragment<PlayBillHistoryFragmentPresenter> implements PlayBillHistoryFragmentContract, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.rlv_day_news)
    RecyclerView rlvPlan;
    private PlayBillHistoryAdapter mAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * True when the pending response should replace the grid, false when it should be appended;
     * set just before each request.
     */
    private boolean isRefresh =false;
    /**
     * Page to request next, counting from 1.
     */
    private int pageNo = 1;
    /**
     * Holds only the latest page's items; the adapter keeps the accumulated data.
     */
    private List<PlayBillHistoryEntity.PlayBillHistoryBean> mList = new ArrayList<>();
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Item whose child view was tapped last; both the share intent and the delete request read it.
     */
    private PlayBillHistoryEntity.PlayBillHistoryBean bean;
    /**
     * Holder for the selected id passed to the adapter; it is cleared on each selection, so it
     * holds a single id.
     */
    private List<Integer> mListRemove=new ArrayList<>();
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    private PopupWindow mPickPhotoWindow;
    public static PlayBillHistoryFragment newInstance() {
        return new PlayBillHistoryFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_bill_history, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rlvPlan.setLayoutManager(manager);
        rlvPlan.addItemDecoration(new SpaceItemDecoration(getActivity()));
        mAdapter = new PlayBillHistoryAdapter();
        swipeLayout.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(false);
        // Load-more is tied to this RecyclerView, so reaching its end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, rlvPlan);
        rlvPlan.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeat taps are dropped before bean changes, so a double tap can't open two
                // share screens.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
               bean = (PlayBillHistoryEntity.PlayBillHistoryBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_share:
                        // The item itself travels as a Serializable under "detail", together with
                        // the type string "detail".
                        Intent intent = new Intent(getContext(),PlayBillSharePictureActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("detail",bean);
                        bundle.putString("type","detail");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.tv_remove:
                        // Only opens the confirm popup; the deletion happens in onClick, using the
                        // bean stored above.
                        popupPickPhotoMenu("确定删除该模板？");
                        break;
                    case R.id.ll_item:
                        // Selection is single: the list is cleared and given just this item's id,
                        // then the adapter redraws every row.
                        mListRemove.clear();
                        mListRemove.add(bean.getId());
                        mAdapter.setDataId(mListRemove);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_share_remove:
                        // The tapped view is the bar itself, so looking up its own id returns it
                        // and hides it.
                        view.findViewById(R.id.ll_share_remove).setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Nullable
    @Override
    public PlayBillHistoryFragmentPresenter obtainPresenter() {
        return new PlayBillHistoryFragmentPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, for example on returning from the share screen, reloads page 1 and
        // replaces the grid.
        isRefresh = true;
        pageNo = 1;
        mPresenter.selectHistoryMarketingTemplates(dataBean.getId() + "", "1", pageNo);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // successPlayBillHistory turns the spinner off again on the replace path.
        swipeLayout.setRefreshing(true);
        pageNo = 1;
        mPresenter.selectHistoryMarketingTemplates(dataBean.getId() + "", "1", pageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Moves to the page after the last one loaded; with isRefresh false, the response is
        // appended.
        pageNo++;
        mPresenter.selectHistoryMarketingTemplates(dataBean.getId() + "", "1", pageNo);
    }

    @Override
    public void successPlayBillHistory(PlayBillHistoryEntity data) {
        mList = data.getData().getHistoryList();
        int size =0;
        if (mList!=null){
            size = mList.size();
        }
        // On a refresh, an empty or null result swaps the grid for the no-data view; otherwise the
        // page replaces the adapter data.
        if(isRefresh){
            swipeLayout.setRefreshing(false);
            if(IsEmpty.list(mList)){
                rlvPlan.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
            }else {
                rlvPlan.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                mAdapter.setNewData(mList);
            }

        }else {
            if(size>0){
                mAdapter.addData(mList);
            }
        }
        // Pages are taken to hold 10 items, so a shorter page ends paging; a null list counts as
        // size 0. For example, a first page of 7 items calls loadMoreEnd(true), which in this
        // adapter library hides the end footer. A page of exactly 10 completes normally, and the
        // next scroll asks for the following page.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void successDelete(ResultEntity data) {
        // After a delete, the first page is reloaded so the removed item drops out of the grid.
        isRefresh = true;
        pageNo = 1;
        mPresenter.selectHistoryMarketingTemplates(dataBean.getId() + "", "1", pageNo);
    }
    /**
     * The window, its title and its listeners are set up on first use only. The view with id
     * cancel carries the confirm label and performs the delete.
     */
    private void popupPickPhotoMenu(String s) {
        if (mPickPhotoWindow == null) {
            View inflate = View.inflate(getActivity(), R.layout.play_bill_dialog, null);

            mPickPhotoWindow = new PopupWindow(inflate,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickPhotoWindow.setBackgroundDrawable(null);
            mPickPhotoWindow.setContentView(inflate);
            mPickPhotoWindow.setClippingEnabled(false);
            TextView title = (TextView) inflate.findViewById(R.id.title);
            TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
            TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
            cancel.setBackgroundColor(getResources().getColor(R.color.gray4));
            tv_confirm.setText("取消");
            cancel.setText("确定");
            cancel.setTextColor(getResources().getColor(R.color.bg_share_color));
            title.setText(s);

            cancel.setOnClickListener(this);
            tv_confirm.setOnClickListener(this);
        }
        // The swipe layout only supplies the window to attach to; the popup is centered with zero
        // offsets.
        mPickPhotoWindow.showAtLocation(swipeLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                mPickPhotoWindow.dismiss();
                // Deletes the item stored in bean; the second argument is a fixed value.
                mPresenter.deleteHistoryMarketingTemplate(bean.getId(),1);
                break;
            case R.id.tv_confirm:
                //取消
                mPickPhotoWindow.dismiss();
                break;
            default:

                break;
        }
    }
}
