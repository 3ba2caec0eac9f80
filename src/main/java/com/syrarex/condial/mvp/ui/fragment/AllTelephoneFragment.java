/*
 * Shows the logged-in user's contacts in two lists and walks the user from tapping a contact to
 * placing a call. One list holds expandable group headers whose members load on demand; the other
 * holds ungrouped contacts; a third list shows search results. Presenter callbacks (getMemberList,
 * getGroupMember, searchFriendSuccess) fill these lists. Tapping a phone icon copies that
 * contact's details into shared fields and requests call permission. The call-type menu, an
 * optional number chooser and a confirm dialog then read those fields, and the confirm step either
 * dials directly or asks the presenter for a service call.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.ClientEntity;
import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.Level1Item;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MemberInfoEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SearchFriendEntity;
import com.syrarex.condial.mvp.model.entity.SelectClientSection;
import com.syrarex.condial.mvp.presenter.TelephonePresenter;
import com.syrarex.condial.mvp.ui.activity.CancleTelephoneActivity;
import com.syrarex.condial.mvp.ui.activity.LookPersonDetailsActivity;
import com.syrarex.condial.mvp.ui.adapter.AllChooseAdapter;
import com.syrarex.condial.mvp.ui.adapter.AllTelephoneGroupAdapter;
import com.syrarex.condial.mvp.ui.adapter.AllTelephoneSelectAdapter;
import com.syrarex.condial.mvp.ui.adapter.SearchFriendAdapter;
import com.syrarex.condial.mvp.ui.contract.TelephoneContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Acts as the presenter's view and as the permission callback. It is also the single click
 * listener for every popup button, which onClick tells apart by view id.
 */
public class AllTelephoneFragment extends BaseFragment<TelephonePresenter> implements TelephoneContract, PermissionUtil.RequestPermission, View.OnClickListener {
    @BindView(R.id.rlv_group_detial)
    RecyclerView rlvGroup;
    @BindView(R.id.rlv_no_group)
    RecyclerView rlvNoGroup;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoDate;
    @BindView(R.id.rlv_search_member)
    RecyclerView mRvSearch;
    @BindView(R.id.tv_add_group)
    TextView mTvAddGroup;
    @BindView(R.id.nest_sv)
    NestedScrollView mNsv;
    @BindView(R.id.ll_search_number)
    LinearLayout mLlSearchNumber;
    @BindView(R.id.tv_search_name)
    TextView mTvSearchNum;
    /**
     * Confirm dialog built lazily by popupTelePhotoMenu and reused for every later call; onClick
     * dismisses it through its cancel and tv_confirm buttons.
     */
    private PopupWindow mTelephoneWindow;
    /**
     * Call-type menu built once by popupPickPhotoMenu; its normal and rl_tele_free rows lead on to
     * the number chooser or the confirm dialog.
     */
    private PopupWindow mPickPhotoWindow;
    private TextView tvTitle;
    /**
     * Logged-in user read from device data in initData; its id and phone are sent with detail
     * screens and service-call requests.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private String userId;
    private AllTelephoneSelectAdapter sectionAdapter;
    private List<SelectClientSection> list = new ArrayList<>();
    /**
     * Number that is finally dialled or sent to videoService. It starts as the tapped contact's
     * phone and is replaced by the single entry of phoneList or by the number picked in the
     * chooser.
     */
    private String phone;
    private String phone1;
    private String phoneUser;
    /**
     * Call mode read by the confirm button: "2" routes through the presenter's videoService, any
     * other value dials with ACTION_CALL.
     */
    private String type;
    /**
     * All numbers of the tapped contact; its size decides whether the chooser popup is shown (more
     * than one) or the confirm dialog opens at once (exactly one).
     */
    private List<String> phoneList;
    /**
     * Data list handed to sectionAdapter. getMemberList rebuilds it with one Level1Item per group,
     * and expanding a header inserts that group's members into the adapter's data.
     */
    ArrayList<MultiItemEntity> res = new ArrayList<>();
    private ImageView mIvFreeTele;
    private RelativeLayout mRlFreeTele;
    private TextView mTvFreeTime;
    private TextView mTvFreeTele;
    private TextView mTvTeleName;
    /**
     * Contact name shown in the call menu title and passed to CancleTelephoneActivity once a
     * service call starts.
     */
    private String finallyName;
    private String memberType;
    /**
     * Member id of the tapped contact, sent to videoService and put into the detail screen's
     * bundle under "data".
     */
    private int weChatId;
    private String image;
    private LinearLayout mLlNormal;
    private AllChooseAdapter mChooseAdapter;
    private PopupWindow mChooseTelephoneWindow;
    private RecyclerView mRvMessage;
    private ImageView mIvMessageClose;
    private SearchFriendAdapter mSearchAdapter;
    private List<SearchFriendEntity.SearchFriendResult> mSearchList = new ArrayList<>();

    public static AllTelephoneFragment newInstance() {
        return new AllTelephoneFragment();
    }
    private AllTelephoneGroupAdapter groupDetialAdapter;
    private List<ClientEntity> mList = new ArrayList<>();
    /**
     * Groups from the last getMemberList reply; each Level1Item stores its index here, so a header
     * maps back to its group id.
     */
    private List<MemberInfoEntity.DataBean.GroupListBean> groupList;
    /**
     * Adapter position of the group header whose members were last requested. getGroupMember reads
     * it when the reply arrives, so it must still point at that header then.
     */
    private int currentPosition= -1;
    private View empyView;
    private LoadingDialog dialog;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_telephone, container, false);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing stored user leaves userId as "-1", so the first member-list request still has
        // an id to send.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        if (dataBean != null) {
            userId = dataBean.getId() + "";
        } else {
            userId = "-1";
        }
        // Created only once so that showLoading and hideLoading always work on the same dialog.
        if(dialog==null){
            dialog=new LoadingDialog(getContext());
        }

        mPresenter.getMemberList(userId);
        empyView = getLayoutInflater().inflate(R.layout.view_no_product, null,false);
        ((TextView)empyView.findViewById(R.id.tv)).setText("暂无数据");
        // The three lists get their adapters here; the presenter callbacks later only swap data
        // into these adapters.
        initRlv();
        initRlv1();
        initRlv2();
        // Debounced through DoubleClickUtil; the add-group button only shows a toast and creates
        // nothing itself.
        mTvAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DoubleClickUtil.isFastClick()){
                    ToastUtils.toasts(getContext(),"请在客群中创建客群");
                }
            }
        });
    }

    @Override
    public void showLoading() {
        if(dialog!=null){
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Asks the presenter to search the current user's group members for key. Unlike initData, it
     * reads dataBean directly instead of userId.
     */
    public void reloadData(String key) {
        mPresenter.selectGroupMember(dataBean.getId()+"",key,1);
    }

    /**
     * Leaves search mode by showing the nested scroll view again and hiding the search list and
     * its count row. It then reloads the member list for id. The null checks let it run even when
     * the bound views are absent.
     */
    public void reloadNoData(int id) {
        if(mNsv!=null){
            mNsv.setVisibility(View.VISIBLE);
        }
        if(mRvSearch!=null){
            mRvSearch.setVisibility(View.GONE);
        }
        if(mLlSearchNumber!=null){
            mLlSearchNumber.setVisibility(View.GONE);
        }
        mPresenter.getMemberList(id+"");
    }

    /**
     * Sets up the grouped list, whose rows are Level1Item headers with ClientEntity members nested
     * under them.
     */
    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL); //设置为垂直布局，这也是默认的
        rlvGroup.setLayoutManager(manager);
        sectionAdapter = new AllTelephoneSelectAdapter(res);
        rlvGroup.setAdapter(sectionAdapter);

        // Replaces the manager set just above with one that cannot scroll vertically, so the
        // surrounding NestedScrollView does all the scrolling of both lists.
        rlvGroup.setLayoutManager(
                new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                }
        );
        rlvGroup.setNestedScrollingEnabled(false);
        rlvGroup.setFocusable(false);

        sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(!DoubleClickUtil.isFastClick()){
                    switch (view.getId()) {
                        // Phone icon on a member row. It copies that member's numbers, id, type,
                        // image and name into the shared fields, which onRequestPermissionSuccess
                        // and the popups read later, and then requests call permission.
                        case R.id.iv_tel:
                           ClientEntity clientEntity = (ClientEntity) adapter.getData().get(position);
                           phoneList = clientEntity.getPhoneList();
                           phone = clientEntity.getPhone();
                           weChatId = clientEntity.getMemberId();
                           memberType = clientEntity.getMemberType();
                           image = clientEntity.getImage();
                            finallyName = clientEntity.getName();
                            PermissionUtil.callPhone(AllTelephoneFragment.this, new RxPermissions(getActivity()), ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler());
                            break;
                        case R.id.item:
                            LogUtils.debugInfo("position"+position);
                            Level1Item level1Item = (Level1Item)sectionAdapter.getItem(position);
                         currentPosition = position;
                            // A header with no first sub-item has never loaded its members.
                            // Tapping it stores its position and requests its group, and
                            // getGroupMember expands the header when the reply arrives. For
                            // example, tapping the header at position 2 whose itemPos is 2
                            // requests groupList.get(2)'s id.
                            if(level1Item.getSubItem(0)==null){
                                // 成员尚未加载，先请求分组成员
                                if(position==res.size()-1){
                                    view.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                                }
                              mPresenter.getGroupMember(groupList.get(level1Item.getItemPos()).getId()+"");
                            }else  if(level1Item.isExpanded()){
                                if(position==res.size()-1){
                                    view.findViewById(R.id.view_line).setVisibility(View.GONE);
                                }
                                sectionAdapter.collapse(position);
                            }else {
                                if(position==res.size()-1){
                                    view.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                                }
                                sectionAdapter.expand(position);
                            }
                            break;
                            // Member row body: opens the detail screen. The bundle carries the
                            // member id, member type, the user's id and the member's openId and
                            // unionId.
                            case R.id.ll_group_item:
                                ClientEntity groupMember = (ClientEntity) adapter.getData().get(position);
                                Bundle bundle = new Bundle();
                                bundle.putInt("data",groupMember.getMemberId());
                                bundle.putString("tag",groupMember.getMemberType());
                                bundle.putInt("userid",dataBean.getId());
                                bundle.putString("openId",groupMember.getOpenId());
                                bundle.putString("unionId",groupMember.getUnionId());
                                GotoActivity.gotoActiviy(getActivity(), LookPersonDetailsActivity.class,bundle);
                    }
                }
            }
        });
    }

    /**
     * Ungrouped list. Here the contact fields are copied before the debounce check, so even a tap
     * that is rejected as too fast updates them.
     */
    private void initRlv1() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL); //设置为垂直布局，这也是默认的
        rlvNoGroup.setLayoutManager(manager);
        groupDetialAdapter = new AllTelephoneGroupAdapter();
        rlvNoGroup.setAdapter(groupDetialAdapter);
        groupDetialAdapter.setNewData(mList);
        rlvNoGroup.setNestedScrollingEnabled(false);
        groupDetialAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClientEntity clientEntity = (ClientEntity) adapter.getData().get(position);
                phone =clientEntity.getPhone();
                weChatId = clientEntity.getMemberId();
                memberType = clientEntity.getMemberType();
                image = clientEntity.getImage();
                phoneList = clientEntity.getPhoneList();
                finallyName = clientEntity.getName();
                if(!DoubleClickUtil.isFastClick()){
                    switch (view.getId()) {
                        case R.id.iv_tel:
                            PermissionUtil.callPhone(AllTelephoneFragment.this, new RxPermissions(getActivity()), ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler());
                            break;
                        // Row body opens the same detail screen as a grouped member, using the
                        // weChatId just copied.
                        case R.id.rl_item:
                            Bundle bundle = new Bundle();
                            bundle.putInt("data",weChatId);
                            bundle.putString("tag",clientEntity.getMemberType());
                            bundle.putInt("userid",dataBean.getId());
                            bundle.putString("openId",clientEntity.getOpenId());
                            bundle.putString("unionId",clientEntity.getUnionId());
                            GotoActivity.gotoActiviy(getActivity(), LookPersonDetailsActivity.class,bundle);

                            break;

                    }
                }
            }
        });

    }

    /**
     * Search-result list. Its rows feed the same shared fields as the other two lists, with
     * memberType fixed to "1".
     */
    private void initRlv2() {
        mRvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchAdapter = new SearchFriendAdapter();
        mRvSearch.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchFriendEntity.SearchFriendResult searchResult = ( SearchFriendEntity.SearchFriendResult) adapter.getData().get(position);
                  phone = searchResult.getPhone();
                  finallyName = searchResult.getName();
                  weChatId = searchResult.getMemberId();
                  memberType = "1";
                  image = searchResult.getImage();
                 phoneList = searchResult.getPhoneList();
                if(!DoubleClickUtil.isFastClick()){
                    switch (view.getId()) {
                        case R.id.iv_tel:

                            PermissionUtil.callPhone(AllTelephoneFragment.this, new RxPermissions(getActivity()), ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler());
                            break;
                        case R.id.ll_now_item:
                            Bundle bundle = new Bundle();
                            bundle.putInt("data",weChatId);
                            // Search results have no member type field, so the tag is fixed to "1"
                            // here, as memberType is above.
                            bundle.putString("tag","1");
                            bundle.putInt("userid",dataBean.getId());
                            bundle.putString("openId",searchResult.getOpenId());
                            bundle.putString("unionId",searchResult.getUnionId());
                            GotoActivity.gotoActiviy(getActivity(), LookPersonDetailsActivity.class,bundle);
                            break;
                    }
                }
            }
        });

    }

    @Nullable
    @Override
    public TelephonePresenter obtainPresenter() {
        // Built from the app component, with this fragment as its view, so the presenter's replies
        // come back through the callbacks below.
        return new TelephonePresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    @Override
    public void getMemberList(MemberInfoEntity memberInfoEntity) {
        // Clears the previous list and then points mList at the reply's ungrouped list, which
        // becomes the ungrouped adapter's data.
        mList.clear();
        mList = memberInfoEntity.getData().getUngroupedList();
        groupDetialAdapter.setNewData(mList);
        res.clear();
        groupList = memberInfoEntity.getData().getGroupList();
        // With no groups, the grouped list is hidden and the no-data layout shown instead; the
        // headers are rebuilt only when groups exist.
        if(IsEmpty.list(groupList)){
            rlvGroup.setVisibility(View.GONE);
            mLlNoDate.setVisibility(View.VISIBLE);
        }else{
            rlvGroup.setVisibility(View.VISIBLE);
            mLlNoDate.setVisibility(View.GONE);
            for (int i = 0; i < groupList.size(); i++) {
                // The third argument i is the index into groupList, which the header click later
                // uses to find the group id to request.
                Level1Item entity1 = new Level1Item(groupList.get(i).getGroupName(), groupList.get(i).getPerNum(),i);
                res.add(entity1);
            }
            sectionAdapter.setNewData(res);
        }


    }

    @Override
    public void getGroupMember(GroupMemberEntity groupMemberEntity) {
        // Members of the group requested from the header at currentPosition are added as that
        // header's sub-items.
        List<ClientEntity> memberList = groupMemberEntity.getData().getMemberList();
        Level1Item level1Item = (Level1Item)sectionAdapter.getItem(currentPosition);
        for (int i = 0; i < memberList.size(); i++) {
            level1Item.addSubItem(memberList.get(i));
        }
        // A header reaches this point only while it has no sub-items, so it is normally collapsed
        // and the branch expands it. notifyDataSetChanged then redraws all rows.
        if(level1Item.isExpanded()){
            sectionAdapter.collapse(currentPosition);
        }else {
            sectionAdapter.expand(currentPosition);
        }
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancleTelephone(ResultEntity resultEntity) {

    }

    /**
     * The reply's callId is stored and passed with the contact's name and image to
     * CancleTelephoneActivity, which handles the call from here on.
     */
    @Override
    public void getVideoServiceSuccess(ResultEntity resultEntity) {
        callId = resultEntity.getData().getCallId();
        Intent i = new Intent(getContext(), CancleTelephoneActivity.class);
        i.putExtra("name",finallyName);
        i.putExtra("image",image);
        i.putExtra("callId",callId);
        getActivity().startActivity(i);
    }

    @Override
    public void selectUserLastVoiceLength(ResultEntity resultEntity) {
        // Stored for popupPickPhotoMenu, which reads it the next time the call menu opens to
        // enable or disable the free row.
        voiceLength = resultEntity.getData().getVoiceLength();

    }

    @Override
    public void getAppointmentTimeListSuccess(MessageTypeListEntity messageTypeListEntity) {

    }

    @Override
    public void getProductBankSuccess(ProductBankEntity productBankEntity) {

    }

    /**
     * Switches to search mode: it shows the result count, hides the nested scroll view with both
     * contact lists, and shows the result list only when it holds results. reloadNoData switches
     * back.
     */
    @Override
    public void searchFriendSuccess(SearchFriendEntity searchFriendEntity) {
        mLlSearchNumber.setVisibility(View.VISIBLE);
        mTvSearchNum.setText(searchFriendEntity.getSumCount()+"");
        mNsv.setVisibility(View.GONE);
        mRvSearch.setVisibility(View.VISIBLE);
        mSearchList = searchFriendEntity.getData().getMemberList();
        if (!IsEmpty.list(mSearchList)) {
            mRvSearch.setVisibility(View.VISIBLE);
           mSearchAdapter.setNewData(mSearchList);
        } else {
            mRvSearch.setVisibility(View.GONE);
        }

    }

    @Override
    public void searchGroupMember(GroupMemberEntity groupMemberEntity) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * 检查权限后的回调
     */
    @Override
    public void onRequestPermissionSuccess() {
        // Requires at least one number for the contact and a phone number for the user, because
        // the service call sends both. type starts as "2" here, and the menu rows then set the
        // final mode.
        if (!IsEmpty.list(phoneList)) {
            type = "2";
            if (IsEmpty.string(dataBean.getPhone())) {
                ToastUtils.toasts(getContext(), "未获取到手机号码");
            } else {
                popupPickPhotoMenu();
            }
        } else {
            UniversalToast.makeText(getContext(), "无预留手机号！", Toast.LENGTH_SHORT, 1).show();
        }
    }

    /**
     * Returns false only for the absent and unknown SIM states; every other state, including
     * locked ones, counts as a SIM being present.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = manager.getSimState();
        boolean result = true;
        // onClick checks this before either kind of call, so with no SIM the confirm button only
        // closes the dialog.
        if (simState == TelephonyManager.SIM_STATE_ABSENT
                || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            result = false; // 没有SIM卡
        }
        LogUtils.debugInfo("try", result ? "有SIM卡" : "无SIM卡");
        return result;
    }

    /**
     * 检查权限失败 (不再提示)后的回调
     */
    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }

    /**
     * 检查权限失败后的回调
     */
    @Override
    public void onRequestPermissionFailure(List<String> permissions) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.selectUserLastVoiceLength(userId);
        mPresenter.getMemberList(userId);
    }

    /**
     * 制作手机菜单
     */
    private void popupPickPhotoMenu() {
        // The window and its views are created only once; the listeners all route to onClick, and
        // later calls just refresh the texts and show the window again.
        if (mPickPhotoWindow == null) {

            // 提示框布局

            View view = View.inflate(getContext(), R.layout.pop_choose_tel_type, null);

            mTvTeleName = view.findViewById(R.id.tv_tele_phone);
            mTvFreeTele = view.findViewById(R.id.tv_free_tele);
            mTvFreeTime = view.findViewById(R.id.tv_tele_time);
            mIvFreeTele = view.findViewById(R.id.iv_free_tele);
            mRlFreeTele = view.findViewById(R.id.rl_tele_free);
            mRlFreeTele.setOnClickListener(this);
            mLlNormal = view.findViewById(R.id.ll_normal_tele);
            mLlNormal.setOnClickListener(this);
            view.findViewById(R.id.tv_cancle_tele).setOnClickListener(this);
            view.findViewById(R.id.ll_pay).setOnClickListener(this);
            view.setOnClickListener(this);
            mPickPhotoWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Full-screen window; together with the outside-touch setting below, a tap anywhere
            // outside the content closes it.
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // 设置背景
            mPickPhotoWindow.setBackgroundDrawable(new BitmapDrawable());

            // 触摸可关闭
            mPickPhotoWindow.setOutsideTouchable(true);
            mPickPhotoWindow.setFocusable(true);

            // 加载提示框布局

            mPickPhotoWindow.setContentView(view);
            mPickPhotoWindow.setClippingEnabled(false);

        }
        // Refreshed on every show because the same window serves whichever contact was tapped
        // last.
        mTvTeleName.setText("呼叫  " + finallyName);
        // Three bands of voiceLength. At 0 or below, the free row shows a length of 0 and is
        // disabled. From 1 to 29 it shows the remaining length and stays enabled. At 30 or more
        // the length line is hidden. For example, 12 takes the middle branch and 45 the last.
        if (voiceLength <= 0) {
            mTvFreeTime.setVisibility(View.VISIBLE);
            mTvFreeTime.setText("剩余时长: 0分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.all_book_page));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black1));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tele_free_unable));
            mRlFreeTele.setEnabled(false);
        } else if (voiceLength < 30) {
            mTvFreeTime.setVisibility(View.VISIBLE);
            mTvFreeTime.setText("剩余时长: " + voiceLength + "分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.pic_green));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tele_free));
            mRlFreeTele.setEnabled(true);
        } else {
            mTvFreeTime.setVisibility(View.GONE);
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tele_free));
            mRlFreeTele.setEnabled(true);
        }

        // rlvGroup serves only as the anchor that gives the window a token; the window itself sits
        // at the bottom.
        mPickPhotoWindow.showAtLocation(rlvGroup, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_choose_close:
                if (mChooseTelephoneWindow != null) {
                    mChooseTelephoneWindow.dismiss();
                }
                break;
            // The dialog's cancel-id button places the call. With a SIM present, type "2" sends
            // the user id, member type, contact phone, user phone and member id to videoService,
            // whose reply lands in getVideoServiceSuccess. Any other type starts ACTION_CALL with
            // a tel: URI, which relies on the permission granted earlier.
            case R.id.cancel:
                if(!DoubleClickUtil.isFastClick()){
                    mTelephoneWindow.dismiss();
                    if (hasSimCard(getActivity())) {
                        if ("2".equals(type)) {
                            mPresenter.videoService(dataBean.getId()+"",memberType,phone,dataBean.getPhone(),weChatId,1);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phone));
                            startActivity(intent);
                        }
                    }
                }
                break;
            // tv_confirm only closes the confirm dialog without calling.
            case R.id.tv_confirm:
                if(!DoubleClickUtil.isFastClick()){
                    mTelephoneWindow.dismiss();
                }
                break;
            // Normal call: sets type "1", closes the menu and either opens the number chooser or
            // confirms the single number straight away.
            case R.id.ll_normal_tele:
                if(!DoubleClickUtil.isFastClick()){
                    if (!IsEmpty.list(phoneList)) {
                        mPickPhotoWindow.dismiss();
                        type = "1";
                        if (phoneList.size() > 1) {
                            ChooseTelephoneWindow();
                        } else if (phoneList.size() == 1) {
                            phone = phoneList.get(0);
                            popupTelePhotoMenu(phone);
                        }
                    } else {
                        UniversalToast.makeText(getContext(), "客户预留手机号错误！", Toast.LENGTH_SHORT, 1).show();
                    }

                }
                break;
            case R.id.tv_cancle_tele:
                if(!DoubleClickUtil.isFastClick()){
                    if (mPickPhotoWindow != null) {
                        mPickPhotoWindow.dismiss();
                    }
                }
                break;
            // ll_pay only closes the menu.
            case R.id.ll_pay:
                if(!DoubleClickUtil.isFastClick()){
                    if (mPickPhotoWindow != null) {
                        mPickPhotoWindow.dismiss();
                    }
                }
                break;
            // Same flow as the normal row but with type "2". It can only be tapped while
            // popupPickPhotoMenu left the row enabled, that is, while voiceLength is above 0.
            case R.id.rl_tele_free:
                if(!DoubleClickUtil.isFastClick()){
                    if (!IsEmpty.list(phoneList)) {
                        mPickPhotoWindow.dismiss();
                        type = "2";
                        if (phoneList.size() > 1) {

                            ChooseTelephoneWindow();
                        } else if (phoneList.size() == 1) {
                            phone = phoneList.get(0);
                            popupTelePhotoMenu(phone);
                        }
                    } else {
                        UniversalToast.makeText(getContext(), "无预留手机号！", Toast.LENGTH_SHORT, 1).show();
                    }

                }
                break;
        }
    }

    /**
     * 制作手机菜单
     */
    private void popupTelePhotoMenu(String zxPhone) {
        // Built once. Its two buttons go to onClick, and the title text is the only part changed
        // on later shows.
        if (mTelephoneWindow == null) {

            // 提示框布局
            View view = View.inflate(getContext(), R.layout.telephone_dialog, null);
            mTelephoneWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // 设置背景
            mTelephoneWindow.setBackgroundDrawable(null);

            // 加载提示框布局
            mTelephoneWindow.setContentView(view);
            mTelephoneWindow.setClippingEnabled(false);
            tvTitle = view.findViewById(R.id.title);

            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            TextView tvCancel = view.findViewById(R.id.cancel);

            tvCancel.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);


        }

        // Eleven-digit numbers are grouped 3-4-4 for display, so "12345678901" becomes
        // "123-4567-8901"; numbers of any other length are shown unchanged.
        if (zxPhone.length() == 11) {
            String showPhone = zxPhone.substring(0, 3) + "-" + zxPhone.substring(3, 7) + "-" + zxPhone.substring(zxPhone.length() - 4, zxPhone.length());
            tvTitle.setText("呼叫 " + showPhone);
        } else {
            tvTitle.setText("呼叫 " + zxPhone);
        }
        // Centred on screen, unlike the two bottom menus.
        mTelephoneWindow.showAtLocation(rlvGroup, Gravity.CENTER, 0, 0);
    }

    /**
     * 选择手机号码
     */
    private void ChooseTelephoneWindow() {
        // Only the window is reused. The layout manager, adapter and item listener are rebuilt on
        // every show, so the list always reflects the current phoneList.
        if (mChooseTelephoneWindow == null) {
            View view = View.inflate(getContext(), R.layout.pop_choose_tele, null);
            mRvMessage = view.findViewById(R.id.rv_choose_message);
            mIvMessageClose = view.findViewById(R.id.iv_choose_close);
            mIvMessageClose.setOnClickListener(this);
            mChooseTelephoneWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mChooseTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置背景
            mChooseTelephoneWindow.setBackgroundDrawable(new BitmapDrawable());
            // 触摸可关闭
            mChooseTelephoneWindow.setOutsideTouchable(true);
            mChooseTelephoneWindow.setFocusable(true);
            mChooseTelephoneWindow.setContentView(view);
            mChooseTelephoneWindow.setClippingEnabled(false);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvMessage.setLayoutManager(manager);
        mChooseAdapter = new AllChooseAdapter();
        mRvMessage.setAdapter(mChooseAdapter);
        mChooseAdapter.setNewData(phoneList);
        mChooseTelephoneWindow.showAtLocation(mRvMessage, Gravity.BOTTOM, 0, 0);
        mChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!DoubleClickUtil.isFastClick()){
                    // The picked entry becomes the number to dial; type was already set by the
                    // menu row that opened the chooser, so the confirm dialog follows the same
                    // mode.
                    phone = (String) adapter.getData().get(position);
                    if (mChooseTelephoneWindow != null) {
                        mChooseTelephoneWindow.dismiss();
                    }
                    popupTelePhotoMenu(phone);
                }
            }
        });
    }

    /**
     * Call id returned by videoService and handed to CancleTelephoneActivity.
     */
    private String callId;
    /**
     * Remaining free-call length from selectUserLastVoiceLength. It stays 0 until the first reply
     * arrives, which keeps the free row disabled until then.
     */
    private long voiceLength;

}
