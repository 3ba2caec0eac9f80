/*
 * Shows one exam paper's summary and starts or restarts the exam for the logged-in user. initData
 * reads the title and paper id from the intent, loads the stored user, opens the answer DAO and
 * asks TopicDetailPresenter for the paper. successPaperById keeps the response and fills the
 * summary views. setViw runs again on every onResume: it checks the local database for saved
 * answers and switches the start button between continue and start, showing the restart button
 * only when answers exist. Both buttons go through onJump, which needs the paper response first.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.greendao.gen.AnswerUserInfoEntityDao;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DbCore;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.SelectPaperByIdEntry;
import com.syrarex.condial.mvp.presenter.TopicDetailPresenter;
import com.syrarex.condial.mvp.ui.contract.TopicDetailContract;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter> implements TopicDetailContract {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_topic_detail)
    TextView mTvTopicDetail;
    @BindView(R.id.tv_topic_num)
    TextView mTvTopicNum;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_all_mark)
    TextView mTvAllMark;
    @BindView(R.id.tv_test_time)
    TextView mTvTestTime;
    @BindView(R.id.tv_study_num)
    TextView mTvStudyNum;
    @BindView(R.id.tv_start_test)
    TextView mTvStartTest;
    @BindView(R.id.tv_restart_test)
    TextView mTvReStartTest;
    private SelectPaperByIdEntry selectPaperByIdEntry;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private int id;
    private String title;
    private AnswerUserInfoEntityDao answerUserInfoEntityDao;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        title = getIntent().getStringExtra("title");
        if (!IsEmpty.string(title)) {
            tvTitle.setText(title);
        }
        // The stored user's id ties saved answers to this user in both queries below.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        // The paper id defaults to 0 when the extra is absent. It keys both the answer lookup and
        // the detail request.
        id = getIntent().getIntExtra("id", 0);
        answerUserInfoEntityDao = DbCore.getDaoSession().getAnswerUserInfoEntityDao();
        setViw();
        // Type "1" keeps the saved answers; type "2" deletes them before opening the exam.
        mTvStartTest.setOnClickListener(v -> onJump("1"));
        mTvReStartTest.setOnClickListener(v -> onJump("2"));
        mPresenter.selectPaperById(id + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking again on resume updates the buttons after returning from the exam, where
        // answers may have been saved or cleared.
        setViw();
    }


    private void setViw() {
        // The DAO is assigned in initData, and until then the buttons keep their layout state.
        if (answerUserInfoEntityDao != null) {
            // saved answers for this user and paper mean the test can be continued
            if (!IsEmpty.list(answerUserInfoEntityDao.queryBuilder()
                    .where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),
                            AnswerUserInfoEntityDao.Properties.ExaminationId.eq(id))
                    .build()
                    .list())) {
                mTvReStartTest.setVisibility(View.VISIBLE);
                mTvStartTest.setText("继续答题");
            } else {
                mTvReStartTest.setVisibility(View.GONE);
                mTvStartTest.setText(getString(R.string.topic_start_test));
            }
        }
    }

    private void onJump(String type) {
        // Taps are ignored until successPaperById has stored the paper, because the exam needs the
        // paper id from that response.
        if (selectPaperByIdEntry == null) {
            return;
        }
        Intent mIntent = new Intent(this, ExaminationActivity.class);
        if ("2".equals(type)) {
            // Deletes this user's saved answers for the shown paper. The deleted rows stay cached
            // in the DAO session.
            answerUserInfoEntityDao.queryBuilder()
                    .where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),
                            AnswerUserInfoEntityDao.Properties.ExaminationId.eq(id))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            // Blanks the stored right, error, downTime and itemScore values and resets
            // jumpPosition to 0, so no progress from the earlier attempt is left in shared
            // preferences.
            DataHelper.setStringSF(TopicDetailActivity.this, "right", "");
            DataHelper.setStringSF(TopicDetailActivity.this, "error", "");
            DataHelper.setStringSF(TopicDetailActivity.this, "downTime", "");
            DataHelper.setStringSF(TopicDetailActivity.this, "itemScore", "");
            DataHelper.setIntergerSF(this, "jumpPosition", 0);
            // The exam screen saves answers under this stored id.
            DataHelper.setIntergerSF(TopicDetailActivity.this, "id", selectPaperByIdEntry.getData().getPaper().getId());
            mIntent.putExtra("id", selectPaperByIdEntry.getData().getPaper().getId());
            mIntent.putExtra("title", title);
        } else {
            // Continuing leaves the saved answers and shared preferences as they are and only
            // hands over the paper id and title.
            DataHelper.setIntergerSF(TopicDetailActivity.this, "id", selectPaperByIdEntry.getData().getPaper().getId());
            mIntent.putExtra("id", selectPaperByIdEntry.getData().getPaper().getId());
            mIntent.putExtra("title", title);
        }
        startActivity(mIntent);
    }

    @Nullable
    @Override
    public TopicDetailPresenter obtainPresenter() {
        return new TopicDetailPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void successPaperById(SelectPaperByIdEntry entry) {
        // Keeping the entry here is what lets onJump proceed.
        selectPaperByIdEntry = entry;
        mTvTitle.setText(entry.getData().getPaper().getPaperName());
        // The item count, grade and exam time are wrapped in fixed label text, while the study
        // count is shown as a bare number.
        mTvTopicNum.setText("本卷共" + entry.getData().getPaper().getItemNumber() + "小题");
        mTvAllMark.setText("满分" + entry.getData().getPaper().getGrade() + "分");
        mTvTopicDetail.setText(entry.getData().getPaper().getPaperDescription());
        mTvStudyNum.setText(entry.getData().getPaper().getExamNumber() + "");
        mTvTestTime.setText("考时" + entry.getData().getPaper().getExamTime() + "分钟");
    }
}
