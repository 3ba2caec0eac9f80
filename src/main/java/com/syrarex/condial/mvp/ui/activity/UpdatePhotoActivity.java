/*
 * Lets the user manage up to five life photos shown in a grid. Existing server photos (URLs with
 * ids) come from the intent extras, new local pictures are added through a multi-picker, and
 * tapping a picture opens PlusImageActivity for preview and deletion. mPicList and idList are kept
 * in step: ids exist only for the server photos at the front of mPicList. Saving uploads only
 * local paths, each as Base64 in a JsonArray, and closes the screen directly when there is nothing
 * new.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.Base64Util;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.mvp.model.entity.PersonPicEntity;
import com.syrarex.condial.mvp.model.entity.SelfPicEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.presenter.UpdatePhotoPresenter;
import com.syrarex.condial.mvp.ui.adapter.GridViewAdapter;
import com.syrarex.condial.mvp.ui.contract.UpdatePhotoContract;
import com.syrarex.condial.mvp.ui.holder.PictureSelectorConfig;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

import xyz.bboylin.universialtoast.UniversalToast;

public class UpdatePhotoActivity extends BaseActivity<UpdatePhotoPresenter> implements  UpdatePhotoContract {
    @BindView(R.id.tv_right)
    TextView mTvUpdate;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.gridView_person_img)
    GridView gridViewPersonImg;
    private GridViewAdapter receiptAdapter;
    private  LoadingDialog loadingDialog;
    /**
     * Grid contents: server URLs from the intent first, then local compressed paths appended by
     * refreshAdapter.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Ids of the server photos, in the same order as the leading entries of mPicList; local
     * pictures have no id.
     */
    private ArrayList<Integer> idList=new ArrayList<>();
    private JsonArray jsonArray=new JsonArray();
    private int userId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_update_photo;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("上传图片");
        mTvUpdate.setVisibility(View.VISIBLE);
        mTvUpdate.setText("保存");
        loadingDialog=new LoadingDialog(this);
        // requireNonNull throws when the activity has no extras; a missing "userid" key yields 0.
        userId = Objects.requireNonNull(getIntent().getExtras()).getInt("userid");
         UserCardEntity.DataBean dataBean= (UserCardEntity.DataBean) getIntent().getExtras().getSerializable("data");
         if(dataBean!=null){
             List<SelfPicEntity> photoList = dataBean.getPhotoList();
             for (int i = 0; i < photoList.size(); i++) {
                 mPicList.add(photoList.get(i).getImage());
                 idList.add(photoList.get(i).getId());
             }

         }

        receiptAdapter = new GridViewAdapter(UpdatePhotoActivity.this, mPicList);
        gridViewPersonImg.setAdapter(receiptAdapter);

        gridViewPersonImg.setOnItemClickListener((parent, view, position, id) -> {
            // The last child is treated as the add cell unless five pictures are present, in which
            // case it is a photo and opens the viewer. With 3 pictures, for example, the picker is
            // allowed 5 - 3 = 2 more.
            if (position == parent.getChildCount() - 1) {
                if (mPicList.size() == 5) {
                    viewPluImg(position,mPicList,idList);
                } else {
                    selectPic(5 - mPicList.size());
                }
            } else {
                viewPluImg(position,mPicList,idList);
            }
        });
        mTvUpdate.setOnClickListener(v->{
            if (DoubleClickUtil.isFastClick()){
                return;
            }
            // Rebuilt on every save. Only entries not starting with "http" are local files; each
            // is encoded by imageUpload, which yields "" if the file cannot be read.
            jsonArray = new JsonArray();
            for (int i = 0; i < mPicList.size(); i++) {
                if(!mPicList.get(i).startsWith("http")){
                    jsonArray.add(imageUpload(mPicList.get(i)));
                }
            }
            if(jsonArray.size()>0){
                mPresenter.updateLifePic(userId,jsonArray);
            }else{
                // With no local pictures there is nothing to upload, so the save is reported as
                // done and the screen closes.
                UniversalToast.makeText(this,"保存成功", Toast.LENGTH_SHORT,1).show();
                finish();
            }

        });
    }

    @Nullable
    @Override
    public UpdatePhotoPresenter obtainPresenter() {
        return new UpdatePhotoPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * 图片预览,删除,全屏显示
     *
     * @param position
     * @param personPic
     * @param idList
     */
    private void viewPluImg(int position, ArrayList<String> personPic, ArrayList<Integer> idList) {
        // The viewer receives the paths, the ids and a delete flag; a result code of 11 under
        // request code 10 brings the remaining list back to onActivityResult.
        Intent intent = new Intent(UpdatePhotoActivity.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", personPic);
        intent.putIntegerArrayListExtra("IMG_LIST1",idList);
        intent.putExtra("delete",true);
        intent.putExtra("position", position);
        intent.putExtra("0",1);
        startActivityForResult(intent, 10);
    }

    private void selectPic(int count) {
        // The chosen pictures come back in onActivityResult, which reads picker results under
        // request code 188.
        PictureSelectorConfig.initMultiConfig(this, count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                //预览删除照片后返回
                if(resultCode==11){
                    ArrayList<String> toDeletePicList = data.getStringArrayListExtra("img_list");
                    ArrayList<Integer> keptIds = new ArrayList<>();
                    for (String pic : toDeletePicList) {
                        int j = mPicList.indexOf(pic);
                        if (j >= 0 && j < idList.size()) {
                            keptIds.add(idList.get(j));
                        }
                    }
                    idList.clear();
                    idList.addAll(keptIds);
                    mPicList.clear();
                    LogUtils.debugInfo("toDeletePicList"+toDeletePicList.size());
                        mPicList.addAll(toDeletePicList);

                    receiptAdapter.notifyDataSetChanged();
                }
                break;
            case 188:
                List<LocalMedia> mSelectList1 = PictureSelector.obtainSelectorList(data);
                refreshAdapter(mSelectList1);
                break;
            default:
                break;
        }
    }

    /**
     * Adds only pictures the selector has compressed, using their compressed path; uncompressed
     * items are skipped.
     */
    private void refreshAdapter(List<LocalMedia> list) {
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            if (localMedia.isCompressed()) {
                String picPath = localMedia.getCompressPath();
                mPicList.add(picPath);
                receiptAdapter.setPicList(mPicList);
                LogUtils.debugInfo("compressPath:" + picPath);
                receiptAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the whole file in 1 KB chunks into memory, then Base64-encodes it. Any exception is
     * printed and returns an empty string.
     */
    public  String imageUpload(String picPath) {
        try {
            FileInputStream in = new FileInputStream(picPath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) >= 0) {
                out.write(buf, 0, len);

            }
            byte[] data = out.toByteArray();
            String base64Str = Base64Util.encode(data);
            in.close();
            return base64Str ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 上传个人生活照片成功
     * @param data
     */
    @Override
    public void commitSucess(PersonPicEntity.DataBean data) {
     // Called after the upload succeeds; it shows a toast and closes the screen.
     UniversalToast.makeText(this,"上传成功", Toast.LENGTH_SHORT,1).show();
        finish();
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void onDeleteSucess() {

    }


    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

}
