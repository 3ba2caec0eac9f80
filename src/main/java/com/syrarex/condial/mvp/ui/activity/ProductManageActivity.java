package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.PositionsManagerEntity;
import com.syrarex.condial.mvp.model.entity.ProductAllEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.ProductManagePresenter;
import com.syrarex.condial.mvp.ui.contract.ProductManageContract;
import com.syrarex.condial.mvp.ui.fragment.CollectProductFragment;
import com.syrarex.condial.mvp.ui.fragment.PositionsManagerFragment;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.syrarex.condial.mvp.ui.widget.ProductAllPopwindow;
import com.syrarex.condial.mvp.ui.widget.SoftInputUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import xyz.bboylin.universialtoast.UniversalToast;

public class ProductManageActivity extends BaseActivity<ProductManagePresenter> implements ProductManageContract, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_right)
    RelativeLayout mRlRight;
    @BindView(R.id.search_et)
    EditText mEtSearch;//搜索
    @BindView(R.id.tv_message_count)
    TextView mTvMessageCount;//消息数量
    @BindView(R.id.tv_time)
    TextView mTvTime;//时间排序
    @BindView(R.id.tv_all)
    TextView mTvAll;//全部
    @BindView(R.id.all_view)
    View mView;
    private List<ProductAllEntity> mAllList = new ArrayList<>();//状态list
    private List<ProductAllEntity> mTimeList = new ArrayList<>();//时间list
    private LoadingDialog dialog;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private ViewPager mViewPager;
    private TextView mTvTtitle;
    private TextView mTvSecondTitle;
    private LinearLayout mLlView;
    private LinearLayout mLlViewSecond;
    private boolean isRefresh = true;
    private int page = 1;
    private String type;
    private String productType = "";//产品类型
    private String timeOrder = "";//时间排序
    private CollectProductFragment collectProductFragment;
    private PositionsManagerFragment positionsManagerFragment;
    private List<Fragment> mListFragment = new ArrayList<>();
    private int indexPosition;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.viewpager);
        mTvTtitle = findViewById(R.id.tv_title);
        mTvSecondTitle = findViewById(R.id.tv_second_title);
        mLlView = findViewById(R.id.indicate_view);
        mLlViewSecond = findViewById(R.id.indicate_view_two);

        mBack.setVisibility(View.VISIBLE);
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");

        dialog = new LoadingDialog(this);
        initFragment();

        //状态
        for (int i = 0; i < 5; i++) {
            ProductAllEntity productAllEntity = new ProductAllEntity();
            if (i == 0) {
                productAllEntity.setTitle("全部");
                productAllEntity.setAllId(999);
            } else if (i == 1) {
                productAllEntity.setTitle("理财");
                productAllEntity.setAllId(998);
            } else if (i == 2) {
                productAllEntity.setTitle("基金");
                productAllEntity.setAllId(998);
            } else if (i == 3) {
                productAllEntity.setTitle("存款");
                productAllEntity.setAllId(998);
            } else {
                productAllEntity.setTitle("贷款");
                productAllEntity.setAllId(998);
            }
            mAllList.add(productAllEntity);
        }
        //时间
        for (int i = 0; i < 2; i++) {
            ProductAllEntity productAllEntity = new ProductAllEntity();
            if (i == 0) {
                productAllEntity.setTitle("产品发布时间倒序");
                productAllEntity.setAllId(999);
            } else if (i == 1) {
                productAllEntity.setTitle("产品发布时间正序");
                productAllEntity.setAllId(998);
            }
            mTimeList.add(productAllEntity);
        }
        swipeLayout.setOnRefreshListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    UniversalToast.makeText(ProductManageActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT, 1).show();
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mEtSearch.getText().toString().trim();

                    if ("全部".equals(mTvAll.getText().toString().trim())) {
                        productType = "";
                    } else if ("理财".equals(mTvAll.getText().toString().trim())) {
                        productType = "1";
                    } else if ("存款".equals(mTvAll.getText().toString().trim())) {
                        productType = "4";
                    } else if ("贷款".equals(mTvAll.getText().toString().trim())) {
                        productType = "5";
                    } else {
                        productType = "2";
                    }

                    if (mTvTime.getText().toString().contains("正序")) {
                        timeOrder = "asc";
                    } else {
                        timeOrder = "desc";
                    }
                    isRefresh = true;
                    page = 1;
                    if(0==indexPosition){
                        collectProductFragment.reloadData(swipeLayout, mEtSearch.getText().toString(),productType,timeOrder,isRefresh,page);
                    }else {
                        positionsManagerFragment.reloadData(swipeLayout,mEtSearch.getText().toString().trim(),productType,timeOrder,isRefresh,1);
                    }

                    SoftInputUtil.close(ProductManageActivity.this, mEtSearch);
                }
                return false;
            }
        });
    }

    public void getContent() {
        if ("全部".equals(mTvAll.getText().toString().trim())) {
            productType = "";
        } else if ("理财".equals(mTvAll.getText().toString().trim())) {
            productType = "1";
        } else if ("存款".equals(mTvAll.getText().toString().trim())) {
            productType = "4";
        } else if ("贷款".equals(mTvAll.getText().toString().trim())) {
            productType = "5";
        } else {
            productType = "2";
        }

        if (mTvTime.getText().toString().contains("正序")) {
            timeOrder = "asc";
        } else {
            timeOrder = "desc";
        }
    }

    private void initFragment() {
        mTvSecondTitle.setOnClickListener(this);
        mTvTtitle.setOnClickListener(this);
        collectProductFragment = CollectProductFragment.newInstance();
        mListFragment.add(collectProductFragment);
        positionsManagerFragment = PositionsManagerFragment.newInstance();
        mListFragment.add(positionsManagerFragment);
        MainPageAdapter mainPageAdapter = new MainPageAdapter(getSupportFragmentManager(), mListFragment);
        mViewPager.setAdapter(mainPageAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indexPosition = position;
                if (position == 0) {
                    if (collectProductFragment != null) {
                        changeIndicatState(position);
                        getContent();
                        collectProductFragment.reloadData(swipeLayout, mEtSearch.getText().toString().trim(),productType,timeOrder,isRefresh,1);
                    }
                }
                if (position == 1) {
                    if (positionsManagerFragment != null) {
                        changeIndicatState(position);
                        getContent();
                        positionsManagerFragment.reloadData(swipeLayout, mEtSearch.getText().toString().trim(),productType,timeOrder,isRefresh,1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showLoading() {
        if (null != dialog) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (null != dialog) {
            dialog.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getProductRemindUnReadCounts(dataBean.getId() + "");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_product_manage;
    }

    @Nullable
    @Override
    public ProductManagePresenter obtainPresenter() {
        return new ProductManagePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void getProductManagerListSuccess(ProductManagerEntity positionsManagerEntity) {

    }

    //下拉刷新
    @Override
    public void onRefresh() {
        if ("全部".equals(mTvAll.getText().toString().trim())) {
            productType = "";
        } else if ("理财".equals(mTvAll.getText().toString().trim())) {
            productType = "1";
        } else if ("存款".equals(mTvAll.getText().toString().trim())) {
            productType = "4";
        } else if ("贷款".equals(mTvAll.getText().toString().trim())) {
            productType = "5";
        } else {
            productType = "2";
        }

        if (mTvTime.getText().toString().contains("正序")) {
            timeOrder = "asc";
        } else {
            timeOrder = "desc";
        }
        page = 1;
        isRefresh = true;
        swipeLayout.setRefreshing(true);
        if(0==indexPosition){
            collectProductFragment.reloadData(swipeLayout, mEtSearch.getText().toString(),productType,timeOrder,isRefresh,page);
        }else {
            positionsManagerFragment.reloadData(swipeLayout,mEtSearch.getText().toString().trim(),productType,timeOrder,isRefresh,1);
        }
    }

    @Override
    public void getProductCancelCollection(ResultEntity result) {

    }

    @Override
    public void getDeleteLaonSuccess(ResultEntity result) {

    }

    @Override
    public void getProductRemove(ResultEntity result) {

    }

    @Override
    public void getProductPutTop(ResultEntity result) {

    }

    @Override
    public void getPositionsManagerSuccess(PositionsManagerEntity positionsManagerEntity) {

    }

    @Override
    public void onAddShareRecord() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            page = 1;
            isRefresh = true;
        }
    }

    @OnClick({R.id.tv_second_title, R.id.tv_title, R.id.toolbar_right, R.id.tv_all, R.id.tv_time})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right:
                mEtSearch.setText("");
                GotoActivity.gotoActiviy(this, ProductRemindActivity.class);
                break;
            case R.id.tv_title:
                changeIndicatState(0);
                break;
            case R.id.tv_second_title:
                changeIndicatState(1);
                break;
            case R.id.tv_all:
                type = "all";
                productAllPopwindow = new ProductAllPopwindow(ProductManageActivity.this, itemsOnClick, mAllList);
                productAllPopwindow.showAsDropDown(mView);
                initClick();
                break;
            case R.id.tv_time:
                type = "time";
                productAllPopwindow = new ProductAllPopwindow(ProductManageActivity.this, itemsOnClick, mTimeList);
                productAllPopwindow.showAsDropDown(mView);
                initClick();
                break;
        }
    }

    private void initClick() {
        productAllPopwindow.setOnItemStatuClickListener(new ProductAllPopwindow.OnItemStatuClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if ("all".equals(type)) {
                    mAllList.get(position).setAllId(999);
                    if (position != 0) {
                        mAllList.get(0).setAllId(998);
                    }
                    if (position != 1) {
                        mAllList.get(1).setAllId(998);
                    }
                    if (position != 2) {
                        mAllList.get(2).setAllId(998);
                    }
                    if (position != 3) {
                        mAllList.get(3).setAllId(998);
                    }
                    if (position != 4) {
                        mAllList.get(4).setAllId(998);
                    }
                    productAllPopwindow.mAllAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            productAllPopwindow.dismiss();
                            mTvAll.setText(mAllList.get(position).getTitle());
                            page = 1;
                            isRefresh = true;

                            getContent();
                            if (0 == indexPosition) {
                                collectProductFragment.reloadData(swipeLayout, mEtSearch.getText().toString(), productType, timeOrder, isRefresh, page);
                            } else {
                                positionsManagerFragment.reloadData(swipeLayout, mEtSearch.getText().toString().trim(), productType, timeOrder, isRefresh, 1);
                            }
                        }
                    }, 500);
                } else {
                    mTimeList.get(position).setAllId(999);
                    if (position != 0) {
                        mTimeList.get(0).setAllId(998);
                    }
                    if (position != 1) {
                        mTimeList.get(1).setAllId(998);
                    }

                    productAllPopwindow.mAllAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            productAllPopwindow.dismiss();
                            mTvTime.setText(mTimeList.get(position).getTitle());
                            page = 1;
                            isRefresh = true;
                            getContent();
                            if (0 == indexPosition) {
                                collectProductFragment.reloadData(swipeLayout, mEtSearch.getText().toString(), productType, timeOrder, isRefresh, page);
                            } else {
                                positionsManagerFragment.reloadData(swipeLayout, mEtSearch.getText().toString().trim(), productType, timeOrder, isRefresh, 1);
                            }
                        }
                    }, 500);
                }

            }
        });
    }

    private ProductAllPopwindow productAllPopwindow;
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            productAllPopwindow.dismiss();
        }
    };

    @Override
    public void getRemindUnRead(ProductBankEntity productBankEntity) {
        if (productBankEntity.getData().getUnReadCounts() > 0) {
            mTvMessageCount.setVisibility(View.VISIBLE);
            mTvMessageCount.setText(productBankEntity.getData().getUnReadCounts() + "");
        } else {
            mTvMessageCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRemindSuccess(ResultEntity result) {

    }

    public void changeIndicatState(int index) {
        if (index == 0) {
            mTvTtitle.setTextColor(getResources().getColor(R.color.all_book_page));
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvTtitle.setTextSize(18);
            mTvSecondTitle.setTextSize(18);
            mLlView.setVisibility(View.VISIBLE);
            mLlViewSecond.setVisibility(View.INVISIBLE);

        }
        if (index == 1) {
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.all_book_page));
            mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvTtitle.setTextSize(18);
            mTvSecondTitle.setTextSize(18);
            mLlView.setVisibility(View.INVISIBLE);
            mLlViewSecond.setVisibility(View.VISIBLE);

        }
        mViewPager.setCurrentItem(index);
    }

    /**
     * Fragment适配器
     */
    public class MainPageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragmentList;

        private MainPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.mFragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            if (mFragmentList != null) {
                return mFragmentList.size();
            }
            return -1;
        }
    }
}
