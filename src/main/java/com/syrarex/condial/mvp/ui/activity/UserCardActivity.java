/*
 * Shows the signed-in user's business card and lets them edit and share it. initData binds the
 * views, sets up three horizontal image lists and the cache files for picked images, then asks the
 * presenter for the card; the presenter answers through onGetSucess, which fills the edit form and
 * the read-only preview from the same data. Picking images, sharing and calling all go through one
 * permission request: the `type` field records which action asked, and onRequestPermissionSuccess
 * dispatches on it. Saving and sharing both go through commitData and then onUpdateSucess, which
 * either persists the returned user info (`saveType` "save") or records the share with addShared.
 * onSucess then sends the share link, and onResume reloads the card after any visit to a
 * sub-editor.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.app.utils.MyLog;
import com.syrarex.condial.app.utils.PhotoUtils;
import com.syrarex.condial.app.utils.TextUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.model.entity.EduExperienceEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MyCardsDetail;
import com.syrarex.condial.mvp.model.entity.SelfPicEntity;
import com.syrarex.condial.mvp.model.entity.UploadCerPicEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.model.entity.UserInfoBean;
import com.syrarex.condial.mvp.model.entity.WorkExpereience;
import com.syrarex.condial.mvp.presenter.UserCardPresenter;
import com.syrarex.condial.mvp.ui.adapter.MyCardsDetailAdapter;
import com.syrarex.condial.mvp.ui.adapter.RvImageAdapter;
import com.syrarex.condial.mvp.ui.contract.UserCardContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.syrarex.condial.mvp.ui.widget.MaxLengthEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.widget.CustomPopupWindow;

import org.simple.eventbus.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 我的名片
 */
public class UserCardActivity extends BaseActivity<UserCardPresenter> implements View.OnClickListener, UserCardContract,
        PermissionUtil.RequestPermission, CustomPopupWindow.CustomPopupWindowListener {

    @BindView(R.id.toolbar_back)
    RelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_name)
    TextView mTvuserName;
    @BindView(R.id.tv_design)
    TextView mTvuserJob;
    /**
     * Toolbar's right-hand text. initData relabels it as the save button, and onClick routes it to
     * commitData.
     */
    @BindView(R.id.tv_right)
    TextView mTvUpdate;
    /**
     * The preview's read-only phone text. goCallPhone validates this text, not the edit field,
     * before it dials.
     */
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * The preview's read-only texts. The copy actions in onClick read from these and refuse to
     * copy when they are empty.
     */
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.tv_weixin)
    TextView mTvWechat;
    @BindView(R.id.iv_bank)
    ImageView mIvBank;
    @BindView(R.id.iv_ren)
    ImageView mIvRen;
    /**
     * Shows the WeChat QR image, either loaded from a URL stored as the wechat value or picked
     * from the gallery.
     */
    @BindView(R.id.iv_wechat_pic)
    ImageView mIv_wechat_pic;
    @BindView(R.id.iv_logo_delete)
    ImageView mIv_logo_delete;
    @BindView(R.id.tv_logo_upload)
    TextView mTv_logo_upload;
    @BindView(R.id.tv_open_more)
    TextView mTvMore;
    /**
     * Live character count for the description field, kept up to date by the TextWatcher set up in
     * initData.
     */
    @BindView(R.id.tv_text_number)
    TextView mTvTextnumber;
    /**
     * These views have no binding annotation, so initData looks them up with findViewById before
     * any of them is used.
     */
    private TextView mTvTopEmail;
    private TextView mTvUserDescribe;
    private TextView mTvUserAge;
    private TextView mTvUserSex;

    @BindView(R.id.iv_person_icon1)
    CircleImageView ivPersonIcon;
    /**
     * Second avatar view. Every avatar update writes the same image into both ivPersonIcon and
     * this view.
     */
    private CircleImageView ivUserIcon;
    @BindView(R.id.edit_person_name)
    EditText editTextName;
    @BindView(R.id.edit_person_sex)
    TextView editTextSex;
    /**
     * Edit fields of the form. commitData reads and trims each one when saving or sharing.
     */
    @BindView(R.id.edit_person_job)
    MaxLengthEditText editTextJob;
    @BindView(R.id.edit_person_age)
    MaxLengthEditText editTextAge;
    @BindView(R.id.edit_person_company)
    MaxLengthEditText editTextCompany;
    @BindView(R.id.tv_person_des)
    MaxLengthEditText tvPersonDes;
    @BindView(R.id.edit_person_phone)
    MaxLengthEditText editTextPhone;
    @BindView(R.id.edit_person_email)
    MaxLengthEditText editTextEmail;
    @BindView(R.id.edit_person_weixin)
    MaxLengthEditText editTextWechat;
    @BindView(R.id.edit_person_qq)
    MaxLengthEditText editTextQQ;
    @BindView(R.id.edit_person_service_number)
    MaxLengthEditText editTextNumber;
    @BindView(R.id.edit_person_work_years)
    MaxLengthEditText editTextYears;


    /**
     * Labels for the experience sections and their add buttons. The add buttons are found and
     * wired to this activity in initData.
     */
    private TextView tvEduExperience, tvWorkExperience, tvAdd2, tvAdd3, tvAdd4, tvAdd5;
    @BindView(R.id.tv_update2)
    TextView tvUpdate2;
    @BindView(R.id.tv_update3)
    TextView tvUpdate3;
    @BindView(R.id.tv_update4)
    TextView tvUpdate4;
    @BindView(R.id.tv_update5)
    TextView tvUpdate5;
    private TextView mTvAddVideo;
    /**
     * Horizontal list of personal photos, backed by mPicList through mAdapter.
     */
    @BindView(R.id.rlv_user_pic)
    RecyclerView mRlvPic;
    @BindView(R.id.rlv_user_certificates)
    RecyclerView mRlvCertificates;


    @BindView(R.id.ll_person_info)
    LinearLayout mLlPersonIcon;
    @BindView(R.id.ll_work)
    LinearLayout mLlWork;
    @BindView(R.id.ll_person_des)
    LinearLayout mLlPersonDescribe;
    @BindView(R.id.ll_education)
    LinearLayout mLlEducation;
    /**
     * Divider lines inside the education and work sections. onGetSucess shows them only when a
     * section has two or more entries.
     */
    private View mViewLine, mViewBottomLine, mViewWorkLine, mViewWorkBottomLine;
    /**
     * Adapter for the personal photos; the adapter for certificate images follows on the next
     * line.
     */
    private RvImageAdapter mAdapter;
    private RvImageAdapter mAdapterCertificates;

    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.tv_copy_weixin)
    TextView tvCopyWechat;
    @BindView(R.id.tv_copy_qq)
    TextView tvCopyQQ;
    @BindView(R.id.tv_copy_email)
    TextView tvCopyEmail;

    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_logo_pic)
    ImageView ivLogo;

    private LoadingDialog loadingDialog;
    /**
     * Image URLs of the personal photos. onGetSucess refills this list, and tapping a photo passes
     * it to the full-screen viewer with the tapped position.
     */
    private List<String> mPicList = new ArrayList<>();
    @BindView(R.id.ll_pic_open)
    LinearLayout rlPicOpen;
    @BindView(R.id.ll_certificate_open)
    LinearLayout rlCertificateOpen;
    @BindView(R.id.ll_phone_open)
    LinearLayout rlPhoneOpen;
    @BindView(R.id.ll_work_open)
    LinearLayout rlWorkOpen;
    @BindView(R.id.ll_education_open)
    LinearLayout rlEducationOpen;
    private boolean isOpenFive = false;
    /**
     * 证书上传相片
     */
    private List<String> mCertificatesList = new ArrayList<>();
    @BindView(R.id.view_bg)
    View mView;

    /**
     * isOpenOne toggles the expanded phone section. The other three are set back to false when
     * their section loads empty.
     */
    private boolean isOpenOne, isOpenTwo, isOpenThree, isOpenFour;

    /**
     * Starts true and is set false whenever the user leaves for a sub-editor or the share flow. No
     * code sets it back to true, so after the first such visit every onResume reloads the card.
     */
    private boolean onClickTag = true;

    //头像上传
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int COMPANY_CODE_GALLERY_REQUEST = 0xa3;
    private static final int COMPANY_CODE_RESULT_REQUEST = 0xa4;
    private static final int WECHAT_CODE_GALLERY_REQUEST = 0xa5;
    private static final int WECHAT_CODE_RESULT_REQUEST = 0xa6;

    /**
     * Size of the cropped avatar in pixels, used together with a 1:1 aspect ratio when a camera
     * photo is cropped.
     */
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;

    private static final int COMPANY_OUTPUT_X = 320;
    private static final int COMPANY_OUTPUT_Y = 60;

    private static final int WECHAT_OUTPUT_X = 100;
    private static final int WECHAT_OUTPUT_Y = 101;


    /**
     * Cache-directory files for the company logo. initData sets their paths.
     */
    private File company_fileUri;//上传logo临时文件
    private File company_fileCropUri;//上传logo临时文件

    /**
     * 拍照临时图片
     */
    private File fileUri;
    /**
     * 剪切人像的头像临时
     */
    private File fileCropUri;
    /**
     * 微信二维码
     */
    private File wechat_fileUri;
    /**
     * 剪切微信二维码
     */
    private File wechat_fileCropUri;

    /**
     * 头像
     */
    private Uri imageUri;
    /**
     * 剪裁头像
     */
    private Uri cropImageUri;

    /**
     * 微信二维码地址
     */
    private Uri wechat_cropImageUri;
    /**
     * 剪裁公司logo
     */
    private Uri company_cropImageUri;

    /**
     * Formats the share time for addShared. For example, a time that falls at 9:05:07 on the first
     * of March yields that date followed by "09:05:07".
     */
    private static final SimpleDateFormat DEFAULT_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Either "save" or "share", set just before commitData. It picks the branch onUpdateSucess
     * takes once the profile update returns.
     */
    private String saveType;

    /**
     * Card loaded last. It is null until onGetSucess runs, is handed as Serializable to the
     * sub-editors, and supplies the user id that commitData sends.
     */
    private UserCardEntity.DataBean dataBean;
    /**
     * Taken from the "userid" intent extra. It stays 0 when the intent has no extras.
     */
    private int userId;

    @BindView(R.id.rv_detail)
    RecyclerView mRvDetail;
    private MyCardsDetailAdapter mCardsAdapter;

    /**
     * 弹出框
     */
    private CustomPopupWindow customPopupWindow;

    /**
     * 当前用户信息
     */
    private LoginEntity.DataBean.UserInfoBean dataBeanUser;

    /**
     * Name of the action that asked for permission: "share", "userImage", "companyImage" or
     * "wechatImage". onRequestPermissionSuccess treats any other value as a phone call.
     */
    private String type = "";

    /**
     * 自定义的分享
     * 1--- 分享到朋友圈
     * 2--- 分享给微信好友
     */
    private int cusShareType = -1;

    /**
     * 分享时间
     */
    private long time;

    /**
     * The six label/value rows of the preview contact list. onGetSucess clears and rebuilds the
     * list on every load.
     */
    private List<MyCardsDetail> mList = new ArrayList<>();

    /**
     * Picker entries for the avatar source. Index 0 must stay "take photo", because selectOption
     * treats option 0 as the camera.
     */
    private List<String> mStringList = new ArrayList<>();
    /**
     * 否在刷新
     */
    private boolean isRefrash = true;

    /**
     * Sets up the screen, then starts the first load. Views without binding annotations are looked
     * up and wired first, the list adapters exist before getCardInfo so that onGetSucess can fill
     * them, and the cache paths are ready before any picker can run.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(this);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTopEmail = findViewById(R.id.tv_top_email);

        mTvUserDescribe = findViewById(R.id.tv_user_describe);//个人描述内容，只读

        tvWorkExperience = findViewById(R.id.tv_work_experience);
        tvEduExperience = findViewById(R.id.tv_edu_experience);

        mViewLine = findViewById(R.id.view_line);
        mViewBottomLine = findViewById(R.id.view_bottom_line);
        mViewWorkLine = findViewById(R.id.view_work_line);
        mViewWorkBottomLine = findViewById(R.id.view_work_bottom_line);


        tvAdd4 = findViewById(R.id.tv_add4);
        tvAdd2 = findViewById(R.id.tv_add2);
        tvAdd3 = findViewById(R.id.tv_add3);
        tvAdd5 = findViewById(R.id.tv_add5);
        ivUserIcon = findViewById(R.id.iv_user_icon);
        tvUpdate2 = findViewById(R.id.tv_update2);
        tvUpdate3 = findViewById(R.id.tv_update3);
        tvUpdate4 = findViewById(R.id.tv_update4);
        tvUpdate5 = findViewById(R.id.tv_update5);
        mTvUserAge = findViewById(R.id.tv_age);
        mTvUserSex = findViewById(R.id.tv_sex);
        mTvAddVideo = findViewById(R.id.tv_video_add);


        // These views are not covered by the onClick annotation's id list, so they are routed to
        // onClick here.
        tvAdd2.setOnClickListener(this);
        ivUserIcon.setOnClickListener(this);
        tvAdd3.setOnClickListener(this);
        tvAdd4.setOnClickListener(this);
        tvAdd5.setOnClickListener(this);

        tvUpdate2.setOnClickListener(this);
        tvUpdate3.setOnClickListener(this);
        tvUpdate4.setOnClickListener(this);
        tvUpdate5.setOnClickListener(this);

        findViewById(R.id.rl_my_video).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);

        // Read once here from the saved "user_info" entry. Sharing and the analytics event depend
        // on it.
        dataBeanUser = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");

        tvTitle.setText("我的名片");
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        mTvUpdate.setVisibility(View.VISIBLE);
        mTvUpdate.setTextColor(getResources().getColor(R.color.marketing_get_user));
        mTvUpdate.setText("保存");

        // The user id comes from the launching intent; when there are no extras it remains 0.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            userId = bundle.getInt("userid");
        }
        initRlv();
        // Fixed file names in the app cache directory, so each new pick overwrites the previous
        // temporary image.
        fileUri = new File(DataHelper.getCacheFile(this) + "/photo.jpg");
        fileCropUri = new File(DataHelper.getCacheFile(this) + "/crop_photo.jpg");

        company_fileUri = new File(DataHelper.getCacheFile(this) + "/compnay_photo.jpg");
        company_fileCropUri = new File(DataHelper.getCacheFile(this) + "/compnay_crop_photo.jpg");

        wechat_fileUri = new File(DataHelper.getCacheFile(this) + "/wechat_photo.jpg");
        wechat_fileCropUri = new File(DataHelper.getCacheFile(this) + "/wechat_crop_photo.jpg");

        mStringList.add(getString(R.string.take_photo));
        mStringList.add(getString(R.string.select_album));

        // Keeps the counter equal to the description length after every edit, whether it is typed
        // or set by code.
        tvPersonDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvTextnumber.setText(String.valueOf(s.length()));
            }
        });

        // First load. Later reloads come from onResume.
        mPresenter.getCardInfo(userId);
    }


    /**
     * Creates the three horizontal lists: personal photos, certificates and the six-row contact
     * preview. Each adapter is bound to the field list that onGetSucess refills in place.
     */
    private void initRlv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRlvPic.setLayoutManager(layoutManager);
        mAdapter = new RvImageAdapter();
        mRlvPic.setAdapter(mAdapter);

        // Opens the full-screen viewer with all photo URLs and starts at the tapped index.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle mBundle = new Bundle();
            // The cast holds because mPicList is created as an ArrayList and is only cleared and
            // refilled, never replaced.
            mBundle.putStringArrayList("img_list", (ArrayList<String>) mPicList);
            mBundle.putInt("position", position);
            GotoActivity.gotoActiviy(UserCardActivity.this, PlusImageActivity.class, mBundle);
        });


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRlvCertificates.setLayoutManager(manager);
        mAdapterCertificates = new RvImageAdapter();
        mRlvCertificates.setAdapter(mAdapterCertificates);
        mAdapterCertificates.setOnItemClickListener((adapter, view, position) -> {
            Bundle mBundle = new Bundle();
            mBundle.putStringArrayList("img_list", (ArrayList<String>) mCertificatesList);
            mBundle.putInt("position", position);
            GotoActivity.gotoActiviy(UserCardActivity.this, PlusImageActivity.class, mBundle);
        });
        // The adapter is given the same list object that onGetSucess later clears and refills.
        mAdapterCertificates.setNewData(mCertificatesList);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        mRvDetail.setLayoutManager(manager2);
        mCardsAdapter = new MyCardsDetailAdapter();
        mRvDetail.setAdapter(mCardsAdapter);

        mCardsAdapter.setNewData(mList);


    }

    /**
     * Layout the base activity inflates for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_card;
    }

    /**
     * Builds the presenter with the app component and this activity as its view contract.
     */
    @Override
    @Nullable
    public UserCardPresenter obtainPresenter() {
        return new UserCardPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Single click handler for the screen, reached both through the annotation's resource ids and
     * through the listeners set in initData. Each branch either opens a sub-editor with the user
     * id and the current card, or copies text, or starts a permission, save or toggle action.
     */
    @OnClick({2131232554, 2131231541, 2131231542, 2131231451, 2131231613, 2131231479, 2131232310, 2131232311,
            2131232312, 2131231264, 2131232715, 2131232716, 2131231384, 2131232717, 2131232718, 2131232190, 2131232191,
            2131232192, 2131232193, 2131231864, 2131232591, 2131231062, 2131231536, 2131231064, 2131232412, 2131231308,
            2131231309})
    @Override
    public void onClick(View view) {
        LogUtils.debugInfo("onClickTag" + onClickTag);
        // Drops taps that come too soon after the previous one, so a double tap cannot open a
        // screen twice or send two saves.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.edit_person_sex:
                showSex();
                break;
            // Add and edit both open the photo editor with the same extras. Clearing onClickTag
            // makes onResume reload the card on return.
            case R.id.tv_add2:
                onClickTag = false;
                Bundle mBundle = new Bundle();
                mBundle.putInt("userid", userId);
                mBundle.putSerializable("data", dataBean);

                GotoActivity.gotoActiviy(UserCardActivity.this, UpdatePhotoActivity.class, mBundle);
                break;
            case R.id.tv_update2:
                onClickTag = false;
                Bundle mBundle2 = new Bundle();
                mBundle2.putInt("userid", userId);
                mBundle2.putSerializable("data", dataBean);
                GotoActivity.gotoActiviy(UserCardActivity.this, UpdatePhotoActivity.class, mBundle2);
                break;
            // Tag 2 opens the experience editor on education. The work buttons below pass tag 1.
            case R.id.tv_add3:
                onClickTag = false;
                goUpdateWork(2);
                break;
            case R.id.tv_update3:
                onClickTag = false;
                goUpdateWork(2);
                break;
            case R.id.tv_add4:
                onClickTag = false;
                Bundle mBundle4 = new Bundle();
                mBundle4.putInt("userid", userId);
                mBundle4.putSerializable("data", dataBean);
                GotoActivity.gotoActiviy(UserCardActivity.this, UpdateCertificateActivity.class, mBundle4);
                break;
            case R.id.tv_update4:
                onClickTag = false;
                Bundle mBundle5 = new Bundle();
                mBundle5.putInt("userid", userId);
                mBundle5.putSerializable("data", dataBean);
                GotoActivity.gotoActiviy(UserCardActivity.this, UpdateCertificateActivity.class, mBundle5);
                break;
            case R.id.tv_add5:
                goUpdateWork(1);
                onClickTag = false;
                break;
            case R.id.tv_update5:
                goUpdateWork(1);
                onClickTag = false;
                break;
            case R.id.tv_copy_weixin://复制微信
                // Copies the preview's WeChat text to the clipboard. An empty value shows a toast
                // and copies nothing.
                String strWechat = mTvWechat.getText().toString();
                if (TextUtils.isEmpty(strWechat)) {
                    UniversalToast.makeText(this, "内容为空", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                TextUtil.putTextIntoClip(UserCardActivity.this, strWechat);
                break;
            case R.id.tv_copy_qq://复制QQ
                String strQQ = mTvQq.getText().toString();
                if (TextUtils.isEmpty(strQQ)) {
                    UniversalToast.makeText(this, "内容为空", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                TextUtil.putTextIntoClip(UserCardActivity.this, strQQ);
                break;
            case R.id.tv_copy_email:
                String strEmail = mTvEmail.getText().toString();
                if (TextUtils.isEmpty(strEmail)) {
                    UniversalToast.makeText(this, "内容为空", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                // Unlike WeChat and QQ, an email is copied only when it passes the format check.
                if (!Verify.verifyEmail(strEmail)) {
                    UniversalToast.makeText(this, "邮箱格式不对", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                TextUtil.putTextIntoClip(UserCardActivity.this, strEmail);
                break;
            case R.id.tv_share://分享
                // Logs the analytics event first, then requests permissions. The share popup only
                // opens from onRequestPermissionSuccess, once `type` is "share".
                onClickTag = false;
                type = "share";
                buryingPoint();
                PermissionUtil.launchCamera(UserCardActivity.this, new RxPermissions(this),
                        ArtUtils.obtainAppComponentFromContext(UserCardActivity.this) //这里可以拿到RepositoryManager,需要使用Dagger注入到RxErrorHandler作为构造函数参数,具体使用请类比RxErrorHandler
                                .rxErrorHandler());
                break;
            case R.id.tv_logo_upload://公司logo上传
                // Logo, avatar and QR picks each set `type` before the shared permission request,
                // so the success callback knows which picker to open.
                type = "companyImage";
                PermissionUtil.launchCamera(UserCardActivity.this, new RxPermissions(this),
                        ArtUtils.obtainAppComponentFromContext(UserCardActivity.this) //这里可以拿到RepositoryManager,需要使用Dagger注入到RxErrorHandler作为构造函数参数,具体使用请类比RxErrorHandler
                                .rxErrorHandler());
                break;
            case R.id.iv_user_icon://头像上传
                type = "userImage";
                LogUtils.debugInfo("--ll_person_info-" + isRefrash);
                PermissionUtil.launchCamera(UserCardActivity.this, new RxPermissions(this),
                        ArtUtils.obtainAppComponentFromContext(UserCardActivity.this) //这里可以拿到RepositoryManager,需要使用Dagger注入到RxErrorHandler作为构造函数参数,具体使用请类比RxErrorHandler
                                .rxErrorHandler());
                break;
            case R.id.iv_logo_pic:
                type = "companyImage";
                PermissionUtil.launchCamera(UserCardActivity.this, new RxPermissions(this),
                        ArtUtils.obtainAppComponentFromContext(UserCardActivity.this) //这里可以拿到RepositoryManager,需要使用Dagger注入到RxErrorHandler作为构造函数参数,具体使用请类比RxErrorHandler
                                .rxErrorHandler());
                break;
            case R.id.edit_person_weixin_upload://微信上传二维码
                type = "wechatImage";
                PermissionUtil.launchCamera(UserCardActivity.this, new RxPermissions(this),
                        ArtUtils.obtainAppComponentFromContext(UserCardActivity.this) //这里可以拿到RepositoryManager,需要使用Dagger注入到RxErrorHandler作为构造函数参数,具体使用请类比RxErrorHandler
                                .rxErrorHandler());
                break;
            case R.id.iv_logo_delete:
                // Asks the presenter to remove the logo. This screen does not change the logo
                // views itself at this point.
                mPresenter.deleteLogoBanner(userId);
                break;
            case R.id.iv_call:
                // goCallPhone validates the number and requests the call permission. Dialing
                // happens in the final else branch of onRequestPermissionSuccess, which runs when
                // `type` holds none of the four action names.
                goCallPhone();
                break;
            case R.id.rl_my_video:
                // Does nothing until the card has loaded, because the video URL comes from
                // dataBean.
                if (dataBean == null) {
                    break;
                }
                onClickTag = false;
                Intent intent = new Intent(this, MyVideoActivity.class);
                intent.putExtra("videoUrl", dataBean.getVideoUrl());
                startActivity(intent);
                break;
            case R.id.tv_right://保存
                saveType = "save";
                commitData();
                break;
            case R.id.ll_person_des://修改个人描述
                Bundle bundle = new Bundle();
                onClickTag = false;
                bundle.putString("data", tvPersonDes.getText().toString());
                // Opened for a result with request code 0. onActivityResult case 0 writes the
                // returned text back into the description field.
                GotoActivity.gotoActivityForResults(UserCardActivity.this, AddUserDescribeActivity.class, bundle, 0);
                break;
            case R.id.ll_phone_open:
                // Toggles the phone section and flips the "show more"/"hide" label with it.
                if (isOpenOne) {
                    mTvMore.setText("显示更多");
                    isOpenOne = false;
                    mLlPhone.setVisibility(View.GONE);
                    mView.setVisibility(View.VISIBLE);

                } else {
                    mTvMore.setText("隐藏");
                    isOpenOne = true;
                    mLlPhone.setVisibility(View.VISIBLE);
                    mView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_work_open:
                goUpdateWork(1);
                onClickTag = false;
                break;
            case R.id.ll_education_open://教育
                onClickTag = false;
                goUpdateWork(2);
                break;
            case R.id.ll_certificate_open://证书
                onClickTag = false;
                Bundle mBundle3 = new Bundle();
                mBundle3.putInt("userid", userId);
                mBundle3.putSerializable("data", dataBean);
                GotoActivity.gotoActiviy(UserCardActivity.this, UpdateCertificateActivity.class, mBundle3);
                break;
        }


    }

    /**
     * Opens the experience editor with the user id, the current card and a tag. The calls in
     * onClick pass 1 for work and 2 for education.
     */
    private void goUpdateWork(int tag) {
        Bundle mBundle1 = new Bundle();
        mBundle1.putInt("userid", userId);
        mBundle1.putSerializable("data", dataBean);
        mBundle1.putInt("tag", tag);
        GotoActivity.gotoActiviy(UserCardActivity.this, UpdateWorkActivity.class, mBundle1);
    }


    /**
     * 拨打电话
     */
    private void goCallPhone() {
        tvPhone = mTvPhone.getText().toString();
        if (TextUtils.isEmpty(tvPhone)) {
            UniversalToast.makeText(this, "内容为空", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        if (!Verify.verifyPhoneNumber(tvPhone) && !Verify.verifyphoneRegexp(tvPhone)) {
            UniversalToast.makeText(this, "电话格式不对", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        PermissionUtil.callPhone(UserCardActivity.this, new RxPermissions(this),
                ArtUtils.obtainAppComponentFromContext(UserCardActivity.this)
                        .rxErrorHandler());
    }

    /**
     * 请求数据成功
     *
     * @param bean
     */
    @Override
    public void onGetSucess(UserCardEntity bean) {
        dataBean = bean.getData();
        UserInfoBean userBean = dataBean.getUserInfo();
        //name:用户名
        if (userBean == null) return;
        String name = userBean.getName();
        if (!TextUtils.isEmpty(name)) {
            editTextName.setText(name);
        }
        //job: 职位
        String s3 = userBean.getJob();
        if (!TextUtils.isEmpty(s3)) {
            editTextJob.setText(s3);
        }
        //company: 公司
        s3 = userBean.getCompany();
        if (!TextUtils.isEmpty(s3)) {
            editTextCompany.setText(s3);
        }
        //clientNum: 服务客户数量
        int clientNum = userBean.getClientNum();
        // A count of 0 or less leaves the field unchanged. For example, a server age of 0 does not
        // write "0" into the age field.
        if (clientNum > 0) {
            editTextNumber.setText(String.valueOf(clientNum));
        }
        //jobYears: 从业年限
        int jobYears = userBean.getJobYears();
        if (jobYears > 0) {
            editTextYears.setText(String.valueOf(jobYears));
        }
        //age:年龄
        int age = userBean.getAge();
        if (age > 0) {
            editTextAge.setText(String.valueOf(age));
        }
        //gender:性别
        String gender = userBean.getGender();
        if (!TextUtils.isEmpty(gender)) {
            editTextSex.setText(gender);
        }
        //mobilePhone:用户手机号码
        String mobilePhone = userBean.getMobilePhone();
        if (!TextUtils.isEmpty(mobilePhone)) {
            editTextPhone.setText(mobilePhone);
        }
        //mail:邮箱信息
        String mail = userBean.getMail();
        if (!TextUtils.isEmpty(mail)) {
            editTextEmail.setText(mail);
        }
        //qqNum:qq号码
        String qqNum = userBean.getQqNum();
        if (!TextUtils.isEmpty(qqNum)) {
            editTextQQ.setText(qqNum);
        }

        String wechat = userBean.getWechat();
        if (!TextUtils.isEmpty(wechat)) {

            // A WeChat value that begins with "http", in any letter case, is treated as a QR image
            // URL and shown in the image view. Any other value is taken as a WeChat id and goes
            // into the text field.
            if (wechat.toLowerCase().startsWith("http")) {
                mIv_wechat_pic.setVisibility(View.VISIBLE);
                Glide.with(this).load(wechat).into(mIv_wechat_pic);
            } else {
                editTextWechat.setText(wechat);
            }
        }

        String describe = userBean.getAbstractStr();
        if (!TextUtils.isEmpty(describe)) {
            tvPersonDes.setText(describe);
            // Puts the cursor at the end of the loaded description and sets the counter to its
            // length.
            tvPersonDes.setSelection(describe.length());
            mTvTextnumber.setText(String.valueOf(describe.length()));
        }

        String headPortrait = userBean.getHeadPortrait();
        if (!TextUtils.isEmpty(headPortrait)) {
            LogUtils.debugInfo("--headPortrait-");
            // Both avatar views get the same image. When there is no portrait URL they get the
            // default drawable.
            Glide.with(this)
                    .load(headPortrait)
                    .into(ivPersonIcon);
            Glide.with(this)
                    .load(headPortrait)
                    .into(ivUserIcon);
        } else {
            Glide.with(this)
                    .load(R.drawable.icon_person_head1)
                    .into(ivPersonIcon);
            Glide.with(this)
                    .load(R.drawable.icon_person_head1)
                    .into(ivUserIcon);
        }
        //name:用户名
        String name2 = userBean.getName();
        // The preview header falls back to a placeholder name and an empty job, so it never keeps
        // values from an earlier load.
        if (!TextUtils.isEmpty(name2)) {
            mTvuserName.setText(name2);
        }else {
            mTvuserName.setText("昵称");
        }
        //job: 职位
        String s2 = userBean.getJob();
        if (!TextUtils.isEmpty(s2)) {
            mTvuserJob.setText(s2);
        }else {
            mTvuserJob.setText("");
        }

        // When there is no logo, the upload prompt shows and the delete button and both logo
        // images are hidden or cleared. When there is one, the reverse applies and the logo is
        // loaded into both images.
        if (IsEmpty.string(dataBean.getLogo())){
            mIvRen.setVisibility(View.GONE);
            mIvBank.setVisibility(View.GONE);

            mTv_logo_upload.setVisibility(View.VISIBLE);
            mIv_logo_delete.setVisibility(View.GONE);
            ivLogo.setImageDrawable(null);
        }else {
            mIvRen.setVisibility(View.VISIBLE);
            mIvBank.setVisibility(View.VISIBLE);
            Glide.with(this).load(dataBean.getLogo()).into(mIvBank);

            mTv_logo_upload.setVisibility(View.GONE);
            mIv_logo_delete.setVisibility(View.VISIBLE);
            Glide.with(this).load(dataBean.getLogo()).into(ivLogo);
        }
        mList.clear();
        // Builds rows 0 to 5 in a fixed order: phone, WeChat, email, QQ, age and gender. Missing
        // values become empty strings. Row 0 reads getPhone, not the getMobilePhone used by the
        // edit form.
        for (int i = 0; i < 6; i++) {
            MyCardsDetail detail = new MyCardsDetail();
            detail.setPosition(i);
            if (i == 0) {
                detail.setKeyName("联系电话");
                if (IsEmpty.string(userBean.getPhone())) {
                    detail.setValueName("");
                } else {
                    detail.setValueName(userBean.getPhone());
                }
            }
            if (i == 1) {
                detail.setKeyName("加我微信");
                if (IsEmpty.string(userBean.getWechat())) {
                    detail.setValueName("");
                } else {
                    detail.setValueName(userBean.getWechat());
                }
            }
            if (i == 2) {
                detail.setKeyName("个人邮箱");
                if (IsEmpty.string(userBean.getMail())){
                    detail.setValueName("");
                }else {
                    detail.setValueName(userBean.getMail());
                }
            }
            if (i == 3) {
                detail.setKeyName("个人QQ");
                if (IsEmpty.string(userBean.getQqNum())) {
                    detail.setValueName("");
                } else {
                    detail.setValueName(userBean.getQqNum());
                }
            }
            if (i == 4) {
                detail.setKeyName("年龄");
                int age2 = userBean.getAge();
                if (age2 > 0) {
                    detail.setValueName(String.valueOf(age2));
                } else {
                    detail.setValueName("");
                }
            }
            if (i == 5) {
                detail.setKeyName("性别");
                String gender2 = userBean.getGender();
                if (!TextUtils.isEmpty(gender2)) {
                    detail.setValueName(gender2);
                } else {
                    detail.setValueName("");
                }
            }
            mList.add(detail);
        }
        mCardsAdapter.setNewData(mList);

        if (IsEmpty.string(userBean.getMail())) {
            mTvTopEmail.setVisibility(View.GONE);
        } else {
            mTvTopEmail.setVisibility(View.VISIBLE);
            mTvTopEmail.setText(userBean.getMail());
        }

        // When photos exist, the add button turns into a grey-black "edit" label and the list
        // shows. When there are none, it reads "add now" in grey and the list is hidden.
        List<SelfPicEntity> bean2 = dataBean.getPhotoList();
        if (bean2.size() > 0) {
            rlPicOpen.setEnabled(true);
            tvAdd2.setVisibility(View.VISIBLE);
            tvAdd2.setText("编辑");
            tvAdd2.setTextColor(getResources().getColor(R.color.text_black3));
            rlPicOpen.setVisibility(View.GONE);
            mPicList.clear();
            for (int i = 0; i < bean2.size(); i++) {
                mPicList.add(bean2.get(i).getImage());
            }
            mRlvPic.setVisibility(View.VISIBLE);
            mAdapter.setNewData(mPicList);
        } else {
            rlPicOpen.setEnabled(false);
            tvAdd2.setVisibility(View.VISIBLE);
            rlPicOpen.setVisibility(View.GONE);
            tvAdd2.setText("立即添加");
            tvAdd2.setTextColor(getResources().getColor(R.color.text_gray));
            isOpenTwo = false;
            mRlvPic.setVisibility(View.GONE);
        }
        List<UploadCerPicEntity.DataBean.CertificateBean> bean4 = dataBean.getCertificateList();
        //证书
        if (bean4.size() > 0) {
            tvAdd4.setVisibility(View.GONE);
            rlCertificateOpen.setVisibility(View.VISIBLE);
            mRlvCertificates.setVisibility(View.VISIBLE);
            rlCertificateOpen.setEnabled(true);
            mCertificatesList.clear();
            for (int i = 0; i < bean4.size(); i++) {
                mCertificatesList.add(bean4.get(i).getImage());
            }
            mAdapterCertificates.setNewData(mCertificatesList);
        } else {
            rlCertificateOpen.setEnabled(false);
            tvAdd4.setVisibility(View.VISIBLE);
            mRlvCertificates.setVisibility(View.GONE);
            rlCertificateOpen.setVisibility(View.GONE);
            isOpenThree = false;
            mRlvCertificates.setVisibility(View.GONE);
        }
        //教育经历
        List<EduExperienceEntity> eduList = dataBean.getEduList();
        // Entries are joined with a blank line between them. For example, two entries A and B
        // display as A, an empty line, then B. A single entry also hides the divider lines.
        if (eduList.size() > 0) {
            mLlEducation.setVisibility(View.VISIBLE);
            if (eduList.size() == 1) {
                mViewLine.setVisibility(View.GONE);
                mViewBottomLine.setVisibility(View.GONE);
            } else {
                mViewLine.setVisibility(View.VISIBLE);
                mViewBottomLine.setVisibility(View.VISIBLE);
            }
            rlEducationOpen.setVisibility(View.VISIBLE);
            rlEducationOpen.setEnabled(true);
            tvAdd3.setVisibility(View.GONE);
            StringBuilder strBuildEdu = new StringBuilder();
            for (int i = 0; i < eduList.size(); i++) {
                if (strBuildEdu.length() == 0) {
                    strBuildEdu.append(eduList.get(i).getEduUndergo());
                } else {
                    strBuildEdu.append("\n\n");
                    strBuildEdu.append(eduList.get(i).getEduUndergo());
                }
            }
            tvEduExperience.setText(strBuildEdu);
        } else {
            mLlEducation.setVisibility(View.GONE);
            rlEducationOpen.setEnabled(false);
            tvAdd3.setVisibility(View.VISIBLE);
            rlEducationOpen.setVisibility(View.GONE);
            isOpenFive = false;
            mLlEducation.setVisibility(View.GONE);
        }
        //工作经历
        List<WorkExpereience> jobResumeList = dataBean.getJobResumeList();
        // Same joining and divider rule as the education section, applied to the work entries.
        if (jobResumeList.size() > 0) {
            mLlWork.setVisibility(View.VISIBLE);
            if (jobResumeList.size() == 1) {
                mViewWorkLine.setVisibility(View.GONE);
                mViewWorkBottomLine.setVisibility(View.GONE);
            } else {
                mViewWorkLine.setVisibility(View.VISIBLE);
                mViewWorkBottomLine.setVisibility(View.VISIBLE);
            }
            tvAdd5.setVisibility(View.GONE);
            rlWorkOpen.setVisibility(View.VISIBLE);
            rlWorkOpen.setEnabled(true);
            StringBuilder strBuildEdu = new StringBuilder();
            for (int i = 0; i < jobResumeList.size(); i++) {
                if (strBuildEdu.length() == 0) {
                    strBuildEdu.append(jobResumeList.get(i).getJobResume());
                } else {
                    strBuildEdu.append("\n\n");
                    strBuildEdu.append(jobResumeList.get(i).getJobResume());
                }
            }
            tvWorkExperience.setText(strBuildEdu);
        } else {
            mLlWork.setVisibility(View.GONE);
            rlWorkOpen.setEnabled(false);
            tvAdd5.setVisibility(View.VISIBLE);
            isOpenFour = false;
            mLlWork.setVisibility(View.GONE);
            rlWorkOpen.setVisibility(View.GONE);
        }


    }

    /**
     * 分享页面成功
     */
    @Override
    public void onSucess() {
        if (cusShareType == 1) {
            shareWeb(this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid" +
                            "=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.cardshare.example%2FappBiz%2FcallBack?urlStr=" +
                            time + "/" + dataBeanUser.getId() + "/-1/3&response_type=code&scope=snsapi_userinfo&state" +
                            "=STATE&connect_redirect=1#wechat_redirect",
                    dataBeanUser.getName() + "的名片", dataBeanUser.getAbstractStr(), SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            shareWeb(this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid" +
                            "=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.cardshare.example%2FappBiz%2FcallBack?urlStr=" +
                            time + "/" + dataBeanUser.getId() + "/-1/3&response_type=code&scope=snsapi_userinfo&state" +
                            "=STATE&connect_redirect=1#wechat_redirect",
                    dataBeanUser.getName() + "的名片", dataBeanUser.getAbstractStr(), SHARE_MEDIA.WEIXIN);
        }

    }

    /**
     * Handles the profile update result. After a save, the response user info takes the locally
     * held token before it is stored under "user_info", and a message with what=1 is posted on the
     * "login_sucess" tag. After a share, the share is recorded with the timestamp formatted by
     * DEFAULT_FORMAT; for example, cusShareType 1 sends platform code 2.
     */
    @Override
    public void onUpdateSucess(LoginEntity bean) {
        if ("save".equals(saveType)) {
            bean.getData().getUserInfo().setToken(LocalConfig.userinfo_token);
            DataHelper.saveDeviceData(this, "user_info", bean.getData().getUserInfo());

            Message message = new Message();
            message.what = 1;
            EventBus.getDefault().post(message, "login_sucess");

            UniversalToast.makeText(this, "修改成功", Toast.LENGTH_SHORT, 1).show();
        } else {
            if (cusShareType == 1) {
                mPresenter.addShared(dataBeanUser.getId(), "3", TimeUtils.millis2String(time, DEFAULT_FORMAT),
                        "", 2, dataBeanUser.getName() + "的名片", dataBeanUser.getAbstractStr(), -1);
            } else {
                mPresenter.addShared(dataBeanUser.getId(), "3", TimeUtils.millis2String(time, DEFAULT_FORMAT),
                        "", 1, dataBeanUser.getName() + "的名片", dataBeanUser.getAbstractStr(), -1);
            }
        }
    }

    /**
     * Both loading callbacks do nothing when the dialog has not been created.
     */
    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }


    /**
     * The first resume after creation skips the reload, because initData already requested the
     * card. Once onClickTag has been cleared, every return reloads it so that edits made in
     * sub-editors appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!onClickTag) {
            mPresenter.getCardInfo(userId);
        }
    }

    /**
     * Number checked by goCallPhone and dialed by onRequestPermissionSuccess.
     */
    private String tvPhone;

    /**
     * Runs the action recorded in `type` once permission is granted: the share popup, the avatar
     * source picker, the logo or QR gallery, or otherwise a direct call to tvPhone.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionSuccess() {
        if ("share".equals(type)) {
            showPop();
        } else {
            if ("userImage".equals(type)) {
                selectOption(mStringList);
            } else if ("companyImage".equals(type)) {
                selectCompany();
            } else if ("wechatImage".equals(type)) {
                selectWechat();
            } else {
                // ACTION_CALL dials without further confirmation, so it needs the call permission
                // that goCallPhone requested. The lint suppression above covers this call.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + tvPhone);
                intent.setData(data);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }

    /**
     * 显示分享弹窗
     */
    private void showPop() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_share_pop, null);
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(contentView)
                .isWrap(false)
                .animationStyle(1)
                .customListener(this)
                .isOutsideTouch(true)
                .animationStyle(R.style.PopupAnimation)
                .build();
        customPopupWindow.show();
    }

    /**
     * Each share button takes one timestamp, picks the target, and starts a save with saveType
     * "share". If commitData rejects the form, no update is sent, so onUpdateSucess never runs and
     * no share is recorded. Tapping the background only closes the popup.
     */
    @Override
    public void initPopupView(View contentView) {
        contentView.findViewById(R.id.iv_share_wechat).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 1;
            saveType = "share";
            commitData();
            customPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.iv_share_qq).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 2;
            saveType = "share";
            commitData();
            customPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.ll_item).setOnClickListener(v -> customPopupWindow.dismiss());
    }


    /**
     * 网络链接分享
     *
     * @param activity  当前页面
     * @param url       网络地址
     * @param shareName 分享标题
     * @param content   分享内容
     * @param type      分享平台
     */
    private void shareWeb(final Activity activity, String url, String shareName,
                          String content, SHARE_MEDIA type) {
        UMImage image;
        if (dataBeanUser.getHeadPortrait() != null) {
            image = new UMImage(activity, dataBeanUser.getHeadPortrait());
        } else {
            image = new UMImage(activity, R.drawable.icon_person_head1);
        }
        UMWeb web = new UMWeb(url);
        if (!TextUtils.isEmpty(shareName)) {
            web.setTitle(shareName);//标题
        } else {
            web.setTitle(content);//标题
        }
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);//描述
        } else {
            web.setDescription("  ");//描述
        }
        web.setThumb(image);  //缩略图

        new ShareAction(activity)
                .setPlatform(type)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        UniversalToast.makeText(UserCardActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Error and cancel toasts are posted with runOnUiThread, so they show on
                        // the UI thread whichever thread invokes the callback.
                        if (t != null) {
                            Log.e("WebViewActivity", "throw:" + t.getMessage());
                        }
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).share();
    }

    /**
     * 腾讯统计后台
     */
    public void buryingPoint() {
        Map<String, Object> map = new HashMap<>();
        map.put("searchUserId", "" + dataBeanUser.getId());
        TCAgent.onEvent(this,
                "shareCard", "转发名片", map);
    }


    /**
     * 选择头像上传到哪里
     *
     * @param list
     */
    public void selectOption(List<String> list) {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            if (options1 == 0) {
                //拍照
                imageUri = Uri.fromFile(fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, "com.syrarex.condial.provider", fileUri);
                }
                PhotoUtils.takePicture(UserCardActivity.this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                //相册
                PhotoUtils.openPic(UserCardActivity.this, CODE_GALLERY_REQUEST);
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * 公司logo
     */
    public void selectCompany() {
        PhotoUtils.openPic(this, COMPANY_CODE_GALLERY_REQUEST);
    }

    /**
     * 微信二维码
     */
    public void selectWechat() {
        PhotoUtils.openPic(this, WECHAT_CODE_GALLERY_REQUEST);
    }


    /**
     * Handles picker, camera and editor results only when resultCode is RESULT_OK (-1); a
     * cancelled result changes nothing. The avatar and QR results are only shown and remembered
     * for commitData, while the logo is uploaded immediately.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        MyLog.i(TAG, "onActivityResult requestCode" + requestCode);
        if (resultCode == -1) {//得到图片
            Bitmap bitmap;
            switch (requestCode) {
                case CODE_GALLERY_REQUEST://个人头像
                    //相册
                    try {
                        if (DeviceUtils.isExitsSdcard()) {
                            // Resolves the picked item to a path. Storing it in cropImageUri is
                            // what makes the next commitData upload this avatar.
                            Uri imageFileUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                            cropImageUri = imageFileUri;
                            bitmap = PhotoUtils.getBitmapFromUri(imageFileUri, this);
                            if (bitmap != null) {
                                ivPersonIcon.setImageBitmap(bitmap);
                                ivUserIcon.setImageBitmap(bitmap);
                                isRefrash = false;
                            } else {
                                MyLog.i(TAG, "相册头像获取回调未能正常获得");
                            }
                        } else {
                            UniversalToast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT, 1).show();
                        }
                    } catch (Exception e) {
                        MyLog.i(TAG, "头像获取失败，" + e.getMessage());
                    }
                    break;
                case CODE_CAMERA_REQUEST://个人头像
                    //拍照
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X,
                            OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST://个人头像
                    //剪裁保存成bitmap到本地
                    try {
                        MyLog.i(TAG, "头像获取回调---CODE_RESULT_REQUEST，" + CODE_RESULT_REQUEST);
                        // Reads back the cropped file that the camera branch pointed cropImageUri
                        // at.
                        bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                        MyLog.i(TAG, "头像获取回调---cropImageUri，" + cropImageUri);
                        if (bitmap != null) {
                            ivPersonIcon.setImageBitmap(bitmap);
                            ivUserIcon.setImageBitmap(bitmap);
                            isRefrash = false;
                        } else {
                            MyLog.i(TAG, "拍照头像获取回调未能正常获得");
                        }
                    } catch (Exception e) {
                        MyLog.i(TAG, "头像获取回调未能正常获得，" + e.getMessage());
                    }
                    break;
                case COMPANY_CODE_GALLERY_REQUEST://公司logo
                    if (DeviceUtils.isExitsSdcard()) {
                        Uri imageFileUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        bitmap = PhotoUtils.getBitmapFromUri(imageFileUri, this);
                        if (bitmap != null) {
                            ivLogo.setVisibility(View.VISIBLE);
                            ivLogo.setImageBitmap(bitmap);
                            mIv_logo_delete.setVisibility(View.VISIBLE);
                            mTv_logo_upload.setVisibility(View.GONE);

                            // The logo is sent at once as a base64 PNG, without waiting for the
                            // save button.
                            String base64Str = PhotoUtils.bitmapToBase64Png(bitmap);
                            mPresenter.insertLogoBanner(userId, base64Str);
                        } else {
                            LogUtils.debugInfo("COMPANY_CODE_GALLERY_REQUEST error");
                        }
                    } else {
                        UniversalToast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT, 1).show();
                    }
                    break;
                case COMPANY_CODE_RESULT_REQUEST:
                    //剪裁保存成bitmap到本地
                    bitmap = PhotoUtils.getBitmapFromUri(company_cropImageUri, this);
                    if (bitmap != null) {
                        ivLogo.setVisibility(View.VISIBLE);
                        ivLogo.setImageBitmap(bitmap);
                        mIv_logo_delete.setVisibility(View.VISIBLE);
                        mTv_logo_upload.setVisibility(View.GONE);

                        String base64Str = PhotoUtils.bitmapToBase64(bitmap);
                        mPresenter.insertLogoBanner(userId, base64Str);
                    } else {
                        LogUtils.debugInfo("COMPANY_CODE_RESULT_REQUEST error");
                    }
                    break;
                case WECHAT_CODE_GALLERY_REQUEST://微信二维码
                    if (DeviceUtils.isExitsSdcard()) {
                        Uri imageFileUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        // Remembering this URI makes commitData send the QR image instead of the
                        // typed WeChat id.
                        wechat_cropImageUri = imageFileUri;
                        bitmap = PhotoUtils.getBitmapFromUri(wechat_cropImageUri, this);
                        if (bitmap != null) {
                            mIv_wechat_pic.setVisibility(View.VISIBLE);
                            mIv_wechat_pic.setImageBitmap(bitmap);
                        } else {
                            MyLog.i(TAG, "相册二维码获取回调未能正常获得");
                        }

                    } else {
                        UniversalToast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT, 1).show();
                    }
                    break;
                case WECHAT_CODE_RESULT_REQUEST://微信二维码
                    //剪裁保存成bitmap到本地
                    bitmap = PhotoUtils.getBitmapFromUri(wechat_cropImageUri, this);
                    if (bitmap != null) {
                        mIv_wechat_pic.setVisibility(View.VISIBLE);
                        mIv_wechat_pic.setImageBitmap(bitmap);
                    } else {
                        MyLog.i(TAG, "WECHAT_CODE_RESULT_REQUEST error");
                    }
                    break;
                // Result of the description editor. The new text arrives in the "name" extra.
                case 0://个人描述
                    if (data.getExtras() != null) {
                        String name = data.getExtras().getString("name");
                        tvPersonDes.setText(name);
                    }
                    break;
            }
        }
    }

    /**
     * Validates the form and sends one profile update. The name is required, must pass verifyName,
     * and must have a getLength of at most 4. Phone and email are optional but must be well-formed
     * when given, and work years may not exceed age. Any failure shows a toast and returns before
     * the presenter is called. It relies on dataBean being loaded, since the user id comes from
     * it.
     */
    private void commitData() {

        String name = editTextName.getText().toString().trim();//姓名
        if (TextUtils.isEmpty(name)) {
            UniversalToast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        if (!Verify.verifyName(name)) {
            UniversalToast.makeText(this, "用户名由1-8位字母、数字和汉字组成(1个汉字占2位)", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        if (ArtUtils.getLength(name) > 4f) {
            UniversalToast.makeText(this, "用户名由1-8位字母、数字和汉字组成(1个汉字占2位)", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        String sex = editTextSex.getText().toString().trim();//性别
        String age = editTextAge.getText().toString().trim();//年龄
        String company = editTextCompany.getText().toString().trim();//公司
        String job = editTextJob.getText().toString().trim();//职位
        String describe = tvPersonDes.getText().toString().trim();//描述
        String phone = editTextPhone.getText().toString().trim();//phone
        if (!TextUtils.isEmpty(phone)) {
            if (!Verify.verifyPhoneNumber(phone) && !Verify.verifyphoneRegexp(phone)) {
                UniversalToast.makeText(this, "联系电话格式错误", Toast.LENGTH_SHORT, 1).show();
                return;
            }
        }

        String email = editTextEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(email)) {
            if (!Verify.verifyEmail(email)) {
                UniversalToast.makeText(this, "邮箱格式不对", Toast.LENGTH_SHORT, 1).show();
                return;
            }
        }
        String wechat = editTextWechat.getText().toString().trim();
        String qq = editTextQQ.getText().toString().trim();
        String workNumber = editTextNumber.getText().toString().trim();
        String workYear = editTextYears.getText().toString().trim();
        // Only checked when both fields are filled. For example, 30 work years with an age of 25
        // is rejected, while 5 years with any age of 5 or more passes.
        if (!TextUtils.isEmpty(workYear) && !TextUtils.isEmpty(age)) {
            int number = Integer.valueOf(workYear);//从业年限
            int number2 = Integer.valueOf(age);//年龄
            if (number > number2) {
                UniversalToast.makeText(this, "从业年限不能大于年龄", Toast.LENGTH_SHORT, 1).show();
                return;
            }
        }

        String wechatStr;
        // A picked QR image overrides the typed WeChat id and is sent as base64.
        if (wechat_cropImageUri != null) {
            Bitmap bitmap;
            bitmap = PhotoUtils.getBitmapFromUri(wechat_cropImageUri, this);
            wechatStr = PhotoUtils.bitmapToBase64(bitmap);//二维码
        } else {
            wechatStr = wechat;//微信号
        }
        // Sends the picked avatar as base64, or an empty string when no new avatar was chosen
        // since the last load.
        if (cropImageUri != null) {
            Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
            String base64 = PhotoUtils.bitmapToBase64(bitmap);
            mPresenter.updateUserInfo(dataBean.getUserInfo().getId(),
                    base64, name, sex, age, company, job,
                    describe, phone, email, wechatStr, qq, workNumber, workYear);
        } else {
            mPresenter.updateUserInfo(dataBean.getUserInfo().getId(),
                    "", name, sex, age, company, job,
                    describe, phone, email, wechatStr, qq, workNumber, workYear);
        }

    }

    /**
     * Option 0 sets "男" and any other option sets "女". The picker cannot be dismissed by tapping
     * outside it.
     */
    private void showSex() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            if (options1 == 0) {
                editTextSex.setText("男");
            } else {
                editTextSex.setText("女");
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    public Uri getUriForFile(Context context, File file) {
        Uri fileUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                fileUri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = getUriForFile24(context, file);
                } else {
                    fileUri = Uri.fromFile(file);
                }
            }
        } catch (Exception e) {
            MyLog.i(TAG, "getUriForFile error：" + e.getMessage());
            e.printStackTrace();
        }
        return fileUri;
    }

    private Uri getUriForFile24(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.syrarex.condial.fileProvider", file);
    }

}
