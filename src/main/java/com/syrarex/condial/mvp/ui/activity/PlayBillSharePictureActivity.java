/*
 * Shows a poster image and shares it to WeChat or WeChat Moments through the UMeng share API. When
 * the "type" extra is "detail", it takes a saved history entry, shows its template source and
 * downloads that image to a file on a background thread. Otherwise it reads the poster URL,
 * template info and product lists from the intent, and builds a JSON array of product keys and a
 * comma-joined product name. A share click stores the target in shareFind and asks the presenter
 * to insert or update the usage record. The contract callbacks then call wxBitmapShare, which
 * picks the platform from shareFind, so shareFind must be set before the presenter request.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillHistoryEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillInfoEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillShareBean;
import com.syrarex.condial.mvp.model.entity.ProductManagerBean;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.PlayBillSharePicturePresenter;
import com.syrarex.condial.mvp.ui.contract.PlayBillSharePictureContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayBillSharePictureActivity extends BaseActivity<PlayBillSharePicturePresenter> implements PlayBillSharePictureContract, View.OnClickListener {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_web_screen)
    ImageView imageViewScreen;
    @BindView(R.id.ll_share_wechat)
    LinearLayout mLlShareWechat;
    @BindView(R.id.ll_share_circle)
    LinearLayout mLlShareCircle;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.toolbar_right)
    RelativeLayout mRlRight;
    /**
     * Holds the "type" extra; "detail" selects history mode, and any other value, including null,
     * selects new-poster mode.
     */
    private String type;
    /**
     * In detail mode this is the history entry's remote template source; in the other mode it
     * comes from the "url" extra and is also used as a local file path in wxBitmapShare and when
     * saving to the gallery.
     */
    private String url;
    private ArrayList<PlayBillShareBean> listResult;
    /**
     * Filled only in initData, with one object per listResult entry holding its prdType and
     * productUnique.
     */
    private JSONArray jsonArray = new JSONArray();
    /**
     * Stays null when listResult is null or empty, and is passed to the presenter as it is.
     */
    private String jsonResult;
    /**
     * Joined product names, built only when mList has more than one entry; names A, B and C give
     * "A,B,C".
     */
    private StringBuilder builder = new StringBuilder();
    private ArrayList<ProductManagerBean> mBeanList = new ArrayList<>();
    private ArrayList<ProductManagerBean> mList;
    private PlayBillInfoEntity.PlayBillBeanInfo playBillBeanInfo;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private long time;
    private String smallpicUrl;
    private String sourceUrl;
    private String productName;
    private PlayBillHistoryEntity.PlayBillHistoryBean billHistoryBean;
    /**
     * "wechat" selects WEIXIN in the callbacks, and any other value, including "wecirlce", selects
     * WEIXIN_CIRCLE.
     */
    private String shareFind;
    /**
     * Written by the download thread and read on the main thread in wxBitmapShare, hence volatile;
     * it stays null until the download finishes and remains null if the download fails.
     */
    private volatile File mFile;
    /**
     * Toggled by the save-picture row; only the value "save" makes a share click copy the image
     * into the gallery.
     */
    private String save="unSave";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_play_bill_share_picture;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Stored login user whose id is sent with each new usage record.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        // getExtras() must be non-null here, since every mode reads its values from it.
        type = getIntent().getExtras().getString("type");
        billHistoryBean = (PlayBillHistoryEntity.PlayBillHistoryBean) getIntent().getExtras().getSerializable("detail");
        if ("detail".equals(type)) {
            url = billHistoryBean.getTemplateSource();
            mRlRight.setVisibility(View.GONE);
            // Glide's submit().get() blocks until the file is ready, so it runs off the main
            // thread; errors are only printed and leave mFile null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mFile = Glide.with(PlayBillSharePictureActivity.this).
                                asFile().
                                load(url).
                                submit().
                                get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            mRlRight.setVisibility(View.VISIBLE);
            url = getIntent().getExtras().getString("url");
            playBillBeanInfo = (PlayBillInfoEntity.PlayBillBeanInfo) getIntent().getExtras().getSerializable("bean");
            listResult = (ArrayList<PlayBillShareBean>) getIntent().getExtras().getSerializable("listResult");
            mList = (ArrayList<ProductManagerBean>) getIntent().getExtras().getSerializable("list");
            smallpicUrl = getIntent().getExtras().getString("smallpicUrl");
            sourceUrl = getIntent().getExtras().getString("sourceUrl");
            time = getIntent().getExtras().getLong("time");
            // When listResult is empty the loop is skipped and jsonResult stays null.
            if (!IsEmpty.list(listResult)) {
                for (int i = 0; i < listResult.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("prdType", listResult.get(i).getPrdType());
                        jsonObject.put("productUnique", listResult.get(i).getProductUnique());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                jsonResult = jsonArray.toString();
            }
            if (!IsEmpty.list(mList)) {
                // A single product gives productName directly; with several, only builder is
                // filled, and productName is set from it at share time.
                if (mList.size() == 1) {
                    productName = mList.get(0).getProductName();
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        // The last name is appended without a trailing comma.
                        if (i == mList.size() - 1) {
                            builder.append(mList.get(i).getProductName());
                        } else {
                            builder.append(mList.get(i).getProductName() + ",");
                        }
                    }
                }
            }
            LogUtils.debugInfo("__________" + jsonResult);
        }
        // The preview is loaded in both modes; memory and disk caches are bypassed, so each load
        // fetches url again.
        if (!IsEmpty.string(url)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).
                    load(url).
                    apply(requestOptions).
                    into(imageViewScreen);
        }
    }

    @Override
    @OnClick({R.id.ll_share_wechat, R.id.ll_share_circle, R.id.toolbar_right, R.id.rl_back,R.id.ll_save_picture})
    public void onClick(View view) {
        // A click that DoubleClickUtil counts as too fast after the previous one is ignored.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_share_wechat:
                shareFind = "wechat";
                // Detail mode updates the history record by id, and the other mode inserts a new
                // usage record; the share itself starts only in the matching contract callback.
                if ("detail".equals(type)) {
                    mPresenter.updateHistoryMarketingTemplate(billHistoryBean.getId(), 1);
                } else {
                    // mList must be non-null here; with more than one product, the joined names
                    // replace productName.
                    if (mList.size() > 1) {
                        productName = builder.toString();
                    }
                    mPresenter.insertMarketingTemplateUsedRecord(dataBean.getId(), smallpicUrl, playBillBeanInfo.getTemplateName(),
                            playBillBeanInfo.getTemplateType(), jsonResult, productName,
                            sourceUrl, playBillBeanInfo.getPrdType(),
                            time, 1);
                    // The gallery copy happens right after the record request, whatever the later
                    // share result.
                    if (!IsEmpty.string(save)){
                        if ("save".equals(save)){
                            try {
                                // url is read as a file path, and the gallery entry is titled with
                                // the current milliseconds plus "play_bill.png".
                                MediaStore.Images.Media.insertImage(getContentResolver(), url, TimeUtils.getNowMills() + "play_bill.png", null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Asks the media scanner to index the file at url so it shows up in
                            // gallery apps.
                            Intent intent1 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + url));
                            sendBroadcast(intent1);
                        }
                    }

                }
                break;
            case R.id.ll_share_circle:
                // Same flow as the WeChat branch; only the shareFind value differs, and it leads
                // to WEIXIN_CIRCLE.
                shareFind = "wecirlce";
                if ("detail".equals(type)) {
                    mPresenter.updateHistoryMarketingTemplate(billHistoryBean.getId(), 1);
                } else {
                    if (mList.size() > 1) {
                        productName = builder.toString();
                    }
                    mPresenter.insertMarketingTemplateUsedRecord(dataBean.getId(), smallpicUrl, playBillBeanInfo.getTemplateName(),
                            playBillBeanInfo.getTemplateType(), jsonResult, productName,
                            sourceUrl, playBillBeanInfo.getPrdType(),
                            time, 1);
                    if (!IsEmpty.string(save)){
                        if ("save".equals(save)){
                            try {
                                MediaStore.Images.Media.insertImage(getContentResolver(), url, TimeUtils.getNowMills() + "play_bill.png", null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",Uri.parse("file://" + url));
                            sendBroadcast(intent);
                        }
                    }

                }

                break;
            case R.id.rl_back:
                // Non-detail mode returns RESULT_OK with mBeanList under "result". Nothing in
                // this class adds to mBeanList, so the list sent is empty.
                if ("detail".equals(type)) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("result", mBeanList);
                    intent.putExtras(bundle1);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // Closes without setting a result; this button is hidden in detail mode.
            case R.id.toolbar_right:
                finish();
                break;
            case R.id.ll_save_picture:
                // The checkbox state is read by comparing the current drawable's constant state
                // with product_check: checked becomes unchecked with save "unSave", anything else
                // becomes checked with save "save".
                if (mIvCheck.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.product_check).getConstantState()){
                    mIvCheck.setImageDrawable(getResources().getDrawable(R.drawable.product_uncheck));
                    save="unSave";
                }else {
                    mIvCheck.setImageDrawable(getResources().getDrawable(R.drawable.product_check));
                    save="save";
                }
                break;
        }
    }

    @Override
    @Nullable
    public PlayBillSharePicturePresenter obtainPresenter() {
        return new PlayBillSharePicturePresenter(ArtUtils.obtainAppComponentFromContext(this), this);

    }

    /**
     * Builds the image and its thumbnail for the current mode, then starts the UMeng share;
     * success shows a toast and closes the screen, while failure and cancel only show a toast.
     */
    public void wxBitmapShare(Context context, SHARE_MEDIA platform) {
        UMImage image = null;
        UMImage thumb = null;
        if ("detail".equals(type)) {
            // Detail mode: full image from the file Glide downloaded, or from the remote URL while
            // that file is not available; thumbnail from the remote URL.
            File downloaded = mFile;
            // While the background download has not produced a file, the share falls back to the
            // remote URL.
            image = downloaded != null ? new UMImage(context, downloaded) : new UMImage(context, url);//网络图片方式二
            thumb = new UMImage(context, url);//网络图片的缩略图方式也是如此
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            image.setThumb(thumb);
        } else {
            // Non-detail mode treats url as a local file path for both the image and the
            // thumbnail.
            File file = new File(url);
            image = new UMImage(context, file);
            thumb = new UMImage(context, file);
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            image.setThumb(thumb);
        }

        // context is cast to Activity; both callers pass this activity.
        new ShareAction((Activity) context).setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        //share_media 是分享的哪个平台 根据情况 打log
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        //分享成功的回调
                        Toast.makeText(context, " 分享成功", Toast.LENGTH_SHORT).show();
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

                })
                .withMedia(image)
                .withMedia(image)
                .share();
    }

    /**
     * Called after a new usage record is inserted; the platform comes from the shareFind value set
     * by the click.
     */
    @Override
    public void insertMarketingTemplateUsedRecord(ResultEntity resultEntity) {
        if ("wechat".equals(shareFind)) {
            wxBitmapShare(this, SHARE_MEDIA.WEIXIN);
        } else {
            wxBitmapShare(this, SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    /**
     * Called after a history record is updated; it chooses the platform the same way as the insert
     * callback.
     */
    @Override
    public void updateHistoryMarketingTemplate(ResultEntity resultEntity) {
        if ("wechat".equals(shareFind)) {
            wxBitmapShare(this, SHARE_MEDIA.WEIXIN);
        } else {
            wxBitmapShare(this, SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }
}
