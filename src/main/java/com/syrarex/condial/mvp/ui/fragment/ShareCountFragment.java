/*
 * Shows a paged ranking list for the logged-in user, with share and view totals and monthly counts
 * in a list header. initData wires the adapter, header, empty view, pull-to-refresh, load-more and
 * a scroll listener that hides or shows the host activity's bottom bar. onResume and onRefresh
 * request page 1 through the presenter, and onLoadMoreRequested asks for the next page. Results
 * return through onSucess, which fills the header only for page 1 and either replaces or appends
 * rows. pageNo, isRefresh and userId are the shared state that ties each request to its response.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.AnimationUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.FriendShareRankEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.ShareCountPresenter;
import com.syrarex.condial.mvp.ui.activity.FriendActionActivity;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.adapter.FriendRankAdapter;
import com.syrarex.condial.mvp.ui.contract.ShareCountContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/**
 * 分享排行
 */
public class ShareCountFragment extends BaseFragment<ShareCountPresenter> implements SwipeRefreshLayout.OnRefreshListener, ShareCountContract, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

   @BindView(R.id.rlv_friend_rank)
   RecyclerView rlvFriendRank;
   @BindView(R.id.no_login)
   View noLogin;
   @BindView(R.id.swipeLayout)
   SwipeRefreshLayout swipeLayout;

   private TextView tvShareTotle, tvSeePerson, tvSeeCount, tvShareCountMonth, tvSeeCountMonth, tvSeePersonMonth;
   private LoginEntity.DataBean.UserInfoBean dataBean;
   private FriendRankAdapter friendRankAdapter;
   private View empyView;
   /**
    * The list handed to the adapter on page 1; onItemClick looks up clicked rows in it by
    * position.
    */
   private List<FriendShareRankEntity.DataBean.LookListBean> lookList = new ArrayList<>();
   /**
    * Page number of the request in flight; onSucess reads it to decide between replacing rows and
    * appending them.
    */
   private int pageNo = 1;
   /**
    * True for page-1 loads, so hideLoading stops the swipe indicator only for those and not for
    * load-more requests.
    */
   private boolean isRefresh = false;
   /**
    * Set from the stored user on resume or refresh and reused by load-more and item clicks.
    */
   private int userId;
   private View view;

   @Nullable
   @Override
   public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
      view = layoutInflater.inflate(R.layout.fragment_share_count, viewGroup, false);
      return view;
   }

   @Override
   public void initData(@Nullable Bundle bundle) {
      // Needs the fragment attached to an activity; requireNonNull fails fast otherwise.
      empyView = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.no_data_view, null, false);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
      rlvFriendRank.setLayoutManager(linearLayoutManager);
      friendRankAdapter = new FriendRankAdapter();
      // Starts the adapter with no rows until the first response arrives.
      friendRankAdapter.setNewData(null);
      rlvFriendRank.setAdapter(friendRankAdapter);
      friendRankAdapter.setOnItemClickListener(this);
      friendRankAdapter.setOnLoadMoreListener(this, rlvFriendRank);
      // Inflated without a parent so it can be handed to the adapter as a header; its count
      // TextViews are looked up before it is attached.
      View headView = getActivity().getLayoutInflater().inflate(R.layout.layout_fd_rank_head, null, false);
      swipeLayout.setOnRefreshListener(this);
      Button btnGoLogin = noLogin.findViewById(R.id.btn_go_login);
      btnGoLogin.setOnClickListener(this);
      // Reads the logged-in user stored on the device; null means nobody is logged in.
      dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getActivity(), "user_info");
      tvShareTotle = headView.findViewById(R.id.tv_share_totle);
      tvSeePerson = headView.findViewById(R.id.tv_see_person);
      tvSeeCount = headView.findViewById(R.id.tv_see_count);
      tvShareCountMonth = headView.findViewById(R.id.tv_share_count_month);
      tvSeePersonMonth = headView.findViewById(R.id.tv_see_person_month);
      tvSeeCountMonth = headView.findViewById(R.id.tv_see_count_month);
      friendRankAdapter.setHeaderView(headView);
      friendRankAdapter.setEmptyView(empyView);
      // Keeps the header visible above the empty view when there are no rows.
      friendRankAdapter.setHeaderAndEmpty(true);
      RelativeLayout mBottomView=getActivity().findViewById(R.id.rll);
      rlvFriendRank.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Threshold of 10 pixels per callback: dy = 15 while the bar is shown hides it, dy = 5
            // does nothing, and dy = -15 while it is hidden shows it again.
            // MainActivity.isBottomShow is a static flag that TodayAndReportFragment also writes.
            if (dy > 10 && MainActivity.isBottomShow) {
               MainActivity.isBottomShow = false;
               mBottomView.setAnimation(AnimationUtil.moveToViewBottom());
               mBottomView.setVisibility(View.GONE);
            } else if (dy < -10 && !MainActivity.isBottomShow) {
               MainActivity.isBottomShow = true;
               mBottomView.setAnimation(AnimationUtil.moveToViewLocation());
               mBottomView.setVisibility(View.VISIBLE);
            }
         }
      });
   }

   @Nullable
   @Override
   public ShareCountPresenter obtainPresenter() {
      return new ShareCountPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), this);
   }

   @Override
   public void onRefresh() {
      // Without a stored user, a pull does nothing and the swipe indicator is never started by
      // this method.
      if (dataBean != null) {
         pageNo = 1;
         isRefresh = true;
         swipeLayout.setRefreshing(true);
         userId = dataBean.getId();
         mPresenter.getCountInfo(userId, pageNo);
      }
   }

   @Override
   public void onLoadMoreRequested() {
      // Load-more reuses the last userId. After a first load, pageNo goes from 1 to 2.
      isRefresh = false;
      pageNo++;
      mPresenter.getCountInfo(userId, pageNo);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Re-read on every resume, so a login done in LoginActivity is picked up when the user comes
      // back.
      dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getActivity(), "user_info");
      if (dataBean != null) {
         pageNo = 1;
         isRefresh = true;
         noLogin.setVisibility(View.GONE);
         userId = dataBean.getId();
         mPresenter.getCountInfo(userId, pageNo);
      } else {
         noLogin.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void setData(@Nullable Object o) {

   }

   @Override
   public void onSucess(FriendShareRankEntity friendShareRankEntity) {
      swipeLayout.setRefreshing(false);
      // Totals and monthly counts live in the header, so only the first page updates them.
      if (pageNo == 1) {
         int allShareNum = friendShareRankEntity.getData().getAllShareNum();
         tvShareTotle.setText(String.valueOf(allShareNum));
         int allLookPerson = friendShareRankEntity.getData().getAllLookPerson();
         tvSeePerson.setText(String.valueOf(allLookPerson));
         int allLookNum = friendShareRankEntity.getData().getAllLookNum();
         tvSeeCount.setText(String.valueOf(allLookNum));
         int monthShareNum = friendShareRankEntity.getData().getMonthShareNum();
         tvShareCountMonth.setText(String.valueOf(monthShareNum));
         int monthLookNum = friendShareRankEntity.getData().getMonthLookNum();
         tvSeeCountMonth.setText(String.valueOf(monthLookNum));
         int monthLookPerson = friendShareRankEntity.getData().getMonthLookPerson();
         tvSeePersonMonth.setText(String.valueOf(monthLookPerson));
      }
      List<FriendShareRankEntity.DataBean.LookListBean> page = friendShareRankEntity.getData().getLookList();
      // A null row list is treated like an empty one.
      int size = page != null ? page.size() : 0;
      // Page 1 with rows replaces the list. A later page with rows is appended, and the load-more
      // state is reset. A later page with no rows ends load-more. An empty page 1 runs no branch,
      // so the rows shown earlier stay.
      if (size > 0) {
         if (pageNo == 1) {
            lookList = page;
            friendRankAdapter.setNewData(lookList);
         } else {
            friendRankAdapter.addData(page);
            friendRankAdapter.loadMoreComplete();
         }
      } else if (pageNo > 1) {
         friendRankAdapter.loadMoreEnd(false);
      }
   }

   @Override
   public void onError() {
      if (friendRankAdapter != null) {
         // Keeps the header shown together with the empty view after a failed request.
         friendRankAdapter.setHeaderAndEmpty(true);
      }
   }

   @Override
   public void hideLoading() {
      if (isRefresh) {
         swipeLayout.setRefreshing(false);
      }
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      Bundle bundle = new Bundle();
      // position 0 is the first ranked row, so "tag" carries the 1-based rank, e.g. position 4
      // gives "5".
      bundle.putSerializable("data", lookList.get(position));
      bundle.putString("tag", String.valueOf(position + 1));
      bundle.putInt("userid", userId);
      GotoActivity.gotoActiviy(getActivity(), FriendActionActivity.class, bundle);
   }

   @Override
   public void onClick(View view) {
      // Only the go-login button is given this listener, so every click here opens the login
      // screen.
      GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
   }
}
