/*
 * Lets the user pick clients to add to one group. On start it asks the presenter for page one of
 * the member list, and the response fills two lists. One is an expandable list of existing groups,
 * whose members are fetched the first time a group is tapped. The other is a flat list of
 * ungrouped clients that grows a page at a time as the outer scroll view reaches its bottom. Picks
 * come from tapped delete icons in the flat list and from the group adapter's own selection; after
 * a confirm dialog they are sent as one JSON array, and success or an event-bus message closes the
 * screen.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.ClientEntity;
import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.Level1Item;
import com.syrarex.condial.mvp.model.entity.MemberInfoEntity;
import com.syrarex.condial.mvp.model.entity.SelectClientSection;
import com.syrarex.condial.mvp.presenter.SelectMemberPresenter;
import com.syrarex.condial.mvp.ui.activity.friend.NewFriendsSearchActivity;
import com.syrarex.condial.mvp.ui.adapter.GroupDetialAdapter;
import com.syrarex.condial.mvp.ui.adapter.SelectClientAdapter;
import com.syrarex.condial.mvp.ui.contract.SelectMemberContract;
import com.syrarex.condial.mvp.ui.widget.CancelOrOkDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * The three overridden contract methods receive the results of the presenter requests made in this
 * class.
 */
public class SelectGroupMemberActivity extends BaseActivity<SelectMemberPresenter> implements SelectMemberContract, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rlv_group_detial)
    RecyclerView rlvGroup;
    private SelectClientAdapter sectionAdapter;
    private List<SelectClientSection> list = new ArrayList<>();
    /**
     * Groups from the first response; each Level1Item's item position indexes into this list when
     * its members are fetched.
     */
    private List<MemberInfoEntity.DataBean.GroupListBean> groupList;
    /**
     * Rows of the group adapter, rebuilt only while group is "0".
     */
    ArrayList<MultiItemEntity> res = new ArrayList<>();

    @BindView(R.id.ll_add_group)
    LinearLayout mLlAddGroupMember;
    /**
     * Ungrouped clients from the latest response only, not the running total; its size decides
     * whether the scroll listener asks for another page.
     */
    private List<ClientEntity> mList = new ArrayList<>();
    private String mGroupId;

    @BindView(R.id.rlv_no_group)
    RecyclerView rlvNoGroup;
    @BindView(R.id.btn_add_group1)
    TextView btnAddMember;
    private GroupDetialAdapter groupDetialAdapter;
    /**
     * Row of the group tapped last, so getGroupMember knows which Level1Item the fetched members
     * belong to.
     */
    private int currentPosition = -1;
    private View empyView;

    @BindView(R.id.rlv_search_member)
    RecyclerView rlvSearchMember;
    @BindView(R.id.iv_right)
    ImageView mIvRight;

    @BindView(R.id.tv_search)
    TextView mTvSearch;
    private List<ClientEntity> mSearchList = new ArrayList<>();
    /**
     * Flat-list adapter positions of ticked clients; a position is added once per tick, and every
     * copy is removed on untick.
     */
    List<Integer> selectList = new ArrayList<>();
    private String userId;
    @BindView(R.id.nest_rv)
    NestedScrollView mNestRv;
    /**
     * True only for the first page, where the response replaces the flat list instead of being
     * appended.
     */
    private boolean isRefresh = true;
    /**
     * Stays "0" until the first scroll-triggered page; after that, responses no longer rebuild the
     * group rows, so loaded and expanded groups survive paging.
     */
    private String group = "0";
    /**
     * Page number sent with each request, starting at 1 and incremented before each further
     * request.
     */
    private int pageNo = 1;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        mBack.setVisibility(View.VISIBLE);
        mIvRight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_blue_adress));
        tvTitle.setText(R.string.add_client);
        // The launching intent must carry extras; userid and GroupId are reused by every request
        // and passed on to the screens opened below.
        userId = (String) getIntent().getExtras().get("userid");
        mGroupId = getIntent().getExtras().getString("GroupId");
        // Page one with flag "0", matching the initial group value so this response builds the
        // group rows.
        mPresenter.getMemberList(userId, "0", pageNo);

        empyView = Objects.requireNonNull(this).getLayoutInflater().inflate(R.layout.view_no_product, null, false);
        TextView tv = (TextView) empyView.findViewById(R.id.tv);
        tv.setText("暂无数据");
        initRlv();
        initRlv1();

        // Opens the label screen in mode 2 for this group and user.
        mLlAddGroupMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 2);
                bundle.putString("GroupId", "" + mGroupId);
                bundle.putString("userid", userId);
                GotoActivity.gotoActiviy(SelectGroupMemberActivity.this, SetLableActivity.class, bundle);
            }
        });
        btnAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
        // Same destination as the add-group row, but repeated fast taps are ignored.
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 2);
                    bundle.putString("GroupId", "" + mGroupId);
                    bundle.putString("userid", userId);
                    GotoActivity.gotoActiviy(SelectGroupMemberActivity.this, SetLableActivity.class, bundle);
                }
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    Intent intent = new Intent(SelectGroupMemberActivity.this, NewFriendsSearchActivity.class);
                    intent.putExtra("type", "friends");
                    startActivity(intent);
                }
            }
        });

        mNestRv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = v.getChildAt(0);
                // offset is the largest scroll position, so scrollY equals it only at the very
                // bottom; for example, content 2400 px high in a 1600 px view gives 800.
                int offset = contentView.getMeasuredHeight() - v.getMeasuredHeight();
                // Load the next page once scrolled to the bottom
                if (scrollY == offset) {
                    // A page shorter than 10 is treated as the last, so no request follows it.
                    if (mList != null && mList.size() >= 10) {
                        group = "1";
                        isRefresh = false;
                        pageNo++;
                        mPresenter.getMemberList(userId, "1", pageNo);
                    }

                }
            }
        });

    }

    /**
     * Sets up the expandable group list backed by res.
     */
    private void initRlv() {
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rlvGroup.setLayoutManager(manager1);


        sectionAdapter = new SelectClientAdapter(res);
        rlvGroup.setAdapter(sectionAdapter);
        // Replaces the manager set above with one that refuses vertical scroll, so the outer
        // NestedScrollView scrolls both lists and its listener can see the bottom.
        rlvGroup.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        });
        rlvGroup.setNestedScrollingEnabled(false);
        rlvGroup.setFocusable(false);

        sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item) {
                    LogUtils.debugInfo("position" + position);
                    Level1Item entity = (Level1Item) sectionAdapter.getItem(position);
                    currentPosition = position;
                    // No first child means the members were never loaded: fetch them and let
                    // getGroupMember expand the row; otherwise just toggle it.
                    if (entity.getSubItem(0) == null) {
                        // getItemPos is the index the row was built with in getMemberList, so it
                        // selects the matching group id.
                        mPresenter.getGroupMember(groupList.get(entity.getItemPos()).getId()+"",userId);
                    } else {
                        if (entity.isExpanded()) {
                            sectionAdapter.collapse(position);
                        } else {
                            sectionAdapter.expand(position);
                        }
                    }

                }
            }
        });
    }

    /**
     * Sets up the flat list of ungrouped clients and the tick handling on each row's icon.
     */
    private void initRlv1() {
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rlvNoGroup.setLayoutManager(manager1);

        groupDetialAdapter = new GroupDetialAdapter(1);
        rlvNoGroup.setAdapter(groupDetialAdapter);
        // Adapter load-more stays off; paging is driven by the scroll listener in initData.
        groupDetialAdapter.setEnableLoadMore(false);
        groupDetialAdapter.setOnLoadMoreListener(this, rlvNoGroup);


        groupDetialAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView deleteIcon = view.findViewById(R.id.cb_person_delete);
                if (view.getId() == R.id.cb_person_delete) {
                    // Selection state is read from which drawable the icon shows, compared by
                    // constant state, rather than stored per row.
                    if (deleteIcon.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.icon_delete_select).getConstantState()) {
                        deleteIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_delete_no));
                        Iterator<Integer> it = selectList.iterator();
                        while (it.hasNext()) {
                            // The Integer unboxes to int for the comparison, so every stored copy
                            // of this position is removed.
                            if (it.next() == position) {
                                it.remove();
                            }
                        }
                    } else {
                        deleteIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_delete_select));
                        selectList.add(position);
                    }


                }

            }
        });

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_group_member;
    }

    @Nullable
    @Override
    public SelectMemberPresenter obtainPresenter() {
        return new SelectMemberPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void getMemberList(MemberInfoEntity entity) {
        // Only the first request rebuilds the group rows; index i ties each row to its entry in
        // groupList.
        if ("0".equals(group)) {
            res.clear();
            groupList = entity.getData().getGroupList();
            for (int i = 0; i < groupList.size(); i++) {
                Level1Item level1Item = new Level1Item(groupList.get(i).getGroupName(), groupList.get(i).getPerNum(), i);
                res.add(level1Item);
            }
            sectionAdapter.setNewData(res);

        }


        mList = entity.getData().getUngroupedList();
        int length = 0;
        if (mList != null) {
            length = mList.size();
        }
        // For example, a first page of 10 replaces the list and completes loading, while a later
        // page of 3 is appended and ends loading with the end footer shown, since isRefresh is
        // then false.
        if (isRefresh) {
            groupDetialAdapter.setNewData(mList);
        } else {
            if (length > 0) {
                groupDetialAdapter.addData(mList);
            }
        }
        if (length < 10) {
            groupDetialAdapter.loadMoreEnd(isRefresh);
        } else {
            groupDetialAdapter.loadMoreComplete();
        }
    }

    /**
     * Called after a successful add: it shows a toast and then closes the screen.
     */
    @Override
    public void addMemberList() {
        UniversalToast.makeText(this, "添加成功", Toast.LENGTH_SHORT, 1).show();
        finish();
    }

    @Override
    public void getGroupMember(GroupMemberEntity entity) {
        List<MemberInfoEntity.DataBean.GroupListBean.MemberListBean> memberListBean = entity.getData().getMemberList();

        // currentPosition was set by the tap that requested these members.
        Level1Item entity1 = (Level1Item) sectionAdapter.getItem(currentPosition);
        // A row already filled by an earlier response keeps its members and state.
        if (entity1.getSubItem(0) != null) {
            return;
        }
        for (int i = 0; i < memberListBean.size(); i++) {

            entity1.addSubItem(memberListBean.get(i));
        }
        // Toggles the row's expansion, as the tap handler does for rows already loaded.
        if (entity1.isExpanded()) {
            sectionAdapter.collapse(currentPosition);
        } else {
            sectionAdapter.expand(currentPosition);
        }

        sectionAdapter.notifyDataSetChanged();

    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Only the dialog's confirm action commits; it sends before dismissing.
     */
    private void showPop() {
        CancelOrOkDialog dialog = new CancelOrOkDialog(this, "确定添加吗?") {
            @Override
            public void ok() {
                commitData();
                dismiss();
            }
        };
        dialog.show();
    }

    /**
     * Builds one JSON object per pick, first from ticked positions in the flat list and then from
     * the group adapter's selection. A client with an empty id gets id "" and isMember "0";
     * otherwise it gets its id and isMember "1". Every entry carries this screen's GroupId.
     */
    private void commitData() {
        JsonArray jsonArray = new JsonArray();
        Iterator<Integer> it = selectList.iterator();
        while (it.hasNext()) {
            JsonObject jsonObject = new JsonObject();
            // Positions index the flat adapter's current data, which appended pages extend without
            // shifting earlier rows.
            ClientEntity mClient = groupDetialAdapter.getItem(it.next());

            if (TextUtils.isEmpty(mClient.getId())) {
                jsonObject.addProperty("id", "");
            } else {
                jsonObject.addProperty("id", mClient.getId());
            }

            jsonObject.addProperty("groupId", mGroupId);
            jsonObject.addProperty("memberId", mClient.getMemberId());
            jsonObject.addProperty("memberType", mClient.getMemberType());

            if (TextUtils.isEmpty(mClient.getId())) {
                jsonObject.addProperty("isMember", "0");
            } else {
                jsonObject.addProperty("isMember", "1");
            }
            jsonArray.add(jsonObject);
        }
        List<ClientEntity> sectionList = sectionAdapter.getSelectList();
        for (int i = 0; i < sectionList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            ClientEntity entity = sectionList.get(i);
            if (TextUtils.isEmpty(entity.getId())) {
                jsonObject.addProperty("id", "");
            } else {
                jsonObject.addProperty("id", entity.getId());
            }
            jsonObject.addProperty("groupId", mGroupId);
            jsonObject.addProperty("memberId", entity.getMemberId());
            jsonObject.addProperty("memberType", entity.getMemberType());
            if (TextUtils.isEmpty(entity.getId())) {
                jsonObject.addProperty("isMember", "0");
            } else {
                jsonObject.addProperty("isMember", "1");
            }
            jsonArray.add(jsonObject);
        }

        // When nothing is picked, no request is sent and only a toast is shown.
        if (jsonArray.size() > 0) {
            mPresenter.addMember(jsonArray);
        } else {
            UniversalToast.makeText(this, "请选择客户", Toast.LENGTH_SHORT, 1).show();
        }

    }



    /**
     * Runs on the main thread whenever an event with this tag is posted, closing the screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "add_member_sucess")
    public void finishActivity(Message msg) {
        finish();
    }
}
