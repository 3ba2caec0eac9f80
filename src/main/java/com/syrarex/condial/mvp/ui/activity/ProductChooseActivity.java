/*
 * Lets the user pick products for a template from a paged, searchable, filterable list and hands
 * the picks back to the caller as an activity result. initData reads the allowed count, the
 * template type and any earlier picks from the intent, builds the filter lists and the
 * RecyclerView, then calls loadData. loadData turns the two filter labels and the search text into
 * a presenter request for the current page. Results arrive in getProductManagerListSuccess, which
 * replaces or appends rows depending on isRefresh. Row taps edit mBeanList, the shared selection,
 * which the toolbar's right button, the back key or the exit popup's confirm button return under
 * the key "result" with RESULT_OK.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ProductAllEntity;
import com.syrarex.condial.mvp.model.entity.ProductManagerBean;
import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;
import com.syrarex.condial.mvp.presenter.ProductChoosePresenter;
import com.syrarex.condial.mvp.ui.adapter.ProductChooseAdapter;
import com.syrarex.condial.mvp.ui.contract.ProductChooseContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.syrarex.condial.mvp.ui.widget.ProductAllPopwindow;
import com.syrarex.condial.mvp.ui.widget.SoftInputUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * @Description: 产品模板中 选择分享产品
 */
public class ProductChooseActivity extends BaseActivity<ProductChoosePresenter> implements ProductChooseContract, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;            //内容标题
    @BindView(R.id.rl_back)
    RelativeLayout mBack;            //返回
    @BindView(R.id.toolbar_right)
    RelativeLayout mRlRight;            //右侧文字标题
    @BindView(R.id.tv_add)
    TextView mTvAdd;            //新建产品
    @BindView(R.id.tv_time)
    TextView mTvTime;            //产品时间排序
    @BindView(R.id.tv_all)
    TextView mTvAll;            //产品类型
    @BindView(R.id.ll_choose)
    LinearLayout mLlChoose;            //选择工具列
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.swipe_Layout)
    SwipeRefreshLayout swipeLayout;            //下拉刷新
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;            //暂无数据
    @BindView(R.id.tv_second_message)
    TextView mTvSecond;            //暂无数据
    @BindView(R.id.search_et)
    EditText mEtSearch;            //搜索框
    private LoadingDialog dialog;                //加载进度
    /**
     * Template type from the intent; a one-character value is compared with the product category
     * codes "1" and "2" when confirming and filtering.
     */
    private String prdType;
    private PopupWindow mPickPhotoWindow;                //是否退出弹窗
    /**
     * Set to "time" or "all" by onClick so the shared popup listener in initClick knows which list
     * it is editing.
     */
    private String type;                                //判断全部按钮的类型
    /**
     * Upper bound on the selection size: confirming fails when more than num products are picked.
     */
    private int num;                                //模版需要的产品个数
    private String typeAgain;                //是否重新选择
    private String productType;                        //产品类型
    private String productName;
    private String timeOrder;                            //时间排序
    /**
     * 1-based page sent to the presenter; reset to 1 on refresh and search, incremented by
     * load-more.
     */
    private int page = 1;
    private boolean isRefresh = true;      //是否是刷新操作, true:刷新,false:加载更多
    /**
     * Rows of the last response only; the adapter keeps the accumulated list.
     */
    private List<ProductManagerBean> mList = new ArrayList<>();                    //产品列表数据
    private ProductChooseAdapter mAdapter;                                    //产品列表适配器
    /**
     * Products picked so far; also seeded from the intent when reselecting, and returned as the
     * activity result.
     */
    private ArrayList<ProductManagerBean> mBeanList = new ArrayList<>();                //选择后的产品集合
    private ProductAllPopwindow productAllPopwindow;                        //类型选择弹窗和时间选择
    /**
     * Filter entries where allId 999 marks the highlighted entry and 998 the others, as set by the
     * popup listener.
     */
    private List<ProductAllEntity> mAllList = new ArrayList<>();            //全部产品选择数据
    private List<ProductAllEntity> mTimeList = new ArrayList<>();          //全部时间选择数据
    /**
     * Tracks whether a product is already picked while num is 1, so a new tap replaces it instead
     * of adding a second one.
     */
    private boolean isOne = false;
    private LoginEntity.DataBean.UserInfoBean dataBean;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource the base activity inflates before initData runs.
        return R.layout.activity_choose_product;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //设置标题
        tvTitle.setText("产品列表");
        // The logged-in user stored on the device; its id is sent with every product request in
        // loadData.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(ProductChooseActivity.this, "user_info");
        dialog = new LoadingDialog(ProductChooseActivity.this);
        // getExtras() must not be null here. A missing "num" reads as 0, and then any non-empty
        // selection fails the num < size check.
        num = getIntent().getExtras().getInt("num");
        prdType = getIntent().getExtras().getString("prdType");
        typeAgain = getIntent().getExtras().getString("type");
        // On reselection the earlier picks become the starting selection and isOne is set so a
        // single-pick template replaces rather than adds.
        if ("again".equals(typeAgain)) {                        //重新选择并不是第一次选择
            mBeanList = (ArrayList<ProductManagerBean>) getIntent().getExtras().getSerializable("mlistResult");
            isOne = true;
        }
        //初始化列表数据
        initList();
        //初始化产品数据
        initRecycyle();
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A search starts over from page 1 as a refresh, so the results replace the list
                // instead of being appended.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//	判断是否是“搜索/查询键“，用来执行事件
                    //软键盘手动关闭
                    SoftInputUtil.close(ProductChooseActivity.this, mEtSearch);
                    page = 1;
                    isRefresh = true;
                    loadData();
                }
                // Returning false lets the editor's default action handling still run.
                return false;
            }
        });
        //选择后产品添加
        mRlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of checks: empty selection asks for confirmation, too many picks is
                // rejected, otherwise each pick is checked against the template type.
                if (IsEmpty.list(mBeanList)) {                    //并没有选择产品
                    popupPickPhotoMenu("您还没有选择产品，确定退出吗？");
                } else if (num < mBeanList.size()) {                    //所选择的产品大于要求的个数
                    UniversalToast.makeText(ProductChooseActivity.this, "选择失败，该模版需上传" + num + "个产品", Toast.LENGTH_SHORT, 1).show();
                } else {
                    for (int i = 0; i < mBeanList.size(); i++) {
                        String type;
                        // With a template type longer than one character no category check is done
                        // and the first iteration returns the whole list.
                        if (prdType.length() > 1) {
                            LogUtils.debugInfo("mBeanList" + mBeanList.size());
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("result", mBeanList);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);       //结果码
                            finish();        //关闭当前详情页
                        } else {
                            // Product types "2" and "3" count as category "2", anything else as
                            // "1". Example: prdType "1" with picks of types "1" and "3" maps the
                            // second to "2", shows the toast and returns without a result.
                            if ("3".equals(mBeanList.get(i).getProductType()) || "2".equals(mBeanList.get(i).getProductType())) {
                                type = "2";
                            } else {
                                type = "1";
                            }
                            if (!type.equals(prdType)) {
                                if ("2".equals(type)) {
                                    UniversalToast.makeText(ProductChooseActivity.this, "选择失败，该模版仅适用于理财型产品", Toast.LENGTH_SHORT, 1).show();
                                } else {
                                    UniversalToast.makeText(ProductChooseActivity.this, "选择失败，该模版仅适用于基金型产品", Toast.LENGTH_SHORT, 1).show();
                                }
                                return;
                            } else if (i == mBeanList.size() - 1) {
                                LogUtils.debugInfo("mBeanList" + mBeanList.size());
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("result", mBeanList);
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);       //结果码
                                finish();        //关闭当前详情页
                            }
                        }
                    }
                }
            }
        });
        // First page request, sent with the default filter labels and an empty search box.
        loadData();
        //返回
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //创建产品
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too soon after the previous one so the create screen is not
                // opened twice.
                if (DoubleClickUtil.isFastClick()) {                    //防止多次点击
                    return;
                }
                //创建产品
                GotoActivity.gotoActiviy(ProductChooseActivity.this, ProductManageActivity.class);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same count checks as the right button, but the selection is returned without the
        // category check.
        if (IsEmpty.list(mBeanList)) {                    //并没有选择产品
            popupPickPhotoMenu("您还没有选择产品，确定退出吗？");
        } else if (num < mBeanList.size()) {                    //所选择的产品大于要求的个数
            UniversalToast.makeText(ProductChooseActivity.this, "选择失败，该模版需上传" + num + "个产品", Toast.LENGTH_SHORT, 1).show();
        } else {
            LogUtils.debugInfo("mBeanList" + mBeanList.size());
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("result", mBeanList);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);       //结果码
            finish();        //关闭当前详情页
        }
    }

    @Override
    public void showLoading() {
        // Guarded because the dialog is only created in initData.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            // dismiss keeps the dialog object so showLoading can show it again.
            dialog.dismiss();
        }
    }

    /**
     * 初始化弹框
     *
     * @param name 弹框标题
     */
    private void popupPickPhotoMenu(String name) {
        // The window is built once; later calls reuse it, so the title text shown is the one
        // passed on the first call.
        if (mPickPhotoWindow == null) {
            View popView = View.inflate(this, R.layout.play_bill_dialog, null);
            mPickPhotoWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickPhotoWindow.setBackgroundDrawable(null);

            mPickPhotoWindow.setContentView(popView);
            mPickPhotoWindow.setClippingEnabled(false);

            TextView mTvTitle = popView.findViewById(R.id.title);
            // The view with id tv_confirm is labelled as cancel and the view with id cancel as
            // confirm; onClick handles them by id.
            TextView mTvCancle = popView.findViewById(R.id.tv_confirm);
            TextView mTvOk = popView.findViewById(R.id.cancel);
            //确认按钮
            mTvOk.setBackgroundColor(getResources().getColor(R.color.gray4));
            mTvCancle.setText("取消");
            mTvOk.setText("确定");
            mTvOk.setTextColor(getResources().getColor(R.color.bg_share_color));
            mTvTitle.setText(name);
            mTvOk.setOnClickListener(this);
            mTvCancle.setOnClickListener(this);
        }
        // Centred over the whole screen, anchored on the title view only to get a window token.
        mPickPhotoWindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    /**
     * 请求数据
     */
    private void loadData() {
        // Maps the type label to the request code: "全部" sends an empty type, "理财" sends "1", any
        // other label sends "2".
        if ("全部".equals(mTvAll.getText().toString().trim())) {                //类型
            productType = "";
        } else if ("理财".equals(mTvAll.getText().toString().trim())) {
            productType = "1";
        } else {
            productType = "2";
        }
        // The time label is matched by substring, so only the ascending entry's title yields
        // "asc".
        if (mTvTime.getText().toString().contains("正序")) {
            timeOrder = "asc";
        } else {
            timeOrder = "desc";
        }
        // An empty search box sends an empty keyword instead of the raw text.
        if (IsEmpty.string(mEtSearch.getText().toString())) {
            //请求接口
            mPresenter.selectProductByPage(dataBean.getId() + "", "", productType, timeOrder, page);
        } else {
            //请求接口
            mPresenter.selectProductByPage(dataBean.getId() + "", mEtSearch.getText().toString(), productType, timeOrder, page);
        }
    }

    /**
     * 类型
     */
    private void initList() {
        // Builds the three type entries with the first one highlighted, matching the initial "全部"
        // label that loadData reads.
        for (int i = 0; i < 3; i++) {                //模版全部类型
            ProductAllEntity bean = new ProductAllEntity();
            if (i == 0) {
                bean.setTitle("全部");
                bean.setAllId(999);
            } else if (i == 1) {
                bean.setTitle("理财");
                bean.setAllId(998);
            } else if (i == 2) {
                bean.setTitle("基金");
                bean.setAllId(998);
            }
            mAllList.add(bean);
        }
        // Two time entries, descending first and highlighted, so the default request sorts by
        // "desc".
        for (int i = 0; i < 2; i++) {                //模版时间类型
            ProductAllEntity bean = new ProductAllEntity();
            if (i == 0) {
                bean.setTitle("产品发布时间倒序");
                bean.setAllId(999);
            } else if (i == 1) {
                bean.setTitle("产品发布时间正序");
                bean.setAllId(998);
            }
            mTimeList.add(bean);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycyle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProductChooseActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvProduct.setLayoutManager(layoutManager);
        //产品列表适配器
        mAdapter = new ProductChooseAdapter();
        // Load-more starts disabled; the load-more listener is still registered on the
        // RecyclerView for when the adapter calls it.
        mAdapter.setEnableLoadMore(false);        //关闭加载更多
        swipeLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, rvProduct);
        rvProduct.setAdapter(mAdapter);
        // On reselection the earlier picks are shown in the list until the first response replaces
        // them.
        if (!IsEmpty.list(mBeanList)) {
            mAdapter.setList(mBeanList);
        }
        //设置item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection state of a row is read from its icon, not stored in the data.
                ProductManagerBean product = (ProductManagerBean) adapter.getData().get(position);
                ImageView ivProductCollect = view.findViewById(R.id.iv_product_collect);
                // Compares drawable constant states to find out whether the row still shows the
                // add icon, meaning it is not picked yet.
                if (ivProductCollect.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.product_add).getConstantState()) {            //增加产品
                    // A single-pick template keeps at most one product: an existing pick is
                    // cleared before the new one is added.
                    if (num == 1) {                //只能添加一个产品
                        if (!isOne) {
                            ivProductCollect.setImageDrawable(getResources().getDrawable(R.drawable.product_remove));
                            isOne = true;
                            mBeanList.add(product);
                        } else {
                            // Empties the selection and pushes it to the adapter so the earlier
                            // pick is no longer shown as selected before the tapped product is
                            // added.
                            mBeanList.clear();
                            mAdapter.setList(mBeanList);
                            mAdapter.notifyDataSetChanged();
                            ivProductCollect.setImageDrawable(getResources().getDrawable(R.drawable.product_remove));
                            isOne = true;
                            mBeanList.add(product);
                        }
                    } else {
                        ivProductCollect.setImageDrawable(getResources().getDrawable(R.drawable.product_remove));
                        mBeanList.add(product);
                    }
                } else {
                    // Unpicking clears isOne and removes every selected entry whose productUnique
                    // equals the tapped product's, duplicates included.
                    isOne = false;
                    ivProductCollect.setImageDrawable(getResources().getDrawable(R.drawable.product_add));
                    //移除
                    if (!IsEmpty.list(mBeanList)) {
                        // An Iterator is used so entries can be removed during the walk without a
                        // ConcurrentModificationException.
                        Iterator<ProductManagerBean> iter = mBeanList.iterator();
                        while (iter.hasNext()) {
                            ProductManagerBean users = iter.next();
                            // 判断是否有该对象
                            if (users.getProductUnique().equals(product.getProductUnique())) {
                                iter.remove();
                            }
                        }
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public ProductChoosePresenter obtainPresenter() {
        // Gives the presenter the app component from this context and this activity as its view
        // contract.
        return new ProductChoosePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 so the response replaces the list.
        page = 1;
        isRefresh = true;
        swipeLayout.setRefreshing(true);
        loadData();
    }

    @Override
    @OnClick({R.id.tv_confirm, R.id.tv_time, R.id.tv_all})
    public void onClick(View view) {
        // Handles the two filter buttons bound by @OnClick and the two popup buttons registered in
        // popupPickPhotoMenu.
        switch (view.getId()) {
            case R.id.tv_time:
                //选择时间排序
                type = "time";
                // A new popup is built on every tap over the shared entry list, so the highlight
                // state in mTimeList or mAllList survives between openings.
                productAllPopwindow = new ProductAllPopwindow(ProductChooseActivity.this, itemsOnClick, mTimeList);

                //显示窗口
                productAllPopwindow.showAsDropDown(mLlChoose);        //设置layout在PopupWindow中显示的位置
                initClick();
                break;
            case R.id.tv_all:
                //选择产品类型
                type = "all";
                productAllPopwindow = new ProductAllPopwindow(ProductChooseActivity.this, itemsOnClick, mAllList);

                //显示窗口
                productAllPopwindow.showAsDropDown(mLlChoose);
                initClick();
                break;
            // Dismisses the exit popup and stays on the screen.
            case R.id.tv_confirm:        //取消退出
                mPickPhotoWindow.dismiss();
                break;
            // Confirms leaving with the current selection, even when it is empty.
            case R.id.cancel:
                mPickPhotoWindow.dismiss();
                LogUtils.debugInfo("mBeanList" + mBeanList.size());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", mBeanList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);       //结果码
                finish();        //关闭当前详情页
                break;
            default:
                break;
        }
    }

    /**
     * 弹窗
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Click listener handed to the popup; it only closes it.
        public void onClick(View v) {
            productAllPopwindow.dismiss();
        }
    };

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting so the response is appended, not used as a
        // replacement.
        page++;
        isRefresh = false;
        //请求接口
        loadData();
    }

    private void initClick() {
        // Must run after productAllPopwindow is created, since it registers on the instance just
        // built.
        productAllPopwindow.setOnItemStatuClickListener(new ProductAllPopwindow.OnItemStatuClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if ("all".equals(type)) {
                    // With a one-character template type any entry may be chosen: the tapped entry
                    // gets 999, the other two 998.
                    if (prdType.length() == 1) {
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
                        productAllPopwindow.mAllAdapter.notifyDataSetChanged();
                        // The close and the reload wait 500 ms so the new highlight is visible
                        // first; the label is updated before loadData, which reads it.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //延时500毫秒执行
                                productAllPopwindow.dismiss();
                                mTvAll.setText(mAllList.get(position).getTitle());

                                loadData();
                            }
                        }, 500);
                    } else {
                        // Maps the tapped entry to a category code, falling back to prdType; the
                        // filter applies only when the code matches prdType, otherwise a toast
                        // names productName and the popup closes.
                        String type;
                        if ("理财".equals(mAllList.get(position))) {
                            type = "1";
                            productName = "理财";
                        } else if ("基金".equals(mAllList.get(position))) {
                            type = "2";
                            productName = "基金";
                        } else {
                            type = prdType;
                        }
                        if (prdType.equals(type)) {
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
                            productAllPopwindow.mAllAdapter.notifyDataSetChanged();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    //延时500毫秒执行
                                    productAllPopwindow.dismiss();
                                    mTvAll.setText(mAllList.get(position).getTitle());

                                    loadData();
                                }
                            }, 500);
                        } else {
                            UniversalToast.makeText(ProductChooseActivity.this, "该模板仅适用于" + productName + "型产品", Toast.LENGTH_SHORT, 1).show();
                            productAllPopwindow.dismiss();
                        }
                    }
                } else {                //时间
                    // Same highlight scheme for the two time entries; after the delay the new
                    // label drives timeOrder in loadData.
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
                            //延时500毫秒执行
                            productAllPopwindow.dismiss();
                            mTvTime.setText(mTimeList.get(position).getTitle());

                            loadData();
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void getProductManagerListSuccess(ProductManagerEntity entity) {
        // Only the current page's rows; the adapter holds the accumulated list.
        mList = entity.getData().getDataList();
        // A null list counts as 0 rows, so the branches below never call size on null.
        int size = mList == null ? 0 : mList.size();
        // A refresh replaces the adapter data or shows the empty view; load-more appends only when
        // rows came back.
        if (isRefresh) {          //刷新
            swipeLayout.setRefreshing(false);
            if (IsEmpty.list(mList)) {
                rvProduct.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);//显示空白页
                // The second empty-view message appears only when the search box is empty.
                if (IsEmpty.string(mEtSearch.getText().toString())) {                    //没有搜索到数据
                    mTvSecond.setVisibility(View.VISIBLE);
                } else {
                    mTvSecond.setVisibility(View.GONE);
                }
            } else {
                rvProduct.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);//隐藏空白页
                mAdapter.setNewData(mList);
            }
        } else {            //加载更多
            // An empty load-more page adds nothing and goes straight to the end-of-list state
            // below.
            if (size > 0) {
                mAdapter.addData(mList);
            }
        }
        // Fewer than 10 rows means the last page. Example: 4 rows on a refresh call
        // loadMoreEnd(true), which hides the end footer; 4 rows on page 3 call loadMoreEnd(false),
        // which shows it.
        if (size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
