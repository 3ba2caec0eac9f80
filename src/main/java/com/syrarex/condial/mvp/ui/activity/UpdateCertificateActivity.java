/*
 * Lets the user add a professional certificate (type, number and photo) and view or delete the
 * certificates already listed. initData reads the user id and the existing certificates from the
 * intent extras, asks the presenter for the certificate-type dictionary, and builds a RecyclerView
 * whose header view holds the entry form. A photo is taken in steps: a camera permission request,
 * then a picker offering camera or gallery, then onActivityResult, which shows the rotated bitmap
 * and saves a copy whose name is kept in fileName. The commit button reads that copy back, checks
 * its size and sends it Base64-encoded. Presenter callbacks update the list, the form and the
 * commit button, and pos carries the clicked row from a delete click to deleteCer.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.FileSizeUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.PhotoUtils;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.UploadCerPicEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.presenter.UpdateCertificatePresenter;
import com.syrarex.condial.mvp.ui.adapter.CertificatePicAdapter;
import com.syrarex.condial.mvp.ui.contract.UpdateCertificateContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Also receives the callbacks of PermissionUtil.launchCamera; only the success callback does
 * anything, by opening the photo-source picker.
 */
public class UpdateCertificateActivity extends BaseActivity<UpdateCertificatePresenter> implements  UpdateCertificateContract, PermissionUtil.RequestPermission {
    @BindView(R.id.tv_right)
    TextView mTvUpdate;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.rlv_had_certificates)
    RecyclerView rlvHadCer;

    /**
     * Empty when the intent carries no "data" extra. Positions from item clicks index into
     * this same list.
     */
    private List<UploadCerPicEntity.DataBean.CertificateBean> mPicList;
    /**
     * Reused one-item list handed to the image viewer; it is cleared and refilled on each picture
     * click.
     */
    private List<String> mCertificatesList = new ArrayList<>();
    private CertificatePicAdapter adapter;
    private LinearLayout llType;
    private TextView textViewType, btnCommit;
    private EditText editTextNumber;
    private RelativeLayout rlUploadPic;
    /**
     * Display names of the certificate types, filled by getCertificateList in the same order as
     * mDictListList, so one picker index selects the matching entry in both lists. It is only
     * appended to, never cleared.
     */
    private List<String> mList = new ArrayList<>();
    private ImageView ivPic;
    private LoadingDialog load;
    private List<CertificateTypeEntity.DataBean.SysDictListBean> mDictListList;
    /**
     * Photo-source picker entries; showPicPop treats index 0 as the camera and any other index as
     * the album.
     */
    private List<String> mPicSelectList = new ArrayList<>();
    private Uri imageUri;
    /**
     * Request codes that let onActivityResult tell a gallery result from a camera result.
     */
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    /**
     * Adapter position of the row whose deletion was last requested; deleteCer removes that row
     * once the presenter reports success.
     */
    private int pos;
    /**
     * Dictionary value of the chosen certificate type; it stays null until a type is picked in
     * showPop.
     */
    private String typeId;
    /**
     * Fixed cache file the camera writes into; every shot overwrites the same path.
     */
    private File fileUri;
    /**
     * Timestamp-based name of the last picture copy saved by onActivityResult; it stays null until
     * a picture has been taken or chosen.
     */
    private String fileName;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_update_certificate;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("专业证书");
        load=new LoadingDialog(this);
        // The type list is requested first; until getCertificateList answers, mList is empty and
        // the type picker shows no entries.
        mPresenter.getCertificateList();

        // requireNonNull throws if the activity was started without extras; a missing "userid" key
        // yields 0.
        int userid = Objects.requireNonNull(getIntent().getExtras()).getInt("userid");
        UserCardEntity.DataBean data= (UserCardEntity.DataBean) getIntent().getExtras().getSerializable("data");
        if(data!=null){
            mPicList=data.getCertificateList();
        } else {
            mPicList=new ArrayList<>();
        }
        // initRlv must run before the listeners below, because it assigns llType, btnCommit,
        // rlUploadPic and ivPic from the inflated header.
        initRlv();
        mPicSelectList.add(getString(R.string.take_photo));
        mPicSelectList.add(getString(R.string.select_album));
        llType.setOnClickListener(view -> {
               showPop();
        });
        btnCommit.setOnClickListener(view -> {
            LogUtils.debugInfo("---"+System.currentTimeMillis());
            // The button stays disabled while a submission is in progress. Each early return below
            // re-enables it, and on the upload path error() or onUpLoadSucess re-enables it.
            btnCommit.setEnabled(false);
            String type = textViewType.getText().toString().trim();
            // The label may still show its prompt text instead of a chosen type, so that text
            // counts as empty.
            if (TextUtils.isEmpty(type) || type.equals("请选择证书类型")) {
                UniversalToast.makeText(this, "证书类型不能为空", Toast.LENGTH_SHORT, 1).show();
                btnCommit.setEnabled(true);
                return;
            }
            String number = editTextNumber.getText().toString().trim();
            if (TextUtils.isEmpty(number) || type.equals("请输入证书编号")) {
                UniversalToast.makeText(this, "证书编号不能为空", Toast.LENGTH_SHORT, 1).show();
                btnCommit.setEnabled(true);
                return;
            }
            LogUtils.debugInfo("---"+System.currentTimeMillis());
            // The preview drawable is the sign that a picture was chosen. The upload itself reads
            // the copy saved under <external storage>/syrarex/ with the fileName set in
            // onActivityResult.
            if (ivPic.getDrawable() != null) {
                load.show();
                // FileSizeUtil reports "-1" when the saved copy cannot be measured, which is
                // treated as no picture.
                String fileSize = FileSizeUtil.getFileSize(Environment.getExternalStorageDirectory().getPath() + "/syrarex/" + fileName);
                if (fileSize.equals("-1")) {
                    load.dismiss();
                    UniversalToast.makeText(this, "证书图片不能为空", Toast.LENGTH_SHORT, 1).show();
                    btnCommit.setEnabled(true);
                    return;
                }
                LogUtils.debugInfo("fileSize" + fileSize);
                // The size string must be a whole number, or Integer.valueOf throws; for example
                // "7" is rejected and "6" passes.
                if (Integer.valueOf(fileSize) > 6) {
                    load.dismiss();
                    UniversalToast.makeText(this, "图片上传超过最大限制(5M),请重新选择", Toast.LENGTH_SHORT, 1).show();
                    btnCommit.setEnabled(true);
                    return;
                }
                // The saved copy is shrunk by getSmallBitmap before encoding, and the presenter
                // receives the user id, type value, number and Base64 image.
                String pic = PhotoUtils.bitmapToBase64(PhotoUtils.getSmallBitmap(Environment.getExternalStorageDirectory().getPath() + "/syrarex/" + fileName));
                mPresenter.addCertificate(userid, typeId, number, pic);
            } else {
                btnCommit.setEnabled(true);
                UniversalToast.makeText(this, "证书图片不能为空", Toast.LENGTH_SHORT, 1).show();
            }
        });
        rlUploadPic.setOnClickListener(view -> {
            // isFastClick drops repeated taps that come too close together, so only one permission
            // request starts.
            if (!DoubleClickUtil.isFastClick()) {
                PermissionUtil.launchCamera(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
            }
        });
        // The camera target must be set before the picker's camera option can be used; it lives in
        // the app cache directory.
        fileUri = new File(DataHelper.getCacheFile(this) + "/certificatephoto.jpg");
    }

    /**
     * Hides the keyboard, then shows a picker that cannot be dismissed by tapping outside it.
     * Choosing index 0 starts the camera writing into fileUri, and any other index opens the
     * gallery; both return through onActivityResult.
     */
    private void showPicPop() {
        DeviceUtils.hideSoftKeyboard(this, textViewType);
        OptionsPickerView pickerMenu = new OptionsPickerView.Builder(UpdateCertificateActivity.this, (options1, options2, options3, v) -> {
            // 拍照或从相册选择
            if (options1 == 0) {
                imageUri = Uri.fromFile(fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    imageUri = FileProvider.getUriForFile(UpdateCertificateActivity.this, "com.syrarex.condial.provider", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK) // 分割线及选中文字颜色
                .setContentTextSize(20).setOutSideCancelable(false) // 点击外部不可 点击消失，必须做出选择
                .build();
        pickerMenu.setPicker(mPicSelectList); // 添加数据源
        pickerMenu.show();
    }

    private void initRlv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlvHadCer.setLayoutManager(layoutManager);
        adapter = new CertificatePicAdapter();
        rlvHadCer.setAdapter(adapter);
        adapter.setNewData(mPicList);

            //初始化header
            View header = getLayoutInflater().inflate(R.layout.layout_add_cer_header, (ViewGroup) rlvHadCer.getParent(), false);
            llType = header.findViewById(R.id.ll_type);
            textViewType = header.findViewById(R.id.tv_certificate_type);
            editTextNumber = header.findViewById(R.id.edit_certificate_number);
            btnCommit = header.findViewById(R.id.btn_sure_commit);
            rlUploadPic = header.findViewById(R.id.rlv_upload_pic);
            ivPic = header.findViewById(R.id.iv_certificate);
            adapter.setHeaderView(header);

            // A picture click opens PlusImageActivity showing only that image at index 0. A delete
            // click records the position in pos and asks the presenter to delete by id; the row is
            // removed only later, in deleteCer.
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()){
                    case R.id.iv_cer_pic:
                            mCertificatesList.clear();
                            mCertificatesList.add(mPicList.get(position).getImage());
                            Bundle bundle=new Bundle();
                            bundle.putStringArrayList("img_list",(ArrayList<String>)mCertificatesList);
                            bundle.putInt("position",0);
                            GotoActivity.gotoActiviy(UpdateCertificateActivity.this,PlusImageActivity.class,bundle);
                        break;
                    case R.id.iv_delete:
                        pos=position;
                        mPresenter.deleteCertificate(mPicList.get(position).getId());
                        break;
                }
            });

    }

    /**
     * Ignores fast repeat taps, then shows the type names from mList. The chosen index sets both
     * the visible label and typeId from mDictListList, which works only because both lists share
     * one order.
     */
    private void showPop() {
        if(DoubleClickUtil.isFastClick()) {
            return;
        }
        // 隐藏键盘
        DeviceUtils.hideSoftKeyboard(UpdateCertificateActivity.this, textViewType);
        OptionsPickerView pickerMenu = new OptionsPickerView.Builder(UpdateCertificateActivity.this, (options1, options2, options3, v) -> {
            // 选择的证书类型
            textViewType.setText(mDictListList.get(options1).getDictName());
            typeId = mDictListList.get(options1).getDictValue();
            LogUtils.debugInfo("typeId" + typeId);

        }).setDividerColor(Color.GRAY).setTextColorCenter(Color.BLACK) // 分割线及选中文字颜色
                .setContentTextSize(21).setOutSideCancelable(false) // 点击外部不可 点击消失，必须做出选择
                .build();
        pickerMenu.setPicker(mList); // 添加数据源
        pickerMenu.show();
    }


    @Nullable
    @Override
    public UpdateCertificatePresenter obtainPresenter() {
        return new UpdateCertificatePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onRequestPermissionSuccess() {
        showPicPop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Bitmap bm = null;
            switch (requestCode) {
                case CODE_CAMERA_REQUEST:
                    int degree = PhotoUtils.readPictureDegree(fileUri.getPath());
                    bm = BitmapFactory.decodeFile(fileUri.getPath());
                    bm = PhotoUtils.rotaingImageView(degree, bm);
                    ivPic.setImageBitmap(bm);
                    fileName = System.currentTimeMillis() + ".jpg";
                    PhotoUtils.saveImageToGallery(this, bm, fileName);
                    break;
                case CODE_GALLERY_REQUEST:
                    // Without external storage the gallery result is dropped and only a toast is
                    // shown, so neither ivPic nor fileName changes.
                    if (DeviceUtils.isExitsSdcard()) {
                        String realPathFromUri = PhotoUtils.getRealFilePath(this, data.getData());
                        int degree1 = PhotoUtils.readPictureDegree(realPathFromUri);
                        bm = BitmapFactory.decodeFile(realPathFromUri);
                        bm = PhotoUtils.rotaingImageView(degree1, bm);
                        fileName = System.currentTimeMillis() + ".jpg";
                        PhotoUtils.saveImageToGallery(this, bm, fileName);
                        ivPic.setImageBitmap(bm);
                    } else {
                        UniversalToast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT, 1).show();
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Called when a request fails; it re-enables the commit button that the click handler
     * disabled.
     */
    @Override
    public void error() {
        btnCommit.setEnabled(true);
    }

    @Override
    public void onUpLoadSucess(UploadCerPicEntity entity) {
        btnCommit.setEnabled(true);
        UniversalToast.makeText(this, "添加成功", Toast.LENGTH_SHORT, 1).show();
        adapter.addData(entity.getData().getCertificate());
        adapter.notifyDataSetChanged();
        textViewType.setText("");
        editTextNumber.setText("");
        ivPic.setImageDrawable(null);
        imageUri = null;
    }

    @Override
    public void getCertificateList(List<CertificateTypeEntity.DataBean.SysDictListBean> mList) {
        for (int i = 0; i < mList.size(); i++) {
            String dictName = mList.get(i).getDictName();
            this.mList.add(dictName);
        }
        this.mDictListList = mList;
    }

    @Override
    public void deleteCer() {
        UniversalToast.makeText(this,"删除成功", Toast.LENGTH_SHORT,1).show();
        adapter.remove(pos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        load.show();
    }

    @Override
    public void hideLoading() {
        load.hide();
    }

    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverAskAgainPermissions) {

    }


}
