/*
 * Shows a list of image paths or URLs in a ViewPager, with an "n/total" counter and a delete icon
 * shown only when the "delete" extra is true. After confirmation, deleting an entry that does not
 * start with "http" removes it from the list at once. For a URL, the id at the same index in the
 * "IMG_LIST1" extra is sent to the presenter, and onDeleteSucess later removes the entry from both
 * lists. The back icon and the back key both return the current list with result code 11, and
 * emptying the list does the same.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.presenter.UpdatePhotoPresenter;
import com.syrarex.condial.mvp.ui.adapter.ViewPagerAdapter1;
import com.syrarex.condial.mvp.ui.contract.UpdatePhotoContract;
import com.syrarex.condial.mvp.ui.widget.CancelOrOkDialog;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.ArrayList;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 大图查看
 */
public class PlusImageActivity extends BaseActivity<UpdatePhotoPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, UpdatePhotoContract {
    private ViewPager viewPager;
    private TextView positionTv;
    /**
     * Read from "img_list"; entries starting with "http" count as remote and are deleted through
     * the presenter.
     */
    private ArrayList<String> imgList;
    /**
     * Index of the page shown; it indexes imgList and idList alike, and onPageSelected keeps it
     * current.
     */
    private int mPosition; //当前图片位置
    private ViewPagerAdapter1 mAdapter;
    private ImageView delete_iv;
    private boolean mIsDelete;
    private LoadingDialog loadingDialog;
    /**
     * Replaced from the "IMG_LIST1" extra when a remote image is deleted; its entries line up with
     * imgList by index.
     */
    private ArrayList<Integer> idList = new ArrayList<>();
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        imgList = getIntent().getStringArrayListExtra("img_list");
        // Defaults to the first image when no position is given.
        mPosition = getIntent().getIntExtra("position", 0);
        mIsDelete = getIntent().getBooleanExtra("delete", false);
        // This is the no-argument initView; it wires the views and is separate from the overload
        // that returns the layout id.
        initView();
    }

    @Override
    @Nullable
    public UpdatePhotoPresenter obtainPresenter() {
        return new UpdatePhotoPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        positionTv = (TextView) findViewById(R.id.position_tv);
        delete_iv = (ImageView) findViewById(R.id.delete_iv);
        viewPager.addOnPageChangeListener(this);
        loadingDialog = new LoadingDialog(this);
        if (mIsDelete) {
            delete_iv.setVisibility(View.VISIBLE);
        } else {
            delete_iv.setVisibility(View.INVISIBLE);
        }
        mAdapter = new ViewPagerAdapter1(this, imgList);
        viewPager.setAdapter(mAdapter);
        // The counter is one-based, so index 0 of 3 images shows "1/3".
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
        //显示初始图片
        viewPager.setCurrentItem(mPosition);
    }

    private void deletePic() {
        CancelOrOkDialog dialog = new CancelOrOkDialog(this, "要删除这张图片吗?") {
            @Override
            public void ok() {
                super.ok();
                LogUtils.debugInfo(imgList.get(0));
                // The "http" prefix decides between removing the entry locally and deleting it
                // remotely.
                if (!imgList.get(mPosition).startsWith("http")) {

                    imgList.remove(mPosition);
                    setPosition();

                } else {
                    idList = (ArrayList<Integer>) getIntent().getExtras().get("IMG_LIST1");
                    LogUtils.debugInfo("idList" + String.valueOf(idList));
                    // No delete request is sent when the id list is missing or empty.
                    if (idList != null && idList.size() > 0) {
                        mPresenter.deleteLifePic(idList.get(mPosition));
                    }

                }
                // The dialog closes as soon as the request is sent; the list changes only when
                // onDeleteSucess runs.
                dismiss();
            }
        };
        dialog.show();
    }

    private void setPosition() {
        // Once the last image is removed, the screen closes through back() and returns the empty
        // list.
        if (imgList.size() > 0) {
            positionTv.setText(mPosition + 1 + "/" + imgList.size());
            viewPager.setCurrentItem(mPosition);
            mAdapter.notifyDataSetChanged();
        } else {
            back();
        }
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_plus_image;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps mPosition in step with swipes, so a delete acts on the visible page.
        mPosition = i;
        positionTv.setText(mPosition + 1 + "/" + imgList.size());

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.back_iv, R.id.delete_iv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                back();
                break;
            case R.id.delete_iv:
                deletePic();
                break;
        }
    }

    /**
     * Reuses the launching intent to carry the current list back under "img_list" with result code
     * 11.
     */
    private void back() {
        Intent intent = getIntent();
        intent.putStringArrayListExtra("img_list", imgList);
        setResult(11, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through back() and consumed, so the updated list is always
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removes the same index from both lists so they stay aligned, then refreshes the counter or
     * closes.
     */
    @Override
    public void onDeleteSucess() {
        UniversalToast.makeText(this, "图片删除成功", Toast.LENGTH_SHORT, 1).show();
        imgList.remove(mPosition);
        idList.remove(mPosition);
        setPosition();
    }
}
