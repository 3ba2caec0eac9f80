/*
 * Lets a host set up a live room before going live: cover image, theme, start time, contact QR
 * code, self-introduction, poster background and linked products. initData fills the form from
 * intent extras, then either asks the presenter for a new preset room id or, in "set" mode, loads
 * the room's details. Nearly every action writes a short mode code into the type field before
 * calling the presenter or asking for the camera permission. The callbacks then branch on that
 * code, so the code must not change between a request and its reply. Sharing runs in a fixed
 * order: update the room, record a share history entry, then hand a link or poster to the share
 * helper.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.ContentToPictureUtils;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.DensityUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.PhotoUtils;
import com.syrarex.condial.app.utils.QRCodeUtil;
import com.syrarex.condial.app.utils.ShareUtils;
import com.syrarex.condial.app.utils.TextUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LiveRoomInfoEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.LiverInfoEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.getShortUrlEntity;
import com.syrarex.condial.mvp.presenter.liveradio.LiveRadioSettingPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioSettingContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import xyz.bboylin.universialtoast.UniversalToast;

public class LiveRadioSettingActivity extends BaseActivity<LiveRadioSettingPresenter> implements LiveRadioSettingContract, PermissionUtil.RequestPermission, View.OnClickListener {

    @BindView(R.id.toolbar_back)
    LinearLayout mBack;
    @BindView(R.id.iv_live_radio_head)
    ImageView mIvHead;
    @BindView(R.id.et_live_theme)
    EditText mEtTheme;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_qc_code)
    ImageView mIvQCcode;
    @BindView(R.id.et_my_self)
    EditText mEtSelf;
    @BindView(R.id.tv_define)
    TextView mTvDefine;
    @BindView(R.id.rl_bill)
    RelativeLayout mRlPlayBill;
    @BindView(R.id.rl_cover)
    RelativeLayout mRlCover;
    @BindView(R.id.rl_qc_code)
    RelativeLayout mRlQCcode;
    @BindView(R.id.rl_time)
    RelativeLayout mRlTime;
    @BindView(R.id.tv_message_count)
    TextView mTvMessageCount;
    @BindView(R.id.iv_play_bill)
    ImageView mIvPlayBill;

    /**
     * Created in initData. hideLoading and showLoading check for null, so calls made before
     * initData are ignored.
     */
    private LoadingDialog loadingDialog;
    private Uri imageUri;
    /**
     * This and the other popup views below are found only when popupPickPhotoMenu first inflates
     * its layout. They stay null until that happens.
     */
    private CircleImageView mIvUserHead;
    private ImageView mIvQc;
    private TextView mTvUserName,mTvWeChatName;
    private PopupWindow mPickPictureWindow,mSharePop;
    /**
     * Mode code read by every callback: "1" cover, "2" contact QR code, "3" save from the confirm
     * button, "5" playbill image, "6" poster background or share to WEIXIN_CIRCLE, "7" copy link,
     * "8" poster, "9" share to WEIXIN.
     */
    private String type;
    /**
     * Intent extra "type". "set" loads an existing room in initData, and "custom" sends
     * room-update results back through getLiveRoomInfo before dispatching.
     */
    private String type1;
    /**
     * roomId comes from the "historyId" extra, or from getCreatePresetLiveIdSuccess. roomId1 comes
     * from the "roomId" extra. Both are parsed with Integer.parseInt before being passed to the
     * presenter.
     */
    private String roomId,roomId1;
    /**
     * Cover image. Briefly holds a Base64 string after a pick, then the uploaded URL once
     * updateImageSuccess runs. It is sent as-is in every updateLiveRoom call.
     */
    private String mBg = "";
    /**
     * Contact QR image, kept the same way as mBg. initData replaces the initial value with the
     * "weChatQc" extra, which may be null.
     */
    private String mQc = " ";
    /**
     * Fixed camera output file in the app cache. selectOption hands it to the camera, and the
     * CODE_CAMERA_REQUEST branch reads it back.
     */
    private File fileUri;
    private String liveTime = "";
    private String theme = "";
    private String userInfo = "";
    /**
     * Snapshot of the poster layout, written by the share and download clicks and read by shareWeb
     * in poster mode.
     */
    private File mFile;
    private RelativeLayout mLlSharePicture;
    private ImageView mIvBg,mIvAddPlayBill;
    private TextView mTvCancleRadio;
    private TextView mTvRadioDefine,mTvTitle;
    private List<String> mList = new ArrayList<>();
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    /**
     * Logged-in user read from device storage. Its id goes with every presenter call, so these
     * calls assume a stored user exists.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Playbill or poster background. It holds Base64 after a pick and a URL after upload or room
     * load, and is sent as the last updateLiveRoom argument.
     */
    private String mPlayBillBg;
    private String shareImgUrl;
    private String shareType;
    /**
     * Timestamp shared by the poster QR code, the share history entry and the shared link.
     * popupPickPhotoMenu sets it, and loadInsertHistory keeps it for poster shares, so all three
     * carry the same value.
     */
    private long time;
    private String sharePictureType;
    /**
     * Second-level format used only to render the time field for the share history call.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Latest room details. It is set only by getLiveRoomInfoSuccess, and read by the share, link
     * and preview paths for the anchor user id, room name and background.
     */
    private LiveRoomInfoEntity entity;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Reads the session user and the launch extras. Any extra left unset comes back as null,
        // and the IsEmpty checks below skip those fields.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        roomId = getIntent().getStringExtra("historyId");
        roomId1 = getIntent().getStringExtra("roomId");
        mBg = getIntent().getStringExtra("bgUrl");
        liveTime = getIntent().getStringExtra("liveTime");
        theme = getIntent().getStringExtra("theme");
        mQc = getIntent().getStringExtra("weChatQc");
        userInfo = getIntent().getStringExtra("userInfo");
        type1 = getIntent().getStringExtra("type");
        if (!IsEmpty.string(mBg)) {
            // The cover load skips both Glide caches. An image replaced on the server under the
            // same URL is then fetched again instead of shown stale.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.live_radio_normal_bg)
                    .fallback(R.drawable.live_radio_normal_bg)
                    .error(R.drawable.live_radio_normal_bg)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).load(mBg).apply(options).into(mIvHead);
        }
        if (!IsEmpty.string(theme)) {
            mEtTheme.setText(theme);
        }
        if (!IsEmpty.string(liveTime)) {
            // Parses the "liveTime" extra and formats it again with the same minute pattern. For
            // example "2024-01-02 09:05" stays as it is, and the format matches what showTime
            // writes.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            Date date = null;
            try {
                date = format.parse(liveTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String sDate1 = format.format(date);
            mTvTime.setText(sDate1);
        }
        if (!IsEmpty.string(mQc)) {
            Glide.with(this).load(mQc).into(mIvQCcode);
        }
        if (!IsEmpty.string(userInfo)) {
            mEtSelf.setText(userInfo);
        }
        // The emoji filter runs first and the length filter second. 101 and 21 become limits of
        // 100 and 20 characters, because each length filter subtracts one.
        mEtSelf.setFilters(new InputFilter[]{filter_emoji, new MaxTextUserLengthFilter(101)});
        mEtTheme.setFilters(new InputFilter[]{filter_emoji, new MaxTextLengthFilter(21)});
        loadingDialog = new LoadingDialog(this);
        // Back only closes the screen. Edits that were not saved through a presenter call are
        // dropped.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Stored under the app cache directory from DataHelper. The FileProvider path in
        // selectOption must cover this location.
        fileUri = new File(DataHelper.getCacheFile(this) + "/photo.jpg");
        // Confirm button. It is ignored until a room id exists, from the extra or the preset-id
        // reply. The theme, time and start-after-now checks run in that order, and the first
        // failure shows its toast and stops.
        mTvDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DoubleClickUtil.isFastClick() && !IsEmpty.string(roomId)) {
                    if (IsEmpty.string(mEtTheme.getText().toString().trim())) {
                        ToastUtils.toasts(LiveRadioSettingActivity.this, "请输入直播主题");
                        return;
                    }
                    // The time field's default text contains this character until showTime writes
                    // a date, so its presence means no time has been picked yet.
                    if (mTvTime.getText().toString().trim().contains("请")) {
                        ToastUtils.toasts(LiveRadioSettingActivity.this, "请选择开播时间");
                        return;
                    }
                    // Only a result of 1 lets the save go on. Any other result shows the toast
                    // saying the start time must not be before now.
                    if (DateUtil.timeCompare(mTvTime.getText().toString(), DateUtil.timeToStringLive1()) != 1) {
                        ToastUtils.toasts(LiveRadioSettingActivity.this, "开播时间不能小于当前时间");
                        return;
                    }
                    // Saving goes through the permission request. onRequestPermissionSuccess sees
                    // "3" and calls updateLiveRoom, so type must be set before launchCamera.
                    type = "3";
                    PermissionUtil.launchCamera(LiveRadioSettingActivity.this, new RxPermissions(LiveRadioSettingActivity.this), ArtUtils.obtainAppComponentFromContext(LiveRadioSettingActivity.this).rxErrorHandler());
                }
            }
        });
        mRlCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DoubleClickUtil.isFastClick()) {
                    // Cover picks use code "1". Both the camera and gallery results store into mBg
                    // and upload for this code.
                    type = "1";
                    PermissionUtil.launchCamera(LiveRadioSettingActivity.this, new RxPermissions(LiveRadioSettingActivity.this), ArtUtils.obtainAppComponentFromContext(LiveRadioSettingActivity.this).rxErrorHandler());
                }
            }
        });
        mRlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DoubleClickUtil.isFastClick()) {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) mEtTheme.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(mEtTheme.getApplicationWindowToken(), 0);
                    }
                    showTime();
                }
            }
        });
        mRlQCcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DoubleClickUtil.isFastClick()) {
                    // QR picks use code "2". Any code other than 1, 5 or 6 falls into the QR
                    // branches of onActivityResult and updateImageSuccess.
                    type = "2";
                    PermissionUtil.launchCamera(LiveRadioSettingActivity.this, new RxPermissions(LiveRadioSettingActivity.this), ArtUtils.obtainAppComponentFromContext(LiveRadioSettingActivity.this).rxErrorHandler());
                }
            }
        });
        mRlPlayBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DoubleClickUtil.isFastClick()) {
                    // Playbill picks use code "5". onRequestPermissionSuccess then offers the
                    // album only, and the result is uploaded into mPlayBillBg.
                    type = "5";
                    PermissionUtil.launchCamera(LiveRadioSettingActivity.this, new RxPermissions(LiveRadioSettingActivity.this), ArtUtils.obtainAppComponentFromContext(LiveRadioSettingActivity.this).rxErrorHandler());
                }
            }
        });
        // Any type other than "set" asks for a fresh preset room id, whose reply fills roomId.
        // "set" loads the room named by the "historyId" extra, and the reply fills the form.
        if (!"set".equals(type1)) {
            mPresenter.createPresetLiveId(dataBean.getId());
        } else {
            //调用直播间详情的接口
            mPresenter.getLiveRoomInfo(dataBean.getId(), Integer.parseInt(roomId));

        }
    }

    /**
     * Rejects the whole inserted text when any char is a surrogate (half of a pair, as emoji use)
     * or an OTHER_SYMBOL. Returning "" drops the insertion, and null keeps it unchanged. For
     * example, pasting "hi🙂" inserts nothing.
     */
    InputFilter filter_emoji = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Nullable
    @Override
    public LiveRadioSettingPresenter obtainPresenter() {
        return new LiveRadioSettingPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_radio_setting;
    }

    /**
     * Runs on every return to the screen, including back from the product-linking screen, so the
     * linked-product badge is fetched again. It is skipped while no room id is known yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!IsEmpty.string(roomId)) {
            mPresenter.getLiveRoomUnionProductList(Integer.parseInt(roomId));
        }
    }

    /**
     * Limits the self-introduction field. keep is the room left after the replaced range is
     * removed. With max 101, mMaxLength is 100: at 98 chars, typing 5 gives keep 2 < 5, so the
     * toast shows and only the first 2 chars go in.
     */
    class MaxTextUserLengthFilter implements InputFilter {
        private int mMaxLength;

        public MaxTextUserLengthFilter(int max) {
            mMaxLength = max - 1;
        }

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // dend - dstart is the length of the selection being replaced, so text under the
            // selection is counted as free space.
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            int count = end - start;
            // The toast appears whenever input gets cut or dropped. That includes keep <= 0, where
            // nothing is inserted at all.
            if (keep < count) {
                ToastUtils.toasts(LiveRadioSettingActivity.this, "最多可输入100个字符");
            }
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                return source.subSequence(start, start + keep);
            }
        }

    }

    /**
     * Same logic as MaxTextUserLengthFilter with its own toast. Built with 21, so the theme holds
     * 20 chars: at 20 chars, keep is 0 and any typing is dropped.
     */
    class MaxTextLengthFilter implements InputFilter {
        private int mMaxLength;

        public MaxTextLengthFilter(int max) {
            mMaxLength = max - 1;
        }

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            int count = end - start;
            if (keep < count) {
                ToastUtils.toasts(LiveRadioSettingActivity.this, "最多可输入20个字符");
            }
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                return source.subSequence(start, start + keep);
            }
        }

    }

    /**
     * Permission-granted callback, shared by every action that calls launchCamera. What it does
     * depends only on type.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionSuccess() {
        if ("3".equals(type)) {
            long time = DateUtil.getStringToDateLive(mTvTime.getText().toString().trim());
            // Sends the whole form. The displayed minute text goes to a millisecond value and then
            // to the server format through DateUtil. The images go as whatever mBg, mQc and
            // mPlayBillBg hold now, which is a URL or Base64.
            mPresenter.updateLiveRoom(dataBean.getId(), Integer.parseInt(roomId), Integer.parseInt(roomId1), mBg, mEtTheme.getText().toString().trim(), DateUtil.getLiveToString(time), mQc,
                    mEtSelf.getText().toString().trim(), mPlayBillBg);
        } else {
            // Codes "5" and "6" get a one-entry list, album only. Other codes get take-photo at
            // index 0 and album at index 1, and selectOption depends on that order.
            if ("5".equals(type)) {
                mList.clear();
                mList.add(getString(R.string.select_album));
                selectOption(mList);
            } else if("6".equals(type)){
                // Shares the album-only branch with "5".
                mList.clear();
                mList.add(getString(R.string.select_album));
                selectOption(mList);
            }else {
                mList.clear();
                mList.add(getString(R.string.take_photo));
                mList.add(getString(R.string.select_album));
                selectOption(mList);
            }
        }
    }

    /**
     * Denial is not handled. The picker never opens and no message is shown.
     */
    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {

    }

    /**
     * 选项选择器
     *
     * @param list
     */
    public void selectOption(List list) {
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) mEtTheme.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mEtTheme.getApplicationWindowToken(), 0);
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if ("5".equals(type)||"6".equals(type)) {
                PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);

            } else {
                // Index 0 is take-photo, matching the two-entry list built in
                // onRequestPermissionSuccess.
                if (options1 == 0) {
                    imageUri = Uri.fromFile(fileUri);
                    //通过FileProvider创建一个content类型的Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(this, "com.syrarex.condial.provider", fileUri);
                    }
                    PhotoUtils.takePicture(LiveRadioSettingActivity.this, imageUri, CODE_CAMERA_REQUEST);
                } else {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                }
            }
        });
        // The album-only picker is shown as a dialog, and the two-option picker is not.
        if ("5".equals(type)||"6".equals(type)) {
            builder.isDialog(true);
        } else {
            builder.isDialog(false);
        }


        // Outside touches do not cancel the picker, so it closes only through its own buttons.
        builder
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.text_title_black))
                .setCancelColor(getResources().getColor(R.color.text_title_black))
                .setContentTextSize(20)
                .setOutSideCancelable(false);

        OptionsPickerView pvOptions = builder.build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        LogUtils.debugInfo("555555" + resultCode);
        // -1 is Activity.RESULT_OK. Cancelled captures and picks are ignored, so the fields keep
        // their earlier images.
        if (resultCode == -1) {
            LogUtils.debugInfo("requestCode" + requestCode);
            switch (requestCode) {
                case CODE_GALLERY_REQUEST://访问相册完成回调
                    // Gallery results are read only when DeviceUtils reports external storage.
                    // Otherwise a toast reports that no SD card is present.
                    if (DeviceUtils.isExitsSdcard()) {
                        Uri newUri = intent.getData();
                        // Turns the content Uri into a file path and decodes a scaled bitmap,
                        // passing 800f to PhotoUtils.compressBitmap. A null bitmap is only logged.
                        final String path = PhotoUtils.getRealFilePath(this, newUri);
                        Bitmap bp = PhotoUtils.compressBitmap(path, 800f);
                        if (bp != null) {
                            if ("1".equals(type)) {
                                // The Base64 string is kept in mBg until updateImageSuccess swaps
                                // it for the uploaded URL. A save before the reply sends the
                                // Base64.
                                mBg = PhotoUtils.bitmapToBase64(bp);
                                BitmapDrawable bb = new BitmapDrawable(bp);
                                Glide.with(this).load(bb).into(mIvHead);
                                mPresenter.uploadImage(".png", mBg);
                            } else if ("5".equals(type)) {
                                mPlayBillBg = PhotoUtils.bitmapToBase64(bp);
                                mPresenter.uploadImage(".png", mPlayBillBg);
                                mIvPlayBill.setVisibility(View.VISIBLE);
                                BitmapDrawable bb = new BitmapDrawable(bp);
                                Glide.with(this).load(bb).into(mIvPlayBill);
                            }else if("6".equals(type)){
                                // Poster background. It is shown in the share popup and sent
                                // straight to saveLiveShareImgUrl instead of uploadImage.
                                // getSaveShareImageSuccess then reopens the popup with the stored
                                // URL.
                                mPlayBillBg = PhotoUtils.bitmapToBase64(bp);
                                mIvBg.setImageBitmap(bp);
                                mPresenter.saveLiveShareImgUrl( Integer.parseInt(roomId),dataBean.getId(),mPlayBillBg);
                                // The add button is hidden once a background exists.
                                // popupPickPhotoMenu applies the same rule based on shareImgUrl.
                                mIvAddPlayBill.setVisibility(View.GONE);
                                BitmapDrawable bb = new BitmapDrawable(bp);
                                Glide.with(this).load(bb).into(mIvPlayBill);
                            } else {
                                mQc = PhotoUtils.bitmapToBase64(bp);
                                BitmapDrawable bb = new BitmapDrawable(bp);
                                Glide.with(this).load(bb).into(mIvQCcode);
                                mPresenter.uploadImage(".png", mQc);
                            }
                        } else {
                            LogUtils.debugInfo("8888");
                        }

                    } else {
                        UniversalToast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT, 1).show();
                    }
                    break;
                case CODE_CAMERA_REQUEST://拍照完成回调
                    // Reads back the fixed camera file. Only the two-option codes can reach the
                    // camera, so this branch handles the cover ("1") and otherwise the QR code.
                    Bitmap bitmap = PhotoUtils.compressBitmap(fileUri.getAbsolutePath(), 800f);
                    if (bitmap != null) {
                        if ("1".equals(type)) {
                            mBg = PhotoUtils.bitmapToBase64(bitmap);
                            BitmapDrawable b = new BitmapDrawable(bitmap);
                            Glide.with(this).load(b).into(mIvHead);
                            mPresenter.uploadImage(".png", mBg);
                        } else {
                            mQc = PhotoUtils.bitmapToBase64(bitmap);
                            BitmapDrawable b = new BitmapDrawable(bitmap);
                            Glide.with(this).load(b).into(mIvQCcode);
                            mPresenter.uploadImage(".png", mQc);
                        }
                    } else {
                        LogUtils.debugInfo("8888");
                    }

                    break;
            }
        }
    }

    /**
     * Shows a date-time picker over a range of 20 years each side of the current year, without
     * seconds. The chosen date is written at minute precision, the same format initData uses.
     */
    public void showTime() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The Chinese locale fixes the digits and pattern. The result, such as "2024-01-02
                // 09:05", is what the confirm and share checks parse later.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String sDate = sdf.format(date);
                mTvTime.setText(sDate);

            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setTitleText("直播时间")
                .setSubmitText("保存")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setSubmitColor(getResources().getColor(R.color.all_book_page))
                .setTitleColor(getResources().getColor(R.color.text_title_black))
                .setCancelColor(getResources().getColor(R.color.text_title_black))
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setTextColorOut(getResources().getColor(R.color.text_title_black1))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setDividerColor(getResources().getColor(R.color.line1))
                .setRange(Calendar.getInstance().get(Calendar.YEAR) - 20, Calendar.getInstance().get(Calendar.YEAR) + 20)
                .setDate(Calendar.getInstance())
                .build();

        pvTime.show();
    }

    /**
     * Reply to updateLiveRoom. In "custom" mode, it loads the room again first, and
     * getLiveRoomInfoSuccess then branches on type with fresh entity data. Otherwise it branches
     * here using the entity loaded earlier.
     */
    @Override
    public void upDateLiveRoonSuccess(ResultEntity data) {
        if ("custom".equals(type1)) {
            mPresenter.getLiveRoomInfo(dataBean.getId(), Integer.parseInt(roomId));
        } else {
            // Codes "9" and "6" record a share history entry with shareType "1" or "2". Its reply
            // leads to shareWeb, which shares a link to WEIXIN or WEIXIN_CIRCLE.
            if ("9".equals(type)) {
                shareType = "1";
                loadInsertHistory(shareType);
            }else if("6".equals(type)){
                shareType = "2";
                loadInsertHistory(shareType);
            } else if ("7".equals(type)) {
                // The link carries the current milliseconds, then the user id, roomId1, the anchor
                // user id, the user id again, roomId1 again, roomId and a trailing 11.
                // getShortUrlSuccess copies the shortened form.
                String copyUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.live-share.example%2FappBiz%2FcallBack?urlStr=" + TimeUtils.getNowMills() + "/" + dataBean.getId() + "/" + roomId1 + "/" + entity.getData().getLiveInfo().getUserId() + "/"+dataBean.getId()+"/"+roomId1+"/"+roomId+"/11&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
                LogUtils.debugInfo("copyUrl__" + copyUrl);
                mPresenter.getShortUrl("json", copyUrl, "YOUR_SHORT_URL_TOKEN", "2022-08-25");
            } else if ("8".equals(type)) {
                hideLoading();
                // Poster mode hides the loading dialog and asks for the saved share image URL.
                mPresenter.getLiveShareImgUrl(roomId);
            } else {
                hideLoading();
                // Plain save, code "3" from the confirm button: asks whether to preview the live
                // room.
                popCancleOrOkWindow();
            }
        }
    }

    /**
     * Replaces the Base64 string with the uploaded URL in whichever field the current type points
     * to. Any code other than "1" or "5" writes mQc, so the type must still match the pick that
     * started the upload.
     */
    @Override
    public void updateImageSuccess(ResultEntity data) {
        if ("1".equals(type)) {
            mBg = data.getData().getUrl();
        } else if ("5".equals(type)) {
            mPlayBillBg = data.getData().getUrl();
        } else {
            mQc = data.getData().getUrl();
        }
    }

    @Override
    public void getLiveRoomInfoSuccess(LiveRoomInfoEntity data) {
        // Cached before branching, because every share and preview path reads the anchor user id
        // and room name from it.
        entity = data;
        if ("custom".equals(type1)) {
            // The same dispatch as in upDateLiveRoonSuccess, reached in "custom" mode after a
            // fresh reload. Unlike there, the save branch does not hide the loading dialog first.
            if ("9".equals(type)) {
                shareType = "1";
                loadInsertHistory(shareType);
            }else if("6".equals(type)){
                shareType = "2";
                loadInsertHistory(shareType);
            } else if ("7".equals(type)) {
                String copyUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.live-share.example%2FappBiz%2FcallBack?urlStr=" + TimeUtils.getNowMills() + "/" + dataBean.getId() + "/" + roomId1 + "/" + entity.getData().getLiveInfo().getUserId() + "/"+dataBean.getId()+"/"+roomId1+"/"+roomId+"/11&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
                LogUtils.debugInfo("copyUrl__" + copyUrl);
                mPresenter.getShortUrl("json", copyUrl, "YOUR_SHORT_URL_TOKEN", "2022-08-25");
            } else if ("8".equals(type)) {
                hideLoading();
                mPresenter.getLiveShareImgUrl(roomId);
            } else {
                popCancleOrOkWindow();
            }
        } else {
            // Outside "custom" mode, the reply fills the form. Each field is copied into both its
            // cached value and its view only when the server value is not empty, so an empty value
            // keeps what the extras gave.
            RequestOptions options = new RequestOptions()
                    .fallback(R.drawable.live_radio_normal_bg)
                    .error(R.drawable.live_radio_normal_bg);
            Glide.with(this).load(data.getData().getLiveInfo().getLiveBackgroundUrl()).apply(options).into(mIvHead);
            mBg = data.getData().getLiveInfo().getLiveBackgroundUrl();
            // The live time is prefixed with "" so it can be checked as a string. It is then
            // formatted once into liveTime and once, as a long, for the time field.
            if (!IsEmpty.string("" + data.getData().getLiveInfo().getLiveTime())) {
                liveTime = DateUtil.getDateToLiveRoom1(data.getData().getLiveInfo().getLiveTime());
                mTvTime.setText(DateUtil.getDateToLiveRoom1(data.getData().getLiveInfo().getLiveTime().longValue()));
            }
            if (!IsEmpty.string(data.getData().getLiveInfo().getLiveTheme())) {
                theme = data.getData().getLiveInfo().getLiveTheme();
                mEtTheme.setText(data.getData().getLiveInfo().getLiveTheme());
            }
            if (!IsEmpty.string(data.getData().getLiveInfo().getLiveUser().getUserInfo())) {
                userInfo = data.getData().getLiveInfo().getLiveUser().getUserInfo();
                mEtSelf.setText(data.getData().getLiveInfo().getLiveUser().getUserInfo());
            }
            if (!IsEmpty.string(data.getData().getLiveInfo().getLiveUser().getWechatUrl())) {
                mQc = data.getData().getLiveInfo().getLiveUser().getWechatUrl();
                Glide.with(this).load(data.getData().getLiveInfo().getLiveUser().getWechatUrl()).apply(options).into(mIvQCcode);
            }
            if (!IsEmpty.string(data.getData().getLiveInfo().getShareImgUrl())) {
                // A stored poster URL makes the playbill preview visible. It is also kept in
                // mPlayBillBg, so a later save sends it back unchanged.
                mIvPlayBill.setVisibility(View.VISIBLE);
                mPlayBillBg = data.getData().getLiveInfo().getShareImgUrl();
                Glide.with(this).load(mPlayBillBg).into(mIvPlayBill);
            }
        }

    }

    @Override
    public void getLiveInfoSuccess(LiverInfoEntity data) {

    }

    /**
     * The history entry is recorded, so the share can go out. This ordering lets the history time
     * match the time in the shared link.
     */
    @Override
    public void getInsertHistoryLiveSuccess(ResultEntity entity) {
        shareWeb();
    }

    @Override
    public void getShortUrlSuccess(getShortUrlEntity entity) {
        // The error text and the short URL are checked on their own, so a reply can show an error
        // toast and still copy a link.
        if(!IsEmpty.string(entity.getErr())){
            ToastUtils.toasts(this,entity.getErr());
        }
        if(!IsEmpty.string(entity.getUrl())){
            TextUtil.copyLiveRadioUrl(this, entity.getUrl());
            UniversalToast.makeText(this, "复制链接成功 快去粘贴吧", Toast.LENGTH_SHORT, 1).show();
        }
    }

    @Override
    public void getShareImageSuccess(ResultEntity entity) {

    }

    @Override
    public void LiveRoomUnionProductListSuccess(LiveRoomUnionProductListEntity entity) {
        // Hides the badge when the product list is empty. Otherwise it shows the number of linked
        // products.
        if(IsEmpty.list(entity.getData().getProductList())){
            mTvMessageCount.setVisibility(View.GONE);
        }else {
            mTvMessageCount.setVisibility(View.VISIBLE);
            mTvMessageCount.setText(entity.getData().getProductList().size()+"");
        }
    }

    @Override
    public void getCreatePresetLiveIdSuccess(ResultEntity entity) {
        // Stores the new history id as a string, which is the room id used by every later call.
        // Until this reply arrives, the confirm button does nothing.
        roomId = entity.getData().getHistoryId() + "";
        if(!IsEmpty.string(entity.getData().getAbstractStr())){
            mEtSelf.setText(entity.getData().getAbstractStr());
        }
    }

    /**
     * Poster background saved. Its URL is kept for popupPickPhotoMenu, which hides the add button
     * and shows this image.
     */
    @Override
    public void getSaveShareImageSuccess(ResultEntity entity) {
        shareImgUrl = entity.getData().getShareImgUrl();
        popupPickPhotoMenu();
    }

    @Override
    @OnClick({R.id.iv_wechat, R.id.iv_wechat_friend, R.id.iv_copy, R.id.iv_picture, R.id.rl_choose_product})
    public void onClick(View view) {
        // A single fast-click guard covers both the bound views and the popup views, which are
        // wired to this listener.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // "Choose again" inside the poster popup. Code "6" leads through the album-only picker
            // to saveLiveShareImgUrl.
            case R.id.tv_choose_rest:
                type = "6";
                PermissionUtil.launchCamera(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                break;
            case R.id.tv_share_we:
                if (IsEmpty.string(mEtTheme.getText().toString().trim())) {
                    ToastUtils.toasts(this, "请输入直播主题");
                    return;
                }
                if (mTvTime.getText().toString().trim().contains("请")) {
                    ToastUtils.toasts(this, "请选择开播时间");
                    return;
                }
                if (DateUtil.timeCompare(mTvTime.getText().toString(), DateUtil.timeToStringLive1()) != 1) {
                    ToastUtils.toasts(this, "开播时间不能小于当前时间");
                    return;
                }
                // Renders the popup's poster layout to a PNG file. shareType "3" keeps the popup's
                // timestamp, and sharePictureType "1" sends the poster to WEIXIN after the history
                // entry is recorded.
                mFile = ContentToPictureUtils.saveImageFile(mLlSharePicture, "live_radio.png");
                shareType = "3";
                sharePictureType = "1";
                loadInsertHistory(shareType);
                break;
            case R.id.tv_share_friend:
                if (IsEmpty.string(mEtTheme.getText().toString().trim())) {
                    ToastUtils.toasts(this, "请输入直播主题");
                    return;
                }
                if (mTvTime.getText().toString().trim().contains("请")) {
                    ToastUtils.toasts(this, "请选择开播时间");
                    return;
                }
                if (DateUtil.timeCompare(mTvTime.getText().toString(), DateUtil.timeToStringLive1()) != 1) {
                    ToastUtils.toasts(this, "开播时间不能小于当前时间");
                    return;
                }
                mFile = ContentToPictureUtils.saveImageFile(mLlSharePicture, "live_radio.png");
                shareType = "3";
                // The same as the case above, except that sharePictureType "2" sends the poster to
                // WEIXIN_CIRCLE.
                sharePictureType = "2";
                loadInsertHistory(shareType);
                break;
            case R.id.tv_download:
                // Saves the poster snapshot into the system gallery under a name that starts with
                // the current milliseconds. It then broadcasts a scan so that gallery apps list
                // the file.
                mFile = ContentToPictureUtils.saveImageFile(mLlSharePicture, "live_radio.png");
                try {
                    // 保存图片
                    MediaStore.Images.Media.insertImage(getContentResolver(), mFile.getAbsolutePath(), TimeUtils.getNowMills() + "play_bill.png", null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                sendBroadcast(new Intent(

                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,

                        Uri.parse("file://" + mFile.getAbsolutePath())));
                ToastUtils.toasts(this, "下载成功");
                break;
            case R.id.tv_cancle:
                // Dropping the window reference makes the next popupPickPhotoMenu inflate a new
                // layout and bind its views again.
                if (mPickPictureWindow != null) {
                    mPickPictureWindow.dismiss();
                    mPickPictureWindow = null;
                }
                break;
            case R.id.iv_add_play_bill:
                type = "6";
                PermissionUtil.launchCamera(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                break;
            case R.id.ll_picture:
                // Tapping the poster area dismisses the window but keeps it, so its views are
                // reused on the next open.
                if (mPickPictureWindow != null) {
                    mPickPictureWindow.dismiss();
                }
                break;
            // Declining the preview closes the whole screen as well as the prompt.
            case R.id.tv_cancle_radio:
                if (mSharePop != null) {
                    mSharePop.dismiss();
                }
                finish();
                break;
            // This case serves the preview prompt's button. The activity's own tv_define view gets
            // its own listener in initData. The preview screen gets the room and anchor details
            // from entity, and the current time from DateUtil.timeToStringLive as liveTime.
            case R.id.tv_define:
                if (mSharePop != null) {
                    mSharePop.dismiss();
                }
                Intent previewIntent = new Intent(this, LiveRadioGoingActivity.class);
                previewIntent.putExtra("roomId", Integer.parseInt(roomId));
                previewIntent.putExtra("userId", dataBean.getId());
                previewIntent.putExtra("roomName", entity.getData().getLiveInfo().getRoomName());
                previewIntent.putExtra("name", entity.getData().getLiveInfo().getLiveUser().getName());
                previewIntent.putExtra("headImage", entity.getData().getLiveInfo().getLiveUser().getHeadImage());
                previewIntent.putExtra("bankCode", entity.getData().getLiveInfo().getLiveUser().getOrgnCode());
                previewIntent.putExtra("theme", mEtTheme.getText().toString().trim());
                previewIntent.putExtra("liveTime", DateUtil.timeToStringLive());
                previewIntent.putExtra("jumpType", "preview");
                startActivity(previewIntent);
                finish();
                break;
            case R.id.rl_choose_product:
                // Opens product linking with both ids. onResume refreshes the badge when this
                // screen returns.
                Intent intent = new Intent(this, LiveRadioRelevanceProductActivity.class);
                intent.putExtra("history",roomId);
                intent.putExtra("roomid",roomId1);
                startActivity(intent);
                break;
            case R.id.iv_copy:
                if (IsEmpty.string(mEtTheme.getText().toString().trim())) {
                    ToastUtils.toasts(this, "请输入直播主题");
                    return;
                }
                if (mTvTime.getText().toString().trim().contains("请")) {
                    ToastUtils.toasts(this, "请选择开播时间");
                    return;
                }
                if (DateUtil.timeCompare(mTvTime.getText().toString(), DateUtil.timeToStringLive1()) != 1) {
                    ToastUtils.toasts(this, "开播时间不能小于当前时间");
                    return;
                }
                // Copy link: validates, saves the room with code "7", and the reply builds the
                // link and requests its short form.
                type = "7";
                long time = DateUtil.getStringToDateLive(mTvTime.getText().toString().trim());
                mPresenter.updateLiveRoom(dataBean.getId(), Integer.parseInt(roomId), Integer.parseInt(roomId1), mBg, mEtTheme.getText().toString().trim(), DateUtil.getLiveToString(time), mQc,
                        mEtSelf.getText().toString().trim(), mPlayBillBg);
                break;
            case R.id.iv_wechat:
                if (IsEmpty.string(mEtTheme.getText().toString().trim())) {
                    ToastUtils.toasts(this, "请输入直播主题");
                    return;
                }
                if (mTvTime.getText().toString().trim().contains("请")) {
                    ToastUtils.toasts(this, "请选择开播时间");
                    return;
                }
                if (DateUtil.timeCompare(mTvTime.getText().toString(), DateUtil.timeToStringLive1()) != 1) {
                    ToastUtils.toasts(this, "开播时间不能小于当前时间");
                    return;
                }
                // WEIXIN share: validates, saves with code "9", and the reply records a history
                // entry of type "1" before sharing.
                type = "9";
                long time1 = DateUtil.getStringToDateLive(mTvTime.getText().toString().trim());
                mPresenter.updateLiveRoom(dataBean.getId(), Integer.parseInt(roomId), Integer.parseInt(roomId1), mBg, mEtTheme.getText().toString().trim(), DateUtil.getLiveToString(time1), mQc,
                        mEtSelf.getText().toString().trim(), mPlayBillBg);
                break;
            case R.id.iv_wechat_friend:
                if (IsEmpty.string(mEtTheme.getText().toString().trim())) {
                    ToastUtils.toasts(this, "请输入直播主题");
                    return;
                }
                if (mTvTime.getText().toString().trim().contains("请")) {
                    ToastUtils.toasts(this, "请选择开播时间");
                    return;
                }
                if (DateUtil.timeCompare(mTvTime.getText().toString(), DateUtil.timeToStringLive1()) != 1) {
                    ToastUtils.toasts(this, "开播时间不能小于当前时间");
                    return;
                }
                // WEIXIN_CIRCLE share uses code "6", the code the poster background pick also
                // uses. The update reply treats it as a share.
                type = "6";
                long time2 = DateUtil.getStringToDateLive(mTvTime.getText().toString().trim());
                mPresenter.updateLiveRoom(dataBean.getId(), Integer.parseInt(roomId), Integer.parseInt(roomId1), mBg, mEtTheme.getText().toString().trim(), DateUtil.getLiveToString(time2), mQc,
                        mEtSelf.getText().toString().trim(), mPlayBillBg);
                break;
            case R.id.iv_picture:
                if (IsEmpty.string(mEtTheme.getText().toString())) {
                    ToastUtils.toasts(this, "请输入直播主题");
                    return;
                }
                if (mTvTime.getText().toString().trim().contains("请")) {
                    ToastUtils.toasts(this, "请选择开播时间");
                    return;
                }
                if (DateUtil.timeCompare(mTvTime.getText().toString(), DateUtil.timeToStringLive1()) != 1) {
                    ToastUtils.toasts(this, "开播时间不能小于当前时间");
                    return;
                }
                // Poster: validates, saves with code "8", and the reply asks for the stored share
                // image URL.
                type = "8";
                long time3 = DateUtil.getStringToDateLive(mTvTime.getText().toString().trim());
                mPresenter.updateLiveRoom(dataBean.getId(), Integer.parseInt(roomId), Integer.parseInt(roomId1), mBg, mEtTheme.getText().toString().trim(), DateUtil.getLiveToString(time3), mQc,
                        mEtSelf.getText().toString().trim(), mPlayBillBg);
                break;
        }
    }

    /**
     * Records a share history entry for the current room, with the user and anchor ids, the room
     * name and the theme. Flag "3" keeps the time set when the poster popup drew its QR code.
     * Other flags take the current milliseconds, which shareWeb then puts into the link.
     */
    private void loadInsertHistory(String flag){
        if(!"3".equals(flag)) {
            time = TimeUtils.getNowMills();
        }
        mPresenter.insertLiveShareHistory( dataBean.getId() + "", TimeUtils.millis2String(time, DEFAULT_FORMAT), "2",
                TimeUtils.millis2String(time, DEFAULT_FORMAT), roomId, entity.getData().getLiveInfo().getUserId(), flag,
                dataBean.getId()+"", "1",entity.getData().getLiveInfo().getRoomName(),mEtTheme.getText().toString().trim(),dataBean.getId());
    }
    /**
     * Builds the same link as the poster QR code, using the shared time field, and gives it to the
     * ShareUtils singleton, which is set up again on every call. Poster mode shares the snapshot
     * file with the link. Link mode uses the room background as thumbnail, or the default drawable
     * when it is empty.
     */
    private void shareWeb() {
        String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.live-share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + roomId1 + "/" + entity.getData().getLiveInfo().getUserId() + "/"+dataBean.getId()+"/"+roomId1+"/"+roomId+"/11&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
        LogUtils.debugInfo(url);
        ShareUtils instance = ShareUtils.getInstance();
        instance.init(this);
        // shareType "3" comes only from the poster popup buttons, which also set mFile and
        // sharePictureType.
        if ("3".equals(shareType)) {
            instance.creatThumbImage(mFile, mFile);
            instance.createUrl(url, dataBean.getName() + "邀请您观看直播", entity.getData().getLiveInfo().getLiveTheme());
            if ("1".equals(sharePictureType)) {
                instance.shareImageWeb(SHARE_MEDIA.WEIXIN);
            } else {
                instance.shareImageWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        } else {
            if (IsEmpty.string(entity.getData().getLiveInfo().getLiveBackgroundUrl())) {
                instance.createThumbImage(R.drawable.live_radio_normal_bg);
            } else {
                instance.createThumbImage(entity.getData().getLiveInfo().getLiveBackgroundUrl());
            }
            instance.createUrl(url, dataBean.getName() + "邀请您观看直播", mEtTheme.getText().toString().trim());
            // shareType "1" comes from code "9" and goes to WEIXIN. "2" comes from code "6" and
            // goes to WEIXIN_CIRCLE.
            if ("1".equals(shareType)) {
                instance.shareUrlWeb(SHARE_MEDIA.WEIXIN);
            } else {
                instance.shareUrlWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

        }

        // Of the four callbacks, only onResult acts, with a success toast. Start, error and cancel
        // do nothing.
        instance.setShareListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.toasts(LiveRadioSettingActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    /**
     * Shows the full-screen poster popup. The layout and listeners are built once, but the name,
     * background, avatar, account label and QR code are refreshed on every call.
     */
    private void popupPickPhotoMenu() {

        // The popup is inflated on the first open, and again after tv_cancle clears
        // mPickPictureWindow. Its buttons route to this activity's onClick.
        if (mPickPictureWindow == null) {
            View view = View.inflate(this, R.layout.pop_live_radio_share, null);
            mIvQc = view.findViewById(R.id.iv_wechat_qc);
            mLlSharePicture = view.findViewById(R.id.ll_content_share);
            mIvAddPlayBill = view.findViewById(R.id.iv_add_play_bill);
            mIvUserHead = view.findViewById(R.id.iv_head);
            mIvBg = view.findViewById(R.id.iv_bg);
            mTvUserName = view.findViewById(R.id.tv_name);
            mTvWeChatName = view.findViewById(R.id.tv_we_chat_num);
            TextView tvChooseRest = view.findViewById(R.id.tv_choose_rest);
            TextView tvShareWechat = view.findViewById(R.id.tv_share_we);
            TextView tvShareWechatFriend = view.findViewById(R.id.tv_share_friend);
            TextView tvDown = view.findViewById(R.id.tv_download);
            TextView mTvCancle = view.findViewById(R.id.tv_cancle);
            tvChooseRest.setOnClickListener(this);
            tvShareWechat.setOnClickListener(this);
            tvShareWechatFriend.setOnClickListener(this);
            tvDown.setOnClickListener(this);
            mTvCancle.setOnClickListener(this);
            mIvAddPlayBill.setOnClickListener(this);
            view.findViewById(R.id.ll_picture).setOnClickListener(this);
            mPickPictureWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickPictureWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A background drawable must be set for outside touches to dismiss the popup on older
            // platform versions.
            mPickPictureWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickPictureWindow.setOutsideTouchable(true);
            mPickPictureWindow.setFocusable(true);
            mPickPictureWindow.setContentView(view);
            mPickPictureWindow.setClippingEnabled(false);
            mPickPictureWindow.setAnimationStyle(R.style.PopupAnimation);
            mPickPictureWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mTvUserName.setText(dataBean.getName());
        // A stored poster URL hides the add button and fills the background. With none, the add
        // button shows so that one can be picked.
        if(!IsEmpty.string(shareImgUrl)){
            mIvAddPlayBill.setVisibility(View.GONE);
            Glide.with(this).load(shareImgUrl).into(mIvBg);
        }else {
            mIvAddPlayBill.setVisibility(View.VISIBLE);
        }
        if (!IsEmpty.string(dataBean.getHeadPortrait())) {
            Glide.with(this).load(dataBean.getHeadPortrait()).into(mIvUserHead);
        }
        if (IsEmpty.string(dataBean.getWechat())) {
            mTvWeChatName.setVisibility(View.GONE);
        } else {
            mTvWeChatName.setText("微信号: " + dataBean.getWechat());
        }
        // A new timestamp for each opening. The QR code below and any poster share from this popup
        // both use it through loadInsertHistory's flag "3" rule.
        time = TimeUtils.getNowMills();
        LogUtils.debugInfo("time__" + TimeUtils.millis2String(time, DEFAULT_FORMAT));
        String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.live-share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + roomId1 + "/" + entity.getData().getLiveInfo().getUserId() + "/"+dataBean.getId()+"/"+roomId1+"/"+roomId+"/11&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
        LogUtils.debugInfo("二维码链接" + url);
        // The QR bitmap encodes the share link and is 25dp square, converted to pixels for this
        // screen.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(url, DensityUtil.dip2px(this, 25), DensityUtil.dip2px(this, 25));
        mIvQc.setImageBitmap(bitmap);
        mPickPictureWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置pop窗口显示的Gravity为Bottom,并且沾满全屏
        Rect rect = new Rect();
        //getWindow()获取当前Activity的Window
        //.getDecorView()获取当前控件最顶层父布局
        //.getWindowVisibleDisplayFrame(rect);获取可视区域,存储在rect中,rect.bottom是控件底部的y坐标
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //获取当前整个页面的根布局
        int bottom = getWindow().getDecorView().getHeight();
        //显示在根布局底部,x为0,y为 控件底部y坐标距离底部的高度
        mPickPictureWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, bottom - rect.bottom);
    }

    /**
     * Asks after a plain save whether to preview the live room. The window is built once and
     * reused, and its buttons go to the tv_cancle_radio and tv_define cases in onClick.
     */
    public void popCancleOrOkWindow() {
        if (mSharePop == null) {
            View view = View.inflate(this, R.layout.pop_cancle_or_ok, null);
            view.findViewById(R.id.tv_cancle_radio).setOnClickListener(this);
            view.findViewById(R.id.tv_define).setOnClickListener(this);
            mTvCancleRadio = view.findViewById(R.id.tv_cancle_radio);
            mTvRadioDefine = view.findViewById(R.id.tv_define);
            mTvTitle = view.findViewById(R.id.tv_title);
            mSharePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mSharePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mSharePop.setBackgroundDrawable(new BitmapDrawable());
            mSharePop.setOutsideTouchable(true);
            mSharePop.setFocusable(true);
            mSharePop.setContentView(view);
            mSharePop.setClippingEnabled(false);
        }
        // The labels are set again on every show, so the reused window always shows the preview
        // question and its two choices.
        mTvTitle.setText("是否预览直播效果");
        mTvCancleRadio.setText("暂不预览");
        mTvRadioDefine.setText("去预览");
        // Anchored to mTvTime only to reach this window. With Gravity.CENTER and zero offsets, it
        // sits in the middle of the screen.
        mSharePop.showAtLocation(mTvTime, Gravity.CENTER, 0, 0);
    }
}
