/*
 * Shows the products linked to a live room, lets the user mark one and remove it, and opens a
 * chooser to add more. initData reads two intent extras, sets up the list and wires the click
 * handlers. Every onResume asks the presenter for the list, using the "history" extra parsed as an
 * int. The presenter answers through LiveRoomUnionProductListSuccess, which either fills the
 * adapter or shows an empty-state image. A removal goes to the presenter, and
 * getDeleteProductSuccess then requests the list again. mList is the marked-id selection shared
 * with the adapter.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.liveradio.LiveRadioRelevanceProductPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.adapter.LiveRadioRelevanceProductAdapter;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioRelevanceProductContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class LiveRadioRelevanceProductActivity extends BaseActivity<LiveRadioRelevanceProductPresenter> implements LiveRadioRelevanceProductContract {
    /**
     * Created in initData; the null checks in showLoading and hideLoading cover calls made before
     * that.
     */
    private LoadingDialog loadingDialog;

    @BindView(R.id.toolbar_back)
    LinearLayout mBack;

    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;

    @BindView(R.id.tv_add_product)
    TextView mTvAddProduct;

    @BindView(R.id.iv_no_product)
    ImageView mIvNoProduct;

    private LiveRadioRelevanceProductAdapter mAdapter;

    /**
     * Comes from the "history" extra and is parsed with Integer.parseInt for every list request,
     * so it must hold a numeric string or those requests throw.
     */
    private String roomid;
    /**
     * Comes from the "roomid" extra and is used only to forward to the chooser as "roomId".
     */
    private String roomid1;

    /**
     * Ids handed to the adapter through setDataId; each click clears it first, so it holds at most
     * one id.
     */
    private List<Integer> mList=new ArrayList<>();
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource rather than a view; the base class inflates it.
        return R.layout.activity_live_relevance_product;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        roomid = getIntent().getStringExtra("history");
        roomid1 = getIntent().getStringExtra("roomid");
        loadingDialog = new LoadingDialog(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProduct.setLayoutManager(manager);
        mAdapter=new LiveRadioRelevanceProductAdapter();
        mRvProduct.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that isFastClick reports as too quick after the previous one are dropped
                // before any selection change.
                if(DoubleClickUtil.isFastClick()){
                    return;
                }
                // The cast assumes every adapter item is a LiveRoomUnionProductList, which
                // setNewData below is the source of.
                LiveRoomUnionProductListEntity.LiveRoomUnionProductList data= (LiveRoomUnionProductListEntity.LiveRoomUnionProductList) adapter.getData().get(position);
                switch (view.getId()){
                    // Tapping the item's top area clears any mark, and the full redraw hides it on
                    // every row.
                    case R.id.ll_product_top:
                        mList.clear();
                        mAdapter.setDataId(mList);
                        mAdapter.notifyDataSetChanged();
                        break;
                    // Marks only this product: if id 7 is marked and the icon on id 9 is tapped,
                    // mList becomes [9].
                    case R.id.iv_removw:
                        mList.clear();
                        mList.add(data.getId());
                        mAdapter.setDataId(mList);
                        mAdapter.notifyDataSetChanged();
                        break;
                    // Clears the mark and sends the delete with the id as a string; the list is
                    // redrawn only when the reload answers.
                    case R.id.tv_remove:
                        mList.clear();
                        mAdapter.setDataId(mList);
                        // The result arrives in getDeleteProductSuccess, not here.
                        mPresenter.deleteLiveRoomUnionProduct(data.getId()+"");
                        break;
                }
            }
        });

        mTvAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chooser only for a tap that is not too quick, passing both extras on
                // under new keys.
                if(!DoubleClickUtil.isFastClick()){
                    Intent intent=new Intent(LiveRadioRelevanceProductActivity.this,LiveRadioChooseProductActivity.class);
                    intent.putExtra("historyId",roomid);
                    intent.putExtra("roomId",roomid1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, including after the chooser closes, so
        // newly added products show up.
        mPresenter.getLiveRoomUnionProductList(Integer.parseInt(roomid));
    }

    @Override
    public void showLoading() {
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

    @Nullable
    @Override
    public LiveRadioRelevanceProductPresenter obtainPresenter() {
        // Built with the app component taken from this context, with this activity as the view the
        // presenter calls back.
        return new LiveRadioRelevanceProductPresenter(ArtUtils.obtainAppComponentFromContext(LiveRadioRelevanceProductActivity.this),LiveRadioRelevanceProductActivity.this);
    }

    @Override
    public void LiveRoomUnionProductListSuccess(LiveRoomUnionProductListEntity data) {
        // When IsEmpty.list reports no products, the placeholder image replaces the list and the
        // adapter keeps its old data.
        if(IsEmpty.list(data.getData().getProductList())){
            mRvProduct.setVisibility(View.GONE);
            mIvNoProduct.setVisibility(View.VISIBLE);
        }else {
            mRvProduct.setVisibility(View.VISIBLE);
            mIvNoProduct.setVisibility(View.GONE);
            mAdapter.setNewData(data.getData().getProductList());
        }
    }

    @Override
    public void getDeleteProductSuccess(ResultEntity data) {
        // Reloads the whole list from the server after a delete instead of removing the row
        // locally.
        mPresenter.getLiveRoomUnionProductList(Integer.parseInt(roomid));
    }
}
