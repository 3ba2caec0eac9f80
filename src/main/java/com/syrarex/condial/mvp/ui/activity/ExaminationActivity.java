/*
 * Runs a timed exam screen. It asks ExaminationPresenter for a paper, builds one ViewPager page
 * per question through the inner ExaminationSubmitAdapter, and counts down through an RxTimerUtil
 * interval that calls doNext on each tick. The pending pick lives in activity fields: result for
 * "单选" pages and the answer buffer for "多选" pages. The adapter's option and reveal listeners write
 * them, and onPageSelected, the answer-sheet popup and the leave handlers read them. Answers are
 * stored as AnswerUserInfoEntity rows through greenDAO, keyed by user id, exam id, page position
 * and question id, while countdown text, current page and the right and wrong counts go to
 * preferences through DataHelper, and a successful submit deletes the rows and clears those
 * preferences.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.greendao.gen.AnswerUserInfoEntityDao;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DbCore;
import com.syrarex.condial.app.utils.HomeWatcher;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.mvp.model.entity.AnSwerInfo;
import com.syrarex.condial.mvp.model.entity.AnswerUserInfoEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SelectItemByPaperIdEntity;
import com.syrarex.condial.mvp.presenter.ExaminationPresenter;
import com.syrarex.condial.mvp.ui.adapter.AnswerAdapter;
import com.syrarex.condial.mvp.ui.contract.ExaminationContract;
import com.syrarex.condial.mvp.ui.widget.ControlViewpger;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

/**
 * Implements ExaminationContract for the presenter's replies (successItemPaper and successSubmit),
 * RxTimerUtil.IRxNext for the countdown tick in doNext, ViewPager.OnPageChangeListener for page
 * moves, and View.OnClickListener for the buttons inside the popups. Most state sits in activity
 * fields that the inner pager adapter reads and writes directly, so the order of events matters:
 * option taps fill result or answer, a reveal grades and counts them, and a page move, a sheet
 * jump or leaving the screen saves whatever is still pending.
 */
public class ExaminationActivity extends BaseActivity<ExaminationPresenter> implements
        ExaminationContract, RxTimerUtil.IRxNext, ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Toolbar back control. Its click saves the countdown, the page and any pending pick, and the
     * hand-in and result popups use it as the anchor that places them on the window.
     */
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    /**
     * Hand-in control. Its click opens the confirmation popup, and the wording depends on whether
     * the current page is the last one.
     */
    @BindView(R.id.rl_hand_in)
    RelativeLayout mRlHandIn;
    /**
     * Icon and label of the hand-in control. A restored saved row or any reveal tap swaps in the
     * jiaojuan drawable and the pic_green text colour, and nothing in this class turns them back.
     */
    @BindView(R.id.iv_hand_in)
    ImageView mIvHand;
    @BindView(R.id.tv_hand_in)
    TextView mTvHangIn;
    /**
     * Shows the page label as "current/total", for example "3/20" on the third of twenty
     * questions. Tapping it opens the answer-sheet popup.
     */
    @BindView(R.id.tv_topic_all)
    TextView mTvTopicAll;
    /**
     * Countdown label written by doNext as minutes and seconds joined by a colon with no zero
     * padding, so 65 seconds read "1:5". The leave handlers save this exact text as "downTime",
     * and doNext splits it on the colon to resume, so the written format and the parser must
     * change together.
     */
    @BindView(R.id.tv_countdown_time)
    TextView mTvCountdownTime;
    /**
     * Running right and wrong counts. They are set from the "right" and "error" preferences at
     * start and on every page change, and from the count fields after a counted reveal.
     */
    @BindView(R.id.tv_topic_right)
    TextView mTvRight;
    @BindView(R.id.tv_topic_error)
    TextView mTvError;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * Answer-sheet grid adapter. initRecycle replaces it with a new instance each time the sheet
     * is shown.
     */
    private AnswerAdapter mAnswerAdapter;
    /**
     * Hand-in confirmation popup, built on first use. Its tv_confirm view only closes it, while
     * the view with id cancel closes it and submits the paper.
     */
    private PopupWindow mPickPhotoWindow;
    /**
     * Result popup shown after a successful submit. Its time and score text is filled only when it
     * is first built.
     */
    private PopupWindow mPhotoWindow;
    /**
     * Answer-sheet popup holding a copy of the countdown, both counts and the grid of question
     * states.
     */
    private PopupWindow mAnswerWindow;
    /**
     * Grid inside the answer sheet. initRecycle gives it a new layout manager and adapter on every
     * show.
     */
    private RecyclerView mRvAnswer;
    /**
     * Question pager. Its page index is the same index used in mList, viewItems and mAnswer, and
     * the code relies on those three staying aligned.
     */
    @BindView(R.id.vp_topic)
    ControlViewpger mVpTopic;

    /**
     * Set to "1" when a reveal grades a pick correct and "0" when it grades one wrong.
     */
    public String isCorrect;
    /**
     * Questions of the paper, replaced in successItemPaper. The adapter holds this same list
     * object as dataItems, and every per-page lookup indexes it by pager position.
     */
    private List<SelectItemByPaperIdEntity.SelectItemModule> mList = new ArrayList<>();
    /**
     * One inflated page view per question. instantiateItem reuses these views, so colours set
     * earlier stay on a view when it is shown again, while the listeners are installed anew on
     * each instantiation.
     */
    private List<View> viewItems = new ArrayList<>();
    /**
     * Created once per paper load in successItemPaper and bound to the pager there.
     */
    private ExaminationSubmitAdapter pagerAdapter;
    /**
     * Activity-wide toggle for the analysis panel: true means the next reveal tap opens it, false
     * means that tap closes it. onPageSelected sets it back to true, and restoring a revealed page
     * in instantiateItem sets it to false.
     */
    private boolean isFirst = true;
    /**
     * Letters picked on a "多选" page, in tap order. Grading compares it with the key after commas
     * are removed, so tap order matters: with key "A,C", picking A then C gives "AC" and matches,
     * while C then A gives "CA" and does not.
     */
    private StringBuffer answer = new StringBuffer();
    /**
     * Page of the most recent counted reveal. onPageSelected compares the new page with it to
     * decide whether counting starts again and whether the pick buffers and option toggles are
     * reset.
     */
    private int index = 0;
    /**
     * While true, the next reveal adds to the right or error count, and a graded one saves a row. A
     * counted reveal sets it to false, so revealing again on the same page counts nothing.
     */
    private boolean isResolve = true;
    /**
     * Letter picked on a "单选" page, or "" when nothing is picked. Option taps set it, and page
     * moves, the sheet jump and the leave handlers read it; the page moves and the sheet jump also
     * clear it.
     */
    private String result = "";
    /**
     * Running score sent with the submit. A counted correct reveal adds the question's item score,
     * and so do the forward page move in onPageSelected and the last-page check before submit,
     * each under its own condition.
     */
    private int itemScore = 0;
    private List<AnSwerInfo> mAnswerList=new ArrayList<>();
    /**
     * Answer-sheet state, one entry per question in page order. isSuccess 1 marks right, 2 wrong
     * and 3 not graded; successItemPaper starts every entry at 3, and reveals, page restores and
     * initRecycle update them.
     */
    private List<AnSwerInfo> mAnswer=new ArrayList<>();
    /**
     * Exam id from the intent extra "id", 0 when absent. The presenter calls and some queries use
     * it, while row writes and the remaining queries read the "id" preference instead.
     */
    private int id;

    /*用时*/
    private int size;
    /**
     * Exam length in minutes from the paper. doNext and the result popup multiply it by 60 to work
     * in seconds.
     */
    private int examTime;

    /**
     * Counts kept in fields and mirrored to the "right" and "error" preferences. A counted reveal
     * sets the field to the stored preference plus one, or adds one to the field when IsEmpty
     * reports the preference empty, so a resumed exam continues from the stored value rather than
     * from the field.
     */
    public int errortopicNum = 0;
    public int rightTopicNum = 0;

    //    单选
    private boolean cancleA = true;
    /**
     * The cancle flags, cancleA through cancleF, are one toggle per option letter shared by every
     * page: true means the next tap on that option selects it, false means the next tap deselects
     * it. A forward page move past the last counted reveal sets all six back to true.
     */
    private boolean cancleB = true;
    private boolean cancleC = true;
    private boolean cancleD = true;
    private boolean cancleE = true;
    private boolean cancleF = true;

    /**
     * Index of the page on screen, set by onPageSelected. It is saved as the "jumpPosition"
     * preference when leaving and restored in successItemPaper.
     */
    private int jumpPosition = 0;
    /**
     * Page of the most recent option tap, set even when that page is locked. The sheet jump saves
     * the pending pick under it, and onPageSelected treats a move to the page right after it as
     * leaving an answered page.
     */
    private int resultPosition = 0;
    //    弹出窗计时器时间
    private TextView tvPopTime;
    /**
     * Saves progress on a home press. Each of its callbacks stops it after a press, and onResume
     * starts it again.
     */
    private HomeWatcher mHomeWatcher;
    /**
     * True while the home watcher is started. onResume and onDestroy check it so each start is
     * matched by one stop.
     */
    private boolean mHomeWatching;
    //    正确率
    private TextView tvTopicRight;
    /**
     * Count labels inside the answer-sheet popup, together with tvTopicRight above; both are
     * refreshed from the count fields each time the sheet is shown.
     */
    private TextView tvTopicError;
    //    试题名称
    private String paperName;
    //(总)分
    private int grade;
/**
 * Logged-in user read from device data under "user_info". Its id keys every saved row and the
 * submit, and the hand-in click does nothing while it is null.
 */
private LoginEntity.DataBean.UserInfoBean dataBean;
/**
 * Last "downTime" preference read by doNext. successSubmit writes "" to that preference when an
 * attempt ends.
 */
private String downTime;
/**
 * greenDAO access to the saved answer rows. initData obtains it before loadData, which queries it
 * right away.
 */
private AnswerUserInfoEntityDao answerUserInfoEntityDao;
/**
 * Exam title from the intent extra "title". It becomes the toolbar text when non-empty and the
 * heading of every question page.
 */
private String title;
    //    同步弹出答题卡中的倒计时
    Handler handler = new Handler() {
        // Copies the main countdown text into the answer-sheet popup. doNext sends a message with
        // what 1 on every tick, including the last one that writes "00:00".
        @Override
        public void handleMessage(Message msg) {
            // tvPopTime stays null until the answer sheet is first built, so messages before that
            // change nothing.
            if (msg.what == 1 && tvPopTime != null) {
                tvPopTime.setText(mTvCountdownTime.getText().toString());
            }
        }
    };

    /**
     * Sets up the screen in an order later steps depend on: title and hand-in state first, then
     * the user and the DAO, because loadData queries saved rows with dataBean's id, then the
     * page-label and leave listeners, and last the home watcher.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
//        设置返回键
        mBack.setVisibility(View.VISIBLE);
        title = getIntent().getStringExtra("title");
        if (!IsEmpty.string(title)) {
            tvTitle.setText(title);
        }
        mRlHandIn.setEnabled(true);
        // Read before loadData, whose first query uses its id.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
         answerUserInfoEntityDao = DbCore.getDaoSession().getAnswerUserInfoEntityDao();
//        数据
        loadData();
//        回答答题页面数据
        mTvTopicAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAnswerPhotoMenu();
            }
        });
        // Toolbar back saves progress the same way as onBackPressed and the home callbacks: the
        // countdown text, the page, and the pending pick of the current page as a row without
        // isClick. initRecycle marks such rows 3, and instantiateItem colours their letters when
        // the page is shown again.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataHelper.setStringSF(ExaminationActivity.this, "downTime", mTvCountdownTime.getText().toString());
                DataHelper.setIntergerSF(ExaminationActivity.this, "jumpPosition", jumpPosition);
//                单选
                if (!IsEmpty.string(result)) {
                    // greenDAO's unique() returns null when no row matches and throws when more
                    // than one does, so this check-then-insert pattern depends on at most one row
                    // per key.
                    AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),

                            AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(ExaminationActivity.this, "id")),
                            AnswerUserInfoEntityDao.Properties.Position.eq(jumpPosition),
                            AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(jumpPosition).getId()

                            )).
                            build().unique();
                    if (entity == null) {
                        AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                        anSwerInfo.setAnswer(result);
                        anSwerInfo.setExaminationId(DataHelper.getIntergerSF(ExaminationActivity.this, "id"));
                        anSwerInfo.setPosition(jumpPosition);
                        anSwerInfo.setQuestionId(mList.get(jumpPosition).getId());
                        anSwerInfo.setUserId(dataBean.getId());
                        anSwerInfo.setType(mList.get(jumpPosition).getItemType());
                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
                    }
                }
                // If result was also non-empty, the row just written makes this query find it, so
                // at most one row is written for the page and the "单选" letter wins.
                if (!IsEmpty.string(answer.toString())) {
                    AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),

                            AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(ExaminationActivity.this, "id")),
                            AnswerUserInfoEntityDao.Properties.Position.eq(jumpPosition),
                            AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(jumpPosition).getId()

                            )).
                            build().unique();
                    if (entity == null) {
                        AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                        anSwerInfo.setAnswer(answer.toString());
                        anSwerInfo.setExaminationId(DataHelper.getIntergerSF(ExaminationActivity.this, "id"));
                        anSwerInfo.setPosition(jumpPosition);
                        anSwerInfo.setUserId(dataBean.getId());
                        anSwerInfo.setType(mList.get(jumpPosition).getItemType());
                        anSwerInfo.setQuestionId(mList.get(jumpPosition).getId());
                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
                    }
                }
            }
        });
        // The home-press and long-press callbacks repeat the back-button saves, because a home
        // press sends the activity to the background without passing through onBackPressed.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // Same save sequence as toolbar back: countdown text and page go to preferences
                // first, then the pending pick is written as a row.
                DataHelper.setStringSF(ExaminationActivity.this, "downTime", mTvCountdownTime.getText().toString());
                DataHelper.setIntergerSF(ExaminationActivity.this, "jumpPosition", jumpPosition);
//                单选
                if (!IsEmpty.string(result)) {
                    AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),

                            AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(ExaminationActivity.this, "id")),
                            AnswerUserInfoEntityDao.Properties.Position.eq(jumpPosition),
                            AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(jumpPosition).getId()

                            )).
                            build().unique();
                    if (entity == null) {
                        AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                        anSwerInfo.setAnswer(result);
                        anSwerInfo.setExaminationId(DataHelper.getIntergerSF(ExaminationActivity.this, "id"));
                        anSwerInfo.setPosition(jumpPosition);
                        anSwerInfo.setQuestionId(mList.get(jumpPosition).getId());
                        anSwerInfo.setUserId(dataBean.getId());
                        anSwerInfo.setType(mList.get(jumpPosition).getItemType());
                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
                    }
                }
                if (!IsEmpty.string(answer.toString())) {
                    AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),

                            AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(ExaminationActivity.this, "id")),
                            AnswerUserInfoEntityDao.Properties.Position.eq(jumpPosition),
                            AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(jumpPosition).getId()

                            )).
                            build().unique();
                    if (entity == null) {
                        AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                        anSwerInfo.setAnswer(answer.toString());
                        anSwerInfo.setExaminationId(DataHelper.getIntergerSF(ExaminationActivity.this, "id"));
                        anSwerInfo.setPosition(jumpPosition);
                        anSwerInfo.setUserId(dataBean.getId());
                        anSwerInfo.setType(mList.get(jumpPosition).getItemType());
                        anSwerInfo.setQuestionId(mList.get(jumpPosition).getId());
                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
                    }
                }
                // The watcher is stopped after a home press and started again in onResume.
                if (mHomeWatcher != null) {
                    mHomeWatcher.stopWatch();
                    mHomeWatching = false;
                }
            }

            // A long press of home saves and stops the watcher exactly like a short press.
            @Override
            public void onHomeLongPressed() {
                DataHelper.setStringSF(ExaminationActivity.this, "downTime", mTvCountdownTime.getText().toString());
                DataHelper.setIntergerSF(ExaminationActivity.this, "jumpPosition", jumpPosition);
//                单选
                if (!IsEmpty.string(result)) {
                    AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),

                            AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(ExaminationActivity.this, "id")),
                            AnswerUserInfoEntityDao.Properties.Position.eq(jumpPosition),
                            AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(jumpPosition).getId()

                            )).
                            build().unique();
                    if (entity == null) {
                        AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                        anSwerInfo.setAnswer(result);
                        anSwerInfo.setExaminationId(DataHelper.getIntergerSF(ExaminationActivity.this, "id"));
                        anSwerInfo.setPosition(jumpPosition);
                        anSwerInfo.setQuestionId(mList.get(jumpPosition).getId());
                        anSwerInfo.setUserId(dataBean.getId());
                        anSwerInfo.setType(mList.get(jumpPosition).getItemType());
                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
                    }
                }
                if (!IsEmpty.string(answer.toString())) {
                    AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),

                            AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(ExaminationActivity.this, "id")),
                            AnswerUserInfoEntityDao.Properties.Position.eq(jumpPosition),
                            AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(jumpPosition).getId()

                            )).
                            build().unique();
                    if (entity == null) {
                        AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                        anSwerInfo.setAnswer(answer.toString());
                        anSwerInfo.setExaminationId(DataHelper.getIntergerSF(ExaminationActivity.this, "id"));
                        anSwerInfo.setPosition(jumpPosition);
                        anSwerInfo.setUserId(dataBean.getId());
                        anSwerInfo.setType(mList.get(jumpPosition).getItemType());
                        anSwerInfo.setQuestionId(mList.get(jumpPosition).getId());
                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
                    }
                }
                if (mHomeWatcher != null) {
                    mHomeWatcher.stopWatch();
                    mHomeWatching = false;
                }
            }
        });
        // Begins listening for home key events. onResume starts it again after a press stopped it.
        mHomeWatcher.startWatch();
        // Tracks the start so onResume and onDestroy neither start nor stop the watcher twice.
        mHomeWatching = true;
    }

    /**
     * Requests the paper, wires the hand-in button and restores the count labels. The questions
     * arrive later through successItemPaper, so mList stays empty until then and the hand-in click
     * does nothing.
     */
    private void loadData() {
//        试题id
        id = getIntent().getIntExtra("id", 0);
        // The id is passed as a string; with no extra it is "0".
        mPresenter.selectItemPaperById(id + "");
//        交卷
        mRlHandIn.setOnClickListener(new View.OnClickListener() {
            // The click picks the dialog type by page. With 10 questions, page index 9 gives type
            // "1" and page index 3 gives type "2"; every non-last page passes the second test, so
            // each click with a loaded paper and a user opens one of the two.
            @Override
            public void onClick(View v) {
                // No dialog while the user is missing or the question list is empty, for example
                // before the paper has arrived.
                if (dataBean != null && !IsEmpty.list(mList)) {
                    if (jumpPosition + 1 == (mList.size())) {
                        popupPickPhotoMenu("1", "试题已答完，确认交卷？");
                    } else if (jumpPosition < mList.size()) {
                        popupPickPhotoMenu("2", "试题未答完，确认交卷？");
                    }
                }
            }
        });
        // Saved rows for this user and the intent id mean an unfinished attempt, so the right and
        // wrong labels are restored from preferences. The count fields stay 0 until a counted
        // reveal reads those preferences again.
        List<AnswerUserInfoEntity> list = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),
                AnswerUserInfoEntityDao.Properties.ExaminationId.eq(id)).
                build().list();
//        判空
       if (!IsEmpty.list(list)) {
//            获取右错题数
            String right = DataHelper.getStringSF(this, "right");
            // Each label keeps its layout text when its preference is empty.
            String error = DataHelper.getStringSF(this, "error");
            if (!IsEmpty.string(right)) {
                mTvRight.setText(right);
            }
            if (!IsEmpty.string(error)) {
                mTvError.setText(error);
            }
        }

    }

    /**
     * Back press saves like toolbar back and the home callbacks, then hands on to the base
     * handling.
     */
    @Override
    public void onBackPressed() {
        DataHelper.setStringSF(ExaminationActivity.this, "downTime", mTvCountdownTime.getText().toString());
        DataHelper.setIntergerSF(ExaminationActivity.this, "jumpPosition", jumpPosition);
//                单选
        if (!IsEmpty.string(result)) {
            // Keyed by user, the "id" preference, the current page and that page's question id;
            // only a missing row leads to an insert.
            AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),

                    AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(ExaminationActivity.this, "id")),
                    AnswerUserInfoEntityDao.Properties.Position.eq(jumpPosition  ),
                    AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(jumpPosition).getId()

                    )).
                    build().unique();
            if (entity == null) {
                AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                anSwerInfo.setAnswer(result);
                anSwerInfo.setExaminationId(DataHelper.getIntergerSF(ExaminationActivity.this, "id"));
                anSwerInfo.setPosition(jumpPosition);
                anSwerInfo.setQuestionId(mList.get(jumpPosition).getId());
                anSwerInfo.setUserId(dataBean.getId());
                anSwerInfo.setType(mList.get(jumpPosition).getItemType());
                answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
            }
        }
        // Pending "多选" letters are saved the same way. Neither buffer is cleared here, since the
        // screen is being left.
        if (!IsEmpty.string(answer.toString())) {
            AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),

                    AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(ExaminationActivity.this, "id")),
                    AnswerUserInfoEntityDao.Properties.Position.eq(jumpPosition),
                    AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(jumpPosition).getId()

                    )).
                    build().unique();
            if (entity == null) {
                AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                anSwerInfo.setAnswer(answer.toString());
                anSwerInfo.setExaminationId(DataHelper.getIntergerSF(ExaminationActivity.this, "id"));
                anSwerInfo.setPosition(jumpPosition);
                anSwerInfo.setUserId(dataBean.getId());
                anSwerInfo.setType(mList.get(jumpPosition).getItemType());
                anSwerInfo.setQuestionId(mList.get(jumpPosition).getId());
                answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
            }
        }
        // Called after the saves so they complete before the base class acts on the back press.
        super.onBackPressed();
    }


    /**
     * Hand-in confirmation dialog. Types "1" and "2" colour characters 2–4 of s, which in
     * "试题已答完，确认交卷？" is "已答完". Type "3" colours characters 0–4. The window is built on the first call
     * only, and each call sets the title.
     */
    private void popupPickPhotoMenu(String type, String s) {
        // The window and its button listeners are created once. Later calls reuse it and only
        // rewrite the title.
        if (mPickPhotoWindow == null) {
            // examination_dialog supplies the title, tv_confirm and cancel views looked up here
            // and below.
            View contentView = View.inflate(this, R.layout.examination_dialog, null);
            mPickPhotoWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickPhotoWindow.setBackgroundDrawable(null);
            mPickPhotoWindow.setContentView(contentView);
            mPickPhotoWindow.setClippingEnabled(false);
            TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
            TextView tvCancel = (TextView) contentView.findViewById(R.id.cancel);
            // Both buttons route to onClick: tv_confirm only dismisses, while the view with id
            // cancel dismisses and then submits the paper.
            tvCancel.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
        }
        // Looked up on every call because the title text depends on type and s.
        TextView title = (TextView) mPickPhotoWindow.getContentView().findViewById(R.id.title);
        if ("1".equals(type)) {
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pic_green)), 2, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
        } else if ("2".equals(type)) {
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_share_color)), 2, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
        } else {
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_share_color)), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
        }
        // A full-size window placed at the centre of mBack's window, so it covers the whole
        // screen.
        mPickPhotoWindow.showAtLocation(mBack, Gravity.CENTER, 0, 0);
    }


    /**
     * Shows the result popup. Its text is computed only when it is first built, from examTime, the
     * remaining seconds in size, itemScore and grade.
     */
    private void popupPhotoMenu() {
        if (mPhotoWindow == null) {
            View contentView = View.inflate(this, R.layout.examination_gold_dialog, null);
            mPhotoWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPhotoWindow.setBackgroundDrawable(null);
            mPhotoWindow.setContentView(contentView);
            mPhotoWindow.setClippingEnabled(false);
            TextView title = (TextView) contentView.findViewById(R.id.title);
            TextView goldTitle = (TextView) contentView.findViewById(R.id.tv_golod);
            TextView goldAll = (TextView) contentView.findViewById(R.id.tv_all_golod);
            TextView tvSubmit = (TextView) contentView.findViewById(R.id.tv_submit);
            // Time used is total seconds minus remaining ones. examTime 30 gives 1800; with 740
            // left i is 1060, shown as "用时: 17:40". Seconds are not padded, so 125 used seconds
            // show "2:5". When i is 0 or less the raw exam minutes are shown instead.
            int secondAll = examTime * 60;
            int i = secondAll - size;
//            用时
            if (i > 0) {
                int i1 = i / 60;
                int s = i - (i1 * 60);
                title.setText("用时:" + " " + i1 + ":" + s);
            } else {
                title.setText("用时:" + " " + examTime);
            }
            // Score earned and total, shown for example as "45" and "/100".
            goldTitle.setText(itemScore + "");
            goldAll.setText("/" + grade);
            // tv_submit leaves the exam screen through onClick.
            tvSubmit.setOnClickListener(this);
        }
        mPhotoWindow.showAtLocation(mBack, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the answer sheet. Building runs once and copies the countdown, page label and hand-in
     * look as they are at that moment; every show then refreshes both counts and rebuilds the
     * grid.
     */
    private void popupAnswerPhotoMenu() {
        if (mAnswerWindow == null) {
            View contentView = View.inflate(this, R.layout.answer_sheet_dialog, null);
            mAnswerWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAnswerWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mAnswerWindow.setBackgroundDrawable(null);
            mAnswerWindow.setContentView(contentView);
            mAnswerWindow.setClippingEnabled(false);
            TextView tvHand = (TextView) contentView.findViewById(R.id.tv_hand_in);
            ImageView ivHand = (ImageView) contentView.findViewById(R.id.iv_hand_in);
            // Stored in a field so the handler can keep its countdown text current while the sheet
            // exists.
            tvPopTime = (TextView) contentView.findViewById(R.id.tv_countdown_time);
            TextView tvAll = (TextView) contentView.findViewById(R.id.tv_topic_all_dialog);
            tvTopicRight = (TextView) contentView.findViewById(R.id.tv_topic_right);
            tvTopicError = (TextView) contentView.findViewById(R.id.tv_topic_error_dialog);
            LinearLayout ll_pop = (LinearLayout) contentView.findViewById(R.id.ll_pop);
            mRvAnswer = (RecyclerView) contentView.findViewById(R.id.rv_answer);
            // A snapshot; later ticks update it through the handler.
            tvPopTime.setText(mTvCountdownTime.getText().toString());
            tvAll.setText(mTvTopicAll.getText().toString());
            // The sheet's own hand-in look turns green only if a pick is pending when the sheet is
            // first built.
            if (!IsEmpty.string(result) || !IsEmpty.string(answer.toString())) {
                ivHand.setImageDrawable(getResources().getDrawable(R.drawable.jiaojuan));
                tvHand.setTextColor(getResources().getColor(R.color.pic_green));
            }
            // A tap on the sheet background closes it through onClick.
            ll_pop.setOnClickListener(this);

        }
        // Anchored to the page label's window at the bottom.
        mAnswerWindow.showAtLocation(mTvTopicAll, Gravity.BOTTOM, 0, 0);
        if (mAnswerWindow != null) {
            // Counts come from the fields, which hold the latest values only after a counted
            // reveal in this session.
            tvTopicRight.setText(rightTopicNum + "");
            tvTopicError.setText(errortopicNum + "");
            initRecycle();
        }
    }

    /**
     * Rebuilds the answer-sheet grid: six columns, a fresh adapter, and mAnswer updated from every
     * saved row of this user and the intent id before the list is handed to the adapter. Entries
     * without a row keep the state set by successItemPaper, reveals or instantiateItem.
     */
    private void initRecycle() {
        mRvAnswer.setLayoutManager(new GridLayoutManager(this, 6));
        mAnswerAdapter = new AnswerAdapter();
        mRvAnswer.setAdapter(mAnswerAdapter);
            List<AnswerUserInfoEntity> list = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),
                    AnswerUserInfoEntityDao.Properties.ExaminationId.eq(id)).
                    build().list();
            if (!IsEmpty.list(list)) {
                // Each row's position indexes mAnswer directly, so stored positions must lie
                // within the loaded question list.
                for (int i=0;i<list.size();i++){
                    int position = list.get(i).getPosition();
                    AnSwerInfo anSwerInfo = mAnswer.get(position);
                    // Rows written by a reveal have isClick set. They mark 1 when the stored
                    // answer equals the key with commas removed, and 2 otherwise or when the answer is
                    // empty. Rows saved on leaving have no isClick and mark 3.
                    if (list.get(i).getIsClick()) {
                        if (!IsEmpty.string(list.get(i).getAnswer())) {
                            // Example: key "A,C" becomes "AC"; a stored "AC" marks 1 and a stored
                            // "CA" marks 2. For a "单选" key such as "B" the comma removal changes
                            // nothing.
                            if (mList.get(position).getAnswer().replace(",", "").trim().equals(list.get(i).getAnswer())) {
                                anSwerInfo.setPosotion(position);
                                anSwerInfo.setIsSuccess(1);
                            } else {
                                anSwerInfo.setPosotion(position);
                                anSwerInfo.setIsSuccess(2);
                            }
                        } else {
                            anSwerInfo.setPosotion(position);
                            anSwerInfo.setIsSuccess(2);
                        }
                    } else {
                        anSwerInfo.setPosotion(position);
                        anSwerInfo.setIsSuccess(3);
                    }
                }

            }
        // The same mAnswer list object is passed on every rebuild.
        mAnswerAdapter.setNewData(mAnswer);
        // Tapping a cell closes the sheet, saves any pending pick under the page of the last
        // option tap as a row without isClick, clears that pick, then jumps to the tapped
        // question. The cell position equals the question index because mAnswer is built in page
        // order.
        mAnswerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAnswerWindow.dismiss();
//                    单选
                if (!IsEmpty.string(result)) {
                    // Keyed on resultPosition rather than jumpPosition, so the pick is filed under
                    // the page where it was made.
                    AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),

                            AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(ExaminationActivity.this, "id")),
                            AnswerUserInfoEntityDao.Properties.Position.eq(resultPosition),
                            AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(resultPosition).getId()

                            )).
                            build().unique();
                    if (entity == null) {
                        AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                        anSwerInfo.setAnswer(result);
                        anSwerInfo.setExaminationId(DataHelper.getIntergerSF(ExaminationActivity.this, "id"));
                        anSwerInfo.setPosition(resultPosition);
                        anSwerInfo.setUserId(dataBean.getId());
                        anSwerInfo.setType(mList.get(resultPosition).getItemType());
                        anSwerInfo.setQuestionId(mList.get(resultPosition).getId());
                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
                    }
                    // Cleared so the letter does not carry over to the target page.
                    result = "";
                }
//                    多选
                if (!IsEmpty.string(answer.toString())) {
                    AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),

                            AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(ExaminationActivity.this, "id")),
                            AnswerUserInfoEntityDao.Properties.Position.eq(resultPosition),
                            AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(resultPosition).getId()

                            )).
                            build().unique();
                    if (entity == null) {
                        AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                        anSwerInfo.setAnswer(answer.toString());
                        anSwerInfo.setExaminationId(DataHelper.getIntergerSF(ExaminationActivity.this, "id"));
                        anSwerInfo.setPosition(resultPosition);
                        anSwerInfo.setUserId(dataBean.getId());
                        anSwerInfo.setType(mList.get(resultPosition).getItemType());
                        anSwerInfo.setQuestionId(mList.get(resultPosition).getId());
                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
                    }
                    answer.delete(0, answer.toString().length());
                }
                // onPageSelected runs only when the target differs from the page on screen.
                mVpTopic.setCurrentItem(position);
            }
        });
    }

    /**
     * Moves the pager; onPageSelected follows when the page changes.
     */
    public void setCurrentView(int currentView) {
        mVpTopic.setCurrentItem(currentView);
    }

    /**
     * Supplies the presenter bound to this view, through which the paper request and the submit
     * travel.
     */
    @Nullable
    @Override
    public ExaminationPresenter obtainPresenter() {
        return new ExaminationPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Timer tick: works out the remaining seconds in size, updates the countdown and ends the exam
     * when none are left. With saved rows and a saved "downTime" it counts down from that text;
     * with rows but no saved text it uses the full examTime, or 0 when examTime is 0; with no rows
     * it uses the full examTime.
     */
    @Override
    public void doNext(long number) {
        // Queries the saved rows on every tick to choose the starting point.
        if (!IsEmpty.list(answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),
                AnswerUserInfoEntityDao.Properties.ExaminationId.eq(id)).
                build().list())) {
            downTime = DataHelper.getStringSF(this, "downTime");
            if (!IsEmpty.string(downTime)) {
                // The saved text is the "m:s" form written below. "8:05" splits into "8" and "05",
                // which parse to 8 and 5, giving 485 seconds before the ticks are subtracted.
                String[] split = downTime.split(":");
                String min = split[0];
                String time = split[1];
                int minInt = Integer.parseInt(min);
                int timeInt = Integer.parseInt(time);
                // A saved "12:30" after 10 ticks gives 12 * 60 + 30 − 10 = 740 s, shown as
                // "12:20". A part that parses to 0 is used too, so "00:00" ends the exam.
                int secondAll = minInt * 60;
                size = (int) (secondAll + timeInt - number);

            } else {
                if (examTime != 0) {
                    int secondAll = examTime * 60;
                    size = (int) (secondAll - number);
                } else {
                    // Zero remaining seconds lead straight to the time-up branch below.
                    size = 0;
                }


            }
        } else {
            // Fresh attempt: examTime 30 after 5 ticks gives 1800 − 5 = 1795 seconds, shown as
            // "29:55".
            int secondAll = examTime * 60;
            size = (int) (secondAll - number);
        }

        // Example: 740 seconds give min 12 and s 20, shown as "12:20"; 65 seconds show "1:5".
        if (size > 0) {
            int min = size / 60;
            int s = size - (min * 60);
            mTvCountdownTime.setText(min + ":" + s);
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        } else {
            // Cancelling stops further ticks, so the time-up dialog is opened once from this
            // branch.
            RxTimerUtil.cancel();
            mTvCountdownTime.setText("00:00");
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            // Type "3" colours the first five characters of the time-up text and offers the
            // submit.
            popupPickPhotoMenu("3", "倒计时结束，无法继续作答！ 确认交卷？");
        }
    }


    /**
     * Only logs the position; scrolling changes no state.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtils.debugInfo("positionscolll" + position);
    }

    /**
     * Page change: stores the new index, reopens the analysis toggle, refreshes the labels, saves
     * a pending pick when moving one page on from where it was made, and decides whether the next
     * reveal counts.
     */
    @Override
    public void onPageSelected(final int jumpPosition) {
        LogUtils.debugInfo("po" + jumpPosition);
        // The parameter shadows the field, so the field is written through this.
        this.jumpPosition=jumpPosition;
        // Makes the first reveal tap on the new page open the analysis panel.
        isFirst = true;
        mTvTopicAll.setText(jumpPosition + 1 + "/" + mList.size());
        // Counts are shown from preferences only when saved rows exist for this attempt.
        if (!IsEmpty.list(answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),
                AnswerUserInfoEntityDao.Properties.ExaminationId.eq(id)).
                build().list())) {
            String right = DataHelper.getStringSF(this, "right");
            String error = DataHelper.getStringSF(this, "error");
            if (!IsEmpty.string(right)) {
                mTvRight.setText(right);
            }
            if (!IsEmpty.string(error)) {
                mTvError.setText(error);
            }
        }
//            已答完
        if (resultPosition + 1 == jumpPosition) {
            // Example: a pick made on page 3 and a move to page 4 save the row under position 3
            // with that page's question id.
            if (!IsEmpty.string(result)) {
                AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),
                        AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(this, "id")),
                        AnswerUserInfoEntityDao.Properties.Position.eq(jumpPosition - 1),
                        AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(jumpPosition - 1).getId()))
                        .build().unique();
                if (entity == null) {
                    AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                    anSwerInfo.setAnswer(result);
                    anSwerInfo.setExaminationId(DataHelper.getIntergerSF(this, "id"));
                    anSwerInfo.setPosition(jumpPosition - 1);
                    anSwerInfo.setUserId(dataBean.getId());
                    anSwerInfo.setType(mList.get(jumpPosition - 1).getItemType());
                    // The "单选" letter is compared with the key as stored; on a match the
                    // question's item score is added to itemScore and the running total is written
                    // to the row.
                    if (result.equals(mList.get(jumpPosition - 1).getAnswer())) {
                        itemScore += mList.get(jumpPosition - 1).getItemScore();
                        anSwerInfo.setSocre(itemScore);
                    }
                    anSwerInfo.setQuestionId(mList.get(jumpPosition - 1).getId());
                    answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
                }
                // Cleared even when a row already existed, so the pick does not carry to the new
                // page.
                result = "";
            }
            // The "多选" buffer is handled the same way for the previous page and then emptied.
            if (!IsEmpty.string(answer.toString())) {
                AnswerUserInfoEntity entity = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),
                        AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(this, "id")),
                        AnswerUserInfoEntityDao.Properties.Position.eq(jumpPosition - 1),
                        AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(jumpPosition - 1).getId()))
                        .build().unique();
                if (entity == null) {
                    AnswerUserInfoEntity anSwerInfo = new AnswerUserInfoEntity();
                    anSwerInfo.setAnswer(answer.toString());
                    anSwerInfo.setExaminationId(DataHelper.getIntergerSF(this, "id"));
                    anSwerInfo.setPosition(jumpPosition - 1);
                    anSwerInfo.setUserId(dataBean.getId());
                    anSwerInfo.setType(mList.get(jumpPosition - 1).getItemType());
                    anSwerInfo.setQuestionId(mList.get(jumpPosition - 1).getId());
                    // Compared with the key as stored, without the comma removal used by reveal
                    // grading, so a key containing commas adds no score on this path.
                    if (answer.toString().equals(mList.get(jumpPosition - 1).getAnswer())) {
                        itemScore += mList.get(jumpPosition - 1).getItemScore();
                        anSwerInfo.setSocre(itemScore);
                    }
                    answerUserInfoEntityDao.insertOrReplace(anSwerInfo);
                }
                answer.delete(0, answer.toString().length());
            }
        }

        // Moving forward past the page of the last counted reveal starts fresh: the next reveal
        // counts, both buffers and every option toggle reset. Moving back keeps isResolve false
        // unless it was already true or that page's sheet state is 3, so a page already graded is
        // not counted twice. Landing on index itself changes nothing here.
        if (index < jumpPosition) {
            isResolve = true;
            answer.delete(0, answer.toString().length());
            result = "";
            cancleA = true;
            cancleB = true;
            cancleC = true;
            cancleD = true;
            cancleE = true;
            cancleF = true;
        } else if (index > jumpPosition) {
            // Example: a counted reveal on page 5 sets index to 5. Going back to page 4, marked 1,
            // leaves isResolve false; going back to page 2, still 3, sets it true and clears both
            // buffers.
            if (isResolve || mAnswer.get(jumpPosition).getIsSuccess() == 3) {
                isResolve = true;
                answer.delete(0, answer.toString().length());
                result = "";
            } else {
                isResolve = false;
            }
        }
    }


    /**
     * Only logs the scroll state.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        LogUtils.debugInfo(state + "1");
    }

    /**
     * Tear-down: the timer is cancelled so no tick reaches a destroyed screen, queued countdown
     * messages are dropped, and the home watcher is stopped if it is running.
     */
    @Override
    protected void onDestroy() {
        RxTimerUtil.cancel();
        handler.removeCallbacksAndMessages(null);
        if (mHomeWatcher != null && mHomeWatching) {
            mHomeWatcher.stopWatch();
            mHomeWatching = false;
        }
        super.onDestroy();
    }

    /**
     * Starts the home watcher again if a home press stopped it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only when a home press stopped the watcher.
        if (mHomeWatcher != null && !mHomeWatching) {
            mHomeWatcher.startWatch();
            mHomeWatching = true;
        }
    }

    /**
     * Paper loaded: builds the pages, resets the answer sheet, installs the adapter and page
     * listener, starts the countdown and jumps to the saved page.
     */
    @Override
    public void successItemPaper(SelectItemByPaperIdEntity entity) {
        mList = entity.getData().getItemList();
        // One view per question is appended to viewItems; the adapter binds data to them later.
        for (int i = 0; i < mList.size(); i++) {
            View contentView = getLayoutInflater().inflate(R.layout.item_examination_view_pager, null);
            viewItems.add(contentView);
        }
        // Every question starts as state 3 in the sheet until a reveal, restore or initRecycle
        // changes it.
        mAnswer.clear();
        for (int i=0;i<mList.size();i++){
            AnSwerInfo anSwerInfo=new AnSwerInfo();
            anSwerInfo.setPosotion(i);
            anSwerInfo.setIsSuccess(3);
            mAnswer.add(anSwerInfo);
        }
        // Registered before the adapter and the saved-page jump so those moves reach
        // onPageSelected.
        mVpTopic.addOnPageChangeListener(this);
        // One page on each side stays instantiated, so instantiateItem also runs for the
        // neighbours of the visible page. That is why the restore code there loads result only for
        // the current item.
        mVpTopic.setOffscreenPageLimit(1);
        pagerAdapter = new ExaminationSubmitAdapter(this, viewItems, mList);
        mVpTopic.setAdapter(pagerAdapter);
        // Label for the first page; a restore to another page rewrites it in onPageSelected.
        mTvTopicAll.setText(1 + "/" + mList.size());
//        试题名称
        paperName = entity.getData().getPaper().getPaperName();
        // 考试用时
        examTime = entity.getData().getPaper().getExamTime();
        //(总)分
        grade = entity.getData().getPaper().getGrade();
        // Started after examTime is set, since doNext reads it on every tick.
        RxTimerUtil.interval(1000L, this);
        // A saved page of 0 does not trigger onPageSelected, as the pager is already there.
        mVpTopic.setCurrentItem(DataHelper.getIntergerSF(this, "jumpPosition"));
    }

    /**
     * Shows the result dialog, then deletes this user's saved rows for this exam id. It then resets
     * the progress preferences so the next attempt starts fresh.
     */
    @Override
    public void successSubmit(ResultEntity entity) {
        // Shown first so the popup's time and score are computed from the state before the resets
        // below.
        popupPhotoMenu();
        // Deletes every saved row of this user for the "id" preference in one statement, without
        // detaching cached entities.
        answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),
                AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(this, "id")))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Clears the count, countdown and score preferences and the saved page, so reopening
        // starts again from page 0 with no saved countdown.
        DataHelper.setStringSF(this, "right", "");
        DataHelper.setStringSF(this, "error", "");
        DataHelper.setStringSF(this, "downTime", "");
        DataHelper.setStringSF(this, "itemScore", "");
        DataHelper.setIntergerSF(this, "jumpPosition", 0);

    }

    /**
     * Layout inflated for this screen; the bound views above come from it.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_examination;
    }

    /**
     * Handles the buttons of the popups; each one is registered in the method that builds its
     * popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the hand-in dialog without submitting.
            case R.id.tv_confirm:
                mPickPhotoWindow.dismiss();
                break;
            case R.id.cancel:
                mPickPhotoWindow.dismiss();
                // On the last page, a correct "单选" pick still held in result is added to the score
                // before submitting, unless the reveal already graded it and saved its row.
                if (jumpPosition == (mList.size() - 1)) {
                    // Example: on the last of 10 pages with result "C" and key "C", the score
                    // rises by that question's item score only if no row exists yet at position 9.
                    if (!IsEmpty.string(result) && mList.get(jumpPosition).getAnswer().trim().equals(result)) {
                        List<AnswerUserInfoEntity> list = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),
                                AnswerUserInfoEntityDao.Properties.ExaminationId.eq(id), AnswerUserInfoEntityDao.Properties.Position.eq(jumpPosition)).
                                build().list();
                        if (IsEmpty.list(list)) {
                            itemScore += mList.get(jumpPosition).getItemScore();
                        }
                    }
                }
                // Sends exam id, user id and itemScore; the reply comes back through
                // successSubmit.
                mPresenter.insertPaperSubmit(id + "", dataBean.getId() + "", itemScore);
                break;
            // Closing the answer sheet also drops queued countdown messages; later ticks post new
            // ones.
            case R.id.ll_pop:
                mAnswerWindow.dismiss();
                handler.removeCallbacksAndMessages(null);

                break;
            // Closing the result popup returns to TopicActivity.
            case R.id.tv_submit:
                mPhotoWindow.dismiss();
                Intent intent = new Intent(ExaminationActivity.this, TopicActivity.class);
                // CLEAR_TOP removes activities above an existing TopicActivity, and finish then
                // ends this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Pager adapter for the question pages. As an inner class it reads and writes the activity's
     * pick buffers, toggles, counts, score and sheet state directly. map holds positions of pages
     * locked against option taps, and mapClick holds positions of pages of other types that were
     * revealed or restored.
     */
    public class ExaminationSubmitAdapter extends PagerAdapter {
        /**
         * The view most recently returned by instantiateItem.
         */
        private View convertView;
        private ExaminationActivity mContext;
        private List<View> viewItems;
        private List<SelectItemByPaperIdEntity.SelectItemModule> dataItems;
        private Map<Integer, Boolean> map = new HashMap();
        private Map<Integer, Boolean> mapClick = new HashMap();
        private Map<Integer, String> mapMultiSelect = new HashMap();
        //        多选
        private StringBuffer answerLast = new StringBuffer();
        private StringBuffer answer1=new StringBuffer();

        /**
         * Keeps references to the lists, not copies, so dataItems is the mList object passed in.
         */
        public ExaminationSubmitAdapter(ExaminationActivity mContext, List<View> viewItems, List<SelectItemByPaperIdEntity.SelectItemModule> dataItems) {
            this.mContext = mContext;
            this.viewItems = viewItems;
            this.dataItems = dataItems;

        }


        /**
         * Detaches the view but keeps it in viewItems, so its colours survive until it is
         * instantiated again.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(viewItems.get(position));
        }

        //若其他的内容不在布局文件设置则需要在此对各控件进行findViewById等操作
        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            // A new holder on every call. The listeners below capture it and position, so each
            // instantiation rebinds listeners to the current view.
            final ViewHolder holder = new ViewHolder();
            convertView = viewItems.get(position);
            holder.mTvTitleExamination = (TextView) convertView.findViewById(R.id.tv_examination_title);
            holder.mTvExaminationDetail = (TextView) convertView.findViewById(R.id.tv_examination_detail);
            holder.mTvA = (TextView) convertView.findViewById(R.id.tv_a);
            holder.mTvB = (TextView) convertView.findViewById(R.id.tv_b);
            holder.mTvC = (TextView) convertView.findViewById(R.id.tv_c);
            holder.mTvD = (TextView) convertView.findViewById(R.id.tv_d);
            holder.mTvE = (TextView) convertView.findViewById(R.id.tv_e);
            holder.mTvF = (TextView) convertView.findViewById(R.id.tv_f);
            holder.mTvChooseA = (TextView) convertView.findViewById(R.id.tv_chooseA);
            holder.mTvChooseB = (TextView) convertView.findViewById(R.id.tv_chooseB);
            holder.mTvChooseC = (TextView) convertView.findViewById(R.id.tv_chooseC);
            holder.mTvChooseD = (TextView) convertView.findViewById(R.id.tv_chooseD);
            holder.mTvChooseE = (TextView) convertView.findViewById(R.id.tv_chooseE);
            holder.mTvChooseF = (TextView) convertView.findViewById(R.id.tv_chooseF);
            holder.mTvTopicIsright = (TextView) convertView.findViewById(R.id.tv_topic_isright);
            holder.mTvTopicRight = (TextView) convertView.findViewById(R.id.tv_topic_right);
            holder.mTvTopicStatus = (TextView) convertView.findViewById(R.id.tv_topic_status);
            holder.mTvTopicAnalyzing = (TextView) convertView.findViewById(R.id.tv_topic_analyzing);
            holder.mLlChooseA = (LinearLayout) convertView.findViewById(R.id.ll_chooseA);
            holder.mLlChooseB = (LinearLayout) convertView.findViewById(R.id.ll_chooseB);
            holder.mLlChooseC = (LinearLayout) convertView.findViewById(R.id.ll_chooseC);
            holder.mLlChooseD = (LinearLayout) convertView.findViewById(R.id.ll_chooseD);
            holder.mLlChooseE = (LinearLayout) convertView.findViewById(R.id.ll_chooseE);
            holder.mLlChooseF = (LinearLayout) convertView.findViewById(R.id.ll_chooseF);
            holder.mRlTopicIsRight = (RelativeLayout) convertView.findViewById(R.id.ll_topic_isright);
            holder.mLlTopicStatus = (LinearLayout) convertView.findViewById(R.id.ll_topic_status);
            holder.mTvExaminationResolving = (TextView) convertView.findViewById(R.id.tv_examination_resolving);
            // Options 1 to 4 are shown whatever their text; options 5 and 6 are hidden when empty.
            holder.mTvChooseA.setText(dataItems.get(position).getOption1());
            holder.mTvChooseB.setText(dataItems.get(position).getOption2());
            holder.mTvChooseC.setText(dataItems.get(position).getOption3());
            holder.mTvChooseD.setText(dataItems.get(position).getOption4());
            if (!IsEmpty.string(dataItems.get(position).getOption5())) {
                holder.mLlChooseE.setVisibility(View.VISIBLE);
                holder.mTvChooseE.setText(dataItems.get(position).getOption5());
            } else {
                holder.mLlChooseE.setVisibility(View.GONE);
            }
            if (!IsEmpty.string(dataItems.get(position).getOption6())) {
                holder.mLlChooseF.setVisibility(View.VISIBLE);
                holder.mTvChooseF.setText(dataItems.get(position).getOption6());
            } else {
                holder.mLlChooseF.setVisibility(View.GONE);
            }
            // Every page shows the same exam title as its heading.
            holder.mTvTitleExamination.setText(title);
            // The detail line is the item type in brackets followed by the question text, for
            // example "【单选题】" and then the question.
            holder.mTvExaminationDetail.setText("【"+dataItems.get(position).getItemType()+"题】"+dataItems.get(position).getItemName());
            // Looks up this page's saved row by user, the "id" preference, position and question
            // id. The reveal listener below captures the result and inserts a row only when it was
            // null here.
            AnswerUserInfoEntity unique = answerUserInfoEntityDao.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(dataBean.getId()),
                    AnswerUserInfoEntityDao.Properties.ExaminationId.eq(DataHelper.getIntergerSF(mContext, "id")),
                    AnswerUserInfoEntityDao.Properties.Position.eq(position),
                    AnswerUserInfoEntityDao.Properties.QuestionId.eq(mList.get(position).getId())
            ).build().unique();
            // Any saved row enables the hand-in control and gives it the highlighted look.
            if (unique != null) {
                mRlHandIn.setEnabled(true);
                mIvHand.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jiaojuan));
                mTvHangIn.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                // Restores a "单选" page: it locks the page, puts the saved letter back into result
                // when the page is the shown one, and colours that option.
                if ("单选".equals(unique.getType())) {
                    // Locks the page: option taps on a position in map return at once.
                    map.put(position, true);
                    if (!IsEmpty.string(unique.getAnswer())) {
                        // Neighbouring pages are instantiated too, so only the page on screen may
                        // load its letter into the shared result.
                        result = position == mVpTopic.getCurrentItem() ? unique.getAnswer() : result;
                        if ("A".equals(unique.getAnswer())) {
                            holder.mLlChooseA.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        } else if ("B".equals(unique.getAnswer())) {
                            holder.mLlChooseB.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        } else if ("C".equals(unique.getAnswer())) {
                            holder.mLlChooseC.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        } else if ("D".equals(unique.getAnswer())) {
                            holder.mLlChooseD.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        } else if ("E".equals(unique.getAnswer())) {
                            holder.mLlChooseE.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        } else if ("F".equals(unique.getAnswer())) {
                            holder.mLlChooseF.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        }
                    }
                    // Rows written by a reveal carry isClick and are graded again here, updating
                    // the sheet entry. Rows saved on leaving get only the colouring above.
                    if (unique.getIsClick()) {
                        if (!IsEmpty.string(unique.getAnswer())) {
                            result = position == mVpTopic.getCurrentItem() ? unique.getAnswer() : result;
                            // Graded with the key trimmed, the same rule the reveal uses.
                            if (dataItems.get(position).getAnswer().trim().equals(unique.getAnswer())) {
                                if ("A".equals(unique.getAnswer())) {
                                    holder.mLlChooseA.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if ("B".equals(unique.getAnswer())) {
                                    holder.mLlChooseB.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if ("C".equals(unique.getAnswer())) {
                                    holder.mLlChooseC.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if ("D".equals(unique.getAnswer())) {
                                    holder.mLlChooseD.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if ("E".equals(unique.getAnswer())) {
                                    holder.mLlChooseE.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if ("F".equals(unique.getAnswer())) {
                                    holder.mLlChooseF.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                }
                                // The banner shows the right message and hides the correct-key
                                // line.
                                holder.mRlTopicIsRight.setVisibility(View.VISIBLE);
                                holder.mRlTopicIsRight.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
                                holder.mTvTopicIsright.setVisibility(View.VISIBLE);
                                holder.mTvTopicIsright.setText("回答正确!");
                                holder.mTvTopicIsright.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                holder.mTvTopicRight.setVisibility(View.GONE);
                                AnSwerInfo anSwerInfo=mAnswer.get(position);
                                anSwerInfo.setPosotion(position);
                                anSwerInfo.setIsSuccess(1);
                                // isFirst is activity-wide, so when several restored pages are
                                // instantiated in turn, only the first one reached while it is
                                // true opens its analysis panel.
                                if (isFirst) {
                                    holder.mLlTopicStatus.setVisibility(View.VISIBLE);
                                    holder.mTvExaminationResolving.setText("收起解析");
                                    if (IsEmpty.string(dataItems.get(position).getAnalysis())) {
                                        holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                    } else {
                                        if (IsEmpty.string(dataItems.get(position).getAnalysis().trim())) {
                                            holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                        } else {
                                            holder.mTvTopicAnalyzing.setText(dataItems.get(position).getAnalysis());
                                        }
                                    }
                                    isFirst = false;
                                }
                            } else {
                                // Wrong letter: the option gets the error background and colour,
                                // and the banner shows the correct key.
                                if ("A".equals(unique.getAnswer())) {
                                    holder.mLlChooseA.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if ("B".equals(unique.getAnswer())) {
                                    holder.mLlChooseB.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if ("C".equals(unique.getAnswer())) {
                                    holder.mLlChooseC.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if ("D".equals(unique.getAnswer())) {
                                    holder.mLlChooseD.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if ("E".equals(unique.getAnswer())) {
                                    holder.mLlChooseE.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if ("F".equals(unique.getAnswer())) {
                                    holder.mLlChooseF.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                }
                                holder.mRlTopicIsRight.setVisibility(View.VISIBLE);
                                holder.mRlTopicIsRight.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
                                holder.mTvTopicIsright.setVisibility(View.VISIBLE);
                                holder.mTvTopicIsright.setText("回答错误!");
                                holder.mTvTopicIsright.setTextColor(mContext.getResources().getColor(R.color.end_color));
                                holder.mTvTopicRight.setVisibility(View.VISIBLE);
                                holder.mTvTopicRight.setText("正确答案 " + dataItems.get(position).getAnswer());
                                holder.mTvTopicRight.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                holder.mTvExaminationResolving.setBackground(mContext.getResources().getDrawable(R.drawable.examination_jiexi));
                                AnSwerInfo anSwerInfo=mAnswer.get(position);
                                anSwerInfo.setPosotion(position);
                                anSwerInfo.setIsSuccess(2);
                                if (isFirst) {
                                    holder.mLlTopicStatus.setVisibility(View.VISIBLE);
                                    holder.mTvExaminationResolving.setText("收起解析");
                                    if (IsEmpty.string(dataItems.get(position).getAnalysis())) {
                                        holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                    } else {
                                        if (IsEmpty.string(dataItems.get(position).getAnalysis().trim())) {
                                            holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                        } else {
                                            holder.mTvTopicAnalyzing.setText(dataItems.get(position).getAnalysis());
                                        }
                                    }
                                    isFirst = false;
                                }

                            }

                        } else {
                            // A revealed row with no letter means the page was revealed without a
                            // pick, so it counts as wrong and the panel opens whatever isFirst
                            // was.
                            AnSwerInfo anSwerInfo=mAnswer.get(position);
                            anSwerInfo.setPosotion(position);
                            anSwerInfo.setIsSuccess(2);
                            holder.mLlTopicStatus.setVisibility(View.VISIBLE);
                            holder.mRlTopicIsRight.setVisibility(View.VISIBLE);
                            holder.mRlTopicIsRight.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
                            holder.mTvTopicIsright.setVisibility(View.GONE);
                            holder.mTvTopicRight.setVisibility(View.VISIBLE);
                            holder.mTvTopicRight.setText("正确答案 " + dataItems.get(position).getAnswer());
                            holder.mTvTopicRight.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvExaminationResolving.setBackground(mContext.getResources().getDrawable(R.drawable.examination_jiexi));
                            holder.mTvExaminationResolving.setText("收起解析");
                            if (IsEmpty.string(dataItems.get(position).getAnalysis())) {
                                holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                            } else {
                                if (IsEmpty.string(dataItems.get(position).getAnalysis().trim())) {
                                    holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                } else {
                                    holder.mTvTopicAnalyzing.setText(dataItems.get(position).getAnalysis());
                                }
                            }
                            isFirst = false;
                        }
                    }
                } else {
                    // Any type other than "单选" is restored as a multi-pick page.
                    mapClick.put(position, true);
                    if (!IsEmpty.string(unique.getAnswer())) {
                        // The saved letters are appended to the shared buffer for whichever page
                        // is being instantiated. For a revealed row the replace below then sets
                        // the buffer to exactly the saved letters.
                        answer.append(unique.getAnswer());
                        // The else-if chain colours only the first letter found in A-to-F order,
                        // so "AC" colours only A.
                        if (unique.getAnswer().contains("A")) {
                            holder.mLlChooseA.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        } else if (unique.getAnswer().contains("B")) {
                            holder.mLlChooseB.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        } else if (unique.getAnswer().contains("C")) {
                            holder.mLlChooseC.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        } else if (unique.getAnswer().contains("D")) {
                            holder.mLlChooseD.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        } else if (unique.getAnswer().contains("E")) {
                            holder.mLlChooseE.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        } else if (unique.getAnswer().contains("F")) {
                            holder.mLlChooseF.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                            holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                        }
                    }
                    if (unique.getIsClick()) {
                        if (!IsEmpty.string(unique.getAnswer())) {
                            answer.replace(0, answer.length(), unique.getAnswer());
                            // Example: key "A,B,D" becomes "ABD", which a stored "ABD" matches.
                            String answerResult = dataItems.get(position).getAnswer().replace(",", "").trim();
                            if (unique.getAnswer().equals(answerResult)) {
                                if (unique.getAnswer().contains("A")) {
                                    holder.mLlChooseA.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if (unique.getAnswer().contains("B")) {
                                    holder.mLlChooseB.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if (unique.getAnswer().contains("C")) {
                                    holder.mLlChooseC.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if (unique.getAnswer().contains("D")) {
                                    holder.mLlChooseD.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if (unique.getAnswer().contains("E")) {
                                    holder.mLlChooseE.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if (unique.getAnswer().contains("F")) {
                                    holder.mLlChooseF.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                }
                                AnSwerInfo anSwerInfo=mAnswer.get(position);
                                anSwerInfo.setPosotion(position);
                                anSwerInfo.setIsSuccess(1);
                                holder.mRlTopicIsRight.setVisibility(View.VISIBLE);
                                holder.mRlTopicIsRight.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
                                holder.mTvTopicIsright.setVisibility(View.VISIBLE);
                                holder.mTvTopicIsright.setText("回答正确!");
                                holder.mTvTopicIsright.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                holder.mTvTopicRight.setVisibility(View.GONE);
                                if (isFirst) {
                                    holder.mLlTopicStatus.setVisibility(View.VISIBLE);
                                    holder.mTvExaminationResolving.setText("收起解析");
                                    if (IsEmpty.string(dataItems.get(position).getAnalysis())) {
                                        holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                    } else {
                                        if (IsEmpty.string(dataItems.get(position).getAnalysis().trim())) {
                                            holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                        } else {
                                            holder.mTvTopicAnalyzing.setText(dataItems.get(position).getAnalysis());
                                        }
                                    }
                                    isFirst = false;
                                }

                            } else {
                                if (unique.getAnswer().contains("A")) {
                                    holder.mLlChooseA.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if (unique.getAnswer().contains("B")) {
                                    holder.mLlChooseB.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if (unique.getAnswer().contains("C")) {
                                    holder.mLlChooseC.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if (unique.getAnswer().contains("D")) {
                                    holder.mLlChooseD.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if (unique.getAnswer().contains("E")) {
                                    holder.mLlChooseE.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if (unique.getAnswer().contains("F")) {
                                    holder.mLlChooseF.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                }
                                holder.mRlTopicIsRight.setVisibility(View.VISIBLE);
                                holder.mRlTopicIsRight.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
                                holder.mTvTopicIsright.setVisibility(View.VISIBLE);
                                holder.mTvTopicIsright.setText("回答错误!");
                                holder.mTvTopicIsright.setTextColor(mContext.getResources().getColor(R.color.end_color));
                                holder.mTvTopicRight.setVisibility(View.VISIBLE);
                                holder.mTvTopicRight.setText("正确答案 " + dataItems.get(position).getAnswer());
                                holder.mTvTopicRight.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                holder.mTvExaminationResolving.setBackground(mContext.getResources().getDrawable(R.drawable.examination_jiexi));
                                AnSwerInfo anSwerInfo=mAnswer.get(position);
                                anSwerInfo.setPosotion(position);
                                anSwerInfo.setIsSuccess(2);
                                if (isFirst) {
                                    holder.mLlTopicStatus.setVisibility(View.VISIBLE);
                                    holder.mTvExaminationResolving.setText("收起解析");
                                    if (IsEmpty.string(dataItems.get(position).getAnalysis())) {
                                        holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                    } else {
                                        if (IsEmpty.string(dataItems.get(position).getAnalysis().trim())) {
                                            holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                        } else {
                                            holder.mTvTopicAnalyzing.setText(dataItems.get(position).getAnalysis());
                                        }
                                    }
                                    isFirst = false;
                                }
                            }
                        } else {
                            // Revealed with no letters: shown as wrong with the key and analysis,
                            // as on the "单选" path.
                            holder.mLlTopicStatus.setVisibility(View.VISIBLE);
                            holder.mRlTopicIsRight.setVisibility(View.VISIBLE);
                            holder.mRlTopicIsRight.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
                            holder.mTvTopicIsright.setVisibility(View.GONE);
                            holder.mTvTopicRight.setVisibility(View.VISIBLE);
                            holder.mTvTopicRight.setText("正确答案 " + dataItems.get(position).getAnswer());
                            holder.mTvTopicRight.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvExaminationResolving.setBackground(mContext.getResources().getDrawable(R.drawable.examination_jiexi));
                            holder.mTvExaminationResolving.setText("收起解析");
                            AnSwerInfo anSwerInfo=mAnswer.get(position);
                            anSwerInfo.setPosotion(position);
                            anSwerInfo.setIsSuccess(2);
                            if (IsEmpty.string(dataItems.get(position).getAnalysis())) {
                                holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                            } else {
                                if (IsEmpty.string(dataItems.get(position).getAnalysis().trim())) {
                                    holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                } else {
                                    holder.mTvTopicAnalyzing.setText(dataItems.get(position).getAnalysis());
                                }
                            }
                            isFirst = false;
                        }
                    }
                }
            }
            // Option A. On a "单选" page a select makes A the only green option and sets result to
            // "A", and a second tap clears it. On a "多选" page each select appends "A" to answer
            // and each deselect removes its first occurrence. Taps on pages of other types change
            // only resultPosition.
            holder.mLlChooseA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the lock check, so even a tap on a locked page moves
                    // resultPosition.
                    resultPosition = position;
                    if ("单选".equals(dataItems.get(position).getItemType())) {
                        // A "单选" page is in map after it is revealed or restored, so its pick can
                        // no longer change.
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleA) {
                            holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleA = false;
                            result = "A";
                        } else {
                            holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleA = true;
                            result = "";
                        }
                    } else if ("多选".equals(dataItems.get(position).getItemType())) {
                        // A "多选" page enters map only after a wrong reveal, so after a correct
                        // reveal or a restore its letters can still be toggled.
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleA) {
                            holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            cancleA = false;
                            // Example: taps on A, C, then A again leave the buffer as "A", "AC",
                            // then "C".
                            answer.append("A");
                        } else {
                            holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleA = true;
                            // indexOf finds the first "A"; when there is none the buffer stays
                            // unchanged.
                            int indexOf = answer.indexOf("A");
                            if (indexOf >= 0) {
                                answer.replace(indexOf, indexOf + 1, "");
                            }
                        }
                    }

                }
            });
            // Option B, same scheme as A with the letter "B" and the cancleB toggle.
            holder.mLlChooseB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultPosition = position;
                    if ("单选".equals(dataItems.get(position).getItemType())) {
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleB) {
                            holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleB = false;
                            result = "B";
                        } else {
                            holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleB = true;
                            result = "";
                        }
                    } else if ("多选".equals(dataItems.get(position).getItemType())) {
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleB) {
                            holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            cancleB = false;
                            answer.append("B");
                        } else {
                            holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleB = true;
                            int indexOf = answer.indexOf("B");
                            if (indexOf >= 0) {
                                answer.replace(indexOf, indexOf + 1, "");
                            }
                        }
                    }
                }
            });
            // Option C, same scheme with "C" and cancleC.
            holder.mLlChooseC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultPosition = position;
                    if ("单选".equals(dataItems.get(position).getItemType())) {
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleC) {
                            result = "C";
                            holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleC = false;
                        } else {
                            result = "";
                            holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleC = true;
                        }
                    } else if ("多选".equals(dataItems.get(position).getItemType())) {
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleC) {
                            answer.append("C");
                            holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            cancleC = false;
                        } else {
                            holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleC = true;
                            int indexOf = answer.indexOf("C");
                            if (indexOf >= 0) {
                                answer.replace(indexOf, indexOf + 1, "");
                            }
                        }
                    }

                }
            });
            // Option D, same scheme with "D" and cancleD.
            holder.mLlChooseD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultPosition = position;
                    if ("单选".equals(dataItems.get(position).getItemType())) {
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleD) {
                            result = "D";
                            holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleD = false;
                        } else {
                            result = "";
                            holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleD = true;
                        }
                    } else if ("多选".equals(dataItems.get(position).getItemType())) {
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleD) {
                            answer.append("D");
                            holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            cancleD = false;
                        } else {
                            holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleD = true;
                            int indexOf = answer.indexOf("D");
                            if (indexOf >= 0) {
                                answer.replace(indexOf, indexOf + 1, "");
                            }
                        }
                    }

                }
            });
            // Option E, visible only when option 5 has text; same scheme with "E" and cancleE.
            holder.mLlChooseE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultPosition = position;
                    if ("单选".equals(dataItems.get(position).getItemType())) {
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleE) {
                            result = "E";
                            holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleE = false;
                        } else {
                            result = "";
                            holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleE = true;
                        }
                    } else if ("多选".equals(dataItems.get(position).getItemType())) {
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleE) {
                            answer.append("E");
                            holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            cancleE = false;
                        } else {
                            holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleE = true;
                            int indexOf = answer.indexOf("E");
                            if (indexOf >= 0) {
                                answer.replace(indexOf, indexOf + 1, "");
                            }
                        }
                    }

                }
            });
            // Option F, visible only when option 6 has text; same scheme with "F" and cancleF.
            holder.mLlChooseF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultPosition = position;
                    if ("单选".equals(dataItems.get(position).getItemType())) {
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleF) {
                            result = "F";
                            holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleF = false;
                        } else {
                            result = "";
                            holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleF = true;
                        }
                    } else if ("多选".equals(dataItems.get(position).getItemType())) {
                        if (map.containsKey(position)) {
                            return;
                        }
                        if (cancleF) {
                            answer.append("F");
                            holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            cancleF = false;
                        } else {
                            holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
                            cancleF = true;
                            int indexOf = answer.indexOf("F");
                            if (indexOf >= 0) {
                                answer.replace(indexOf, indexOf + 1, "");
                            }
                        }
                    }

                }
            });
            //            解析
            holder.mTvExaminationResolving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reveal button. With no pick it records the page as wrong, and with a pick it
                    // grades it. Counts change only while isResolve is true. The saved row changes
                    // only while isFirst is true (no pick) or isResolve is true (with a pick).
                    // Further taps only toggle the
                    // analysis. Every tap enables and highlights the hand-in button.
                    mRlHandIn.setEnabled(true);
                    // The highlight shows that something can now be handed in.
                    mIvHand.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jiaojuan));
                    mTvHangIn.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                    // Nothing picked on this page: the reveal shows the key and analysis and
                    // counts the page as wrong.
                    if (IsEmpty.string(result) && IsEmpty.string(answer.toString())) {
                        // The first tap opens the panel and records the wrong state. The next tap
                        // only closes the panel, and the one after opens it again.
                        if (isFirst) {
                            if (isResolve) {
                                // Example: a stored "4" makes the count 5 and writes "5" back;
                                // when IsEmpty reports the preference empty, the field goes up by
                                // one instead.
                                String error = DataHelper.getStringSF(mContext, "error");
                                if (!IsEmpty.string(error)) {
                                    int anInt = Integer.parseInt(error);
                                    errortopicNum = anInt + 1;
                                } else {
                                    errortopicNum += 1;
                                }
                                mTvError.setText(errortopicNum + "");
                                DataHelper.setStringSF(mContext, "error", errortopicNum + "");
                                isResolve = false;
                                // Records this page as the last counted one for onPageSelected.
                                index = position;
                            }
                            // The sheet entry is set to 2 on every opening tap, counted or not.
                            AnSwerInfo anSwerInfo=mAnswer.get(position);
                            anSwerInfo.setPosotion(position);
                            anSwerInfo.setIsSuccess(2);
                            holder.mLlTopicStatus.setVisibility(View.VISIBLE);
                            holder.mRlTopicIsRight.setVisibility(View.VISIBLE);
                            holder.mRlTopicIsRight.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
                            holder.mTvTopicIsright.setVisibility(View.GONE);
                            holder.mTvTopicRight.setVisibility(View.VISIBLE);
                            holder.mTvTopicRight.setText("正确答案 " + dataItems.get(position).getAnswer());
                            holder.mTvTopicRight.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                            holder.mTvExaminationResolving.setBackground(mContext.getResources().getDrawable(R.drawable.examination_jiexi));
                            // A "单选" page is locked so later option taps are ignored; any other
                            // page is only noted in mapClick.
                            if ("单选".equals(dataItems.get(position).getItemType())) {
                                map.put(position, true);
                                // Written only if the page had no row when instantiated. The row
                                // has an empty answer and isClick set, which initRecycle marks 2.
                                if (unique == null) {
                                    AnswerUserInfoEntity anSwerInfo1 = new AnswerUserInfoEntity();
                                    anSwerInfo1.setAnswer(result);
                                    anSwerInfo1.setExaminationId(DataHelper.getIntergerSF(mContext, "id"));
                                    anSwerInfo1.setPosition(position);
                                    anSwerInfo1.setUserId(dataBean.getId());
                                    anSwerInfo1.setType(mList.get(position).getItemType());
                                    anSwerInfo1.setErroeNum(errortopicNum);
                                    anSwerInfo1.setQuestionId(mList.get(position).getId());
                                    anSwerInfo1.setIsClick(true);
                                    answerUserInfoEntityDao.insertOrReplace(anSwerInfo1);
                                }
                            } else {
                                mapClick.put(position, true);
                                if (unique == null) {
                                    AnswerUserInfoEntity anSwerInfo1 = new AnswerUserInfoEntity();
                                    anSwerInfo1.setAnswer(answer.toString());
                                    anSwerInfo1.setExaminationId(DataHelper.getIntergerSF(mContext, "id"));
                                    anSwerInfo1.setPosition(position);
                                    anSwerInfo1.setUserId(dataBean.getId());
                                    anSwerInfo1.setType(mList.get(position).getItemType());
                                    anSwerInfo1.setQuestionId(mList.get(position).getId());
                                    anSwerInfo1.setErroeNum(errortopicNum);
                                    anSwerInfo1.setIsClick(true);
                                    answerUserInfoEntityDao.insertOrReplace(anSwerInfo1);
                                }

                            }
                            holder.mTvExaminationResolving.setText("收起解析");
                            if (IsEmpty.string(dataItems.get(position).getAnalysis())) {
                                holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                            } else {
                                if (IsEmpty.string(dataItems.get(position).getAnalysis().trim())) {
                                    holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                } else {
                                    holder.mTvTopicAnalyzing.setText(dataItems.get(position).getAnalysis());
                                }
                            }
                            isFirst = false;
                        } else {
                            // Closing tap: hides the panel and restores the button label.
                            holder.mLlTopicStatus.setVisibility(View.GONE);
                            holder.mTvExaminationResolving.setText("试题解析");
                            isFirst = true;
                        }
                    } else {
                        // A letter is picked: the page is graded and coloured, and while isResolve
                        // is true it is also counted, scored and saved.
                        if ("单选".equals(dataItems.get(position).getItemType())) {
                            map.put(position, true);
                            // The trimmed key is compared with the letter, so key "B " matches
                            // result "B".
                            if (dataItems.get(position).getAnswer().trim().equals(result)) {
                                if ("A".equals(result)) {
                                    holder.mLlChooseA.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if ("B".equals(result)) {
                                    holder.mLlChooseB.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if ("C".equals(result)) {
                                    holder.mLlChooseC.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if ("D".equals(result)) {
                                    holder.mLlChooseD.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if ("E".equals(result)) {
                                    holder.mLlChooseE.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                } else if ("F".equals(result)) {
                                    holder.mLlChooseF.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                }
                                isCorrect = "1";
                                // Only the first graded reveal after a reset counts: it raises the
                                // right count, adds this question's item score, marks the sheet 1
                                // and saves the row, then clears isResolve.
                                if (isResolve) {
                                    String right = DataHelper.getStringSF(mContext, "right");
                                    if (!IsEmpty.string(right)) {
                                        int anInt = Integer.parseInt(right);
                                        rightTopicNum = anInt + 1;
                                    } else {
                                        rightTopicNum += 1;
                                    }
                                    DataHelper.setStringSF(mContext, "right", rightTopicNum + "");
                                    mTvRight.setText(rightTopicNum + "");
                                    isResolve = false;
                                    itemScore += dataItems.get(position).getItemScore();
                                    index = position;
                                    AnSwerInfo anSwerInfo=mAnswer.get(position);
                                    anSwerInfo.setPosotion(position);
                                    anSwerInfo.setIsSuccess(1);
                                    if (unique == null) {
                                        AnswerUserInfoEntity anSwerInfo1 = new AnswerUserInfoEntity();
                                        anSwerInfo1.setAnswer(result);
                                        anSwerInfo1.setExaminationId(DataHelper.getIntergerSF(mContext, "id"));
                                        anSwerInfo1.setPosition(position);
                                        anSwerInfo1.setUserId(dataBean.getId());
                                        anSwerInfo1.setType(mList.get(position).getItemType());
                                        anSwerInfo1.setRightNum(rightTopicNum);
                                        // The row stores the running itemScore, not this
                                        // question's own score.
                                        anSwerInfo1.setSocre(itemScore);
                                        anSwerInfo1.setQuestionId(mList.get(position).getId());
                                        anSwerInfo1.setIsClick(true);
                                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo1);
                                    }
                                }
                                holder.mRlTopicIsRight.setVisibility(View.VISIBLE);
                                holder.mRlTopicIsRight.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
                                holder.mTvTopicIsright.setVisibility(View.VISIBLE);
                                holder.mTvTopicIsright.setText("回答正确!");
                                holder.mTvTopicIsright.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                holder.mTvTopicRight.setVisibility(View.GONE);
                                // Later taps toggle the analysis panel; counts and score do not
                                // change again.
                                if (isFirst) {
                                    holder.mLlTopicStatus.setVisibility(View.VISIBLE);
                                    holder.mTvExaminationResolving.setText("收起解析");
                                    if (IsEmpty.string(dataItems.get(position).getAnalysis())) {
                                        holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                    } else {
                                        holder.mTvTopicAnalyzing.setText(dataItems.get(position).getAnalysis());
                                    }
                                    isFirst = false;
                                } else {
                                    holder.mLlTopicStatus.setVisibility(View.GONE);
                                    holder.mTvExaminationResolving.setText("试题解析");
                                    isFirst = true;
                                }

                            } else {
                                // Wrong letter: the picked option takes the error colours and the
                                // key is shown.
                                if ("A".equals(result)) {
                                    holder.mLlChooseA.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if ("B".equals(result)) {
                                    holder.mLlChooseB.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if ("C".equals(result)) {
                                    holder.mLlChooseC.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if ("D".equals(result)) {
                                    holder.mLlChooseD.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if ("E".equals(result)) {
                                    holder.mLlChooseE.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if ("F".equals(result)) {
                                    holder.mLlChooseF.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                }
                                isCorrect = "0";
                                // First graded reveal after a reset: raises the wrong count, marks
                                // the sheet 2 and saves the row with the wrong count.
                                if (isResolve) {
                                    String error = DataHelper.getStringSF(mContext, "error");
                                    if (!IsEmpty.string(error)) {
                                        int anInt = Integer.parseInt(error);
                                        errortopicNum = anInt + 1;
                                    } else {
                                        errortopicNum += 1;
                                    }
                                    DataHelper.setStringSF(mContext, "error", errortopicNum + "");
                                    mTvError.setText(errortopicNum + "");
                                    isResolve = false;
                                    index = position;
                                    AnSwerInfo anSwerInfo=mAnswer.get(position);
                                    anSwerInfo.setPosotion(position);
                                    anSwerInfo.setIsSuccess(2);
                                    if (unique == null) {
                                        AnswerUserInfoEntity anSwerInfo1 = new AnswerUserInfoEntity();
                                        anSwerInfo1.setAnswer(result);
                                        anSwerInfo1.setExaminationId(DataHelper.getIntergerSF(mContext, "id"));
                                        anSwerInfo1.setPosition(position);
                                        anSwerInfo1.setUserId(dataBean.getId());
                                        anSwerInfo1.setType(mList.get(position).getItemType());
                                        anSwerInfo1.setErroeNum(errortopicNum);
                                        anSwerInfo1.setQuestionId(mList.get(position).getId());
                                        anSwerInfo1.setIsClick(true);
                                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo1);
                                    }
                                }
                                holder.mRlTopicIsRight.setVisibility(View.VISIBLE);
                                holder.mRlTopicIsRight.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
                                holder.mTvTopicIsright.setVisibility(View.VISIBLE);
                                holder.mTvTopicIsright.setText("回答错误!");
                                holder.mTvTopicIsright.setTextColor(mContext.getResources().getColor(R.color.end_color));
                                holder.mTvTopicRight.setVisibility(View.VISIBLE);
                                holder.mTvTopicRight.setText("正确答案 " + dataItems.get(position).getAnswer());
                                holder.mTvTopicRight.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                holder.mTvExaminationResolving.setBackground(mContext.getResources().getDrawable(R.drawable.examination_jiexi));
                                if (isFirst) {
                                    holder.mLlTopicStatus.setVisibility(View.VISIBLE);
                                    holder.mTvExaminationResolving.setText("收起解析");
                                    if (IsEmpty.string(dataItems.get(position).getAnalysis())) {
                                        holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                    } else {
                                        if (IsEmpty.string(dataItems.get(position).getAnalysis().trim())) {
                                            holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                        } else {
                                            holder.mTvTopicAnalyzing.setText(dataItems.get(position).getAnalysis());
                                        }
                                    }
                                    isFirst = false;
                                } else {
                                    holder.mLlTopicStatus.setVisibility(View.GONE);
                                    holder.mTvExaminationResolving.setText("试题解析");
                                    isFirst = true;
                                }
                            }
                        } else if ("多选".equals(dataItems.get(position).getItemType())) {
                            // Multi-pick grading compares the whole buffer with the key after
                            // commas are removed.
                            mapClick.put(position, true);
                            String dataAnswer = dataItems.get(position).getAnswer().replace(",", "").trim();
                            if (answer.toString().equals(dataAnswer)) {
                                // Independent checks colour every picked letter when the answer is
                                // correct.
                                if (answer.toString().contains("A")) {
                                    holder.mLlChooseA.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                }
                                if (answer.toString().contains("B")) {
                                    holder.mLlChooseB.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                }
                                if (answer.toString().contains("C")) {
                                    holder.mLlChooseC.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                }
                                if (answer.toString().contains("D")) {
                                    holder.mLlChooseD.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                }
                                if (answer.toString().contains("E")) {
                                    holder.mLlChooseE.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                }
                                if (answer.toString().contains("F")) {
                                    holder.mLlChooseF.setBackground(mContext.getResources().getDrawable(R.drawable.examination_right));
                                    holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                    holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                }
                                isCorrect = "1";
                                // Counted once, like the "单选" case: right count, item score, sheet
                                // state 1 and a saved row holding the buffer.
                                if (isResolve) {
                                    String right = DataHelper.getStringSF(mContext, "right");
                                    if (!IsEmpty.string(right)) {
                                        int anInt = Integer.parseInt(right);
                                        rightTopicNum = anInt + 1;
                                    } else {
                                        rightTopicNum += 1;
                                    }
                                    DataHelper.setStringSF(mContext, "right", rightTopicNum + "");
                                    mTvRight.setText(rightTopicNum + "");
                                    itemScore += dataItems.get(position).getItemScore();
                                    isResolve = false;
                                    index = position;
                                    AnSwerInfo anSwerInfo=mAnswer.get(position);
                                    anSwerInfo.setPosotion(position);
                                    anSwerInfo.setIsSuccess(1);
                                    if (unique == null) {
                                        AnswerUserInfoEntity anSwerInfo1 = new AnswerUserInfoEntity();
                                        anSwerInfo1.setAnswer(answer.toString());
                                        anSwerInfo1.setExaminationId(DataHelper.getIntergerSF(mContext, "id"));
                                        anSwerInfo1.setPosition(position);
                                        anSwerInfo1.setUserId(dataBean.getId());
                                        anSwerInfo1.setType(mList.get(position).getItemType());
                                        anSwerInfo1.setRightNum(rightTopicNum);
                                        anSwerInfo1.setSocre(itemScore);
                                        anSwerInfo1.setQuestionId(mList.get(position).getId());
                                        anSwerInfo1.setIsClick(true);
                                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo1);
                                    }
                                }
                                holder.mRlTopicIsRight.setVisibility(View.VISIBLE);
                                holder.mRlTopicIsRight.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
                                holder.mTvTopicIsright.setVisibility(View.VISIBLE);
                                holder.mTvTopicIsright.setText("回答正确!");
                                holder.mTvTopicIsright.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                holder.mTvTopicRight.setVisibility(View.GONE);
                                if (isFirst) {
                                    holder.mLlTopicStatus.setVisibility(View.VISIBLE);
                                    holder.mTvExaminationResolving.setText("收起解析");
                                    if (IsEmpty.string(dataItems.get(position).getAnalysis())) {
                                        holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                    } else {
                                        if (IsEmpty.string(dataItems.get(position).getAnalysis().trim())) {
                                            holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                        } else {
                                            holder.mTvTopicAnalyzing.setText(dataItems.get(position).getAnalysis());
                                        }
                                    }
                                    isFirst = false;
                                } else {
                                    holder.mLlTopicStatus.setVisibility(View.GONE);
                                    holder.mTvExaminationResolving.setText("试题解析");
                                    isFirst = true;
                                }

                            } else {
                                // A wrong multi-pick locks the page so its letters can no longer
                                // change.
                                map.put(position, true);
                                // The else-if chain marks only the first picked letter in A-to-F
                                // order.
                                if (answer.toString().contains("A")) {
                                    holder.mLlChooseA.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvA.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseA.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if (answer.toString().contains("B")) {
                                    holder.mLlChooseB.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvB.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseB.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if (answer.toString().contains("C")) {
                                    holder.mLlChooseC.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvC.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseC.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if (answer.toString().contains("D")) {
                                    holder.mLlChooseD.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvD.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseD.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if (answer.toString().contains("E")) {
                                    holder.mLlChooseE.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvE.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseE.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                } else if (answer.toString().contains("F")) {
                                    holder.mLlChooseF.setBackground(mContext.getResources().getDrawable(R.drawable.examination_error));
                                    holder.mTvF.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                    holder.mTvChooseF.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                                }
                                isCorrect = "0";
                                // Counted once: wrong count, sheet state 2 and a saved row holding
                                // the buffer.
                                if (isResolve) {
                                    String error = DataHelper.getStringSF(mContext, "error");
                                    if (!IsEmpty.string(error)) {
                                        int anInt = Integer.parseInt(error);
                                        errortopicNum = anInt + 1;
                                    } else {
                                        errortopicNum += 1;
                                    }
                                    mTvError.setText(errortopicNum + "");
                                    DataHelper.setStringSF(mContext, "error", errortopicNum + "");
                                    isResolve = false;
                                    index = position;
                                    AnSwerInfo anSwerInfo=mAnswer.get(position);
                                    anSwerInfo.setPosotion(position);
                                    anSwerInfo.setIsSuccess(2);
                                    if (unique == null) {
                                        AnswerUserInfoEntity anSwerInfo1 = new AnswerUserInfoEntity();
                                        anSwerInfo1.setAnswer(answer.toString());
                                        anSwerInfo1.setExaminationId(DataHelper.getIntergerSF(mContext, "id"));
                                        anSwerInfo1.setPosition(position);
                                        anSwerInfo1.setUserId(dataBean.getId());
                                        anSwerInfo1.setType(mList.get(position).getItemType());
                                        anSwerInfo1.setErroeNum(errortopicNum);
                                        anSwerInfo1.setQuestionId(mList.get(position).getId());
                                        anSwerInfo1.setIsClick(true);
                                        answerUserInfoEntityDao.insertOrReplace(anSwerInfo1);
                                    }
                                }
                                holder.mRlTopicIsRight.setVisibility(View.VISIBLE);
                                holder.mRlTopicIsRight.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
                                holder.mTvTopicIsright.setVisibility(View.VISIBLE);
                                holder.mTvTopicIsright.setText("回答错误!");
                                holder.mTvTopicIsright.setTextColor(mContext.getResources().getColor(R.color.end_color));
                                holder.mTvTopicRight.setVisibility(View.VISIBLE);
                                holder.mTvTopicRight.setText("正确答案 " + dataItems.get(position).getAnswer());
                                holder.mTvTopicRight.setTextColor(mContext.getResources().getColor(R.color.pic_green));
                                holder.mTvExaminationResolving.setBackground(mContext.getResources().getDrawable(R.drawable.examination_jiexi));
                                if (isFirst) {
                                    holder.mLlTopicStatus.setVisibility(View.VISIBLE);
                                    holder.mTvExaminationResolving.setText("收起解析");
                                    if (IsEmpty.string(dataItems.get(position).getAnalysis())) {
                                        holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                    } else {
                                        if (IsEmpty.string(dataItems.get(position).getAnalysis().trim())) {
                                            holder.mTvTopicAnalyzing.setText("暂无解析，敬请期待!");
                                        } else {
                                            holder.mTvTopicAnalyzing.setText(dataItems.get(position).getAnalysis());
                                        }
                                    }
                                    isFirst = false;
                                } else {
                                    holder.mLlTopicStatus.setVisibility(View.GONE);
                                    holder.mTvExaminationResolving.setText("试题解析");
                                    isFirst = true;
                                }

                            }
                        }
                    }
                }
            });
            ((ViewPager) container).addView(viewItems.get(position));
            // The returned object is the page view itself, which isViewFromObject matches by
            // identity.
            return convertView;

        }


        @Override
        public int getCount() {
            // One page per inflated view, and 0 while no view list is set.
            if (viewItems == null) {
                return 0;
            }
            return viewItems.size();
        }

        public long getItemId(int position) {
            return position;

        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Returns the activity's wrong count.
         */
        public int errorTopicNum() {
            if (errortopicNum != 0) {
                return errortopicNum;
            }
            return 0;
        }

        /**
         * References to one page's views, filled by instantiateItem and captured by that page's
         * listeners.
         */
        public class ViewHolder {
            private TextView mTvTitleExamination;
            private TextView mTvExaminationDetail;
            private TextView mTvA;
            private TextView mTvB;
            private TextView mTvC;
            private TextView mTvD;
            private TextView mTvE;
            private TextView mTvF;
            private TextView mTvChooseA;
            private TextView mTvChooseB;
            private TextView mTvChooseC;
            private TextView mTvChooseD;
            private TextView mTvChooseE;
            private TextView mTvChooseF;
            private TextView mTvTopicStatus;
            private TextView mTvTopicIsright;
            private TextView mTvTopicRight;
            private TextView mTvTopicAnalyzing;
            private LinearLayout mLlChooseA;
            private LinearLayout mLlChooseB;
            private LinearLayout mLlChooseC;
            private LinearLayout mLlChooseD;
            private LinearLayout mLlChooseE;
            private LinearLayout mLlChooseF;
            private RelativeLayout mRlTopicIsRight;
            private LinearLayout mLlTopicStatus;
            private TextView mTvExaminationResolving;
        }
    }

}
