/*
 * Builds a shareable poster screen from a template background, the adviser's card details, an
 * optional single-product panel and a QR code, then saves the poster layout as an image and
 * uploads it. The presenter's callbacks fill the view: showing the fragment requests the template
 * for id, initData and refreshView request the card, and a single-product selection requests fund
 * detail. Product choices come back through onActivityResult under request code 3 and are kept in
 * mList. That list then drives the QR link, the check in getSeccern and the share list built after
 * upload. setId must run before the fragment is shown, and user_info must be stored because its id
 * feeds the presenter requests.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.Base64Util;
import com.syrarex.condial.app.utils.ContentToPictureUtils;
import com.syrarex.condial.app.utils.DensityUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.QRCodeUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.model.entity.PlayBillEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillInfoEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillPictrueEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillShareBean;
import com.syrarex.condial.mvp.model.entity.ProductManagerBean;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.presenter.PlayBillPresenter;
import com.syrarex.condial.mvp.ui.activity.PlayBillSharePictureActivity;
import com.syrarex.condial.mvp.ui.activity.ProductChooseActivity;
import com.syrarex.condial.mvp.ui.contract.PlayBillContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Implements PlayBillContract so the presenter can push card, template, fund and upload results
 * into the methods below; the refresh icon's click reaches onClick through the Butter Knife
 * binding.
 */
public class PlayBillSecondFragment extends BaseFragment<PlayBillPresenter> implements PlayBillContract, View.OnClickListener {

    @BindView(R.id.rl_product_one)
    RelativeLayout mRlProductOne;
    @BindView(R.id.ll_one_content)
    LinearLayout mLlOne;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_code)
    TextView mTvProductCode;
    @BindView(R.id.tv_product_danage)
    TextView mTvProductDanage;
    @BindView(R.id.rl_QC)
    RelativeLayout mRlQc;
    @BindView(R.id.iv_person)
    CircleImageView mCivPersion;
    @BindView(R.id.iv_bank)
    ImageView mIvBank;
    @BindView(R.id.tv_wechat)
    TextView mTvWeChat;
    @BindView(R.id.iv_qc_code)
    ImageView mIvQc;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.ll_play_bg)
    RelativeLayout mLlPlayBg;
    @BindView(R.id.iv_play_bill_refresh)
    ImageView mIvPlayRefrsh;
    @BindView(R.id.tv_detail_qc)
    TextView mTvQcDetail;
    /**
     * Template id set by setId and sent with selectMarketingTemplateInfo each time the fragment
     * becomes visible.
     */
    private int id;

    private LoadingDialog dialog;

    /**
     * Current product selection. onActivityResult replaces it with the chooser's list rather than
     * filling it, and its size decides which panel and which QR link apply.
     */
    public ArrayList<ProductManagerBean> mList = new ArrayList<>();

    /**
     * Template info from the last template callback; it stays null until then, and both chooser
     * launchers do nothing while it is null.
     */
    private PlayBillInfoEntity.PlayBillBeanInfo playBillBeanInfo;

    private ImageView mIvAdd;
    private TextView mTvOneYear;

    /**
     * The QR bitmap shown in mIvQc; it is rebuilt for each non-empty selection.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Local path of the saved poster image, set in getSeccern and passed to the share screen as
     * url.
     */
    private String imageUrl;
    /**
     * Link encoded into the QR code; it points to either the single-product page or the product
     * list.
     */
    private String url;
    /**
     * Time stamped when a non-empty selection returns; it is embedded in the multi-product link
     * and sent to the share screen as time.
     */
    private long nowMills;
    private LoginEntity.DataBean.UserInfoBean dataBean;

    /**
     * Filled from mList after an upload. It is cleared before each fill and when a new selection returns.
     */
    private ArrayList<PlayBillShareBean> mShareList = new ArrayList<>();
    /**
     * Set true when the fragment is hidden, and false when it is shown again or paused.
     */
    public boolean isShow = false;

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_play_bill, container, false);
        initView(view);
        return view;
    }

    /**
     * These two views are looked up directly because they are not Butter Knife fields; initData
     * and the result handler use them.
     */
    private void initView(View view) {
        mIvAdd = view.findViewById(R.id.iv_add_fund);
        mTvOneYear = view.findViewById(R.id.tv_one_year);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The stored user supplies the id for every presenter request here; mList, not this
        // object, decides the layout below.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        dialog = new LoadingDialog(getContext());
        // An empty selection shows the add icon and hides the panel and QR caption; one product
        // shows the panel; more than one hides both the icon and the panel.
        if (IsEmpty.list(mList)) {
            mIvAdd.setVisibility(View.VISIBLE);
            mLlOne.setVisibility(View.GONE);
            mTvQcDetail.setVisibility(View.GONE);
        } else if (mList.size() == 1) {
            mIvAdd.setVisibility(View.GONE);
            mLlOne.setVisibility(View.VISIBLE);
        } else {
            mIvAdd.setVisibility(View.GONE);
            mLlOne.setVisibility(View.GONE);
        }
        mPresenter.getCardInfo(dataBean.getId());

    }

    /**
     * Resets the poster to its empty state: add icon and product area visible; panel, refresh icon
     * and QR caption hidden; placeholder QR image restored; mList emptied; and the card requested
     * again.
     */
    public void refreshView() {
        mIvAdd.setVisibility(View.VISIBLE);
        mRlProductOne.setVisibility(View.VISIBLE);
        mLlOne.setVisibility(View.GONE);
        mIvPlayRefrsh.setVisibility(View.GONE);
        mTvQcDetail.setVisibility(View.GONE);
        mIvQc.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.get_qc_code));
        mList.clear();
        mPresenter.getCardInfo(dataBean.getId());
    }

    @Override
    @Nullable
    public PlayBillPresenter obtainPresenter() {
        // The presenter is built from the app component with this fragment as its view, so its
        // results arrive in the callback methods of this class.
        return new PlayBillPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }


    @OnClick({R.id.iv_play_bill_refresh})
    @Override
    public void onClick(View v) {
        // The refresh icon reopens the chooser with the template's product count and type, the
        // current mList and type "again". The result returns under request code 3. Fast repeat
        // taps are dropped, and nothing happens before the template has arrived.
        switch (v.getId()) {
            case R.id.iv_play_bill_refresh:
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                if (playBillBeanInfo != null) {
                    Intent intent = new Intent(getContext(),
                            ProductChooseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("num", playBillBeanInfo.getPrdNum());
                    bundle.putString("prdType", playBillBeanInfo.getPrdType());
                    bundle.putSerializable("mlistResult", mList);
                    bundle.putString("type", "again");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only RESULT_OK with request code 3 is handled; any other result leaves the poster
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 3:
                        mList.clear();
                        // mShareList is emptied so that the next upload rebuilds it from this new
                        // selection.
                        mShareList.clear();
                        mList = (ArrayList<ProductManagerBean>) data.getExtras().getSerializable("result");
                        LogUtils.debugInfo("mList" + mList.size());
                        // An empty selection restores the empty-poster state like refreshView
                        // does, but without clearing mList or reloading the card.
                        if (IsEmpty.list(mList)) {
                            mIvAdd.setVisibility(View.VISIBLE);
                            mLlOne.setVisibility(View.GONE);
                            mIvPlayRefrsh.setVisibility(View.GONE);
                            mRlProductOne.setVisibility(View.VISIBLE);
                            mTvQcDetail.setVisibility(View.GONE);
                            mIvQc.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.get_qc_code));
                        } else {
                            // Any non-empty selection shows the QR area, refresh icon and caption,
                            // and stamps nowMills for the link and the share screen.
                            mRlQc.setVisibility(View.VISIBLE);
                            mIvPlayRefrsh.setVisibility(View.VISIBLE);
                            mTvQcDetail.setVisibility(View.VISIBLE);
                            LoginEntity.DataBean.UserInfoBean dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
                            nowMills = TimeUtils.getNowMills();

                            // Only a single product fills the detail panel and requests its fund
                            // detail. Several products get the QR link of their list.
                            if (mList.size() == 1) {
                                mIvAdd.setVisibility(View.GONE);
                                mRlProductOne.setVisibility(View.VISIBLE);
                                mLlOne.setVisibility(View.VISIBLE);
                                final ProductManagerBean bean = mList.get(0);
                                LogUtils.debugInfo("dev" + bean.getProductName());
                                mTvProductName.setText(bean.getProductName());
                                mTvProductCode.setText(bean.getProductUnique());
                                mPresenter.getFundDetail(dataBean.getId(), bean.getProductUnique());
                                // The third item line is shown only when the product has a
                                // non-empty value for it.
                                if (IsEmpty.string(bean.getThirdItem())) {
                                    mTvProductDanage.setVisibility(View.GONE);
                                } else {
                                    mTvProductDanage.setVisibility(View.VISIBLE);
                                    mTvProductDanage.setText(bean.getThirdItem());
                                }
                                // Product type "1" gives a link ending in /1 and types "2" and "3"
                                // a link ending in /2. Any other type keeps whatever url held
                                // before.
                                if ("1".equals(bean.getProductType())) {
                                    url = "https://www.wealth-portal.example/WMSPro/index.html#/commonProductItem/" + dataBean.getId() + "/" + bean.getProductUnique() + "/1";
                                } else if ("2".equals(bean.getProductType()) || "3".equals(bean.getProductType())) {
                                    url = "https://www.wealth-portal.example/WMSPro/index.html#/commonProductItem/" + dataBean.getId() + "/" + bean.getProductUnique() + "/2";
                                }
                            } else {
                                // The list link carries the user id and nowMills, the same time
                                // that onUploadPictureSuccess sends to the share screen.
                                url = "https://www.wealth-portal.example/WMSPro/index.html#/commonProductList/" + dataBean.getId() + "/" + nowMills;
                                mIvAdd.setVisibility(View.GONE);
                                mLlOne.setVisibility(View.GONE);
                            }
                            // Encodes url into a square QR bitmap 47 dp on each side, converted to
                            // pixels for the current screen density.
                            qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(url, DensityUtil.dip2px(getContext(), 47), DensityUtil.dip2px(getContext(), 47));
                            mIvQc.setImageBitmap(qrCodeBitmap);
                        }
                        break;
                }
        }
    }

    @Override
    public void getSelectMarketingTemplateInfo(final PlayBillInfoEntity playBillInfoEntity) {
        // The template info is stored at once so the chooser can open. The template source image
        // is then downloaded on a new thread, because network access cannot run on the UI thread,
        // and posted back as the poster background.
        playBillBeanInfo = playBillInfoEntity.getData().getTemplateInfo();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(playBillInfoEntity.getData().getTemplateInfo().getTemplateSource());
                    InputStream inputStream = (InputStream) url.getContent();
                    final Drawable drawable = Drawable.createFromStream(inputStream, "src");
                    inputStream.close();
                    // If the fragment has detached during the download, the image is dropped
                    // rather than posted through a null activity.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLlPlayBg.setBackground(drawable);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Returns a copy of bitmap with rounded corners of radius pixels; the input bitmap itself is
     * not changed.
     */
    private Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = (float) pixels;
        paint.setAntiAlias(true);
        // Clears the output to transparent and paints an opaque white rounded mask. With SRC_IN
        // the bitmap is then kept only where the mask is, so the corners outside the radius stay
        // transparent. For example, pixels 10 gives each corner a 10 px arc.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xffffffff);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    @Override
    public void onGetSucess(UserCardEntity cardEntity) {
        String headPortrait = cardEntity.getData().getUserInfo().getHeadPortrait();
        if (!TextUtils.isEmpty(headPortrait)) {
            Glide.with(this).load(headPortrait).into(mCivPersion);
        }
        mTvWeChat.setText(IsEmpty.string(cardEntity.getData().getUserInfo().getWechat()) ? "微信号: --" : "微信号: " + cardEntity.getData().getUserInfo().getWechat());
        // An empty organisation code or code "1" hides the bank logo, and codes "2", "3" and "4"
        // each show their own white logo. Any other code leaves the logo view as it was.
        if (IsEmpty.string(cardEntity.getData().getUserInfo().getOrgnCode())) {
            mIvBank.setVisibility(View.GONE);
        } else {
            if ("1".equals(cardEntity.getData().getUserInfo().getOrgnCode())) {
                mIvBank.setVisibility(View.GONE);
            } else if ("2".equals(cardEntity.getData().getUserInfo().getOrgnCode())) {
                mIvBank.setVisibility(View.VISIBLE);
                mIvBank.setImageDrawable(getResources().getDrawable(R.drawable.nan_jing_bank_white));
            } else if ("3".equals(cardEntity.getData().getUserInfo().getOrgnCode())) {
                mIvBank.setVisibility(View.VISIBLE);
                mIvBank.setImageDrawable(getResources().getDrawable(R.drawable.rui_feng_bank_white));
            } else if ("4".equals(cardEntity.getData().getUserInfo().getOrgnCode())) {
                mIvBank.setVisibility(View.VISIBLE);
                mIvBank.setImageDrawable(getResources().getDrawable(R.drawable.an_ji_bank_white));
            }
        }
    }

    @Override
    public void getSelectMarketingTemplates(PlayBillEntity playBillEntity) {

    }

    @Override
    public void showLoading() {
        // The dialog is created in initData, so loading calls that arrive before then are ignored.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible it reloads the template for id and attaches the
        // add-icon listener again; hiding it only sets isShow.
        if (hidden) {
            isShow = true;
        } else {
            isShow = false;
            mPresenter.selectMarketingTemplateInfo(id, 1);
            // The add icon opens the chooser for a first selection with the template's product
            // count and type but without the current list. Its result also returns under request
            // code 3.
            mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickUtil.isFastClick()) {
                        return;
                    }
                    if (playBillBeanInfo != null) {
                        Intent intent = new Intent(getContext(), ProductChooseActivity.class);
                        intent.putExtra("num", playBillBeanInfo.getPrdNum());
                        intent.putExtra("prdType", playBillBeanInfo.getPrdType());
                        startActivityForResult(intent, 3);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public void hideLoading() {
        // Guarded like showLoading, because the dialog exists only after initData.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onUploadPictureSuccess(PlayBillPictrueEntity playBillPictrueEntity) {
        mShareList.clear();
        for (int i = 0; i < mList.size(); i++) {
            PlayBillShareBean playBillShareBean = new PlayBillShareBean();
            playBillShareBean.setPrdType(mList.get(i).getProductType());
            playBillShareBean.setProductUnique(mList.get(i).getProductUnique());
            mShareList.add(playBillShareBean);
        }
        if (!IsEmpty.list(mShareList)) {
            Intent intent = new Intent(getContext(), PlayBillSharePictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", imageUrl);
            bundle.putString("smallpicUrl", playBillPictrueEntity.getData().getSmallpicUrl());
            bundle.putString("sourceUrl", playBillPictrueEntity.getData().getSourceUrl());
            bundle.putLong("time", nowMills);
            bundle.putSerializable("bean", playBillBeanInfo);
            bundle.putSerializable("listResult", mShareList);
            bundle.putSerializable("list", mList);
            intent.putExtras(bundle);
            startActivityForResult(intent, 3);
        } else {
            UniversalToast.makeText(getContext(),"正在加载数据，请稍后重试", Toast.LENGTH_SHORT, 1).show();
        }
    }

    @Override
    public void getFundDetail(final NewFundDetailInfo fundDetailInfo) {
        if (!IsEmpty.string(fundDetailInfo.getData().getResultData().getMonthPctChange()) && !"--".equals(fundDetailInfo.getData().getResultData().getMonthPctChange())) {
            String result = getSaveTwo(fundDetailInfo.getData().getResultData().getMonthPctChange());
            LogUtils.debugInfo("result" + result);
            BigDecimal mBigDecimal = new BigDecimal(result);
            double resultMoney = mBigDecimal.multiply(new BigDecimal(String.valueOf(100))).doubleValue();
            LogUtils.debugInfo("resultMoney" + resultMoney);
            mTvOneYear.setText(resultMoney + "%");

        } else {
            mTvOneYear.setText("--");
        }
    }

    /**
     * Formats a decimal string to exactly four fraction digits using DecimalFormat's default
     * half-even rounding, so 1.5 becomes 1.5000; -- maps to -. A non-numeric string makes
     * parseDouble throw NumberFormatException.
     */
    public static String getSaveTwo(String one) {
        if ("--".equals(one)) {
            return "-";
        }
        return new DecimalFormat("0.0000").format(Double.parseDouble(one));
    }

    /**
     * With no products this only shows a toast. Otherwise it saves the mLlBg layout as
     * play_bill.png, keeps the path for the share screen, Base64-encodes the file and uploads it.
     * A successful upload comes back through onUploadPictureSuccess.
     */
    public void getSeccern() {
        if (IsEmpty.list(mList)) {
            UniversalToast.makeText(getContext(),"请先添加产品", Toast.LENGTH_SHORT, 1).show();
        } else {
            imageUrl = ContentToPictureUtils.saveImage(getActivity(), mLlBg, "play_bill.png");
            LogUtils.debugInfo(imageUrl);
            String imageBase64 = Base64Util.imageToBase64(imageUrl);
            // An empty encoding means there is no image to send, so a retry toast replaces the
            // upload.
            if (IsEmpty.string(imageBase64)) {
                UniversalToast.makeText(getContext(),"正在请求数据，请稍后重试", Toast.LENGTH_SHORT, 1).show();
            }else {
                // The user id is sent as a string, formed by appending an empty string.
                mPresenter.uploadTemplate(dataBean.getId()+"", imageBase64, ".png");
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
