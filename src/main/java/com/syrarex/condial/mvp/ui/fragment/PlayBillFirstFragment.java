/*
 * Drives a product poster screen that shows the user's chosen products, a QR code linking to them
 * and the user's card details, then uploads a snapshot of the poster for sharing. setId asks the
 * presenter for template info, and the reply fills playBillBeanInfo. The add and refresh buttons
 * need playBillBeanInfo before they open the product chooser, and its template source is
 * downloaded on a worker thread to become the poster background. A chooser result replaces mList,
 * switches the layout between an empty state, a single card and a list, and draws a new QR code.
 * getSeccern saves mLlBg as a PNG, Base64-encodes it and uploads it, and onUploadPictureSuccess
 * then builds mShareList from mList and opens the share screen.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.syrarex.condial.mvp.ui.adapter.PlayBillFirstAdapter;
import com.syrarex.condial.mvp.ui.contract.PlayBillContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.syrarex.condial.app.utils.NumberUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import xyz.bboylin.universialtoast.UniversalToast;

public class PlayBillFirstFragment extends BaseFragment<PlayBillPresenter> implements PlayBillContract, View.OnClickListener {

    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.rl_product_one)
    RelativeLayout mRlProductOne;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_one_content)
    LinearLayout mLlOne;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_danage)
    TextView mTvProductDanage;
    @BindView(R.id.tv_product_money)
    TextView mTvProductMoney;
    @BindView(R.id.tv_datum_design)
    TextView mTvDatumDesign;
    @BindView(R.id.tv_datum_money)
    TextView mTvDatumMoney;
    @BindView(R.id.tv_time_design)
    TextView mTvTimeDesign;
    @BindView(R.id.tv_time)
    TextView mTvTime;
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
    LinearLayout mLlPlayBg;
    @BindView(R.id.iv_play_bill_refresh)
    ImageView mIvPlayRefrsh;
    @BindView(R.id.tv_detail_qc)
    TextView mTvQcDetail;

    /**
     * Timestamp taken each time a non-empty selection comes back from the chooser; it is sent as
     * "time" to the share screen.
     */
    private long nowMills;
    /**
     * Path returned by saveImage in getSeccern; it is sent as "url" to the share screen after the
     * upload succeeds.
     */
    private String imageUrl;
    private LoadingDialog dialog;
    private int id;
    /**
     * Logged-in user read from device storage under "user_info" in initData; its id is used for
     * the card request and the upload.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private PlayBillFirstAdapter mAdapter;
    /**
     * QR target built in onActivityResult; with a single product whose type is not 1, 2 or 3 it
     * keeps its previous value.
     */
    private String url;
    private Bitmap qrCodeBitmap;
    /**
     * Current product selection; the chooser result replaces it, the refresh button sends it back
     * to the chooser, and the upload success handler sends it to the share screen.
     */
    public ArrayList<ProductManagerBean> mList = new ArrayList<>();
    private PlayBillInfoEntity.PlayBillBeanInfo playBillBeanInfo;
    /**
     * Holds one type/unique-key pair per selected product and is rebuilt on each upload success.
     */
    private ArrayList<PlayBillShareBean> mShareList = new ArrayList<>();

    public boolean isShow = true;
    /**
     * Stores the template id and requests its info at once, passing 1 as the second argument;
     * mPresenter must already exist when this is called.
     */
    public void setId(int id) {
        this.id = id;
        mPresenter.selectMarketingTemplateInfo(id, 1);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_play_bill, container, false);
    }

    /**
     * dialog stays null until initData, so an earlier call shows nothing.
     */
    @Override
    public void showLoading() {
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isShow = true;
        } else {
            isShow = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public void hideLoading() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Chooses one of three layouts by mList size: empty shows the add button and a placeholder QR
     * image, one item shows the single card, and more show the list. It then requests the user's
     * card and creates the adapter, which the multi-product branch of onActivityResult needs.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        dialog = new LoadingDialog(getContext());
        mIvAdd.setClickable(true);

        if (IsEmpty.list(mList)) {
            mIvAdd.setVisibility(View.VISIBLE);
            mLlOne.setVisibility(View.GONE);
            mRvProduct.setVisibility(View.GONE);
            mTvQcDetail.setVisibility(View.GONE);
            mIvQc.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.get_qc_code));
        } else if (mList.size() == 1) {
            mIvAdd.setVisibility(View.GONE);
            mLlOne.setVisibility(View.VISIBLE);
            mRvProduct.setVisibility(View.GONE);
            mTvQcDetail.setVisibility(View.VISIBLE);
        } else {
            mIvAdd.setVisibility(View.GONE);
            mLlOne.setVisibility(View.GONE);
            mRvProduct.setVisibility(View.VISIBLE);
            mTvQcDetail.setVisibility(View.VISIBLE);

        }

        mPresenter.getCardInfo(dataBean.getId());

        initRecycleView();

    }

    /**
     * Returns the screen to the empty state, clears the selection and requests the card again.
     */
    public void refreshView() {
        mIvAdd.setVisibility(View.VISIBLE);
        mRlProductOne.setVisibility(View.VISIBLE);
        mLlOne.setVisibility(View.GONE);
        mRvProduct.setVisibility(View.GONE);
        mIvPlayRefrsh.setVisibility(View.GONE);
        mTvQcDetail.setVisibility(View.GONE);
        mIvQc.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.get_qc_code));
        mList.clear();
        mPresenter.getCardInfo(dataBean.getId());
    }

    /**
     * Vertical list with a new adapter; onActivityResult fills it with setNewData when more than
     * one product is chosen.
     */
    private void initRecycleView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProduct.setLayoutManager(mLayoutManager);
        mAdapter = new PlayBillFirstAdapter();
        mRvProduct.setAdapter(mAdapter);
    }


    @Nullable
    @Override
    public PlayBillPresenter obtainPresenter() {
        return new PlayBillPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    /**
     * Both buttons ignore quick repeat taps and do nothing until template info has arrived. They
     * use request code 2, as the share screen does, so every result comes back through the
     * requestCode 2 branch of onActivityResult.
     */
    @OnClick({R.id.iv_add, R.id.iv_play_bill_refresh})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                if (playBillBeanInfo != null) {
                    Intent mIntent = new Intent(getContext(), ProductChooseActivity.class);
                    // The template's prdNum and prdType go to the chooser as extras.
                    mIntent.putExtra("num", playBillBeanInfo.getPrdNum());
                    mIntent.putExtra("prdType", playBillBeanInfo.getPrdType());
                    startActivityForResult(mIntent, 2);
                }
                break;
            case R.id.iv_play_bill_refresh: {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                if (playBillBeanInfo != null) {
                    Intent intent = new Intent(getContext(), ProductChooseActivity.class);
                    // Unlike the add button, refresh also passes the current selection as
                    // "mlistResult" and marks the request with type "again".
                    Bundle bundle = new Bundle();
                    bundle.putInt("num", playBillBeanInfo.getPrdNum());
                    bundle.putString("prdType", playBillBeanInfo.getPrdType());
                    bundle.putSerializable("mlistResult", mList);
                    bundle.putString("type", "again");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                }
                break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getActivity();
        // -1 is Activity.RESULT_OK, so a cancelled chooser leaves the screen as it was.
        if (resultCode == -1) {
            //接收传过来的返回值
            if (requestCode == 2) {
                mList.clear();
                mShareList.clear();
                // The chooser's "result" extra replaces the list object, so the clear on the line
                // above only empties the old list.
                mList = (ArrayList<ProductManagerBean>) data.getExtras().getSerializable("result");
                LogUtils.debugInfo("mList" + mList.size());
                if (IsEmpty.list(mList)) {
                    mIvAdd.setVisibility(View.VISIBLE);
                    mLlOne.setVisibility(View.GONE);
                    mIvPlayRefrsh.setVisibility(View.GONE);
                    mRlProductOne.setVisibility(View.VISIBLE);
                    mTvQcDetail.setVisibility(View.GONE);
                    mIvQc.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.get_qc_code));
                } else {
                    mRlQc.setVisibility(View.VISIBLE);
                    mTvQcDetail.setVisibility(View.VISIBLE);
                    mIvPlayRefrsh.setVisibility(View.VISIBLE);

                    // The user is read again from device storage to supply the id in the QR link.
                    LoginEntity.DataBean.UserInfoBean userInfoBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
                    nowMills = TimeUtils.getNowMills();
                    // A single product gets its own card and an item link; two or more show the
                    // list and a list link.
                    if (mList.size() == 1) {

                        mIvAdd.setVisibility(View.GONE);
                        mRlProductOne.setVisibility(View.VISIBLE);
                        mLlOne.setVisibility(View.VISIBLE);
                        mRvProduct.setVisibility(View.GONE);
                        ProductManagerBean bean = mList.get(0);
                        LogUtils.debugInfo("dev" + bean.getProductName());
                        mTvProductName.setText(bean.getProductName());
                        // thirdItem goes through Double.valueOf, and an empty or non-numeric value
                        // shows "--". Days show as "30" -> "30天", and an empty
                        // value shows "--".
                        String money;
                        try {
                            money = NumberUtils.amountConversion(Double.valueOf(bean.getThirdItem())) + "元起购";
                        } catch (NumberFormatException | NullPointerException e) {
                            money = "--";
                        }
                        mTvProductMoney.setText(money);
                        mTvTime.setText(IsEmpty.string(bean.getSecondItem()) ? "--" : bean.getSecondItem() + "天");
                        mTvDatumMoney.setText(IsEmpty.string(bean.getFirstItem()) ? "--" : bean.getFirstItem());
                        // Type 1 ends the item path with 1, and types 2 and 3 both end it with 2.
                        // For example, user 7, unique key A1 and type 3 give
                        // .../commonProductItem/7/A1/2.
                        if ("1".equals(bean.getProductType())) {
                            url = "https://www.wealth-app.example/WMSPro/index.html#/commonProductItem/" + userInfoBean.getId() + "/" + bean.getProductUnique() + "/1";
                        } else if ("2".equals(bean.getProductType()) || "3".equals(bean.getProductType())) {
                            url = "https://www.wealth-app.example/WMSPro/index.html#/commonProductItem/" + userInfoBean.getId() + "/" + bean.getProductUnique() + "/2";
                        }


                    } else {
                        // The list link carries the user id and the current time in milliseconds,
                        // not the products themselves.
                        url = "https://www.wealth-app.example/WMSPro/index.html#/commonProductList/" + userInfoBean.getId() + "/" + TimeUtils.getNowMills();
                        mIvAdd.setVisibility(View.GONE);
                        mRlProductOne.setVisibility(View.GONE);
                        mRvProduct.setVisibility(View.VISIBLE);
                        mAdapter.setNewData(mList);
                    }
                    LogUtils.debugInfo("二维码链接" + url);

                    // The QR code is drawn 47dp square, converted to pixels for this device, and
                    // kept in qrCodeBitmap.
                    qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(url, DensityUtil.dip2px(getContext(), 47f), DensityUtil.dip2px(getContext(), 47f));
                    mIvQc.setImageBitmap(qrCodeBitmap);
                }
            }
        }

    }



    @Override
    public void getFundDetail(NewFundDetailInfo infoEntity) {

    }

    @Override
    public void getSelectMarketingTemplates(PlayBillEntity newFundEntity) {
    }

    /**
     * Saves the template info that the buttons and the share screen need, then fetches the
     * template image on a new thread because network reads are not allowed on the main thread.
     */
    @Override
    public void getSelectMarketingTemplateInfo(PlayBillInfoEntity playBillInfoEntity) {
        playBillBeanInfo = playBillInfoEntity.getData().getTemplateInfo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream is = (InputStream) new URL(playBillInfoEntity.getData().getTemplateInfo().getTemplateSource()).getContent();
                    final Drawable d = Drawable.createFromStream(is, "src");
                    is.close();
                    // If the fragment has been detached there is no activity to post to, so the
                    // image is dropped.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // Views may only be changed on the UI thread, so the background is set through
                    // runOnUiThread.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mLlPlayBg.setBackground(d);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Returns a new ARGB bitmap the size of the source with rounded corners. It draws a white
     * rounded rectangle of radius pixels on a transparent canvas, then draws the source with
     * SRC_IN, which keeps source pixels only where the rectangle is opaque, so the corners stay
     * transparent.
     */
    private Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = pixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Fills the card area from the user's card data. The avatar loads only when its URL is
     * non-empty, and an empty WeChat id shows "--".
     */
    @Override
    public void onGetSucess(UserCardEntity userCardEntity) {
        //客户经理名片
        String headPortrait = userCardEntity.getData().getUserInfo().getHeadPortrait();
        if (!TextUtils.isEmpty(headPortrait)) {
            Glide.with(this).load(headPortrait).into(mCivPersion);
        }
        mTvWeChat.setText(IsEmpty.string(userCardEntity.getData().getUserInfo().getWechat()) ? "微信号: --" : "微信号: " + userCardEntity.getData().getUserInfo().getWechat());
        // An empty orgnCode or "1" hides the bank logo, and "2", "3" and "4" each show their own
        // drawable. Any other value leaves the logo view as it was.
        if (IsEmpty.string(userCardEntity.getData().getUserInfo().getOrgnCode())) {
            mIvBank.setVisibility(View.GONE);
        } else if ("1".equals(userCardEntity.getData().getUserInfo().getOrgnCode())) {
            mIvBank.setVisibility(View.GONE);
        } else if ("2".equals(userCardEntity.getData().getUserInfo().getOrgnCode())) {
            mIvBank.setVisibility(View.VISIBLE);
            mIvBank.setImageDrawable(getResources().getDrawable(R.drawable.nanjing_bank));
        } else if ("3".equals(userCardEntity.getData().getUserInfo().getOrgnCode())) {
            mIvBank.setVisibility(View.VISIBLE);
            mIvBank.setImageDrawable(getResources().getDrawable(R.drawable.ruifeng_bank));
        } else if ("4".equals(userCardEntity.getData().getUserInfo().getOrgnCode())) {
            mIvBank.setVisibility(View.VISIBLE);
            mIvBank.setImageDrawable(getResources().getDrawable(R.drawable.an_ji_bank));
        }
    }

    /**
     * Builds one share entry per selected product from its type and unique key. If there are none,
     * it shows a retry toast. Otherwise it opens the share screen with the local image path, the
     * small and source URLs from the upload, the timestamp, the template info and both lists.
     */
    @Override
    public void onUploadPictureSuccess(PlayBillPictrueEntity playBillPictrueEntity) {
        mShareList.clear();
        for (int j = 0; j < mList.size(); j++) {
            PlayBillShareBean bean = new PlayBillShareBean();
            bean.setPrdType(mList.get(j).getProductType());
            bean.setProductUnique(mList.get(j).getProductUnique());
            mShareList.add(bean);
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
            startActivityForResult(intent, 2);
        } else {
            UniversalToast.makeText(getContext(), "正在加载数据，请稍后重试", Toast.LENGTH_SHORT, 1).show();
        }
    }


    /**
     * Needs at least one product. It renders mLlBg to "play_bill.png" and Base64-encodes the file.
     * If the encoded string is empty it shows a toast and stops; otherwise it uploads the image
     * under the user id as a string with ".png", and the reply arrives in onUploadPictureSuccess.
     */
    public void getSeccern() {
        if (IsEmpty.list(mList)) {
            UniversalToast.makeText(getContext(), "请先添加产品", Toast.LENGTH_SHORT, 1).show();
        } else {
            imageUrl = ContentToPictureUtils.saveImage(getActivity(), mLlBg, "play_bill.png");
            LogUtils.debugInfo(imageUrl);
            String str = Base64Util.imageToBase64(imageUrl);
            if (IsEmpty.string(str)) {
                UniversalToast.makeText(getContext(), "正在请求数据，请稍后重试", Toast.LENGTH_SHORT, 1).show();
                return;
            }
            mPresenter.uploadTemplate(dataBean.getId() + "", str, ".png");
        }
    }
}
