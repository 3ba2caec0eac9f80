/*
 * Shows a paged list of daily news items with pull-to-refresh and load-more, asking its presenter
 * for pages and receiving results through onSucess and onError. pageNo and isRefresh are shared
 * state across these calls. A refresh resets pageNo to 1 and sets isRefresh, while load-more
 * increments pageNo, and the callbacks use isRefresh to decide whether to replace or append the
 * list. Tapping an item opens a web page activity for it, scrolling hides or shows the host
 * activity's bottom bar, and a "refresh_fragment" event scrolls to the top and reloads.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.AnimationUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.presenter.DailyNewPresenter;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.adapter.DailyNewAdapter;
import com.syrarex.condial.mvp.ui.contract.DailyNewContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.widget.CustomPopupWindow;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DailyNewsFragment extends BaseFragment<DailyNewPresenter>
    implements DailyNewContract, BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {
  private View empyView;
  private CustomPopupWindow customPopupWindow;
  /**
   * True while the current request came from a refresh; decides replace versus append in onSucess
   * and whether hideLoading stops the swipe spinner.
   */
  private boolean isRefresh = false;
  /**
   * One-based index of the last page requested.
   */
  private int pageNo = 1;
  private RecyclerView rlvPlan;
  private DailyNewAdapter adapter;
  private int mDistanceY;
  private List<DailyNewEntity.DataBean.NewWorldWideListBean> mlist = new ArrayList<>();
  private LoadingDialog loadingDialog;
  private SwipeRefreshLayout swipeLayout;

  @Nullable
  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_daily_news,container, false);
    // Resolves the views, configures the list, then fires the first request, so mPresenter must
    // already exist when the view is inflated.
    initView(root);
    return root;
  }

  private void initView(View root) {
    rlvPlan = root.findViewById(R.id.rlv_day_news);
    swipeLayout = root.findViewById(R.id.swipeLayout);
    loadingDialog = new LoadingDialog(getActivity());
    setRlv();
    mPresenter.getDayNews(pageNo,1);
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {

  }

  @Nullable
  @Override
  public DailyNewPresenter obtainPresenter() {
    return new DailyNewPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), this);
  }

  private void setRlv() {

    // Inflated once and reused as the adapter's empty view whenever a request fails.
    empyView = getActivity().getLayoutInflater().inflate(R.layout.empy_view, null, false);
    // The bottom bar belongs to the host activity, so this lookup needs the fragment attached to
    // an activity whose layout contains that id.
    RelativeLayout mBottomView = getActivity().findViewById(R.id.rll);
    // 第一步就是设置RecyclerView管理器
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rlvPlan.setLayoutManager(manager);
    adapter = new DailyNewAdapter();
    adapter.setOnItemClickListener((adapter, view, position) -> {
      // Ignores a tap that follows the previous one too quickly, so one item does not open two
      // pages.
      if(DoubleClickUtil.isFastClick())return;

      Bundle bundle = new Bundle();
      DailyNewEntity.DataBean.NewWorldWideListBean bean = (DailyNewEntity.DataBean.NewWorldWideListBean) adapter.getData().get(position);

      // The web activity receives type 2, the item title, a fixed page address, and the item id as
      // a string, so id 42 becomes "42".
      bundle.putInt("type",2);
      bundle.putString("title",bean.getTitle());
      bundle.putString("id",bean.getId() + "");
      bundle.putString("url","https://www.news-app.example/WMSPro/index.html#/componentTwo/-1");

      GotoActivity.gotoActiviy(getActivity(), WebviewActivity.class,bundle);
    });
    rlvPlan.setAdapter(adapter);
    adapter.setEnableLoadMore(false);
    adapter.setOnLoadMoreListener(this, rlvPlan);
    swipeLayout.setOnRefreshListener(this);

    rlvPlan.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A positive dy means the content moved toward later items. The shared
        // MainActivity.isBottomShow flag makes the bar hide or show once per direction change
        // rather than on every scroll event.
        mDistanceY = mDistanceY + dy;
        if (dy> 0 && MainActivity.isBottomShow) {
          MainActivity.isBottomShow = false;
          mBottomView.setVisibility(View.GONE);
          mBottomView.setAnimation(AnimationUtil.moveToViewBottom());
        } else if (dy< 0 && !MainActivity.isBottomShow) {
          MainActivity.isBottomShow = true;
          mBottomView.setVisibility(View.VISIBLE);
          mBottomView.setAnimation(AnimationUtil.moveToViewLocation());
        }
      }

      @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      }
    });

    Button btnReload = (Button) empyView.findViewById(R.id.btn_reload);
    btnReload.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The reload button restarts from page 1 through the same path as a swipe.
        onRefresh();
      }
    });
  }

  @Override public void onLoadMoreRequested() {
    isRefresh = false;
    // The page number is advanced before the request so that onError can roll it back if the
    // request fails.
    pageNo+=1;
    mPresenter.getDayNews(1, pageNo);
  }

  @Override public void onRefresh() {
    isRefresh = true;
    // Shows the spinner explicitly so that refreshes from the event or the reload button look the
    // same as a swipe.
    swipeLayout.setRefreshing(true);
    pageNo = 1;
    mPresenter.getDayNews(1, pageNo);
  }

  @Override public void showLoading() {
    loadingDialog.show();
  }

  @Override public void hideLoading() {
    loadingDialog.dismiss();
    // Only refresh requests stop the swipe spinner; load-more progress is shown in the list footer
    // instead.
    if (isRefresh) {
      swipeLayout.setRefreshing(false);
    }
  }

  @Override public void showMessage(@NonNull String message) {

  }

  @Override public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {

  }

  @Override public void setData(@Nullable Object data) {

  }

  @Override public void onSucess(DailyNewEntity listBeanList) {
    // The response list replaces mlist; a null list counts as size 0, so nothing is appended on
    // load-more.
    mlist = listBeanList.getData().getNewWorldWideList();
    int size = (null == mlist) ? 0 : mlist.size();
    if (isRefresh) {
      swipeLayout.setRefreshing(false);
      // On refresh the whole adapter content is replaced, even with a null or empty list.
      adapter.setNewData(mlist);
    } else {
      if (size > 0) {
        adapter.addData(mlist);
      }
    }

    // Fewer than 10 items is treated as the last page. For example, 7 items ends load-more, while
    // exactly 10 marks the page complete and allows another request.
    if (size < 10) {
      //第一页如果不够一页就不显示没有更多数据布局
      adapter.loadMoreEnd(isRefresh);
    } else {
      adapter.loadMoreComplete();
    }
  }

  @Subscriber(tag = "refresh_fragment", mode = ThreadMode.MAIN)
  public void update(Message message) {
    // Scrolls to the top before reloading so the user sees the new first page.
    rlvPlan.scrollToPosition(0);
    onRefresh();
  }

  @Override public void onError() {
    adapter.setEmptyView(empyView);
    // Only a failed load-more rolls pageNo back. For example, a failed request for page 3 resets
    // pageNo to 2, so the next attempt asks for page 3 again. A failed refresh leaves pageNo at 1.
    if (!isRefresh && pageNo > 1) {
      pageNo--;
      adapter.loadMoreFail();
    }
  }
}
