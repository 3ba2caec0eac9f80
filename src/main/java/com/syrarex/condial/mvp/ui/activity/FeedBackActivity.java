/*
 * Collects a feedback submission made of a text body, a choice between two categories, and up to
 * four picked images shown in a grid. Grid taps either open the image picker for the remaining
 * slots or open PlusImageActivity to view and delete images, and onActivityResult folds both kinds
 * of result back into mPicList and the adapter. On commit, each path in mPicList is read and
 * Base64-encoded into picture1 to picture4, then the presenter's insertNewSuggestions is called
 * with the user id, a status code and the text. getCommitSuccess then shows a toast and closes the
 * screen, while the presenter drives the loading dialog through showLoading and hideLoading.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.Base64Util;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.FeedBackPresenter;
import com.syrarex.condial.mvp.ui.adapter.GridViewAdapter;
import com.syrarex.condial.mvp.ui.contract.FeedBackContract;
import com.syrarex.condial.mvp.ui.holder.PictureSelectorConfig;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

/**
 * Description: 意见反馈
 **/
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract {

    @BindView(R.id.gridView_person_img)
    GridView gridViewPersonImg;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.et_feed_back)
    EditText mEtFeedBack;
    @BindView(R.id.tv_write_num)
    TextView mTvWriteNum;
    @BindView(R.id.rl_question)
    RelativeLayout mRlQuestion;
    @BindView(R.id.rl_user_feed)
    RelativeLayout mRlUserFeed;
    @BindView(R.id.iv_question)
    ImageView mIvQuestion;
    @BindView(R.id.iv_user_feed)
    ImageView mIvUserFeed;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    /**
     * Local file paths of the chosen images, in grid order; the adapter and the viewer share this
     * list, and a path's index decides which picture field receives its encoding.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private GridViewAdapter receiptAdapter;
    /**
     * Passed to the viewer together with the paths; nothing in this class adds entries to it.
     */
    private ArrayList<Integer> idList = new ArrayList<>();
    /**
     * Selected category; true sends status "00" and false sends "01". It starts true, so the
     * question row is the default choice.
     */
    private boolean isQuestion = true;

    /**
     * Read from device storage under "user_info" in initData; the commit handler calls getId on
     * it, so it must be non-null by then.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private String status;
    private LoadingDialog loadingDialog;
    /**
     * Base64 payloads for up to four images; any slot with no picture is sent as an empty string.
     */
    private String picture1 = "";
    private String picture2 = "";
    private String picture3 = "";
    private String picture4 = "";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("意见反馈");
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        loadingDialog = new LoadingDialog(this);
        receiptAdapter = new GridViewAdapter(this, mPicList);
        gridViewPersonImg.setAdapter(receiptAdapter);
        gridViewPersonImg.setOnItemClickListener((parent, view, position, id) -> {
            //添加图片
            if (position == parent.getChildCount() - 1) {
                if (mPicList.size() == 4) {
                    viewPluImg(position, mPicList, idList);
                } else {
                    selectPic(4 - mPicList.size());
                }
            } else {
                viewPluImg(position, mPicList, idList);
            }
        });

        // The question row starts disabled because it is already chosen; each toggle enables the
        // other row and disables the chosen one, so tapping the current choice again does nothing.
        mRlQuestion.setEnabled(false);
        mEtFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the running character count against 200; this listener only displays the
                // count and does not cut the text.
                mTvWriteNum.setText(s.length() + "/" + 200);
            }
        });

        mRlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleClickUtil reports as too fast are ignored, here and in the other
                // click handlers.
                if (!DoubleClickUtil.isFastClick()) {
                    if (!isQuestion) {
                        mIvUserFeed.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_uncheck));
                        mIvQuestion.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_check));
                        isQuestion = true;

                        mRlUserFeed.setEnabled(true);
                        mRlQuestion.setEnabled(false);
                    }
                }
            }
        });
        mRlUserFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    if (isQuestion) {
                        mIvUserFeed.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_check));
                        mIvQuestion.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_uncheck));
                        isQuestion = false;

                        mRlQuestion.setEnabled(true);
                        mRlUserFeed.setEnabled(false);
                    }
                }
            }
        });

        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    if (isQuestion) {
                        //问题
                        status = "00";
                    } else {
                        status = "01";
                    }
                    // Pictures are encoded in list order; the first failed read shows a toast and
                    // returns before the presenter is called.
                    if (!IsEmpty.list(mPicList)) {
                        for (int i = 0; i < mPicList.size(); i++) {
                            String encoded = imageUpload(mPicList.get(i));
                            if (encoded.isEmpty()) {
                                ToastUtils.toasts(FeedBackActivity.this, "图片读取失败");
                                return;
                            }
                            if (i == 0) {
                                picture1 = encoded;
                            }
                            if (i == 1) {
                                picture2 = encoded;
                            }
                            if (i == 2) {
                                picture3 = encoded;
                            }
                            if (i == 3) {
                                picture4 = encoded;
                            }
                        }
                    }

                    // The numeric id is turned into a string by concatenation, and the feedback
                    // text is trimmed of surrounding whitespace before sending.
                    mPresenter.insertNewSuggestions(dataBean.getId() + "",
                            status,
                            mEtFeedBack.getText().toString().trim(),
                            picture1,
                            picture2,
                            picture3,
                            picture4);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Guards against the dialog not yet existing, since it is only created in initData.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens the viewer at the tapped position with deletion enabled; its answer comes back to
     * onActivityResult under request code 10.
     */
    private void viewPluImg(int position, ArrayList<String> picList, ArrayList<Integer> idList) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", picList);
        intent.putIntegerArrayListExtra("IMG_LIST1", idList);
        intent.putExtra("delete", true);
        intent.putExtra("position", position);
        intent.putExtra("0", 1);
        startActivityForResult(intent, 10);
    }

    private void selectPic(int maxSelectNum) {
        PictureSelectorConfig.initMultiConfig(this, maxSelectNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under request code 188 are read through PictureSelector as a selection list and
        // appended by refreshAdapter.
        if (requestCode == 188) refreshAdapter(PictureSelector.obtainSelectorList(data));
        // Result code 11 from the viewer carries the edited path list, which replaces mPicList as
        // a whole so deletions made in the viewer take effect in the grid.
        if (requestCode == 10 && resultCode == 11) {
            mPicList.clear();
            mPicList.addAll(data.getStringArrayListExtra("img_list"));
            receiptAdapter.notifyDataSetChanged();
        }
    }

    private void refreshAdapter(List<LocalMedia> images) {
        for (int i = 0; i < images.size(); i++) {
            LocalMedia media = images.get(i);
            // Only compressed media are added, using their compressed file path; uncompressed
            // entries in the selection are skipped.
            boolean compressPathStatus = media.isCompressed();
            if (compressPathStatus) {
                String compressPath = media.getCompressPath();
                mPicList.add(compressPath);
                receiptAdapter.setPicList(mPicList);
                LogUtils.debugInfo("compressPath:" + compressPath);
                receiptAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the whole file into memory in 1 KB chunks and Base64-encodes the bytes. Any exception,
     * such as a missing or unreadable file, is logged and yields an empty string, which the commit
     * handler treats as a read failure.
     */
    public String imageUpload(String filepath) {
        try {
            FileInputStream fileInputStream = new FileInputStream(filepath);
            //写入内存
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int sz;
            // read returns -1 at end of file, which ends the loop; a read of zero bytes writes
            // nothing and the loop continues.
            while ((sz = fileInputStream.read(buff)) >= 0) {
                outputStream.write(buff, 0, sz);
            }
            byte[] data = outputStream.toByteArray();
            //需要使用编码格式（此处使用base64）将Byte类型的数据序列化成string类型的数据
            String imgBase64Data = Base64Util.encode(data);

            fileInputStream.close();
            return imgBase64Data;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Nullable
    @Override
    public FeedBackPresenter obtainPresenter() {
        // The presenter is built from the app component reached through this context, with this
        // activity as its view.
        return new FeedBackPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void getCommitSuccess(ResultEntity entity) {
        // Runs after the presenter reports a successful submission; finishing returns the user to
        // the previous screen.
        ToastUtils.toasts(this, "提交成功");
        finish();
    }

    public void cropRawPhoto(Uri fileUri) {
        // Builds crop options: dark toolbar and status bar, hidden bottom controls, JPEG output at
        // quality 100, free-style cropping, a circular dimmed overlay and no crop grid.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.color3D3D3D));
        options.setStatusBarColor(getResources().getColor(R.color.color6d6d6d));
        options.setHideBottomControls(true);//隐藏下面的菜单
        //设置图片压缩格式
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        //设置图片压缩质量
        options.setCompressionQuality(100);
        //设置是否让用户调整范围
        options.setFreeStyleCropEnabled(true);
        options.setCompressionQuality(100);
        //圆形头像
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false);

    }
}
