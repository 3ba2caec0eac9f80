/*
 * Builds one screen that either edits an existing friend (extra "tag" equal to 1) or adds a new
 * one, then sends the result to the presenter. initData reads the intent extras, fills name, sex,
 * up to three phone numbers, group, customer flag and the age and job picks from a serialized
 * record, then asks the presenter for the label dictionary (getLable) and the tag lists
 * (getTagSuuccess, then getLabelSelfSuccess). Three parallel lists, mLableList, mLabelIdList and
 * lableId, share indexes with the views in mFlowLayout, and removing a custom label depends on
 * that. commitData validates the form and calls saveClientLable or addClient. A success callback
 * may post an EventBus message and then closes the screen.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonArray;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.MobileUtil;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.AppNoticeEntity;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.LableResult;
import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonInfoEntity;
import com.syrarex.condial.mvp.model.entity.TagSuccessEntity;
import com.syrarex.condial.mvp.presenter.UserSetLablePresenter;
import com.syrarex.condial.mvp.ui.contract.UserSetLableContract;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import org.simple.eventbus.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Serves as the presenter's view through UserSetLableContract. It also handles the permission
 * result that opens the contact picker, the ButterKnife clicks and the customer-flag radio group.
 */
public class SetLableActivity extends BaseActivity<UserSetLablePresenter> implements View.OnClickListener, PermissionUtil.RequestPermission, UserSetLableContract, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_client_name)
    TextView tvName;  //弹窗名字
    @BindView(R.id.edit_name1)
    EditText editTextClientName; //客户名字
    @BindView(R.id.tv_phone)
    EditText editTextClientPhone;  //客户电话号码1
    @BindView(R.id.tv_phone1)
    EditText editTextClientPhone1; //客户电话号码2
    @BindView(R.id.tv_phone2)
    EditText editTextClientPhone2; //客户电话号码3
    @BindView(R.id.edit_age_lable)
    TextView tvAgeTable; // 年龄标签
    @BindView(R.id.edit_job_lable)
    TextView tvJobTable; // 职业标签
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.flowlayout1)
    TagFlowLayout flowlayout1;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.btn_commit)
    TextView btnCommit; //选完标签提交按钮
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.iv_to_phone)
    ImageView mImageViewPhone;
    @BindView(R.id.image_to_phone)
    ImageView mImageViewAddPhone; // 点击添加电话号码
    @BindView(R.id.image_to_phone1)
    ImageView mImageViewAddPhone1; // 点击添加电话号码
    @BindView(R.id.image_to_phone2)
    ImageView mImageViewAddPhone2; // 点击添加电话号码
    @BindView(R.id.ll_phone1)
    LinearLayout mLlphone1; // 第二个电话号码layout
    @BindView(R.id.ll_phone2)
    LinearLayout mLlphone2; // 第三个电话号码layout
    @BindView(R.id.ll_select_group)
    LinearLayout mLlSelectGroup;
    @BindView(R.id.flow_lay_out)
    FlowLayout mFlowLayout;

    @BindView(R.id.tvage)
    TextView tvage; // 年龄title
    @BindView(R.id.tvjob)
    TextView tvjob; //  职业title
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rg_custom)
    RadioGroup mRdGroup;
    @BindView(R.id.rb_yes)
    RadioButton mRbYes;
    @BindView(R.id.rb_no)
    RadioButton mRbNo;

    /**
     * The record passed under the "data" extra. It is read only by initViews, and a missing or
     * wrong-typed extra fails inside the try in initData.
     */
    private LookPersonInfoEntity.DataBean dataBean;
    /**
     * Adapters for the age and job tag grids. Both stay null until getLable runs, so code that
     * uses them must check for null first.
     */
    private TagAdapter<CertificateTypeEntity.DataBean.SysDictListBean> tagAdapter;
    private TagAdapter<CertificateTypeEntity.DataBean.SysDictListBean> tagAdapter1;
    /**
     * Client id from the "mClientId" extra. It is sent to saveClientLable, to the custom-label
     * query and to AddLablesActivity.
     */
    private int mClientId;
    private String mGroupName = "";
    /**
     * Group id. It starts from the "GroupId" extra, is replaced by the record's group in
     * initViews, and is replaced again when SelectGroupActivity returns.
     */
    private String mGroupId = "";
    private String mClientType;
    /**
     * Age dictionary entries (the first seven from getLable) and job entries (the rest). Grid
     * positions index into these lists.
     */
    private List<CertificateTypeEntity.DataBean.SysDictListBean> mAgeList = new ArrayList<>();
    private List<CertificateTypeEntity.DataBean.SysDictListBean> mJobList = new ArrayList<>();
    /**
     * Currently chosen age (mSelectList) and job (mSelectList1) entries. commitData sends their
     * dict values, age entries first, as the label id array.
     */
    private List<CertificateTypeEntity.DataBean.SysDictListBean> mSelectList = new ArrayList<>();
    private List<CertificateTypeEntity.DataBean.SysDictListBean> mSelectList1 = new ArrayList<>();
    /**
     * Grid positions to preselect. The adapters' getView fills these from the selection lists, and
     * tapping the shown label empties them.
     */
    private Set<Integer> mSelectPosSet = new HashSet<>();
    private Set<Integer> mSelectPosSet1 = new HashSet<>();
    private PopupWindow mPickDesignWindow;//设计模式
    /**
     * Names of custom labels added in add mode. They are joined with commas for addClient and
     * capped at 10 by the add button.
     */
    private List<String> addLableList = new ArrayList<>();
    private List<String> sexList = new ArrayList<>();
    private String userId = "-1";
    /**
     * True while the matching phone field has text. When true, tapping the slot's icon clears the
     * field; when false, the tap starts the contact picker.
     */
    private boolean bPhone = false;
    private boolean bPhone1 = false;
    private boolean bPhone2 = false;
    /**
     * Which phone slot the next contact pick fills: 1 fills name and first phone, 2 to 4 fill
     * phones one to three. onActivityResult reads it.
     */
    private int requestType = 0;
    /**
     * 1 means edit mode (info title, saveClientLable). Any other value means add mode. When it is
     * 2, a successful save also posts the EventBus message.
     */
    private int type = -1;
    private String unionId;
    /**
     * Parallel to mLabelIdList and lableId: index i in all three and child i of mFlowLayout
     * describe the same label. mLabelIdList holds label names, not ids. lableId holds "系统" for
     * system tags and "随便加" for the trailing add entry.
     */
    private List<LableResult> mLableList = new ArrayList<>(); //获取标签数据
    private List<String> mLabelIdList = new ArrayList<>();
    private List<String> lableId = new ArrayList<>(); //获取标签ID
    /**
     * Server ids of custom labels removed in edit mode. They are joined with commas for
     * saveClientLable and skipped when custom labels are reloaded.
     */
    private List<String> removeLableId = new ArrayList<>(); //移除标签id
    /**
     * isCustomer is the raw extra. isCustom is what gets sent: "0" when the yes button is chosen,
     * "1" for no, "" when neither is checked.
     */
    private String isCustomer;
    private String isCustom = "";


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_lable1;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        // Unboxes the extra, so an Integer must be stored under "tag", or this throws before any
        // view is filled.
        type = (int) getIntent().getExtras().get("tag");
        mClientId = getIntent().getExtras().getInt("mClientId");
        userId = getIntent().getExtras().getString("userid");
        mClientType = getIntent().getExtras().getString("memberType");
        unionId = getIntent().getExtras().getString("unionId");
        mRdGroup.setOnCheckedChangeListener(this);
        // The title text doubles as the mode flag: later checks compare tvTitle's text with these
        // two strings instead of reading type.
        String title = type == 1 ? "朋友个人信息" : "添加朋友";
        tvTitle.setText(title);
        mGroupId = (String) getIntent().getExtras().get("GroupId");
        isCustomer = getIntent().getExtras().getString("isCustom");
        // Any exception from reading or applying the record is only logged, so the labels,
        // watchers and presenter calls below still run.
        try {
            dataBean = (LookPersonInfoEntity.DataBean) getIntent().getSerializableExtra("data");
            initViews();
        } catch (Exception e) {
            LogUtils.debugInfo(TAG + e.getMessage());
        }
        initLable();
        setEditText();
        // The answer arrives in getLable, which builds the age and job grids and preselects the
        // entries that initViews put into mSelectList and mSelectList1.
        mPresenter.getCertificateList();
        // In add mode the tag list is loaded once here. In edit mode onResume loads it instead, so
        // it reloads after returning from AddLablesActivity.
        if ("添加朋友".equals(tvTitle.getText().toString())) {
            mPresenter.getCustomerTag(unionId);
        }
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) //此判断是否是点击太快
                {
                    commitData();
                }
            }
        });
        // Cleared first so that a second initData call does not add the two sex options again.
        sexList.clear();
        sexList.add("男");
        sexList.add("女");
    }

    private void initViews() {
        // Member type "1" reads the newUser part of the record, and any other value reads
        // newCustomerUser. A sex code of "0" shows "女", "1" shows "男", and any other non-empty
        // value is shown as it is.
        if (mClientType.equals("1")) {
            if (IsEmpty.string(dataBean.getNewUser().getSex())) {
                mTvSex.setText("");
            } else {
                if ("0".equals(dataBean.getNewUser().getSex())) {
                    mTvSex.setText("女");
                } else if ("1".equals(dataBean.getNewUser().getSex())) {
                    mTvSex.setText("男");
                } else {
                    mTvSex.setText(dataBean.getNewUser().getSex());
                }
            }
            // Mirrors the "isCustom" extra into the radio buttons and isCustom: empty leaves both
            // unchecked, "0" checks yes, and anything else checks no.
            if (IsEmpty.string(isCustomer)) {
                mRbNo.setChecked(false);
                mRbYes.setChecked(false);
                isCustom = "";
            } else {
                if ("0".equals(isCustomer)) {
                    mRbNo.setChecked(false);
                    mRbYes.setChecked(true);
                    isCustom = "0";
                    mRbYes.setTextColor(getResources().getColor(R.color.text_title_black));
                    mRbNo.setTextColor(getResources().getColor(R.color.text_gray));
                } else {
                    mRbNo.setChecked(true);
                    mRbNo.setTextColor(getResources().getColor(R.color.text_title_black));
                    mRbYes.setChecked(false);
                    mRbYes.setTextColor(getResources().getColor(R.color.text_gray));
                    isCustom = "1";
                }
            }
            LogUtils.debugInfo(dataBean.getNewUser().getName() + "------" + dataBean.getNewUser().getRemarkName());
            // A non-empty remark takes priority over the stored name in the name field.
            if (TextUtils.isEmpty(dataBean.getNewUser().getRemark())) {
                editTextClientName.setText(dataBean.getNewUser().getName());
            } else {
                editTextClientName.setText(dataBean.getNewUser().getRemark());
            }
        } else {
            if (IsEmpty.string(dataBean.getNewCustomerUser().getSex())) {
                mTvSex.setText("");
            } else {
                if ("0".equals(dataBean.getNewCustomerUser().getSex())) {
                    mTvSex.setText("女");
                } else if ("1".equals(dataBean.getNewCustomerUser().getSex())) {
                    mTvSex.setText("男");
                } else {
                    mTvSex.setText(dataBean.getNewCustomerUser().getSex());
                }
            }
            if (IsEmpty.string(isCustomer)) {
                mRbNo.setChecked(false);
                mRbYes.setChecked(false);
                isCustom = "";
            } else {
                if ("0".equals(isCustomer)) {
                    mRbNo.setChecked(false);
                    mRbYes.setChecked(true);
                    isCustom = "0";
                } else {
                    mRbNo.setChecked(true);
                    mRbYes.setChecked(false);
                    isCustom = "1";
                }
            }
            LogUtils.debugInfo(dataBean.getNewCustomerUser().getCustName() + "------");
            editTextClientName.setText(dataBean.getNewCustomerUser().getCustName());
        }
        // Fills up to three phone fields from the record's phone list in order. Each filled slot
        // is marked and its icon switched to delete; entries past the third are ignored.
        if (dataBean.getPhoneList() != null && dataBean.getPhoneList().size() > 0) {
            editTextClientPhone.setText(dataBean.getPhoneList().get(0).getPhone());
            bPhone = true;
            mImageViewAddPhone.setImageResource(R.drawable.icon_delete_phone);
        }
        if (dataBean.getPhoneList() != null && dataBean.getPhoneList().size() > 1) {
            editTextClientPhone1.setText(dataBean.getPhoneList().get(1).getPhone());
            bPhone1 = true;
            mImageViewAddPhone1.setImageResource(R.drawable.icon_delete_phone);
        }
        if (dataBean.getPhoneList() != null && dataBean.getPhoneList().size() > 2) {
            bPhone2 = true;
            mImageViewAddPhone2.setImageResource(R.drawable.icon_delete_phone);
            editTextClientPhone2.setText(dataBean.getPhoneList().get(2).getPhone());
        }
        List<LookPersonInfoEntity.DataBean.LabelListBean> labelList = dataBean.getLabelList();
        LogUtils.debugInfo("labelList" + (labelList == null ? 0 : labelList.size()));
        if (labelList != null) {
            labelList.size();
        }
        // Label ids below 8 count as age labels and the rest as job labels; for example, "3" goes
        // to the age list and "12" to the job list. Each match overwrites the shown text, so the
        // last one of a kind stays visible. A non-numeric id throws and is caught in initData.
        for (int i = 0; labelList != null && i < labelList.size(); i++) {
            if (Integer.valueOf(labelList.get(i).getLabelId()) < 8) {
                tvAgeTable.setVisibility(View.VISIBLE);
                tvage.setVisibility(View.GONE);
                tvAgeTable.setText(labelList.get(i).getLabelName());
                CertificateTypeEntity.DataBean.SysDictListBean sysDictListBean = new CertificateTypeEntity.DataBean.SysDictListBean();
                sysDictListBean.setDictValue(labelList.get(i).getLabelId());
                sysDictListBean.setDictName(labelList.get(i).getLabelName());
                mSelectList.add(sysDictListBean);
            } else {
                tvJobTable.setVisibility(View.VISIBLE);
                tvjob.setVisibility(View.GONE);
                tvJobTable.setText(dataBean.getLabelList().get(i).getLabelName());
                CertificateTypeEntity.DataBean.SysDictListBean sysDictListBean = new CertificateTypeEntity.DataBean.SysDictListBean();
                sysDictListBean.setDictValue(labelList.get(i).getLabelId());
                sysDictListBean.setDictName(labelList.get(i).getLabelName());
                mSelectList1.add(sysDictListBean);
            }
        }
        // A group in the record overrides the "GroupId" extra.
        if (dataBean.getNewGroup() != null) {
            tvGroupName.setText(dataBean.getNewGroup().getGroupName());
            mGroupId = dataBean.getNewGroup().getId() + "";
        }
    }

    private void initLable() {
        // Rebuilds mSelectList from the positions the grid reports, mapped through mAgeList. The
        // shown text ends as the last entry iterated, and an empty set hides the label and shows
        // the title again.
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    mSelectList.clear();
                    Iterator iterator = selectPosSet.iterator();
                    while (iterator.hasNext()) {
                        Integer pos = (Integer) iterator.next();
                        CertificateTypeEntity.DataBean.SysDictListBean sysDictListBean = mAgeList.get(pos);
                        mSelectList.add(sysDictListBean);
                        tvAgeTable.setVisibility(View.VISIBLE);
                        tvage.setVisibility(View.GONE);
                        tvAgeTable.setText(sysDictListBean.getDictName());
                    }
                } else {
                    mSelectList.clear();
                    tvAgeTable.setVisibility(View.GONE);
                    tvage.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same handling for the job grid, using mJobList, mSelectList1 and the job text views.
        flowlayout1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    mSelectList1.clear();
                    Iterator iterator = selectPosSet.iterator();
                    while (iterator.hasNext()) {
                        Integer pos = (Integer) iterator.next();
                        CertificateTypeEntity.DataBean.SysDictListBean sysDictListBean = mJobList.get(pos);
                        mSelectList1.add(sysDictListBean);
                        tvJobTable.setVisibility(View.VISIBLE);
                        tvjob.setVisibility(View.GONE);
                        tvJobTable.setText(sysDictListBean.getDictName());
                    }
                } else {
                    mSelectList1.clear();
                    tvJobTable.setVisibility(View.GONE);
                    tvjob.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Nullable
    @Override
    public UserSetLablePresenter obtainPresenter() {
        return new UserSetLablePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Permission granted after a phone icon tap: opens the contact picker, and requestType still
     * says which slot to fill.
     */
    @Override
    public void onRequestPermissionSuccess() {
        intentToContact();
    }

    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
    }

    @Override
    @OnClick({R.id.edit_age_lable, R.id.edit_job_lable, R.id.iv_to_phone, R.id.image_to_phone, R.id.image_to_phone1, R.id.image_to_phone2, R.id.ll_lable_item, R.id.tv_design, R.id.ll_select_group,R.id.ll_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_age_lable:
                // Tapping the shown label clears the selection. tagAdapter is assigned only in
                // getLable, so before that callback runs only the lists are cleared.
                mSelectList.clear();
                mSelectPosSet.clear();
                if (tagAdapter != null) {
                    tagAdapter.setSelectedList(mSelectPosSet);
                    flowlayout.onChanged();
                }
                tvAgeTable.setVisibility(View.GONE);
                tvage.setVisibility(View.VISIBLE);
                break;
            case R.id.edit_job_lable:
                mSelectList1.clear();
                mSelectPosSet1.clear();
                if (tagAdapter1 != null) {
                    tagAdapter1.setSelectedList(mSelectPosSet1);
                    flowlayout1.onChanged();
                }
                tvJobTable.setVisibility(View.GONE);
                tvjob.setVisibility(View.VISIBLE);

                break;
            // Each phone slot either clears its field, which lets the watcher flip the flag and
            // icon back, or asks for contacts permission before picking.
            case R.id.image_to_phone:
                requestType = 2;
                if (!bPhone) {
                    PermissionUtil.phoneList(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                } else {
                    editTextClientPhone.setText("");
                }
                break;
            case R.id.image_to_phone1:
                requestType = 3;
                if (!bPhone1) {
                    PermissionUtil.phoneList(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                } else {
                    editTextClientPhone1.setText("");
                }
                break;
            case R.id.image_to_phone2:
                requestType = 4;
                if (!bPhone2) {
                    PermissionUtil.phoneList(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                } else {
                    editTextClientPhone2.setText("");
                }
                break;
            // This icon always picks a contact, and slot 1 also copies the contact's name into the
            // name field.
            case R.id.iv_to_phone:
                requestType = 1;
                PermissionUtil.phoneList(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                break;
            case R.id.tv_design: //设计模式
                if (!DoubleClickUtil.isFastClick()) {
                    popupPickDesignMenu();
                }
                break;
            case R.id.ll_lable_item:
                // ll_lable_item is in the popup layout and is wired to this listener in
                // popupPickDesignMenu, so tapping it closes the popup.
                if (mPickDesignWindow != null) mPickDesignWindow.dismiss();
                break;
            case R.id.ll_select_group: // 选择分组
                // Opens group selection with request code 1. The result is handled by the final
                // branch of onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putInt("userid", Integer.valueOf(userId));
                bundle.putString("groupId", mGroupId);
                bundle.putInt("tag", 2);
                GotoActivity.gotoActivityForResults(this, SelectGroupActivity.class, bundle, 1);
                break;
            case R.id.ll_sex:
                // Hides the keyboard first so it does not cover the picker.
                hideInput();
                selectOption(sexList);
                break;
        }
    }

    private void popupPickDesignMenu() {
        // Builds the full-screen popup once and reuses it. It is focusable and dismisses on
        // outside touch, over a transparent background.
        if (mPickDesignWindow == null) {
            View pickView = View.inflate(this, R.layout.pop_item_setlable_design, null);
            pickView.findViewById(R.id.ll_lable_item).setOnClickListener(this);
            pickView.setOnClickListener(this);
            mPickDesignWindow = new PopupWindow(pickView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickDesignWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickDesignWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            mPickDesignWindow.setOutsideTouchable(true);
            mPickDesignWindow.setFocusable(true);
            mPickDesignWindow.setContentView(pickView);
            mPickDesignWindow.setClippingEnabled(false);
        }
        mPickDesignWindow.showAtLocation(mImageViewPhone, Gravity.NO_GRAVITY, 0, 0);
    }

    private void commitData() {
        String clientName = editTextClientName.getText().toString().trim();
        String clientPhone = editTextClientPhone.getText().toString().trim();
        String clientPhone1 = editTextClientPhone1.getText().toString().trim();
        String clientPhone2 = editTextClientPhone2.getText().toString().trim();
        // Checks stop at the first failure with a toast: empty name, then a name over 10
        // characters (11 fails, 10 passes), then duplicate phones, then each phone's format.
        if (IsEmpty.string(clientName)) {
            ToastUtils.toasts(this, "客户姓名不能为空");
            return;
        }
        // 判断是否是长度是否大于10
        if ((!IsEmpty.string(clientName)) && clientName.length() > 10) {
            ToastUtils.toasts(this, "客户姓名需小于11个字符");
            return;
        }
        // 确保手机号不重复
        if (((!IsEmpty.string(clientPhone) && !IsEmpty.string(clientPhone1)) ||
                (!IsEmpty.string(clientPhone) && !IsEmpty.string(clientPhone2)) ||
                (!IsEmpty.string(clientPhone1) && !IsEmpty.string(clientPhone2))) &&
                (clientPhone.equals(clientPhone1) || (clientPhone.equals(clientPhone2)) || (clientPhone1.equals(clientPhone2)))) {
            ToastUtils.toasts(this, "手机号码重复，请重新添加");
            return;
        }
        // 确保手机号格式正确
        if (!IsEmpty.string(clientPhone) && !MobileUtil.checkPhone(clientPhone)) {
            ToastUtils.toasts(this, "手机号码格式错误");
            return;
        }
        if (!IsEmpty.string(clientPhone1) && !MobileUtil.checkPhone(clientPhone1)) {
            ToastUtils.toasts(this, "手机号码格式错误");
            return;
        }
        if (!IsEmpty.string(clientPhone2) && !MobileUtil.checkPhone(clientPhone2)) {
            ToastUtils.toasts(this, "手机号码格式错误");
            return;
        }

        // Only non-empty phones are sent, in field order, so a gap in the middle slot shifts the
        // third number forward.
        JsonArray ja = new JsonArray();
        if (!TextUtils.isEmpty(clientPhone)) {
            ja.add(clientPhone);
        }
        if (!TextUtils.isEmpty(clientPhone1)) {
            ja.add(clientPhone1);
        }
        if (!TextUtils.isEmpty(clientPhone2)) {
            ja.add(clientPhone2);
        }
        JsonArray lableIds = new JsonArray();
        for (int i = 0; i < mSelectList.size(); i++) {
            lableIds.add(mSelectList.get(i).getDictValue());
        }
        for (int i = 0; i < mSelectList1.size(); i++) {
            lableIds.add(mSelectList1.get(i).getDictValue());
        }
        // Edit mode sends the comma-joined removed label ids, and add mode sends the comma-joined
        // new label names. Both send the displayed sex text, not the "0"/"1" code.
        if (type == 1) {
            String lableId = IsEmpty.listToString(removeLableId, ',');
            mPresenter.saveClientLable(userId, mClientId, mClientType, clientName, mGroupId, ja, lableIds, lableId, mTvSex.getText().toString().trim(), isCustom);
        } else {
            String lableId = IsEmpty.listToString(addLableList, ',');
            mPresenter.addClient(userId, clientName, mGroupId, ja, lableIds, lableId, mTvSex.getText().toString().trim(), isCustom);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Edit mode reloads tags on every resume. That picks up labels added in AddLablesActivity,
        // which edit mode starts without expecting a result.
        if ("朋友个人信息".equals(tvTitle.getText().toString())) {
            mPresenter.getCustomerTag(unionId);
        }
    }

    private void intentToContact() {
        // Picks a single phone entry from the contacts provider. The result returns with request
        // code 2.
        Intent it = new Intent();
        it.setAction(Intent.ACTION_PICK);
        it.addCategory(Intent.CATEGORY_DEFAULT);
        it.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(it, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debugInfo("request" + requestCode + "result" + resultCode);
        // The loop keeps the values of the last row in the cursor. Dashes and spaces are then
        // removed, so "138-0000 0000" becomes "13800000000" before it goes into the slot chosen by
        // requestType.
        if (requestCode == 2) {
            if (data != null) {
                String name = null;
                String number = null;
                Uri contactData = data.getData();
                ContentResolver resolver = getContentResolver();
                Cursor cursor = null;
                if (contactData != null) {
                    cursor = resolver.query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                }
                while (cursor.moveToNext()) {

                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
                if (number != null) {
                    number = number.replaceAll("-", " ").replaceAll(" ", "");
                }
                switch (requestType) {
                    case 1:
                        editTextClientName.setText(name);
                        editTextClientPhone.setText(number);
                        break;
                    case 2:
                        editTextClientPhone.setText(number);
                        break;
                    case 3:
                        editTextClientPhone1.setText(number);
                        break;
                    case 4:
                        editTextClientPhone2.setText(number);
                        break;
                }
            }
        } else if (requestCode == 3 && data != null) {

            // The names returned by AddLablesActivity (add mode) are added to addLableList, which
            // later goes to addClient.
            List<String> addList = data.getStringArrayListExtra("list");
            for (int i = 0; i < addList.size(); i++) {
                addLableList.add(addList.get(i));
            }
            // Removes the trailing entry with the empty name and its "随便加" marker, so the new
            // labels can be appended and the add entry placed last again.
            for (int i = 0; i < mLableList.size(); i++) {
                if (IsEmpty.string(mLableList.get(i).getTagName())) {
                    mLableList.remove(i);
                }
            }
            for (int i = 0; i < mLabelIdList.size(); i++) {
                if ("随便加".equals(mLabelIdList.get(i))) {
                    mLabelIdList.remove(i);
                }
            }
            // Each new label goes into both mLableList and mLabelIdList, keeping their indexes
            // aligned for removal by click.
            if (!IsEmpty.list(addList)) {
                for (int i = 0; i < addList.size(); i++) {
                    LableResult ln = new LableResult();
                    ln.setTagName(addList.get(i));
                    ln.setTagType("自定义");
                    mLabelIdList.add(addList.get(i));
                    mLableList.add(ln);
                }
                LableResult ln = new LableResult();
                ln.setTagName("");
                ln.setTagType("自定义");
                mLableList.add(mLableList.size(), ln);
                mLabelIdList.add(mLabelIdList.size(), "随便加");
            } else {
                LableResult ln = new LableResult();
                ln.setTagName("");
                ln.setTagType("自定义");
                mLableList.add(ln);
            }
            changeFlowLayout(mLableList);
        } else {
            LogUtils.debugInfo("data" + data);
            if (data != null) {
                mGroupName = (String) data.getExtras().get("GroupName");
                String groupId = (String) data.getExtras().get("GroupId");
                LogUtils.debugInfo("mGroupName" + mGroupName);
                tvGroupName.setText(mGroupName);
                mGroupId = groupId;
            }
        }
    }

    @Override
    public void onSaveSucess(AppNoticeEntity entity) {
        // Only a codeType of "200" counts as saved. Anything else leaves the screen open with no
        // message.
        if (entity.getData().getCodeType().equals("200")) {
            if (type == 2) {
                Message message = new Message();
                message.what = 1;
                EventBus.getDefault().post(message, "add_member_sucess");
            }
            UniversalToast universalToast = UniversalToast.makeText(this, "保存成功", Toast.LENGTH_SHORT, 1);
            universalToast.show();
            finish();
        }
    }

    @Override
    public void getLable(List<CertificateTypeEntity.DataBean.SysDictListBean> list) {
        // Splits the dictionary by position: indexes 0 to 6 go to age and the rest to job. A list
        // of 10 entries gives 7 age tags and 3 job tags.
        for (int i = 0; i < list.size(); i++) {
            if (i < 7) {
                mAgeList.add(list.get(i));
            } else {
                mJobList.add(list.get(i));
            }
        }
        final LayoutInflater mInflater = LayoutInflater.from(this);

        tagAdapter = new TagAdapter<CertificateTypeEntity.DataBean.SysDictListBean>(mAgeList) {
            @Override
            public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, CertificateTypeEntity.DataBean.SysDictListBean sysDictListBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv_lable, flowlayout, false);
                tv.setText(sysDictListBean.getDictName());
                // While a view is built, its position is added to mSelectPosSet if its dict value
                // matches a preselected entry. That set is the one handed to setSelectedList just
                // after.
                for (int i = 0; i < mSelectList.size(); i++) {
                    if (mSelectList.get(i).getDictValue().equals(sysDictListBean.getDictValue())) {
                        mSelectPosSet.add(position);
                    }
                }
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        tagAdapter.setSelectedList(mSelectPosSet);
        flowlayout.onChanged();


        tagAdapter1 = new TagAdapter<CertificateTypeEntity.DataBean.SysDictListBean>(mJobList) {
            @Override
            public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, CertificateTypeEntity.DataBean.SysDictListBean sysDictListBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv_lable, flowlayout1, false);
                tv.setText(sysDictListBean.getDictName());
                for (int i = 0; i < mSelectList1.size(); i++) {
                    if (mSelectList1.get(i).getDictValue().equals(sysDictListBean.getDictValue())) {
                        mSelectPosSet1.add(position);
                    }
                }
                return tv;
            }
        };
        flowlayout1.setAdapter(tagAdapter1);
        tagAdapter1.setSelectedList(mSelectPosSet1);
        flowlayout1.onChanged();

    }

    @Override
    public void getTagSuuccess(TagSuccessEntity entity) {
        // Resets all three parallel lists before refilling them. System tags keep their category
        // name as the type, which changeFlowLayout uses for colour, and a "系统" placeholder in
        // lableId keeps the indexes aligned.
        List<TagSuccessEntity.TagSuccessResult> tGroupList = entity.getData().getTagList();
        mLableList.clear();
        lableId.clear();
        mLabelIdList.clear();
        if (tGroupList != null) {
            if (tGroupList.size() > 0) {
                LogUtils.debugInfo("-----" + tGroupList.size());
                for (int i = 0; i < tGroupList.size(); i++) {
                    LableResult tagResult = new LableResult();
                    tagResult.setTagName(tGroupList.get(i).getTagName());
                    tagResult.setTagType(tGroupList.get(i).getCustTagTypeName());
                    mLableList.add(tagResult);
                    mLabelIdList.add(tGroupList.get(i).getTagName());
                    lableId.add("系统");
                }
            }
        }
        // Chains the custom-label request, so getLabelSelfSuccess always runs after the system
        // tags are in place and appends after them.
        mPresenter.selectCustomLabelListByCustId("" + userId, "" + mClientId, mClientType);
    }

    // 获取自定义标签成功
    @Override
    public void getLabelSelfSuccess(LableSelfEntity labelSelfEntity) {
        List<LableSelfEntity.LableSelfResult> lableSelfResult = labelSelfEntity.getData().getLabelList();
        if (!IsEmpty.list(lableSelfResult)) {
            for (int i = 0; i < lableSelfResult.size(); i++) {
                // Skips custom labels already removed on this screen, so the onResume reload does
                // not show them again before the save.
                if (removeLableId.contains(lableSelfResult.get(i).getId() + "")) {
                    continue;
                }
                LableResult result = new LableResult();
                result.setTagName(lableSelfResult.get(i).getLabelName());
                result.setTagType("自定义");
                mLabelIdList.add(lableSelfResult.get(i).getLabelName());
                mLableList.add(result);
                lableId.add(lableSelfResult.get(i).getId() + "");
            }
            // Appends the empty-named add entry that changeFlowLayout draws as the plus button,
            // with matching markers in the two id lists.
            LableResult lableResult = new LableResult();
            lableResult.setTagName("");
            lableResult.setTagType("自定义");
            mLableList.add(mLableList.size(), lableResult);
            mLabelIdList.add(mLabelIdList.size(), "随便加");
            lableId.add("随便加");
        } else {
            // With no custom labels only mLableList gets the add entry, so the plus button still
            // appears.
            LableResult tagResult = new LableResult();
            tagResult.setTagName("");
            tagResult.setTagType("自定义");
            mLableList.add(tagResult);
        }
        changeFlowLayout(mLableList);
    }

    /**
     * Redraws every label. Custom-typed entries get a removable item, and the last entry is always
     * drawn as the plus button whatever its name. Other entries get a colour chosen by the
     * category-name substring.
     */
    private void changeFlowLayout(List<LableResult> list) {
        mFlowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final List<LableResult> list1 = list;
            View tagView;
            if ("自定义".equals(list.get(i).getTagType())) {
                tagView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_user_customize_lable, mFlowLayout, false);
                final TextView tvLabel = (TextView) tagView.findViewById(R.id.tv_name);
                LinearLayout addTv = (LinearLayout) tagView.findViewById(R.id.ll_add_item);
                LinearLayout itemLayout = (LinearLayout) tagView.findViewById(R.id.item_id);
                ImageView removeTv = (ImageView) tagView.findViewById(R.id.iv_remove);
                if (i + 1 == list.size()) {
                    // 最后一个是+
                    addTv.setVisibility(View.VISIBLE);
                    itemLayout.setVisibility(View.GONE);
                } else {
                    addTv.setVisibility(View.GONE);
                    tvLabel.setText(list.get(i).getTagName());
                }
                itemLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.user_detail_lable_item));
                tvLabel.setTextColor(getResources().getColor(R.color.lable_user_self));
                itemLayout.setEnabled(true);
                removeTv.setVisibility(View.VISIBLE);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Finds the clicked label by its text in mLabelIdList and uses that index
                        // for the view, the list and the name list. With ["s1","s2","A","随便加"],
                        // tapping A removes index 2 everywhere, so the lists must stay in the same
                        // order as the views.
                        int remove = mLabelIdList.indexOf(tvLabel.getText().toString());
                        LogUtils.debugInfo("" + remove);
                        LogUtils.debugInfo(mLabelIdList.get(remove));
                        mFlowLayout.removeViewAt(remove);
                        list1.remove(remove);
                        mLabelIdList.remove(remove);
                        // Edit mode records the server id for saveClientLable, and add mode only
                        // drops the name from the pending addLableList.
                        if ("朋友个人信息".equals(tvTitle.getText().toString())) {
                            removeLableId.add(lableId.get(remove));
                            lableId.remove(remove);
                        } else {
                            int removeId = addLableList.indexOf(tvLabel.getText().toString());
                            addLableList.remove(removeId);
                        }
                    }
                });
                addTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens AddLablesActivity unless 10 or more custom labels are pending. Add
                        // mode waits for the names on request code 3, while edit mode relies on
                        // the onResume reload.
                        if (!DoubleClickUtil.isFastClick()) {
                            if (IsEmpty.list(addLableList)) {
                                Intent mIntent = new Intent(SetLableActivity.this, AddLablesActivity.class);
                                mIntent.putExtra("userId", userId);
                                mIntent.putExtra("mClientId", mClientId + "");
                                mIntent.putExtra("memberType", mClientType);
                                if ("添加朋友".equals(tvTitle.getText().toString())) {
                                    mIntent.putExtra("type", "1");
                                    startActivityForResult(mIntent, 3);
                                } else {
                                    mIntent.putExtra("type", "2");
                                    startActivity(mIntent);
                                }
                            } else {
                                if (addLableList.size() >= 10) {
                                    ToastUtils.toasts(SetLableActivity.this, "最多可添加10个标签");
                                } else {
                                    Intent mIntent = new Intent(SetLableActivity.this, AddLablesActivity.class);
                                    mIntent.putExtra("userId", userId);
                                    mIntent.putExtra("mClientId", mClientId + "");
                                    mIntent.putExtra("memberType", mClientType);
                                    if ("添加朋友".equals(tvTitle.getText().toString())) {
                                        mIntent.putExtra("type", "1");
                                        startActivityForResult(mIntent, 3);
                                    } else {
                                        mIntent.putExtra("type", "2");
                                        startActivity(mIntent);
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                tagView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_user_system_lable, mFlowLayout, false);
                final TextView tvLabel = (TextView) tagView.findViewById(R.id.tv_content);
                if (list1.get(i).getTagType().contains("产品")) {
                    tvLabel.setBackground(ContextCompat.getDrawable(this, R.drawable.item_customize_lable));
                    tvLabel.setTextColor(getResources().getColor(R.color.all_book_page));
                } else if (list1.get(i).getTagType().contains("人物")) {
                    tvLabel.setBackground(ContextCompat.getDrawable(this, R.drawable.item_customize_persion_lable));
                    tvLabel.setTextColor(getResources().getColor(R.color.persion_lable));
                } else if (list1.get(i).getTagType().contains("资讯")) {
                    tvLabel.setBackground(ContextCompat.getDrawable(this, R.drawable.user_detail_lable_blue_item));
                    tvLabel.setTextColor(getResources().getColor(R.color.lable_blue_self));
                }
                tvLabel.setText(list1.get(i).getTagName());
            }
            mFlowLayout.addView(tagView);
        }
    }

    private void setEditText() {
        // The three watchers keep each bPhone flag and its icon in step with whether the field has
        // text, including text set by code.
        editTextClientPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.debugInfo("---------" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.debugInfo("---------" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    bPhone = true;
                    mImageViewAddPhone.setImageResource(R.drawable.icon_delete_phone);
                } else {
                    mImageViewAddPhone.setImageResource(R.drawable.add_list);
                    bPhone = false;
                }
            }
        });

        editTextClientPhone1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    bPhone1 = true;
                    mImageViewAddPhone1.setImageResource(R.drawable.icon_delete_phone);
                } else {
                    bPhone1 = false;
                    mImageViewAddPhone1.setImageResource(R.drawable.add_list);
                }
            }
        });

        editTextClientPhone2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    bPhone2 = true;
                    mImageViewAddPhone2.setImageResource(R.drawable.icon_delete_phone);
                } else {
                    bPhone2 = false;
                    mImageViewAddPhone2.setImageResource(R.drawable.add_list);
                }
            }
        });
    }

    /**
     * 自定义选择器弹窗
     */
    public void selectOption(List list) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mTvSex.setText(sexList.get(options1));
            }
        })
                .setDividerColor(getResources().getColor(R.color.text_title_black))
                .setTextColorCenter(getResources().getColor(R.color.text_title_black)) //设置选中项文字颜色
                .setSelectOptions(0)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setCancelColor(getResources().getColor(R.color.text_title_black)) //取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.text_title_black)) //确定按钮文字颜色
                .setContentTextSize(20)     // 设置滚轮文字大小
                .setOutSideCancelable(false)//点击外部不dismiss
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Keeps isCustom and the two text colours in step with the checked button: yes gives "0",
        // no gives "1".
        switch (checkedId) {
            case R.id.rb_yes:
                isCustom = "0";
                mRbNo.setTextColor(getResources().getColor(R.color.text_gray));
                mRbYes.setTextColor(getResources().getColor(R.color.text_title_black));
                break;
            case R.id.rb_no:
                isCustom = "1";
                mRbNo.setTextColor(getResources().getColor(R.color.text_title_black));
                mRbYes.setTextColor(getResources().getColor(R.color.text_gray));
                break;
        }
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and in that case nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
