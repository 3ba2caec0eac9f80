/*
 * Shows the signed-in user's message types as a list, padded with placeholder rows so that types
 * 1, 2 and 4 each appear when the server returns none, one, or two distinct of them. Each resume
 * starts a dictionary query for PRODUCT_REMIND. When that answer reaches successQueryDictStatus,
 * it stores the dictionary list and, if stored user info exists, requests the message type list by
 * user id. getMessageTypeListSuccess then fills mList or mDataList and hands one of them to the
 * adapter. The click listener reads the type from whichever of the two is on screen and opens the
 * matching screen.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.QueryDictEntity;
import com.syrarex.condial.mvp.presenter.MessageCenterPresenter;
import com.syrarex.condial.mvp.ui.adapter.MessageCenterAdapter;
import com.syrarex.condial.mvp.ui.contract.MessageCenterContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter>
    implements MessageCenterContract {

  @BindView(R.id.toolbar_back)
   AutoRelativeLayout mBack;
  @BindView(R.id.toolbar_title)
  TextView tvTitle;
  @BindView(R.id.rv_message)
  RecyclerView rlvPlan;
  @BindView(R.id.ll_no_data)
  LinearLayout mLlNoData;
  @BindView(R.id.tv_no_data)
  TextView mTvNoData;
  @BindView(R.id.btn_go_login)
  TextView mTvGoLogin;
 private View empyView, mLocationView, mLocationNoDataView;
  private LoadingDialog loadingDialog;
  private MessageCenterAdapter mAdapter; // 适配器
  /**
   * Types as last received from the server, or placeholders when none came; this list is shown
   * directly in the empty and fallback cases.
   */
  private List<MessageTypeListEntity.DataBean.MessageTypeModle> mList = new ArrayList<MessageTypeListEntity.DataBean.MessageTypeModle>(); // 创建集合
  /**
   * Padded rows, always three when filled; it is empty whenever mList is the list on screen, which
   * is how the click listener tells the two apart.
   */
  private List<MessageTypeListEntity.DataBean.MessageTypeModle> mDataList = new ArrayList<MessageTypeListEntity.DataBean.MessageTypeModle>(); // 创建集合
  /**
   * User read from device storage in initData; when null, the message type list is never
   * requested.
   */
  private LoginEntity.DataBean.UserInfoBean dataBean;
  /**
   * Dictionary rows from the PRODUCT_REMIND query, handed to the adapter at the start of each row
   * refresh.
   */
  private List<QueryDictEntity.DataBean.QueryDictModel> mDictStatusList = new ArrayList<>();

  /**
   * Type of the last clicked row: 1 and 3 open the history screen with different extras, 2 opens
   * appointments, 4 opens product reminders.
   */
  private int type;


  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    // Layout id returned to the base activity; every view id bound in this class must exist in it.
    return R.layout.activity_message_center;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Shows the back button and hides the login button, leaving only the toolbar, the list and its
    // empty state.
    mBack.setVisibility(View.VISIBLE);
    tvTitle.setText(getString(R.string.message_center));
    mTvNoData.setText("暂无数据");
    mTvGoLogin.setVisibility(View.GONE);
    loadingDialog = new LoadingDialog(this);

    // The stored object is cast straight to the user type; a null result only stops the later
    // request in successQueryDictStatus.
    dataBean =  (LoginEntity.DataBean.UserInfoBean)DataHelper.getDeviceData(this,"user_info");

    // The adapter is attached once here; data reaches it later through the chain started in
    // onResume.
    setRecycleView();
  }
  @Override
  protected void onResume() {
    super.onResume();

    // Runs on every return to the foreground, so the types and unread counts are fetched again
    // each time.
    setDate();
  }
  private void setRecycleView() {
    empyView = getLayoutInflater().inflate(R.layout.empy_view, null, false);
    mLocationView = getLayoutInflater().inflate(R.layout.no_location_view, null, false);
    mLocationNoDataView = getLayoutInflater().inflate(R.layout.no_location_data_view, null, false);
    // Vertical linear layout, one type per row.
    LinearLayoutManager layoutManager = new LinearLayoutManager(MessageCenterActivity.this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    rlvPlan.setLayoutManager(layoutManager);

    mAdapter = new MessageCenterAdapter();
    rlvPlan.setAdapter(mAdapter);

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int i) { // 单项点击
        // The source follows the list on screen. After one- or two-entry padding the adapter shows
        // mDataList; otherwise mDataList is cleared and the adapter shows mList, so position i
        // indexes the rows the user sees.
        if (!IsEmpty.list(mDataList)){
          type = mDataList.get(i).getType();
          // Any type other than 1 to 4 does nothing on click.
          if (1 == type) {
            Intent intent = new Intent(MessageCenterActivity.this, LookHistoryActivity.class); // 跳转到某个新的界面
            intent.putExtra("type","look");
            startActivity(intent);
          } else if (3 == type) {
            Intent intent = new Intent(MessageCenterActivity.this, LookHistoryActivity.class); // 跳转到某个新的界面
            intent.putExtra("type","other");
            startActivity(intent);
          } else if (2 == type) {
            Intent intent = new Intent(MessageCenterActivity.this, AppointmentListActivity.class); // 跳转到某个新的界面
            startActivity(intent);
          } else if (4 == type) {
            Intent intent = new Intent(MessageCenterActivity.this, ProductRemindActivity.class); // 跳转到某个新的界面
            startActivity(intent);
          }
        }else {
          type = mList.get(i).getType();
          if (1 == type) {
            Intent intent = new Intent(MessageCenterActivity.this, LookHistoryActivity.class); // 跳转到某个新的界面
            intent.putExtra("type","look");
            startActivity(intent);
          } else if (3 == type) {
            Intent intent = new Intent(MessageCenterActivity.this, LookHistoryActivity.class); // 跳转到某个新的界面
            intent.putExtra("type","other");
            startActivity(intent);
          } else if (2 == type) {
            Intent intent = new Intent(MessageCenterActivity.this, AppointmentListActivity.class); // 跳转到某个新的界面
            startActivity(intent);
          } else if (4 == type) {
            Intent intent = new Intent(MessageCenterActivity.this, ProductRemindActivity.class); // 跳转到某个新的界面
            startActivity(intent);
          }
        }
      }
    });
  }
  private void setDate() {
    // Starts the chain: the dictionary answer arrives in successQueryDictStatus, which then
    // requests the message types.
    mPresenter.queryDic("PRODUCT_REMIND");
  }

  @Nullable
  @Override
  public MessageCenterPresenter obtainPresenter() {
    // The presenter gets the app component looked up from this context, and this activity as its
    // contract.
    return new MessageCenterPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
  }

  @Override
  public void getMessageTypeListSuccess(MessageTypeListEntity m) {
    // The dictionary list goes to the adapter before the rows are replaced below.
    mAdapter.setList(mDictStatusList);

    // Only code 200 takes the server list; a null list becomes empty so the size checks below
    // work.
    if (m.getData().getCodeType().equals("200")){
      mList =m.getData().getDataList();
      if (mList == null) {
        mList = new ArrayList<MessageTypeListEntity.DataBean.MessageTypeModle>();
      }
    }else {
      if (m.getData().getMessage()!=null){
        ArtUtils.snackbarText(m.getData().getMessage());
      }

      // On failure the current rows are dropped, which leads to the all-placeholder case below.
      mList.clear();
    }
    // Empty: three placeholder rows of types 1, 2 and 4, each with zero unread, are added to mList
    // itself. mDataList is cleared so clicks read mList.
    if (IsEmpty.list(mList)){//为空
      mDataList.clear();
      for (int i = 0; i < 3; i++) {
        MessageTypeListEntity.DataBean.MessageTypeModle messageTypeModle = new MessageTypeListEntity.DataBean.MessageTypeModle();
        if (i==0){
          messageTypeModle.setType(1);
          messageTypeModle.setUnRead(0);
          messageTypeModle.setContent("暂无客户浏览");

        }else if (i==1){
          messageTypeModle.setType(2);
          messageTypeModle.setUnRead(0);
          messageTypeModle.setContent("暂无客户预约");

        }else if (i==2){
          messageTypeModle.setType(4);
          messageTypeModle.setUnRead(0);
          messageTypeModle.setContent("暂无产品提醒");
        }
        mList.add(messageTypeModle);
      }

      // Every branch shows the list and hides the no-data view, so this method never displays the
      // empty-state layout.
      rlvPlan.setVisibility(View.VISIBLE);
      mLlNoData.setVisibility(View.GONE);
      mAdapter.setNewData(mList);
    }else if (mList.size()==1){
       mDataList.clear();

        for (int i = 0; i < 3; i++) {
          MessageTypeListEntity.DataBean.MessageTypeModle messageTypeModle = new MessageTypeListEntity.DataBean.MessageTypeModle();

          if (i==0){
            // Slot 0 also copies the sender name, slot 2 copies openId and content instead, and
            // slot 1 copies neither.
            if (1 == mList.get(0).getType()){
              messageTypeModle.setType(mList.get(0).getType());
              messageTypeModle.setUnRead(mList.get(0).getUnRead());
              messageTypeModle.setName(mList.get(0).getName());
              messageTypeModle.setShareType(mList.get(0).getShareType());
              messageTypeModle.setImage(mList.get(0).getImage());
              messageTypeModle.setSendTime(mList.get(0).getSendTime());
              messageTypeModle.setSendUserName(mList.get(0).getSendUserName());
            }else {
              messageTypeModle.setType(1);
              messageTypeModle.setContent("暂无客户浏览");
              messageTypeModle.setUnRead(0);
            }

          }else if (i==1){
            if (2 == mList.get(0).getType()){
              messageTypeModle.setType(mList.get(0).getType());
              messageTypeModle.setUnRead(mList.get(0).getUnRead());
              messageTypeModle.setName(mList.get(0).getName());
              messageTypeModle.setShareType(mList.get(0).getShareType());
              messageTypeModle.setImage(mList.get(0).getImage());
              messageTypeModle.setSendTime(mList.get(0).getSendTime());

            }else {
              messageTypeModle.setType(2);
              messageTypeModle.setUnRead(0);
              messageTypeModle.setContent("暂无客户预约");
            }

          }else if (i==2){
            if (4 == mList.get(0).getType()){
              messageTypeModle.setType(mList.get(0).getType());
              messageTypeModle.setUnRead(mList.get(0).getUnRead());
              messageTypeModle.setName(mList.get(0).getName());
              messageTypeModle.setShareType(mList.get(0).getShareType());
              messageTypeModle.setImage(mList.get(0).getImage());
              messageTypeModle.setSendTime(mList.get(0).getSendTime());
              messageTypeModle.setOpenId(mList.get(0).getOpenId());
              messageTypeModle.setContent(mList.get(0).getContent());

            }else {
              messageTypeModle.setType(4);
              messageTypeModle.setUnRead(0);
              messageTypeModle.setContent("暂无产品提醒");
            }
          }
          mDataList.add(messageTypeModle);
        }

        rlvPlan.setVisibility(View.VISIBLE);
        mLlNoData.setVisibility(View.GONE);
        mAdapter.setNewData(mDataList);

    }else if (mList.size()==2 && isPaddablePair(mList.get(0).getType(), mList.get(1).getType())){
      mDataList.clear();
      for (int i = 0; i < 3; i++) {
        MessageTypeListEntity.DataBean.MessageTypeModle messageTypeModle = new MessageTypeListEntity.DataBean.MessageTypeModle();
        if (i==0){

          // Copied fields are type, unread, name, share type, image and send time; content is left
          // unset.
          if (1 == mList.get(0).getType()){
            messageTypeModle.setType(mList.get(0).getType());
            messageTypeModle.setUnRead(mList.get(0).getUnRead());
            messageTypeModle.setName(mList.get(0).getName());
            messageTypeModle.setShareType(mList.get(0).getShareType());
            messageTypeModle.setImage(mList.get(0).getImage());
            messageTypeModle.setSendTime(mList.get(0).getSendTime());

          }else if (2 == mList.get(0).getType()){
            messageTypeModle.setType(mList.get(0).getType());
            messageTypeModle.setUnRead(mList.get(0).getUnRead());
            messageTypeModle.setName(mList.get(0).getName());
            messageTypeModle.setShareType(mList.get(0).getShareType());
            messageTypeModle.setImage(mList.get(0).getImage());
            messageTypeModle.setSendTime(mList.get(0).getSendTime());

          }else if (4 == mList.get(0).getType()){
            messageTypeModle.setType(mList.get(0).getType());
            messageTypeModle.setUnRead(mList.get(0).getUnRead());
            messageTypeModle.setName(mList.get(0).getName());
            messageTypeModle.setShareType(mList.get(0).getShareType());
            messageTypeModle.setImage(mList.get(0).getImage());

            messageTypeModle.setSendTime(mList.get(0).getSendTime());
          }else {
            messageTypeModle.setType(1);
            messageTypeModle.setUnRead(0);
            messageTypeModle.setContent("暂无客户浏览");
          }
         }
        if (i==1){

          if (2 == mList.get(1).getType()){
            messageTypeModle.setType(mList.get(1).getType());
            messageTypeModle.setUnRead(mList.get(1).getUnRead());
            messageTypeModle.setName(mList.get(1).getName());
            messageTypeModle.setShareType(mList.get(1).getShareType());
            messageTypeModle.setImage(mList.get(1).getImage());

            messageTypeModle.setSendTime(mList.get(1).getSendTime());
          }else if (1 == mList.get(1).getType()){
            messageTypeModle.setType(mList.get(1).getType());
            messageTypeModle.setUnRead(mList.get(1).getUnRead());
            messageTypeModle.setName(mList.get(1).getName());
            messageTypeModle.setShareType(mList.get(1).getShareType());
            messageTypeModle.setImage(mList.get(1).getImage());

            messageTypeModle.setSendTime(mList.get(1).getSendTime());
          }else if (4 == mList.get(1).getType()){
            messageTypeModle.setType(mList.get(1).getType());
            messageTypeModle.setUnRead(mList.get(1).getUnRead());
            messageTypeModle.setName(mList.get(1).getName());
            messageTypeModle.setShareType(mList.get(1).getShareType());
            messageTypeModle.setImage(mList.get(1).getImage());

            messageTypeModle.setSendTime(mList.get(1).getSendTime());
          }else {
            messageTypeModle.setType(2);
            messageTypeModle.setUnRead(0);
            messageTypeModle.setContent("暂无客户预约");
          }
         }
        if (i==2){

          int type0 = mList.get(0).getType();
          int type1 = mList.get(1).getType();

          // Only two distinct types out of 1, 2 and 4 reach this branch, so one pair below always
          // matches. Other pairs are shown as sent.
          if (1 == type0 && 2 == type1){
            messageTypeModle.setType(4);
            messageTypeModle.setUnRead(0);
            messageTypeModle.setContent("暂无产品提醒");
          }else if (2 == type0 && 4 == type1){
            messageTypeModle.setType(1);
            messageTypeModle.setUnRead(0);
            messageTypeModle.setContent("暂无客户浏览");
          }else if (1 == type0 && 4 == type1){
            messageTypeModle.setType(2);
            messageTypeModle.setUnRead(0);
            messageTypeModle.setContent("暂无客户预约");
          }else if (2 == type0 && 1 == type1){
            messageTypeModle.setType(4);
            messageTypeModle.setUnRead(0);
            messageTypeModle.setContent("暂无产品提醒");
          }else if (4 == type0 && 2 == type1){
            messageTypeModle.setType(1);
            messageTypeModle.setUnRead(0);
            messageTypeModle.setContent("暂无客户浏览");
          }else if (4 == type0 && 1 == type1){
            messageTypeModle.setType(2);
            messageTypeModle.setUnRead(0);
            messageTypeModle.setContent("暂无客户预约");
          }
         }
        // Each pass adds exactly one row, so mDataList ends with three.
        mDataList.add(messageTypeModle);
      }
      rlvPlan.setVisibility(View.VISIBLE);
      mLlNoData.setVisibility(View.GONE);
      mAdapter.setNewData(mDataList);

    }else {
      // Three or more entries, or two that repeat a type or include one outside 1, 2 and 4 (for
      // example types 1 and 3), are shown as received. mDataList is cleared so clicks index mList.
      mDataList.clear();
      rlvPlan.setVisibility(View.VISIBLE);
      mLlNoData.setVisibility(View.GONE);

      mAdapter.setNewData(mList);
    }
  }

  /**
   * True only for two different values, each of them 1, 2 or 4: (1, 4) is true, while (2, 2) and
   * (1, 3) are false. This gate lets slot 2 of the two-entry branch find the missing type.
   */
  private boolean isPaddablePair(int a, int b) {
    return a != b && (a == 1 || a == 2 || a == 4) && (b == 1 || b == 2 || b == 4);
  }

  @Override
  public void successQueryDictStatus(QueryDictEntity dateBean) {
    // Replaces the list that the next getMessageTypeListSuccess hands to the adapter.
    mDictStatusList = dateBean.getData().getDataList();

    if (null != dataBean){
      // The user id is passed to the presenter as text.
      mPresenter.getMessageTypeList("" + dataBean.getId());
    }
  }

}
