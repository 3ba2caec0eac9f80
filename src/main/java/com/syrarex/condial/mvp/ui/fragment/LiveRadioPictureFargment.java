/*
 * Lists a live room's picture sources in a two-column grid. reload(companyId, jumpType) asks the
 * presenter for the list, and LiveRoomUnionSourceSuccess either fills the adapter and puts the
 * count in the host activity's second title, or shows the empty placeholder. Tapping an item's
 * tv_go_pay child records that item, then: shows a toast in preview mode, downloads the image on a
 * worker thread with Glide and passes the file to LiveRadioGoingActivity.send when the label
 * contains "推送", or otherwise asks the activity to send a back-picture message. Event-bus handlers
 * add or remove the last item's source ID in mList, which feeds the adapter. The host activity
 * must be a LiveRadioGoingActivity, since it is cast to one.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionSourceEntity;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.presenter.liveradio.LiveRadioProductPresenter;
import com.syrarex.condial.mvp.ui.activity.liveradio.LiveRadioGoingActivity;
import com.syrarex.condial.mvp.ui.adapter.LiveRadioPictureAdapter;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioProductContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 直播间图片页
 */

public class LiveRadioPictureFargment extends BaseFragment<LiveRadioProductPresenter> implements LiveRadioProductContract {

    /**
     * Created in initData; until then showLoading and hideLoading do nothing.
     */
    public LoadingDialog loadingDialog;

    @BindView(R.id.rv_picture)
    RecyclerView mRvProduct;
    @BindView(R.id.iv_no_picture)
    LinearLayout mIvNoPicture;

    private LiveRadioPictureAdapter mAdapter;

    /**
     * Set by reload; the value "preview" turns every push tap into a toast.
     */
    private String jumpType;

    private TextView mTvSend;
    private int positionSend;
    /**
     * mTvSend, positionSend and source hold the most recent tapped item; the event handlers below
     * read them, so they expect at least one tap first.
     */
    private LiveRoomUnionSourceEntity.LiveRoomUnionSource source;

    /**
     * IDs of sources recorded by the event handlers, passed to the adapter through setList.
     */
    private List<Integer> mList = new ArrayList<>();

    public static LiveRadioPictureFargment newInstance() {
        return new LiveRadioPictureFargment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_radio_picture, container, false);
    }

    /**
     * Stores the mode before the request, so it is already in place when the user taps a result.
     */
    public void reload(int companyId, String jumpType) {
        this.jumpType = jumpType;
        mPresenter.getLiveRoomUnionSourceList(companyId);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRvProduct.setLayoutManager(layoutManager);
        mAdapter = new LiveRadioPictureAdapter();
        mRvProduct.setAdapter(mAdapter);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                //防快速点击
                if (DoubleClickUtil.isFastClick())
                    return;

                // The tapped row's source entity is stored in a field so the worker thread and the
                // later event handlers use the same one.
                source = (LiveRoomUnionSourceEntity.LiveRoomUnionSource) adapter.getData().get(position);

                mTvSend = (TextView) view.findViewById(R.id.tv_go_pay);
                mTvSend.setTag(position);

                positionSend = position;

                switch (view.getId()) {
                    case R.id.tv_go_pay:
                        // Anything other than "preview", including a null jumpType, allows
                        // sending.
                        if (!"preview".equals(jumpType)) {
                            // The button's current label picks the action: a label containing "推送"
                            // pushes the image file, any other label sends a back-picture message
                            // for the source ID.
                            if (mTvSend.getText().toString().contains("推送")) {
                                showLoading();
                                // The Glide download below blocks until the file is ready, so it
                                // runs on its own thread while the dialog is shown.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // submit().get() waits for Glide to finish downloading
                                            // or caching the source URL and returns the local
                                            // file.
                                            File file = Glide.with(getActivity())
                                                    .asFile()
                                                    .load(source.getSourceUrl())
                                                    .submit()
                                                    .get();
                                            ((LiveRadioGoingActivity) getActivity()).send(file, source.getId() + "");
                                            // After a successful send the dialog is closed with no
                                            // toast; each caught exception closes it and shows the
                                            // failure toast instead.
                                            finishSend(false);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            finishSend(true);
                                        } catch (ExecutionException e) {
                                            e.printStackTrace();
                                            finishSend(true);
                                        }
                                    }
                                }).start();

                            } else {
                                ((LiveRadioGoingActivity) getActivity()).sendBackPictureCustomMessage(source.getId() + "");
                            }
                        } else {
                            ToastUtils.toasts(getContext(), "此界面只具备预览功能");
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Subscriber(tag = "send_picture_success", mode = ThreadMode.MAIN)
    public void update(Message message) {
        LogUtils.debugInfo(((int) mTvSend.getTag()) + "__" + positionSend);
        // Adds the last tapped source's ID with no duplicate check, so pushing the same source
        // twice stores it twice.
        mList.add(source.getId());
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();

    }

    @Subscriber(tag = "finish_picture_success", mode = ThreadMode.MAIN)
    public void updateFinish(Message message) {
        LogUtils.debugInfo(((int) mTvSend.getTag()) + "__" + positionSend);
        // The finished source's ID arrives in message.what.
        int date = message.what;
        Iterator<Integer> item = mList.iterator();
        while (item.hasNext()) {
            // next() is unboxed to int, so IDs are compared by value. Removing through the
            // iterator avoids a ConcurrentModificationException and drops every copy, so for
            // example [5, 7, 5] with what = 5 becomes [7].
            if (item.next() == date) {
                item.remove();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Hides the loading dialog on the main thread and tells the user when the push failed.
    private void finishSend(final boolean failed) {
        // finishSend is called from the worker thread; posting through the view runs the dialog
        // and toast work on the UI thread.
        mRvProduct.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (failed) {
                    ToastUtils.toasts(getContext(), "图片推送失败");
                }
            }
        });
    }

    @Subscriber(tag = "back_picture_success", mode = ThreadMode.MAIN)
    public void updateBack(Message message) {
        Iterator<Integer> item = mList.iterator();
        while (item.hasNext()) {
            // Drops every entry matching the last tapped source's ID, then the adapter is given
            // the list again and redrawn.
            if (item.next() == source.getId()) {
                item.remove();
            }
        }
        mAdapter.setList(mList);

        mAdapter.notifyDataSetChanged();

    }

    //显示loading
    @Override
    public void showLoading() {
        // Guards against calls made before initData creates the dialog.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    //影藏loading
    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public LiveRadioProductPresenter obtainPresenter() {
        return new LiveRadioProductPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    @Override
    public void LiveRoomUnionProductListSuccess(LiveRoomUnionProductListEntity entity) {

    }

    @Override
    public void LiveRoomUnionSourceSuccess(LiveRoomUnionSourceEntity entity) {
        // With, for example, three sources the list is shown and the title reads "图片(3)"; an empty
        // result hides the list, shows the placeholder and resets the title.
        if (!IsEmpty.list(entity.getData().getSourceList())) {
            mRvProduct.setVisibility(View.VISIBLE);
            mIvNoPicture.setVisibility(View.GONE);
            // Replaces any earlier rows, so calling reload again swaps the list rather than adding
            // to it.
            mAdapter.setNewData(entity.getData().getSourceList());
            ((LiveRadioGoingActivity) getActivity()).mTvSecondTitle.setText("图片(" + entity.getData().getSourceList().size() + ")");
        } else {
            mRvProduct.setVisibility(View.GONE);
            mIvNoPicture.setVisibility(View.VISIBLE);
            ((LiveRadioGoingActivity) getActivity()).mTvSecondTitle.setText("图片");
        }
    }

    @Override
    public void getDepositInfoSuccess(DepositInfoEntity entity) {

    }

    @Override
    public void getFinancialDetail(NewFinancialDetailInfo info) {

    }

    @Override
    public void getFundDetail(NewFundDetailInfo info) {

    }

}
