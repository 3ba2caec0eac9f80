/*
 * Shows the view, visit and share counts, the publish time and a detail list for one shared item
 * picked from a share history. initData reads the item and extras from the intent, creates the
 * loading dialog, requests the details through the presenter and wires the back and article taps.
 * Results come back through the contract callbacks: onSucess fills the counters, time and list,
 * and getCity opens the web page for type 1 items. The type extra is sent with the detail request
 * and also decides which page a tap on the article opens.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.DetialSharedEntity;
import com.syrarex.condial.mvp.model.entity.SharedHistiryEntity;
import com.syrarex.condial.mvp.presenter.SharedArticlePresenter;
import com.syrarex.condial.mvp.ui.adapter.SharedArticleAdapter;
import com.syrarex.condial.mvp.ui.contract.SharedArticleContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

public class SharedArticleActivity extends BaseActivity<SharedArticlePresenter> implements SharedArticleContract {
    @BindView(R.id.iv_back)
    ImageView   ivBack;
    @BindView(R.id.tv_title)
    TextView    tvTitle;
    @BindView(R.id.tv_time)
    TextView    tvTime;
    @BindView(R.id.rl_article)
    RelativeLayout rlArticle;
    @BindView(R.id.tv_person_value)
    TextView tvPersonValue;
    @BindView(R.id.tv_see_value)
    TextView    tvSeeValue;
    @BindView(R.id.tv_share_value)
    TextView    tvShareValue;
    @BindView(R.id.rlv_shared_article)
    RecyclerView rlvSharedArticle;
    private String        fileId;
    private SharedArticleAdapter mAdapter;
    private List<String> mList = new ArrayList<>();
    private String title;
    private String des;
    private LoadingDialog                          load;
    /**
     * Starts at 1 but initData always overwrites it from the extras, where Bundle.getInt gives 0
     * if the key is absent.
     */
    private int                                    type = 1;
    /**
     * Set once from the intent. Its file id, id, title, abstract and publish time feed the detail
     * request and every page opened from this screen.
     */
    private SharedHistiryEntity.DataBean.ShareHistoryListBean shareHistoryListBean;
    /**
     * Stays null until onSucess receives a response that carries share history.
     */
    private DetialSharedEntity.DataBean.ShareHistoryBean     shareHistoryBean;
    private String                                 userId;
    private String                                 shareId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shared_article;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        load = new LoadingDialog(this);
        // Requires a "data" extra of this serializable type, because every later step dereferences
        // it.
        shareHistoryListBean = (SharedHistiryEntity.DataBean.ShareHistoryListBean) getIntent().getSerializableExtra("data");
        fileId = String.valueOf(shareHistoryListBean.getFileId());
        // getExtras must be non-null here. The "userid" and "type" extras come from the same
        // bundle.
        userId = getIntent().getExtras().getString("userid");
        shareId = String.valueOf(shareHistoryListBean.getId());
        type = getIntent().getExtras().getInt("type");
        title = shareHistoryListBean.getShareTitle();
        des = shareHistoryListBean.getAbstractStr();
        // The type is sent as text, so 8 becomes "8".
        mPresenter.getDetial(type + "", fileId, userId, shareId);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Titles longer than 30 characters are cut to 28 plus an ellipsis, so a 40-character title
        // shows as 31 characters. Titles of 29 or 30 characters are shown whole.
        if (title.length() > 30) {
            tvTitle.setText(title.substring(0, 28) + "...");
        } else {
            tvTitle.setText(title);
        }
        rlArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 does not navigate here. It asks for a city using the publish time
                // formatted to seconds, and the page is opened later in getCity.
                if (type == 1) {
                    mPresenter.getHistoryCity(TimeUtils.millis2String(shareHistoryListBean.getPubTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), userId);
                } else if (type == 8) {
                    bundle.putInt("type", 7);
                    bundle.putString("url", "https://www.share-portal.example/WMSPro/index.html#/componentThree/" + -1);
                    bundle.putString("title", title);
                    bundle.putString("id", fileId);
                    GotoActivity.gotoActiviy(SharedArticleActivity.this, WebviewActivity.class, bundle);
                } else {
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    bundle.putString("id", fileId);
                    bundle.putString("url", "https://www.share-portal.example/WMSPro/index.html#/componentTwoHistory/" + shareHistoryListBean.getPubTime());
                    bundle.putInt("from", 1);
                    GotoActivity.gotoActiviy(SharedArticleActivity.this, WebviewActivity.class, bundle);
                }
            }
        });
        // The counters start at zero and change only when a detail response carries share history.
        tvPersonValue.setText("0");
        tvSeeValue.setText("0");
        tvShareValue.setText("0");
        initRlv();
    }

    /**
     * Sets up a vertical list with an empty adapter. onSucess fills it later.
     */
    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvSharedArticle.setLayoutManager(manager);
        mAdapter = new SharedArticleAdapter();
        rlvSharedArticle.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public SharedArticlePresenter obtainPresenter() {
        // Passes this activity as the contract, so results arrive in onSucess and getCity.
        return new SharedArticlePresenter(ArtUtils.obtainAppComponentFromContext(this), SharedArticleActivity.this);
    }

    /**
     * Both branches fill the counters and the time from share history when it is present. Only a
     * codeType other than "400" also loads the detail list. getCodeType must be non-null, because
     * equals is called on it.
     */
    @Override
    public void onSucess(DetialSharedEntity entity) {
        if (entity.getData().getCodeType().equals("400")) {
            shareHistoryBean = entity.getData().getShareHistory();
            if (shareHistoryBean != null) {
                int lookPerson = shareHistoryBean.getLookPerson();
                tvPersonValue.setText(lookPerson + "");
                int lookNum = shareHistoryBean.getLookNum();
                tvSeeValue.setText(lookNum + "");
                int shareNum = shareHistoryBean.getShareNum();
                tvShareValue.setText(shareNum + "");
                String s = TimeUtils.millis2String(shareHistoryBean.getPubTime());
                LogUtils.debugInfo("millis2String" + s);
                tvTime.setText(s);
            }
        } else {
            // This list must be non-null, because its size is read below without a check.
            List<DetialSharedEntity.DataBean.DetailListBean> detailList = entity.getData().getDetailList();
            shareHistoryBean = entity.getData().getShareHistory();
            if (shareHistoryBean != null) {
                int lookPerson = shareHistoryBean.getLookPerson();
                tvPersonValue.setText(lookPerson + "");
                int lookNum = shareHistoryBean.getLookNum();
                tvSeeValue.setText(lookNum + "");
                int shareNum = shareHistoryBean.getShareNum();
                tvShareValue.setText(shareNum + "");
                String s = TimeUtils.millis2String(shareHistoryBean.getPubTime());
                LogUtils.debugInfo("millis2String" + s);
                tvTime.setText(s);
            }

            // An empty list leaves the adapter's current content in place.
            if (detailList.size() > 0) {
                mAdapter.setNewData(detailList);
            }
        }

    }

    /**
     * Runs after the city lookup started by tapping a type 1 article. It reads shareHistoryBean
     * when onSucess has set it, and otherwise uses the file id from the intent.
     */
    @Override
    public void getCity(String s) {
        Bundle bundle = new Bundle();
        // The address ends with the publish time in milliseconds from the intent's item, not from
        // the detail response.
        bundle.putString("url", "https://www.share-portal.example/WMSPro/index.html#/financialReport30History/" + shareHistoryListBean.getPubTime());
        bundle.putInt("type", type);
        bundle.putString("des", des);
        bundle.putString("title", title);
        bundle.putString("shareCity", s);
        bundle.putString("shareArticleId", shareHistoryBean != null ? shareHistoryBean.getFileId() + "" : fileId);
        bundle.putInt("from", 1);
        GotoActivity.gotoActiviy(SharedArticleActivity.this, WebviewActivity.class, bundle);
    }

    @Override
    public void showLoading() {
        // Shows the single dialog created in initData.
        load.show();
    }

    @Override
    public void hideLoading() {
        // hide keeps the dialog instance, so the next showLoading reuses it.
        load.hide();
    }

}
