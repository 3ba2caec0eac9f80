/*
 * Displays a screenshot and shares it through the Umeng share SDK to the SHARE_MEDIA.WEIXIN or
 * WEIXIN_CIRCLE platform. initData shows the image named by the "tag" extra using Glide. A tap on
 * either share row passes a fast-click guard and calls wxBitmapShare with the matching platform.
 * wxBitmapShare reads the same value as a file and reports the result in a toast. No presenter is
 * used.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.LogUtils;

public class ShareScreenshotActivity extends me.jessyan.art.base.BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.ll_share_wechat)
    LinearLayout mLlShareWechat;
    @BindView(R.id.ll_share_circle)
    LinearLayout mLlShareCircle;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_web_screen)
    ImageView imageViewScreen;
    /**
     * Set once from the intent extra "tag". When it is null, nothing is displayed and sharing does
     * nothing.
     */
    private String imageUrl;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share_screenshot;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText(R.string.screen_share);
        mBack.setVisibility(View.VISIBLE);
        // Throws NullPointerException if the intent carries no extras.
        imageUrl = getIntent().getExtras().getString("tag");
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).into(imageViewScreen);
        }
    }

    @Override
    @OnClick({R.id.ll_share_wechat, R.id.ll_share_circle})
    public void onClick(View v) {
        // Returns early on a second tap in quick succession, on top of the debouncing the binding
        // already applies, so each tap starts at most one share.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                wxBitmapShare(this, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_share_circle:
                wxBitmapShare(this, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    public void wxBitmapShare(Context context, SHARE_MEDIA platform) {
        // imageUrl is used as a local file path. Sharing is skipped when it is null, because
        // new File(null) throws NullPointerException.
        if (imageUrl == null) {
            return;
        }
        File file = new File(imageUrl);
        UMImage umImage = new UMImage(context, file);
        umImage.compressStyle = UMImage.CompressStyle.QUALITY;
        // context is cast to Activity, so callers must pass an Activity; onClick passes this.
        new ShareAction((Activity) context).setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(context, " 分享成功", Toast.LENGTH_SHORT).show();
                // The screen closes only after a successful share. Error and cancel leave it open
                // so the user can try again.
                finish();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (throwable != null) {
                    LogUtils.debugInfo(TAG + throwable.getMessage());
                }
                Toast.makeText(context, " 分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(context, " 分享取消", Toast.LENGTH_SHORT).show();
            }
        }).withMedia(umImage).share();
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // No presenter is supplied; this screen does its work without one.
        return null;
    }
}
