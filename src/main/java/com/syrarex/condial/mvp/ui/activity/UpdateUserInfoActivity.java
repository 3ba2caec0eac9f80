/*
 * Lets the user edit their business-card profile and send it back through UpdateUserInfoPresenter.
 * Each onResume asks the presenter for the card of userId. onGetSucess stores the result in
 * dataBean and copies it into the form via initViews, unless isRefrash is false. Avatar changes go
 * through a permission check, a camera-or-album picker and then a crop, whose output file
 * onActivityResult reads back. Save runs commitData, which validates the fields and submits them,
 * with the cropped avatar as Base64 if one exists; onUpdateSucess then caches the returned user,
 * posts a message on the event bus and closes the screen.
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
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.PhotoUtils;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.model.entity.UserInfoBean;
import com.syrarex.condial.mvp.presenter.UpdateUserInfoPresenter;
import com.syrarex.condial.mvp.ui.contract.UpdateUserInfoContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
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

public class UpdateUserInfoActivity extends BaseActivity<UpdateUserInfoPresenter> implements View.OnClickListener, UpdateUserInfoContract, PermissionUtil.RequestPermission {

    /**
     * The view fields are filled by UpdateUserInfoActivity_ViewBinding and set back to null on
     * unbind, so they can be used only between those two points.
     */
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView mTvUpdate;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.ll_person_info)
    LinearLayout mLlPersonIcon;
    @BindView(R.id.ll_person_des)
    LinearLayout mLlPersonDescribe;
    @BindView(R.id.tv_person_des)
    TextView tvPersonDes;
    @BindView(R.id.iv_person_icon1)
    CircleImageView ivPersonIcon;
    @BindView(R.id.edit_person_name)
    EditText editTextName;
    @BindView(R.id.edit_person_sex)
    TextView editTextSex;
    @BindView(R.id.edit_person_age)
    MaxLengthEditText editTextAge;
    @BindView(R.id.edit_person_company)
    MaxLengthEditText editTextCompany;
    @BindView(R.id.edit_person_job)
    MaxLengthEditText editTextJob;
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
     * Picker labels for the avatar source. selectOption treats index 0 as the camera entry and any
     * other index as the album, so the order of the two adds in initData matters.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Cache files: the camera writes to fileUri, and every crop, from either source, writes to
     * fileCropUri, which the CODE_RESULT_REQUEST case reads back.
     */
    private File fileUri, fileCropUri;
    /**
     * imageUri is the camera target handed to the capture intent and is reused as the crop input.
     * cropImageUri stays null until a crop yields a readable bitmap, and whether it is set decides
     * if commitData sends an avatar.
     */
    private Uri cropImageUri, imageUri;
    //TODO:图片参数
    private static final int OUTPUT_X = 480;

    /**
     * Used with OUTPUT_X in both crop requests, so camera and album crops ask for the same output
     * size.
     */
    private static final int OUTPUT_Y = 480;

    /**
     * Request codes for the started activities; they must stay distinct from each other and from
     * 0, which onActivityResult uses for the description editor.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;//相册
    private static final int CODE_CAMERA_REQUEST = 0xa1;//拍照
    private static final int CODE_RESULT_REQUEST = 0xa2;

    private LoadingDialog loadingDialog;
    private UserCardEntity.DataBean dataBean;
    /**
     * Card owner passed in the "userid" extra; stays 0 when the launching intent carries no
     * extras.
     */
    private int userId;
    /**
     * When false, the next onGetSucess keeps the form as the user left it instead of refilling it
     * from the server, then sets the flag back to true. It is cleared before leaving for the
     * avatar flow or the description editor, and after a crop, because coming back triggers
     * onResume and a fresh fetch.
     */
    private boolean isRefrash = true;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_update_user_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Only the back button and the title show in the toolbar; the right-hand text is hidden
        // because saving goes through the tv_save view.
        mTvLeft.setVisibility(View.GONE);
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("编辑名片");
        mTvUpdate.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(this);
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getInt("userid");
        }
        // The paths are fixed, so each new photo or crop overwrites the previous file in the cache
        // directory.
        fileUri = new File(DataHelper.getCacheFile(this) + "/photo.jpg");
        fileCropUri = new File(DataHelper.getCacheFile(this) + "/crop_photo.jpg");
        mList.add(getString(R.string.take_photo));
        mList.add(getString(R.string.select_album));
    }

    /**
     * Copies dataBean's user into the form. Empty strings and numbers of zero or less are skipped,
     * so those fields keep whatever they already show. Requires dataBean to be set, which
     * onGetSucess does just before calling it.
     */
    private void initViews() {
        UserInfoBean userInfo = dataBean.getUserInfo();
        String name = userInfo.getName();
        if (!TextUtils.isEmpty(name)) {
            editTextName.setText(name);
        }
        String job = userInfo.getJob();
        if (!TextUtils.isEmpty(job)) {
            editTextJob.setText(job);
        }
        String company = userInfo.getCompany();
        if (!TextUtils.isEmpty(company)) {
            editTextCompany.setText(company);
            // A company that is already saved is made non-focusable so it cannot be typed over;
            // only an empty company stays editable.
            editTextCompany.setFocusable(false);
        } else {
            editTextCompany.setFocusable(true);
        }
        // Example: a client count of 0 leaves the field empty instead of showing "0".
        int clientNum = userInfo.getClientNum();
        if (clientNum > 0) {
            editTextNumber.setText(String.valueOf(clientNum));
        }
        int jobYears = userInfo.getJobYears();
        if (jobYears > 0) {
            editTextYears.setText(String.valueOf(jobYears));
        }
        int age = userInfo.getAge();
        if (age > 0) {
            editTextAge.setText(String.valueOf(age));
        }
        String gender = userInfo.getGender();
        if (!TextUtils.isEmpty(gender)) {
            editTextSex.setText(gender);
        }
        String mobilePhone = userInfo.getMobilePhone();
        if (!TextUtils.isEmpty(mobilePhone)) {
            editTextPhone.setText(mobilePhone);
        }
        String mail = userInfo.getMail();
        if (!TextUtils.isEmpty(mail)) {
            editTextEmail.setText(mail);
        }
        String qqNum = userInfo.getQqNum();
        if (!TextUtils.isEmpty(qqNum)) {
            editTextQQ.setText(qqNum);
        }
        String wechat = userInfo.getWechat();
        if (!TextUtils.isEmpty(wechat)) {
            editTextWechat.setText(wechat);
        }
        String abstractStr = userInfo.getAbstractStr();
        if (!TextUtils.isEmpty(abstractStr)) {
            tvPersonDes.setText(abstractStr);
        }
        // Without a stored portrait URL, the bundled default head drawable is shown.
        String headPortrait = userInfo.getHeadPortrait();
        if (!TextUtils.isEmpty(headPortrait)) {
            LogUtils.debugInfo("--headPortrait-");
            Glide.with(this).load(headPortrait).into(ivPersonIcon);
        } else {
            Glide.with(this).load(R.drawable.icon_person_head1).into(ivPersonIcon);
        }

    }

    @Nullable
    @Override
    public UpdateUserInfoPresenter obtainPresenter() {
        return new UpdateUserInfoPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    @OnClick({R.id.tv_save, R.id.ll_person_info, R.id.ll_person_des, R.id.edit_person_sex})
    public void onClick(View v) {
        // Rapid repeat taps are ignored, and the keyboard is closed before any picker or new
        // screen appears.
        if (DoubleClickUtil.isFastClick()) return;
        DeviceUtils.hideSoftKeyboard(this, mBack);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_person_info:
                //头像
                LogUtils.debugInfo("--ll_person_info-" + isRefrash);
                isRefrash = false;
                // Asks for the camera permissions. On success the onRequestPermissionSuccess
                // callback opens the source picker; on failure nothing happens.
                PermissionUtil.launchCamera(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                break;
            case R.id.ll_person_des:
                //个人简介
                isRefrash = false;
                // The current description is passed under "data", and request code 0 routes the
                // reply to the first case of onActivityResult.
                bundle.putString("data", tvPersonDes.getText().toString());
                GotoActivity.gotoActivityForResults(this, AddUserDescribeActivity.class, bundle, 0);
                break;
            case R.id.edit_person_sex:
                showSex();
                break;
            case R.id.tv_save:
                commitData();
                break;
            default:
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast, so only one message
     * shows at a time. The name must be non-empty, pass Verify.verifyName and have an
     * ArtUtils.getLength of at most 4. Phone and email are checked only when filled in, and work
     * years may not exceed age when both are given. Needs dataBean from an earlier onGetSucess,
     * since its user id is sent.
     */
    private void commitData() {
        String name = editTextName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            UniversalToast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        if (!Verify.verifyName(name)) {
            UniversalToast.makeText(this, "用户名由1-8位字母、数字和汉字组成(1个汉字算2位)", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        if (ArtUtils.getLength(name) > 4) {
            UniversalToast.makeText(this, "用户名由1-8位字母、数字和汉字组成(1个汉字算2位)", Toast.LENGTH_SHORT, 1).show();
            return;
        }
        String sex = editTextSex.getText().toString().trim();
        String age = editTextAge.getText().toString().trim();
        String company = editTextCompany.getText().toString().trim();
        String job = editTextJob.getText().toString().trim();
        String des = tvPersonDes.getText().toString().trim();
        String phone = editTextPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            // A phone passes if either of the two Verify patterns accepts it.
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
        String number = editTextNumber.getText().toString().trim();
        String years = editTextYears.getText().toString().trim();
        // Example: age 30 with 35 years is rejected, while age 30 with 30 years passes.
        if (!TextUtils.isEmpty(years) && !TextUtils.isEmpty(age)) {
            if (Integer.valueOf(years) > Integer.valueOf(age)) {
                UniversalToast.makeText(this, "从业年限不能大于年龄", Toast.LENGTH_SHORT, 1).show();
                return;
            }
        }
        // The avatar is sent as Base64 only after a crop finished. Otherwise an empty string is
        // sent in its place.
        if (cropImageUri != null) {
            Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
            String base64String = PhotoUtils.bitmapToBase64(bitmap);
            mPresenter.updateUserInfo(dataBean.getUserInfo().getId(), base64String, name, sex, age, company, job, des, phone, email, wechat, qq, number, years);
        } else {
            mPresenter.updateUserInfo(dataBean.getUserInfo().getId(), "", name, sex, age, company, job, des, phone, email, wechat, qq, number, years);
        }

    }

    @Override
    public void onRequestPermissionSuccess() {
        // Reached only after launchCamera's permission request succeeds.
        selectOption(mList);
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }


    /**
     * Shows a picker of the given labels that a tap outside does not dismiss. Index 0 starts the
     * camera with imageUri and any other index opens the album; the results arrive in
     * onActivityResult under the matching request codes.
     */
    public void selectOption(List<String> list) {
        OptionsPickerView pickerView =
                new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
                    if (options1 == 0) {
                        imageUri = Uri.fromFile(fileUri);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(this, "com.syrarex.condial.provider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                    }
                }).setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .setOutSideCancelable(false)
                        .build();
        pickerView.setPicker(list);
        pickerView.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debugInfo("555555" + resultCode);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored for every request.
        if (resultCode == -1) {
            LogUtils.debugInfo("requestCode" + requestCode);
            switch (requestCode) {
                case 0:
                    //个人简介
                    if (data.getExtras() != null) {
                        String name = data.getExtras().getString("name");
                        tvPersonDes.setText(name);
                    }
                    break;
                case CODE_GALLERY_REQUEST://相册
                    if (DeviceUtils.isExitsSdcard()) {
                        // The album result is first turned into a file path, then rewrapped as a
                        // content URI on N and above before it goes to the crop activity.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (newUri.getPath() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newUri = FileProvider.getUriForFile(this, "com.syrarex.condial.provider", new File(newUri.getPath()));//与清单文件中的authorities要相同
                        }
                        PhotoUtils.cropImageUri(this, newUri, Uri.fromFile(fileCropUri), 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        UniversalToast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT, 1).show();
                    }
                    break;
                case CODE_CAMERA_REQUEST://拍照
                    // The photo was written to imageUri, so the same URI becomes the crop input;
                    // the crop output always goes to fileCropUri.
                    PhotoUtils.cropImageUri(this, imageUri, Uri.fromFile(fileCropUri), 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // The crop counts as done only if the output file decodes to a bitmap; only
                    // then is cropImageUri set for commitData and the preview updated. isRefrash
                    // is cleared so the fetch on the coming onResume does not reload the old
                    // portrait over the preview.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(fileCropUri), this);
                    if (bitmap != null) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        ivPersonIcon.setImageBitmap(bitmap);
                        isRefrash = false;
                    } else {
                        LogUtils.debugInfo("8888");
                    }
                    break;
                default:
                    break;
            }
        }


    }

    @Override
    public void onUpdateSucess(LoginEntity entity) {
        // The returned user is cached under "user_info", then a Message with what = 1 is posted
        // under the tag "login_sucess" for subscribers of that tag, before the screen closes.
        DataHelper.saveDeviceData(this, "user_info", entity.getData().getUserInfo());
        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message, "login_sucess");
        UniversalToast.makeText(this, "修改成功", Toast.LENGTH_SHORT, 1).show();
        finish();
    }

    @Override
    public void onGetSucess(UserCardEntity entity) {
        // dataBean is replaced on every fetch, even when the form is not refilled, so commitData
        // sends the latest user id.
        dataBean = entity.getData();
        if (isRefrash) {
            initViews();
            LogUtils.debugInfo("--isRefrash-" + isRefrash);
        } else {
            isRefrash = true;
            LogUtils.debugInfo("--isRefrash-" + isRefrash);

        }

    }

    /**
     * Called by the presenter around requests; the dialog is created in initData, so these must
     * not run before it.
     */
    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }


    /**
     * Gender picker with two entries: index 0 writes the first label into editTextSex and any
     * other index writes the second. That field is a TextView that is set only through this
     * picker.
     */
    private void showSex() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        //条件选择器
        OptionsPickerView pvOptions =
                new OptionsPickerView.Builder(this,
                        (options1, option2, options3, v) -> {
                            if (options1 == 0) {
                                editTextSex.setText("男");
                            } else {
                                editTextSex.setText("女");
                            }
                        }).setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .setOutSideCancelable(false)
                        .build();
        pvOptions.setPicker(list);

        pvOptions.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including from the camera, album, crop and
        // description editor, which is why isRefrash exists.
        mPresenter.getCardInfo(userId);
    }
}
