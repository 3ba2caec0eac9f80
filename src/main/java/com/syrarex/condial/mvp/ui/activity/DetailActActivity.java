/*
 * Add and edit screen for one custom activity of a user. The intent's "tag" extra chooses add mode
 * (1) or edit mode, where a serialized entry fills the fields and loads its image. Tapping the
 * picture starts a camera permission request; on success a picker opens the camera or the gallery,
 * and onActivityResult crops the result into a cache file and keeps it as a Base64 string. Saving
 * validates the fields and, after a confirmation dialog, asks the presenter to add or update. The
 * presenter answers through onAddCustomActivity or onDeleteImage, and both post a "page_sucess"
 * event.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.PhotoUtils;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.model.entity.UserActivityEntity;
import com.syrarex.condial.mvp.model.entity.UserActivityListEntity;
import com.syrarex.condial.mvp.presenter.UserActivityPresenter;
import com.syrarex.condial.mvp.ui.contract.UserActivityContract;
import com.syrarex.condial.mvp.ui.widget.CancelOrOkDialog;
import com.syrarex.condial.mvp.ui.widget.MaxLengthEditText;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import org.simple.eventbus.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 添加/编辑自定义活动界面
 */
public class DetailActActivity extends BaseActivity<UserActivityPresenter> implements View.OnClickListener, UserActivityContract, PermissionUtil.RequestPermission {

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout ivBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.edit_act_name)
    MaxLengthEditText editTextActName;

    @BindView(R.id.edit_act_label)
    MaxLengthEditText editTextActActLabel;

    @BindView(R.id.edit_act_time)
    MaxLengthEditText editTextActTime;

    @BindView(R.id.edit_act_url)
    MaxLengthEditText editTextActUrl;

    @BindView(R.id.edit_property_name)
    MaxLengthEditText editTextActDes;

    @BindView(R.id.iv_act_pic)
    ImageView imageActPic;

    @BindView(R.id.btn_save_act)
    TextView btnSaveAct;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_upload)
    TextView tvUpload;

    /**
     * True only after a crop has been decoded in onActivityResult, and every image-clearing path
     * sets it back to false; showDialog reads it to tell a local crop from the server image.
     */
    private boolean selectImage = false;
    /**
     * Base64 of the last cropped bitmap, or empty when there is none; it is passed unchanged to
     * add and update, so an untouched server image in edit mode is sent as an empty string.
     */
    private String imageString = "";
    /**
     * Set only by onDeleteImage and never reset, so once the server image is gone a further delete
     * clears the view locally instead of calling the presenter again.
     */
    private boolean serverImageDeleted = false;

    /**
     * Also picks the title, confirmation text and success toast; whether add or update is called
     * depends on actListBean instead.
     */
    private int type;//1添加，其他为编辑状态

    /**
     * Fixed cache paths: the camera writes to fileUri and every crop writes to fileCropUri, so
     * each new capture or crop overwrites the previous one.
     */
    private File fileUri;
    private File fileCropUri;
    private Uri imageUri;
    private Uri cropImageUri;

    private String fileName;

    private String userId;

    /**
     * Null in add mode; in edit mode it supplies the id for update and image deletion.
     */
    private UserActivityListEntity.DataBean.ActivityListBean actListBean;

    private static final int OUTPUT_X = 317;
    private static final int OUTPUT_Y = 80;

    /**
     * Request codes that onActivityResult switches on; they must stay distinct.
     */
    private final static int CODE_GALLERY_REQUEST = 0xa0;
    private final static int CODE_CAMERA_REQUEST = 0xa1;
    private final static int CODE_RESULT_REQUEST = 0xa2;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_detail_act;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);

        // getExtras() must be non-null, and "tag" is unboxed to int, so a missing tag throws here.
        userId = (String) getIntent().getExtras().get("userid");
        type = (int) getIntent().getExtras().get("tag");
        if (type == 1) {
            tvTitle.setText(getString(R.string.add_action));
        } else {
            tvTitle.setText(getString(R.string.editor_action));
            // Edit mode requires a "data" extra; only non-empty values are copied, so an empty
            // value leaves the field as laid out.
            actListBean = (UserActivityListEntity.DataBean.ActivityListBean) getIntent().getExtras().getSerializable("data");
            if (!TextUtils.isEmpty(actListBean.getActivityName())) {
                editTextActName.setText(actListBean.getActivityName());
            }
            if (!TextUtils.isEmpty(actListBean.getActivityKeyword())) {
                editTextActActLabel.setText(actListBean.getActivityKeyword());
            }
            if (!TextUtils.isEmpty(actListBean.getActivityTimeLimit())) {
                editTextActTime.setText(actListBean.getActivityTimeLimit());
            }
            if (!TextUtils.isEmpty(actListBean.getActivityDesc())) {
                editTextActDes.setText(actListBean.getActivityDesc());
            }
            if (!TextUtils.isEmpty(actListBean.getActivityUrl())) {
                editTextActUrl.setText(actListBean.getActivityUrl());
            }
            // A server image hides the upload hint and shows delete while selectImage stays false,
            // which sends a later delete to the server.
            if (!TextUtils.isEmpty(actListBean.getActivityImage())) {
                Glide.with(this).load(actListBean.getActivityImage()).into(imageActPic);
                tvUpload.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
            }
        }

        fileUri = new File(DataHelper.getCacheFile(this) + "/act.jpg");
        fileCropUri = new File(DataHelper.getCacheFile(this) + "/crop_act.jpg");

    }

    @Override
    @Nullable
    public UserActivityPresenter obtainPresenter() {
        return new UserActivityPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }


    /**
     * The view binder wires four ids to this method; the picture click starts the permission flow
     * that ends in onRequestPermissionSuccess.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.btn_save_act, R.id.iv_act_pic, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save_act:
                commitActivityInfo();
                break;
            case R.id.iv_act_pic:
                PermissionUtil.launchCamera(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                break;

            case R.id.iv_delete:
                showDialog();
                break;
            default:
                break;
        }
    }


    /**
     * The server is called only in edit mode, with no new crop shown, the server image not yet
     * deleted and an image URL present, and the view is cleared later in onDeleteImage; otherwise
     * it is cleared at once. Example: editing an entry with an image, the user crops a new one, so
     * a delete drops only the crop.
     */
    private void showDialog() {
        new CancelOrOkDialog(this, "确定删除图片吗？") {
            @Override
            public void ok() {
                if (actListBean != null) {
                    if (!selectImage && !serverImageDeleted && !TextUtils.isEmpty(actListBean.getActivityImage())) {
                        mPresenter.deleteImage(actListBean.getId());
                    } else {
                        imageActPic.setImageDrawable(null);
                        imageUri = null;
                        tvUpload.setVisibility(View.VISIBLE);
                        ivDelete.setVisibility(View.GONE);
                        selectImage = false;
                        imageString = "";
                    }
                } else {
                    imageActPic.setImageDrawable(null);
                    imageUri = null;
                    tvUpload.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.GONE);
                    selectImage = false;
                    imageString = "";
                }
                dismiss();
            }
        }.show();
    }

    /**
     * Name, label and description are required and checked in that order, stopping at the first
     * empty one; time is optional and the link is checked with Verify.verifyUrl only when not
     * empty.
     */
    private void commitActivityInfo() {
        String actName = editTextActName.getText().toString().trim();
        if (TextUtils.isEmpty(actName)) {
            UniversalToast.makeText(this, "请输入活动名称", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        String actLable = editTextActActLabel.getText().toString().trim();
        if (TextUtils.isEmpty(actLable)) {
            UniversalToast.makeText(this, "请输入活动标签", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        String actDes = editTextActDes.getText().toString().trim();
        if (TextUtils.isEmpty(actDes)) {
            UniversalToast.makeText(this, "请输入活动描述", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        String actTime = editTextActTime.getText().toString().trim();
        String actUrl = editTextActUrl.getText().toString().trim();
        if (!TextUtils.isEmpty(actUrl)) {
            if (!Verify.verifyUrl(actUrl)) {
                UniversalToast.makeText(this, "请输入正确的活动链接", Toast.LENGTH_SHORT, 1).show();
                return;
            }
        }
        // Blocks saving when a crop was accepted but its Base64 string is empty.
        if (selectImage && TextUtils.isEmpty(imageString)) {
            UniversalToast.makeText(this, "图片不能为空", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        String message = "";
        if (type == 1) {
            message = "确定添加产品吗？";
        } else {
            message = "确定保存修改吗？";
        }
        // The dialog is dismissed before the presenter call, and update is used whenever
        // actListBean exists.
        new CancelOrOkDialog(this, message) {
            @Override
            public void ok() {
                dismiss();
                if (actListBean != null) {
                    mPresenter.updateActivity(actListBean.getId(), userId, imageString, actName, actLable, actTime, actDes, actUrl);
                } else {
                    mPresenter.addActivty(userId, imageString, actName, actLable, actTime, actDes, actUrl);
                }
            }
        }.show();
    }

    /**
     * Called after both add and update succeed: it posts a message with what 1 tagged
     * "page_sucess" so subscribers can refresh, picks the toast by type and closes the screen.
     */
    @Override
    public void onAddCustomActivity(UserActivityEntity userActivityEntity) {
        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message, "page_sucess");
        if (type == 1) {
            UniversalToast.makeText(this, "添加活动成功", Toast.LENGTH_SHORT, 1).show();
        } else {
            UniversalToast.makeText(this, "编辑活动成功", Toast.LENGTH_SHORT, 1).show();
        }
        finish();
    }

    /**
     * Clears the picture as a local delete does, marks serverImageDeleted and posts the refresh
     * event at once, since the server record changed even if the form is never saved.
     */
    @Override
    public void onDeleteImage() {
        imageActPic.setImageDrawable(null);
        imageUri = null;
        ivDelete.setVisibility(View.GONE);
        tvUpload.setVisibility(View.VISIBLE);
        selectImage = false;
        imageString = "";
        serverImageDeleted = true;

        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message, "page_sucess");

        UniversalToast.makeText(this, "删除图片成功", Toast.LENGTH_SHORT, 1).show();
    }

    /**
     * Runs once permission is granted: index 0 of the picker takes a photo and index 1 opens the
     * album, and tapping outside does not close it.
     */
    @Override
    public void onRequestPermissionSuccess() {
        List<String> options1Items = new ArrayList<>();
        options1Items.add(getString(R.string.take_photo));
        options1Items.add(getString(R.string.select_album));

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            // Any earlier selection is kept until a completed crop replaces it.
            if (options1 == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(DetailActActivity.this, "com.syrarex.condial.provider", fileUri);
                } else {
                    imageUri = Uri.fromFile(fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
            }
        })
                .setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera, gallery or crop leaves the picture and the
     * flags as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri;
            LogUtils.debugInfo("result" + resultCode);
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    // The picked URI is turned into a file path and, on Android N and above,
                    // wrapped again through FileProvider before cropping; without external storage
                    // only a toast is shown.
                    if (DeviceUtils.isExitsSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        uri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (null != uri.getPath() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(this, "com.syrarex.condial.provider", new File(uri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, uri, cropImageUri, OUTPUT_X, OUTPUT_Y, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        UniversalToast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT, 1).show();
                    }
                    break;
                // Crops the photo that the camera wrote to imageUri, which was set when the camera
                // option was picked.
                case CODE_CAMERA_REQUEST:
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, OUTPUT_X, OUTPUT_Y, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;
                // Decodes the crop file; on success it shows the image, marks it as a local
                // selection and stores its Base64 for saving, leaving serverImageDeleted
                // unchanged.
                case CODE_RESULT_REQUEST:
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        imageActPic.setImageBitmap(bitmap);
                        tvUpload.setVisibility(View.GONE);
                        selectImage = true;
                        ivDelete.setVisibility(View.VISIBLE);
                        imageString = PhotoUtils.bitmapToBase64(bitmap);
                    } else {
                        // On a null bitmap the previous selection stays.
                        imageActPic.setBackgroundResource(0);
                    }
                    break;
            }
        }
    }

    /**
     * Both denial callbacks do nothing, so with permission denied the picture tap has no effect.
     */
    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {

    }
}
