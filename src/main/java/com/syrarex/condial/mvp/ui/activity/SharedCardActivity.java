/*
 * Shows the viewers of a shared card. initData reads the file, user and share ids, the publish
 * time and the share channel from the extras, requests details with type "3" through the presenter
 * that SharedArticleActivity also uses, and wires the back and my-card taps. onSucess then fills
 * the person and view counts and the visitor list.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.DetialSharedEntity;
import com.syrarex.condial.mvp.presenter.SharedArticlePresenter;
import com.syrarex.condial.mvp.ui.adapter.SharedCardAdapter;
import com.syrarex.condial.mvp.ui.contract.SharedArticleContract;

import java.text.SimpleDateFormat;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class SharedCardActivity extends BaseActivity<SharedArticlePresenter> implements SharedArticleContract {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_channel)
    ImageView iv_channel;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.ll_my_card)
    LinearLayout llMyCard;

    @BindView(R.id.tv_person_value)
    TextView tvPersonValue;

    @BindView(R.id.tv_see_value)
    TextView tvSeeValue;

    @BindView(R.id.rlv_shared_card)
    RecyclerView rlvSharedCard;

    private SharedCardAdapter mAdapter;
    /**
     * Formats to the minute, without seconds, and is shared by all instances. Here it is used only
     * in initData.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shared_card;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // getExtras must be non-null. Missing string keys give null.
        String fileId = getIntent().getExtras().getString("fileId");
        String userId = getIntent().getExtras().getString("userid");
        String shareId = getIntent().getExtras().getString("shareId");
        // getLong gives 0 if "pubTime" is absent.
        long pubTime = getIntent().getExtras().getLong("pubTime");
        String shareWay = getIntent().getExtras().getString("shareWay");
        mPresenter.getDetial("3", fileId, userId, shareId);

        tvTime.setText(TimeUtils.millis2String(pubTime, DEFAULT_FORMAT));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A shareWay of "1" picks one channel icon and any other non-empty value picks the other.
        // A null or empty value leaves the layout's image unchanged.
        if(!TextUtils.isEmpty(shareWay)) {
            if (shareWay.equals("1")) {
                Glide.with(this).load(R.drawable.icon_channel_wei).into(iv_channel);

            } else {
                Glide.with(this).load(R.drawable.icon_channel_quan).into(iv_channel);
            }
        }

        // The lambda captures the local userId read from the extras. This tap opens
        // ShareCardActivity rather than the web view screen.
        llMyCard.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.share-portal.example/WMSPro/index.html#/shareman/-1/"+userId+"/-1/-1/0");
            bundle.putInt("from", 1);
            GotoActivity.gotoActiviy(this, ShareCardActivity.class, bundle);
        });

        initRlv();
    }


    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvSharedCard.setLayoutManager(manager);
        mAdapter = new SharedCardAdapter();
        rlvSharedCard.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public SharedArticlePresenter obtainPresenter() {
        return new SharedArticlePresenter(ArtUtils.obtainAppComponentFromContext(this), SharedCardActivity.this);
    }

    @Override
    public void onSucess(DetialSharedEntity entity) {
        // There is no codeType branch here. Every response must carry share history, because it is
        // dereferenced without a check. The share count is not shown on this screen.
        int lookPerson = entity.getData().getShareHistory().getLookPerson();
        tvPersonValue.setText(lookPerson + "");
        int lookNum = entity.getData().getShareHistory().getLookNum();
        tvSeeValue.setText(lookNum + "");

        // A null or empty list leaves the adapter's current content in place.
        if (entity.getData().getDetailList() != null) {
            List<DetialSharedEntity.DataBean.DetailListBean> detailList = entity.getData().getDetailList();
            if (detailList.size() > 0) {
                mAdapter.setNewData(detailList);
            }
        }
    }

}
