/*
 * Collects a financial product's details (code, name, risk grade, three named indicators with
 * values, optional link and optional picture) and hands them to AddProductPresenter to create a
 * new product or update an existing one. Launch extras choose the mode: tag 1 with a serialized
 * product fills the form for editing; anything else starts blank. A picture tap requests
 * permission, then offers camera or gallery, crops the result and keeps it as a Base64 string in
 * imageString. Save validates the form, asks for confirmation, then calls the presenter. The
 * presenter reports back through onAddPro or onDelete, which post an EventBus message tagged
 * "page_sucess".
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.PhotoUtils;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.model.entity.CollectProEntity;
import com.syrarex.condial.mvp.presenter.AddProductPresenter;
import com.syrarex.condial.mvp.ui.adapter.ProductNameAdapter;
import com.syrarex.condial.mvp.ui.contract.AddProductContract;
import com.syrarex.condial.mvp.ui.widget.CancelOrOkDialog;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.syrarex.condial.mvp.ui.widget.MaxLengthEditText;

import java.io.File;
import java.io.IOException;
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
 * Acts as the view for AddProductPresenter through AddProductContract, and handles bound clicks
 * and permission callbacks itself, so each flow returns to this class.
 */
public class AddProductActivity extends BaseActivity<AddProductPresenter> implements AddProductContract, View.OnClickListener, PermissionUtil.RequestPermission {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_pro_code)
    MaxLengthEditText editTextProCode;
    @BindView(R.id.edit_pro_name)
    MaxLengthEditText editTextProName;
    @BindView(R.id.edit_risk_level)
    TextView editTextProLevel;
    @BindView(R.id.iv_product_pic)
    ImageView ivProPic;
    @BindView(R.id.edit_property_name)
    EditText editTextPropertyName;
    @BindView(R.id.edit_property_des)
    MaxLengthEditText editTextPropertyDes;
    @BindView(R.id.edit_property_name1)
    EditText editTextPropertyName1;
    @BindView(R.id.edit_property_des1)
    MaxLengthEditText editTextPropertyDes1;
    @BindView(R.id.edit_property_name2)
    EditText editTextPropertyName2;
    @BindView(R.id.edit_property_des2)
    MaxLengthEditText editTextPropertyDes2;
    @BindView(R.id.rlv_product_list)
    RecyclerView rlvProduct;
    @BindView(R.id.btn_sure_name)
    Button btnSureName;
    @BindView(R.id.btn_save)
    Button btnCommit;
    @BindView(R.id.iv_delete)
    ImageView ivDeletePic;
    @BindView(R.id.edit_pro_url)
    MaxLengthEditText editTextProUrl;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.ll)
    LinearLayout mLl;
    /**
     * Created in initData before anything can call showLoading, so the loading callbacks assume it
     * is non-null.
     */
    private LoadingDialog loadingDialog;

    /**
     * Request codes let onActivityResult tell gallery, camera and crop results apart; they only
     * need to differ from each other.
     */
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_RESULT_REQUEST = 162;
    /**
     * Passed twice, as the X then Y pair, to PhotoUtils.cropImageUri for both camera and gallery
     * crops, so both sources yield the same shape.
     */
    private static final int OUTPUT_X = 317;
    private static final int OUTPUT_Y = 80;
    /**
     * Shared by reference with productNameAdapter and the item click listener, so a position from
     * the adapter indexes straight into this list.
     */
    private List<String> list = new ArrayList<>();
    private int type = -1;//0 添加  1编辑
    private ProductNameAdapter productNameAdapter;
    /**
     * Stays empty unless a crop decodes into a bitmap; uploadImage sends an empty string when no
     * new picture is chosen.
     */
    private String imageString = "";//图片转码
    private Uri mImageUri;//图片
    private String realFilePath;//图片路径
    private File fileUri;
    private File fileCropUri;
    private Uri cropImageUri;
    /**
     * Set only after a successful crop and cleared on delete; uploadImage reads it to decide
     * whether imageString is sent.
     */
    private boolean selectImage = false;//是否已选择图片
    private String fileName;
    private String userId;
    private CollectProEntity.DataBean.ProductListBean productListBean;
    /**
     * Holds the numeric grade "1" to "5" sent to the presenter, while editTextProLevel shows the
     * label; both setData and the risk picker must set them together.
     */
    private String mRiskLevel;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(this);
        // Without extras, type stays -1 and productListBean stays null, so the form starts blank
        // and saving sends id 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("tag");//类型
            userId = bundle.getString("userid");//用户id
            // Only edit mode reads the serialized product; setData returns without changes if it
            // is null.
            if (type == 1) {//编辑
                productListBean = (CollectProEntity.DataBean.ProductListBean) bundle.getSerializable("data");
                setData(productListBean);
            }
        }
        initRlv();
        initOnclik();
        // Fixed names in the cache directory, so each new photo or crop overwrites the previous
        // one; both are set here before any picker can run.
        fileUri = new File(DataHelper.getCacheFile(this) + "/pro.jpg");
        fileCropUri = new File(DataHelper.getCacheFile(this) + "/crop_pro.jpg");
    }

    /**
     * Copies the product into the form so that saving unchanged fields sends the same values back
     * to updatePro.
     */
    private void setData(CollectProEntity.DataBean.ProductListBean productListBean) {
        if (productListBean == null) {
            return;
        }
        String code = productListBean.getCode();
        editTextProCode.setText(code);
        String name = productListBean.getName();
        editTextProName.setText(name);
        String riskGrade = productListBean.getRiskGrade();
        editTextProLevel.setText(riskGrade);
        // Maps the stored label to the same number the picker would give, so "中风险" yields "3",
        // matching index 2 plus one in shoRiskPop; an unmatched label leaves mRiskLevel null.
        switch (riskGrade) {
            case "低风险":
                mRiskLevel = "1";
                break;
            case "中低风险":
                mRiskLevel = "2";
                break;
            case "中风险":
                mRiskLevel = "3";
                break;
            case "中高风险":
                mRiskLevel = "4";
                break;
            case "高风险":
                mRiskLevel = "5";
                break;

        }
        // Each indicator pair is filled only when its name is non-empty; the value is copied
        // without its own check.
        if (!TextUtils.isEmpty(productListBean.getIndexName1())) {
            editTextPropertyName.setText(productListBean.getIndexName1());
            editTextPropertyDes.setText(productListBean.getIndex1());
        }
        if (!TextUtils.isEmpty(productListBean.getIndexName2())) {
            editTextPropertyName1.setText(productListBean.getIndexName2());
            editTextPropertyDes1.setText(productListBean.getIndex2());
        }
        if (!TextUtils.isEmpty(productListBean.getIndexName3())) {
            editTextPropertyName2.setText(productListBean.getIndexName3());
            editTextPropertyDes2.setText(productListBean.getIndex3());
        }
        // A server image hides the upload hint and shows the delete icon, but selectImage stays
        // false, so saving without a new crop sends an empty image string.
        if (!TextUtils.isEmpty(productListBean.getImage())) {
            Glide.with(AddProductActivity.this)
                    .load(productListBean.getImage())
                    .into(ivProPic);
            tvUpload.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(productListBean.getImage())) {
            ivDeletePic.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(productListBean.getProductUrl())) {
            editTextProUrl.setText(productListBean.getProductUrl());
        }
        tvTitle.setText("编辑产品");
    }

    /**
     * Vertical list of suggested product names; picking one fills the name field.
     */
    private void initRlv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddProductActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvProduct.setLayoutManager(linearLayoutManager);
        productNameAdapter = new ProductNameAdapter();
        rlvProduct.setAdapter(productNameAdapter);
        productNameAdapter.setNewData(list);
    }


    private void initOnclik() {
        // Reads the item from the shared list rather than the adapter, which works because
        // setNewData was given that same list.
        productNameAdapter.setOnItemClickListener((adapter, view, position) -> {
            String s = list.get(position);
            editTextProName.setText(s);
        });

    }


    @Nullable
    @Override
    public AddProductPresenter obtainPresenter() {
        // Built with the app component and this activity as its view, so presenter results come
        // back to onAddPro, onDelete and the loading methods.
        return new AddProductPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }


    /**
     * Runs only after the camera permission callback succeeds; option 0 is the camera, any other
     * option the gallery, in the order added below.
     */
    private void showPicPop() {
        List<String> pics = new ArrayList<>();
        pics.add(getString(R.string.take_photo));
        pics.add(getString(R.string.select_album));
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            if (options1 == 0) {//调用相机拍照
                // On API 24 and later the plain file Uri is replaced with a FileProvider content
                // Uri, because Android rejects file Uris shared with other apps there.
                mImageUri = Uri.fromFile(fileUri);
                //android7.0以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    mImageUri = FileProvider.getUriForFile(this, "com.syrarex.condial.provider", fileUri);
                }
                // mImageUri is kept in a field because the camera result does not return it and
                // the crop step needs it.
                PhotoUtils.takePicture(this, mImageUri, CODE_CAMERA_REQUEST);
            } else {
                //相册中获取照片
                PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(pics);
        pvOptions.show();
    }

    /**
     * The labels are added from lowest to highest risk, so the picked index plus one is the grade
     * number.
     */
    private void shoRiskPop() {
        List<String> pics = new ArrayList<>();
        pics.add("低风险");
        pics.add("中低风险");
        pics.add("中风险");
        pics.add("中高风险");
        pics.add("高风险");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            editTextProLevel.setText(pics.get(options1));
            // Example: choosing the fourth label, index 3, stores "4".
            mRiskLevel = String.valueOf(options1 + 1);
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(pics);
        pvOptions.show();
    }

    /**
     * Results other than RESULT_OK, such as a cancelled camera or crop, are ignored and leave the
     * current picture and flags unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            LogUtils.debugInfo("result" + resultCode);
            switch (requestCode) {
                // Gallery picks go to crop only when external storage is present; otherwise a
                // toast is shown and nothing is kept.
                case CODE_GALLERY_REQUEST://图库
                    if (DeviceUtils.isExitsSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // PhotoUtils.getPath turns the returned content Uri into a path, which is
                        // then wrapped again through FileProvider on API 24 and later so the crop
                        // app can read it.
                        Uri uri = Uri.parse(PhotoUtils.getPath(AddProductActivity.this, data.getData()));
                        //android7.0以上通过FileProvider创建content类型的Uri
                        if (uri.getPath() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(AddProductActivity.this, "com.syrarex.condial.provider", new File(uri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, uri, cropImageUri, OUTPUT_X, OUTPUT_Y, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        UniversalToast.makeText(
                                AddProductActivity.this,
                                "没有sd卡",
                                Toast.LENGTH_SHORT,
                                1).show();
                    }
                    break;
                case CODE_CAMERA_REQUEST://拍照
                    // Camera output is cropped from mImageUri into the same crop file used for
                    // gallery picks.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, mImageUri, cropImageUri, OUTPUT_X, OUTPUT_Y, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // The crop writes into cropImageUri, so the bitmap is read from that file
                    // rather than from the returned Intent.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        // Only this branch marks a picture as chosen; a null bitmap leaves
                        // selectImage and imageString as they were.
                        imageString = PhotoUtils.bitmapToBase64(bitmap);
                        ivProPic.setImageBitmap(bitmap);
                        tvUpload.setVisibility(View.GONE);
                        selectImage = true;
                        ivDeletePic.setVisibility(View.VISIBLE);
                    } else {
                        ivProPic.setBackgroundResource(0);
                    }
                    break;
            }
        }
    }


    /**
     * Called by the presenter after a successful add or update; the tagged message lets other
     * screens refresh before this one closes.
     */
    @Override
    public void onAddPro() {
        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message, "page_sucess");
        UniversalToast.makeText(
                AddProductActivity.this,
                "保存成功",
                Toast.LENGTH_SHORT,
                1).show();
        finish();

    }

    /**
     * Required by the contract; this screen does nothing with it.
     */
    @Override
    public void onSearchPro() {
    }

    /**
     * Presenter callback after the server image is deleted; imageString is left as is, but
     * selectImage becomes false, so uploadImage still sends an empty string.
     */
    @Override
    public void onDelete() {
        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message, "page_sucess");
        ivProPic.setImageDrawable(null);
        mImageUri = null;
        ivDeletePic.setVisibility(View.GONE);
        tvUpload.setVisibility(View.VISIBLE);
        selectImage = false;
        UniversalToast.makeText(
                AddProductActivity.this,
                "删除图片成功",
                Toast.LENGTH_SHORT,
                1).show();
    }

    /**
     * Both use the dialog created in initData; uploadImage also shows it directly before calling
     * the presenter.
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
     * ButterKnife routes these six ids here; other views are not handled.
     */
    @OnClick({R.id.iv_product_pic, R.id.tv_cancle, R.id.btn_sure_name, R.id.btn_save, R.id.edit_risk_level, R.id.iv_delete})
    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before any action, which keeps dialogs and pickers from
        // opening twice.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // The keyboard is hidden first so pickers and dialogs are not covered.
        DeviceUtils.hideSoftKeyboard(AddProductActivity.this, ivProPic);
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.edit_risk_level:
                shoRiskPop();
                break;
            case R.id.iv_product_pic://上传图片
                // Picture taps go through the permission request; the picker opens only from
                // onRequestPermissionSuccess.
                PermissionUtil.launchCamera(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                break;
            case R.id.btn_sure_name:
                // Shows the form container and hides the name suggestion list.
                mLl.setVisibility(View.VISIBLE);
                rlvProduct.setVisibility(View.GONE);
                break;
            case R.id.btn_save:
                try {
                    commitPro();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_delete:
                showDialog();
                break;

        }
    }

    /**
     * Server images are deleted through the presenter and cleared in onDelete; a local or absent
     * image is cleared here immediately.
     */
    private void showDialog() {
        new CancelOrOkDialog(this, "确定删除图片吗？") {
            @Override
            public void ok() {
                if (productListBean != null) {
                    if (!TextUtils.isEmpty(productListBean.getImage())) {
                        // Only an edit with a stored image URL reaches the server, using the
                        // product's id.
                        mPresenter.deleteImage(productListBean.getId());
                    } else {
                        ivProPic.setImageDrawable(null);
                        mImageUri = null;
                        ivDeletePic.setVisibility(View.GONE);
                        tvUpload.setVisibility(View.VISIBLE);
                        selectImage = false;
                        imageString = "";
                    }
                } else {
                    // Same reset as the local branch above, for add mode where no product exists.
                    ivProPic.setImageDrawable(null);
                    mImageUri = null;
                    ivDeletePic.setVisibility(View.GONE);
                    tvUpload.setVisibility(View.VISIBLE);
                    selectImage = false;
                    imageString = "";
                }
                dismiss();
            }
        }.show();

    }

    /**
     * Each check runs in form order and stops at the first empty required field with its own
     * toast, so only one message shows per tap.
     */
    private void commitPro() throws IOException {
        // Locals are captured by the anonymous confirmation dialog below, which is why each value
        // is read once into its own variable.
        String proName = editTextProName.getText().toString().trim();
        if (TextUtils.isEmpty(proName)) {
            UniversalToast.makeText(
                    AddProductActivity.this,
                    "请输入产品名称",
                    Toast.LENGTH_SHORT,
                    1).show();
            return;
        }
        String proCode = editTextProCode.getText().toString().trim();
        String proLevel = editTextProLevel.getText().toString().trim();
        if (TextUtils.isEmpty(proLevel)) {
            UniversalToast.makeText(
                    AddProductActivity.this,
                    "请输入产品风险等级",
                    Toast.LENGTH_SHORT,
                    1).show();
            return;
        }
        // All three indicator names and all three values are required, unlike setData, which
        // tolerates empty ones.
        String mPropertyName = editTextPropertyName.getText().toString().trim();
        if (TextUtils.isEmpty(mPropertyName)) {
            UniversalToast.makeText(
                    AddProductActivity.this,
                    "请输入产品指标1",
                    Toast.LENGTH_SHORT,
                    1).show();
            return;
        }
        String mPropertyDes = editTextPropertyDes.getText().toString().trim();
        if (TextUtils.isEmpty(mPropertyDes)) {
            UniversalToast.makeText(
                    AddProductActivity.this,
                    "请输入产品指标1的值",
                    Toast.LENGTH_SHORT,
                    1).show();
            return;
        }
        String mPropertyName1 = editTextPropertyName1.getText().toString().trim();
        if (TextUtils.isEmpty(mPropertyName1)) {
            UniversalToast.makeText(
                    AddProductActivity.this,
                    "请输入产品指标2",
                    Toast.LENGTH_SHORT,
                    1).show();
            return;
        }
        String mPropertyDes1 = editTextPropertyDes1.getText().toString().trim();
        if (TextUtils.isEmpty(mPropertyDes1)) {
            UniversalToast.makeText(
                    AddProductActivity.this,
                    "请输入产品指标2的值",
                    Toast.LENGTH_SHORT,
                    1).show();
            return;
        }
        String mPropertyName2 = editTextPropertyName2.getText().toString().trim();
        if (TextUtils.isEmpty(mPropertyName2)) {
            UniversalToast.makeText(
                    AddProductActivity.this,
                    "请输入产品指标3",
                    Toast.LENGTH_SHORT,
                    1).show();
            return;
        }
        String mPropertyDes2 = editTextPropertyDes2.getText().toString().trim();
        if (TextUtils.isEmpty(mPropertyDes2)) {
            UniversalToast.makeText(
                    AddProductActivity.this,
                    "请输入产品指标3的值",
                    Toast.LENGTH_SHORT,
                    1).show();
            return;
        }
        // The link is optional; only a non-empty value must pass Verify.verifyUrl.
        String mProUrl = editTextProUrl.getText().toString().trim();
        if (!TextUtils.isEmpty(mProUrl)) {
            if (!Verify.verifyUrl(mProUrl)) {
                UniversalToast.makeText(
                        AddProductActivity.this,
                        "请填写正确的产品链接",
                        Toast.LENGTH_SHORT,
                        1).show();
                return;
            }
        }
        if (selectImage) {
            if (TextUtils.isEmpty(imageString)) {
                UniversalToast.makeText(
                        AddProductActivity.this,
                        "图片不能为空",
                        Toast.LENGTH_SHORT,
                        1).show();
            }
        }
        // Type 0 gets the add wording; every other type, including -1, gets the save-changes
        // wording.
        String messageContent = "";
        if (type == 0) {
            messageContent = "确定添加产品吗？";
        } else {
            messageContent = "确定保存修改吗？";
        }
        // Nothing is sent until the user confirms; the dialog is dismissed before the upload
        // starts.
        new CancelOrOkDialog(this, messageContent) {
            @Override
            public void ok() {
                dismiss();
                // A loaded product supplies its id for the update; a new product sends 0.
                if (productListBean != null) {
                    uploadImage(productListBean.getId(), userId, proName, proCode, mRiskLevel, mPropertyName, mPropertyDes, mPropertyName1, mPropertyDes1, mPropertyName2, mPropertyDes2, mProUrl);
                } else {
                    uploadImage(0, userId, proName, proCode, mRiskLevel, mPropertyName, mPropertyDes, mPropertyName1, mPropertyDes1, mPropertyName2, mPropertyDes2, mProUrl);
                }
            }
        }.show();
    }


    /**
     * The proLevel parameter receives mRiskLevel, the grade number, not the label text read during
     * validation.
     */
    private void uploadImage(int id, String userId, String proName, String proCode, String proLevel, String mPropertyName, String mPropertyDes, String mPropertyName1,
                             String mPropertyDes1, String mPropertyName2, String mPropertyDes2, String mProUrl) {
        loadingDialog.show();
        // Without a freshly cropped picture, the image string is always sent empty, whatever was
        // decoded earlier.
        if (!selectImage) {
            imageString = "";
        } else {
            if (TextUtils.isEmpty(imageString)) {
                imageString = "";
            }
        }
        // Only type 1 updates; any other type, including the -1 default, adds.
        if (type == 1) {//编辑
            mPresenter.updatePro(id, userId, proName, proCode, proLevel, mPropertyName, mPropertyDes, mPropertyName1, mPropertyDes1, mPropertyName2, mPropertyDes2, imageString, mProUrl);
        } else {
            mPresenter.addPro(userId, proName, proCode, proLevel, mPropertyName, mPropertyDes, mPropertyName1, mPropertyDes1, mPropertyName2, mPropertyDes2, imageString, mProUrl);
        }


    }

    /**
     * Called once permission is granted, continuing the picture flow started by the tap on
     * iv_product_pic.
     */
    @Override
    public void onRequestPermissionSuccess() {
        showPicPop();
    }


    /**
     * Denied permissions end the picture flow with no message.
     */
    @Override
    public void onRequestPermissionFailure(List<String> denyPermissions) {
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> denyPermissions) {
    }

    /**
     * Returns the layout this screen inflates, so the bound view ids must exist in it.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_product;
    }
}
