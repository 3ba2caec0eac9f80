/*
 * Shows the products of one live room and sends a chosen product's details into that room.
 * newInstance stores the room id and a jump type, and initData reads them back, builds the list,
 * and asks the presenter for the room's products. The presenter answers through the contract
 * callbacks. LiveRoomUnionProductListSuccess swaps between the list and the empty view and sets
 * the host activity's title. A tap on the pay button requests the product's details by type, and
 * each detail callback forwards formatted fields to the host after a delay. The host activity must
 * be LiveRadioGoingActivity, since every callback casts to it.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionSourceEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.presenter.liveradio.LiveRadioProductPresenter;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.activity.liveradio.LiveRadioGoingActivity;
import com.syrarex.condial.mvp.ui.adapter.LiveRadioProductAdapter;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioProductContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

public class LiveRadioProductFragment extends BaseFragment<LiveRadioProductPresenter> implements LiveRadioProductContract {

    /**
     * Filled by the generated view binding. It is shown only when the loaded product list has
     * items.
     */
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    /**
     * Empty-state container. It is shown in place of the list when no products come back.
     */
    @BindView(R.id.iv_no_product)
    LinearLayout mIvNoData;
    private LiveRadioProductAdapter mAdapter;
    /**
     * Read from the "roomid" argument and used for the first list request; reload does not change
     * it.
     */
    private int roomId;
    /**
     * Only the value "preview" matters here: it blocks the pay-button requests. Any other value,
     * null included, allows them.
     */
    private String jumpType;
    private LoadingDialog loadingDialog;
    /**
     * User info taken from device storage. Its id goes into the product URL and the financial and
     * fund detail requests.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * The keys written here, "roomid" and "jumpType", are the ones initData reads, so both sides
     * must change together. Passing the values as arguments instead of constructor parameters
     * keeps them when the framework recreates the fragment.
     */
    public static LiveRadioProductFragment newInstance(int liveRoomId, String jumpType) {
        LiveRadioProductFragment fragment = new LiveRadioProductFragment();
        Bundle args = new Bundle();
        args.putInt("roomid", liveRoomId);
        args.putString("jumpType", jumpType);
        args.setClassLoader(LiveRadioProductFragment.class.getClassLoader());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_radio_product, container, false);
    }

    /**
     * The adapter is created and attached before the list request is sent, so the success callback
     * always has an adapter to fill.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomid");
            jumpType=getArguments().getString("jumpType");
        }
        loadingDialog = new LoadingDialog(getContext());
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProduct.setLayoutManager(linearLayoutManager);
        mAdapter = new LiveRadioProductAdapter();
        mAdapter.getType("1");
        mRvProduct.setAdapter(mAdapter);

        // The result arrives in LiveRoomUnionProductListSuccess.
        mPresenter.getLiveRoomUnionProductList(roomId);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that DoubleClickUtil reports as too fast are ignored, so one click cannot
                // start a second page or request.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                // The position indexes the adapter's current data, which setNewData replaced on
                // the last successful load.
                LiveRoomUnionProductListEntity.LiveRoomUnionProductList data = (LiveRoomUnionProductListEntity.LiveRoomUnionProductList) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rl_item:
                        // The path is built from, in order, the current time in milliseconds, the
                        // user id, the product's unique id, the product type, and two fixed -1
                        // segments.
                        String product = "https://www.app.example/WMSPro/index.html#/commonproduct/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + dataBean.getId() + "/" + data.getProductUnique() + "/" + data.getProductType() + "/-1/-1";
                        Bundle bundle = new Bundle();
                        bundle.putString("url", product);
                        // The type value 86 and the product type are passed to WebviewActivity
                        // together with the URL.
                        bundle.putInt("type", 86);
                        bundle.putString("productType", data.getProductType());
                        LogUtils.debugInfo("url__" + product);
                        GotoActivity.gotoActiviy(getActivity(), WebviewActivity.class, bundle);
                        break;
                    case R.id.tv_go_pay:
                        if (!"preview".equals(jumpType)) {
                            // The product type picks the request: "1" asks for financial detail
                            // and "4" for deposit info, where the unique id is parsed as an int.
                            // Any other type asks for fund detail. Each request answers in the
                            // callback with the matching name.
                            if ("1".equals(data.getProductType())) {
                                mPresenter.getFinancialDetail(dataBean.getId(), data.getProductUnique());
                            } else if ("4".equals(data.getProductType())) {
                                mPresenter.getDepositInfo(Integer.parseInt(data.getProductUnique()));
                            } else {
                                mPresenter.getFundDetail(dataBean.getId(), data.getProductUnique());
                            }
                        } else {
                            ToastUtils.toasts(getContext(), "此界面只具备预览功能");
                        }
                        break;
                }

            }

        });


    }

    @Override
    public void showLoading() {
        // This relies on initData having already created the dialog.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Requests the list for the given room without storing that id in roomId. Results go to the
     * same success callback.
     */
    public void reload(int liveRoomId) {
        mPresenter.getLiveRoomUnionProductList(liveRoomId);
    }

    @Nullable
    @Override
    public LiveRadioProductPresenter obtainPresenter() {
        return new LiveRadioProductPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    /**
     * A list with items shows the RecyclerView and puts the count in the host title; for 3
     * products the title ends in "(3)". An empty list hides the RecyclerView, shows the empty view
     * and sets the title without a count.
     */
    @Override
    public void LiveRoomUnionProductListSuccess(LiveRoomUnionProductListEntity resultEntity) {
        if (!IsEmpty.list(resultEntity.getData().getProductList())) {
            mRvProduct.setVisibility(View.VISIBLE);
            mIvNoData.setVisibility(View.GONE);
            mAdapter.setNewData(resultEntity.getData().getProductList());
            ((LiveRadioGoingActivity) getActivity()).mTvTtitle.setText("产品(" + resultEntity.getData().getProductList().size() + ")");
        } else {
            mRvProduct.setVisibility(View.GONE);
            mIvNoData.setVisibility(View.VISIBLE);
            ((LiveRadioGoingActivity) getActivity()).mTvTtitle.setText("产品");
        }

    }

    @Override
    public void LiveRoomUnionSourceSuccess(LiveRoomUnionSourceEntity resultEntity) {

    }

    /**
     * Forwards the product type, name, code, percent change with "%" added, unit total and risk
     * level. Any field that IsEmpty.string reports as empty is replaced by "--".
     */
    @Override
    public void getFundDetail(NewFundDetailInfo resultEntity) {
        // The message is sent 1000 ms later on this thread's looper. getActivity() is read only
        // when it runs; if the fragment is detached by then, nothing is sent.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                ((LiveRadioGoingActivity) getActivity()).sendCustomMessage(resultEntity.getData().getResultData().getPrdType(), resultEntity.getData().getResultData().getProductName(), resultEntity.getData().getResultData().getProductCode(), IsEmpty.string(resultEntity.getData().getResultData().getPctChange() + "%") ? "--" : resultEntity.getData().getResultData().getPctChange() + "%", IsEmpty.string(resultEntity.getData().getResultData().getUnitTotal() + "") ? "--" : resultEntity.getData().getResultData().getUnitTotal() + "", IsEmpty.string(resultEntity.getData().getResultData().getRiskLevel()) ? "--" : resultEntity.getData().getResultData().getRiskLevel());
            }
        }, 1000);

    }


    @Override
    public void getFinancialDetail(NewFinancialDetailInfo newFinancialDetailInfo) {
        // The same delayed, detach-checked send as in getFundDetail. The type is fixed at "1" to
        // match the branch that requested it, and start money, term and earn rate each fall back
        // to "--".
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                ((LiveRadioGoingActivity) getActivity()).sendCustomMessage("1", newFinancialDetailInfo.getData().getResultData().getProductName(), newFinancialDetailInfo.getData().getResultData().getId() + "", IsEmpty.string(newFinancialDetailInfo.getData().getResultData().getStartMoney()) ? "--" : newFinancialDetailInfo.getData().getResultData().getStartMoney(), IsEmpty.string(newFinancialDetailInfo.getData().getResultData().getTerm()) ? "--" : newFinancialDetailInfo.getData().getResultData().getTerm(), IsEmpty.string(newFinancialDetailInfo.getData().getResultData().getEarnRate()) ? "--" : newFinancialDetailInfo.getData().getResultData().getEarnRate());
            }
        }, 1000);

    }


    @Override
    public void getDepositInfoSuccess(DepositInfoEntity depositInfoEntity) {

        // The type is fixed at "4", and the deposit id is sent as the code. The deadline gets "天"
        // appended, and start money and interest rate are turned into strings, each falling back
        // to "--".
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                ((LiveRadioGoingActivity) getActivity()).sendCustomMessage("4", depositInfoEntity.getData().getDepositInfo().getPrdName(), depositInfoEntity.getData().getDepositInfo().getId() + "", IsEmpty.string(depositInfoEntity.getData().getDepositInfo().getStartMoney() + "") ? "--" : depositInfoEntity.getData().getDepositInfo().getStartMoney() + "", IsEmpty.string(depositInfoEntity.getData().getDepositInfo().getDeadline() + "天") ? "--" : depositInfoEntity.getData().getDepositInfo().getDeadline() + "天", IsEmpty.string(depositInfoEntity.getData().getDepositInfo().getInterestRate() + "") ? "--" : depositInfoEntity.getData().getDepositInfo().getInterestRate() + "");
            }
        }, 1000);

    }

}
