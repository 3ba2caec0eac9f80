/*
 * Lets a logged-in user edit a share title, optionally attach a gold red packet, and share an
 * article link to WeChat chat or Moments through the Umeng share SDK. initData reads the launch
 * extras and the cached user, then asks the presenter for the user's gold; getGoldInfo turns that
 * balance into a default packet and enables the slider. A share click either records the share at
 * once or first creates a red packet, whose id getInsertRedPackageSuccess passes into the share
 * record. onShareSucess, the contract callback carrying the gold earned, builds the link and opens
 * the platform share. The fields type, cusType, time, goldnNum and packetNum carry state between
 * these steps, so each callback reads what the click handler stored earlier.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.MyLog;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.app.utils.TextUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.ArticleAndModuleEntity;
import com.syrarex.condial.mvp.model.entity.ArticleModulsEntity;
import com.syrarex.condial.mvp.model.entity.GoldInfoEntity;
import com.syrarex.condial.mvp.model.entity.InsertRedPackageEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.TodayNewsAbstract;
import com.syrarex.condial.mvp.presenter.ShareTodayNewsPresenter;
import com.syrarex.condial.mvp.ui.adapter.AbstractAdapter;
import com.syrarex.condial.mvp.ui.contract.ShareTodayNewsContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.GlodProgress;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

public class ShareTodayNewsActivity extends BaseActivity<ShareTodayNewsPresenter> implements ShareTodayNewsContract, View.OnClickListener {

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_left)
    TextView mTvBack;

    @BindView(R.id.tv_change)
    TextView mTvChange;

    @BindView(R.id.tv_copy)
    TextView mTvCopy;

    @BindView(R.id.et_news_title)
    EditText mEtNewsTitle;

    @BindView(R.id.iv_et_click)
    ImageView mIvClickable;

    @BindView(R.id.tv_wechat_friend)
    TextView mTvWeChatFriend;

    @BindView(R.id.tv_we_chat)
    TextView mTvWeChat;

    @BindView(R.id.tv_change_gift)
    TextView mTvChangeGift;

    @BindView(R.id.tv_retract_gift)
    TextView mTvRetractGift;

    @BindView(R.id.rl_gift)
    RelativeLayout mRlGift;

    @BindView(R.id.iv_gift_design)
    ImageView mIvGiftDesign;

    @BindView(R.id.iv_content_design)
    ImageView mIvContentDesign;

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    @BindView(R.id.et_gift_num)
    EditText mEtGiftNum;

    @BindView(R.id.ll_astract)
    LinearLayout mLlAstract;

    @BindView(R.id.iv_person)
    CircleImageView mIvPerson;

    @BindView(R.id.tv_gold_num)
    TextView mTvGoldNum;

    @BindView(R.id.tv_num)
    TextView mTvNum;

    @BindView(R.id.gl_progress)
    GlodProgress mGlProgress;

    @BindView(R.id.tv_drop_text)
    TextView mTvDrop;

    @BindView(R.id.ll_red_packet)
    LinearLayout mLlRedPacket;

    /**
     * Created once in initData; showLoading and hideLoading, called through the contract, reuse
     * this one instance.
     */
    private LoadingDialog loadingDialog;
    /**
     * title holds the launch text from the "tag" extra without any prefix, so getGoldInfo can
     * rebuild the red-packet title from it. mUrl, shareArticleId and des come from the "url", "id"
     * and "des" extras and feed both the share record and the shared link.
     */
    private String title, mUrl, des, shareArticleId;
    /**
     * Stamp taken when a share button is clicked. The same value is formatted for the presenter
     * calls, embedded in the share link path and passed to GoldPlayActivity, so all three refer to
     * one share.
     */
    private long time;
    /**
     * type is the content kind from the intent, 0 when absent. cusType is 1 for WeChat chat and 2
     * for Moments; it starts at -1, and onShareSucess then shares nothing. gainGold holds the gold
     * reported by onShareSucess. progressNum is the slider position, 0 to 100. goldnNum is the
     * red-packet total in gold: 20 by default, and the slider sets it in steps of 10.
     */
    private int type, cusType = -1, gainGold = 0, progressNum = 0, goldnNum = 0;
    /**
     * Cached user read from device storage under "user_info". When it is null, both share buttons
     * open LoginActivity instead of sharing, and no gold lookup is made.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Article from the "bean" extra, read only on the type 20 paths; all other types take files
     * id, modules and product type from articleModulsEntity ("beans").
     */
    private ArticleAndModuleEntity articleAndModuleEntity;
    private ArticleModulsEntity articleModulsEntity;
    /**
     * Summary from the "abstract" extra that initList turns into lines. Its third and forth texts
     * are optional, and its first and second lists feed the two layouts.
     */
    private TodayNewsAbstract todayNewsAbstract;
    /**
     * true selects the numbered layout in initList and false the plain dated layout; the tv_change
     * button flips it.
     */
    private boolean first = true;
    /**
     * Lines shown by abstractAdapter and copied by tv_copy. initList clears and refills it on each
     * call, so toggling the layout replaces the lines instead of appending to them.
     */
    private List<String> mList = new ArrayList<>();
    private AbstractAdapter abstractAdapter;
    /**
     * Second-precision pattern used for every timestamp sent to the presenter and to
     * GoldPlayActivity, so both sides receive the same text form of time.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Number of red packets. It follows the mEtGiftNum text, with empty text mapping to 0.
     * getGoldInfo sets 10 as the default once the balance reaches 20.
     */
    private int packetNum = 0;
    /**
     * Spendable gold from getGoldInfo. It stays 0 until that response arrives, so until then the
     * slider listener takes the branch that only strips the title prefix.
     */
    private int validGold;
    /**
     * The "tag" extra is read through getExtras(), so the intent must carry an extras bundle. The
     * summary list and its adapter are built only for type 20. The gold request goes out only for
     * a logged-in user, so without login getGoldInfo never runs and the red-packet controls keep
     * their layout state.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LogUtils.debugInfo("jump");
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.repeat_news));
        mTvBack.setText("取消");
        mTvBack.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.INVISIBLE);
        mTvRetractGift.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(this);
        mRlGift.setVisibility(View.GONE);
        title = getIntent().getExtras().getString("tag");
        type = getIntent().getIntExtra("type", 0);
        //分享链接
        mUrl = getIntent().getStringExtra("url");
        //链接所对应的Id
        shareArticleId = getIntent().getStringExtra("id");
        des = getIntent().getStringExtra("des");
        articleAndModuleEntity = (ArticleAndModuleEntity) getIntent().getSerializableExtra("bean");
        articleModulsEntity = (ArticleModulsEntity) getIntent().getSerializableExtra("beans");
        todayNewsAbstract = (TodayNewsAbstract) getIntent().getSerializableExtra("abstract");
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        // getColor(int, Theme) exists from API 23; older releases fall back to the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTvBack.setTextColor(getResources().getColor(R.color.text_title_black1, null));
        } else {
            mTvBack.setTextColor(getResources().getColor(R.color.text_title_black1));
        }
        // The summary block exists only for type 20. Other types hide it and leave abstractAdapter
        // null, so initList must not run for them.
        if (type != 20) {
            mLlAstract.setVisibility(View.GONE);
        } else {
            mLlAstract.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvContent.setLayoutManager(linearLayoutManager);
            abstractAdapter = new AbstractAdapter();
            initList();
        }
        // The title starts read-only. The iv_et_click button, through showSoftInputFromWindow, is
        // the path here that makes it editable again.
        mEtNewsTitle.setFocusable(false);
        mEtNewsTitle.setFocusableInTouchMode(false);
        // A null URL, from no login or no portrait, leaves Glide showing the error drawable. Disk
        // caching is off, so a changed portrait is fetched again.
        String url = dataBean != null ? dataBean.getHeadPortrait() : null;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.icon_person_head1)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).applyDefaultRequestOptions(options)
                .load(url)
                .into(mIvPerson);

        mTvCopy.setOnClickListener(this);
        mIvClickable.setOnClickListener(this);
        mTvWeChat.setOnClickListener(this);
        mTvWeChatFriend.setOnClickListener(this);
        mTvChange.setOnClickListener(this);
        mIvGiftDesign.setOnClickListener(this);
        mIvContentDesign.setOnClickListener(this);
        mTvChangeGift.setOnClickListener(this);
        mTvRetractGift.setOnClickListener(this);
        mEtNewsTitle.setText(title);
        // Converts the slider position into a whole number of gold in steps of 10 and keeps the
        // title prefix in step with it. Any slider move also disables the title field, undoing
        // showSoftInputFromWindow. The hint mTvDrop shows only at position 0.
        mGlProgress.setProgressListener(new GlodProgress.ProgressListener() {
            @Override
            public void getProgress(float progress) {
                progressNum = (int)progress;
                setPos(progressNum);
                mEtNewsTitle.setEnabled(false);
                if(progress==0f){
                    mTvDrop.setVisibility(View.VISIBLE);
                }else{
                    mTvDrop.setVisibility(View.GONE);
                }

                //按进度折算金币数，向下取整到10的倍数
                if(validGold>=200){
                    // With a balance of 200 or more the packet is capped at 200. For example,
                    // progress 37.5 gives 37.5/100*200 = 75, then integer 75/10 = 7, so 70 gold.
                    // Progress 100 gives 200.
                    int num0 = (int)(progress/100*200)/10;
                    goldnNum = num0 *10;
                    mTvNum.setText(goldnNum + "金币");
                    if(goldnNum>0){
                        // The prefix is six characters, so substring(6) leaves the bare title.
                        // Adding it back keeps exactly one prefix however often the slider fires.
                        if(mEtNewsTitle.getText().toString().startsWith("【红包奖励】")){
                            String ss = mEtNewsTitle.getText().toString().substring(6,mEtNewsTitle.getText().toString().length());
                            mEtNewsTitle.setText("【红包奖励】"+ss);
                        }else{
                            mEtNewsTitle.setText("【红包奖励】"+mEtNewsTitle.getText().toString());
                        }
                    }else{
                        // At zero gold the prefix is removed if present; otherwise the title is
                        // set again unchanged.
                        if(mEtNewsTitle.getText().toString().startsWith("【红包奖励】")){
                            String ss = mEtNewsTitle.getText().toString().substring(6,mEtNewsTitle.getText().toString().length());
                            mEtNewsTitle.setText(ss);
                        }else{
                            mEtNewsTitle.setText(mEtNewsTitle.getText().toString());
                        }
                    }
                }else if((validGold>=20&&validGold<200)){

                    // Balances from 20 to 199 scale to the balance itself, with the fraction
                    // rounded to two decimals first. For example, progress 33 with 50 gold formats
                    // as ".33", and 0.33*50 = 16.5; integer 16/10 = 1, so 10 gold.
                    DecimalFormat decimalFormat=new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String strProgress = decimalFormat.format(progress/100);
                    int redPacketNum = (int)(Float.valueOf(strProgress) * validGold)/10;
                    goldnNum = redPacketNum *10;
                    mTvNum.setText(goldnNum + "金币");
                    if(goldnNum>0){
                        if(mEtNewsTitle.getText().toString().startsWith("【红包奖励】")){
                            String ss = mEtNewsTitle.getText().toString().substring(6,mEtNewsTitle.getText().toString().length());
                            mEtNewsTitle.setText("【红包奖励】"+ss);
                        }else{
                            mEtNewsTitle.setText("【红包奖励】"+mEtNewsTitle.getText().toString());
                        }
                    }else{
                        if(mEtNewsTitle.getText().toString().startsWith("【红包奖励】")){
                            String ss = mEtNewsTitle.getText().toString().substring(6,mEtNewsTitle.getText().toString().length());
                            mEtNewsTitle.setText(ss);
                        }else{
                            mEtNewsTitle.setText(mEtNewsTitle.getText().toString());
                        }
                    }
                }else{
                    // Below 20 gold no packet applies, so only the prefix is stripped; goldnNum is
                    // left as it was.
                    if(mEtNewsTitle.getText().toString().startsWith("【红包奖励】")){
                        String ss = mEtNewsTitle.getText().toString().substring(6,mEtNewsTitle.getText().toString().length());
                        mEtNewsTitle.setText(ss);
                    }else{
                        mEtNewsTitle.setText(mEtNewsTitle.getText().toString());
                    }
                }
            }
        });
        // Keeps packetNum in step with the count field. An empty field counts as 0, which the
        // share click then refuses while gold is attached.
        mEtGiftNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!IsEmpty.string(s.toString())){
                    packetNum = Integer.parseInt(s.toString());
                }else{
                    packetNum = 0;
                }
            }
        });
        if (dataBean != null) {
            // The gold balance for this user comes back in getGoldInfo.
            mPresenter.getCornState(dataBean.getId()+"");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Rebuilds mList for the current layout and hands it to the adapter. It needs
     * todayNewsAbstract and abstractAdapter, which initData prepares only for type 20. Line order:
     * a header, then the third and forth texts when present, then the list items.
     */
    private void initList() {
        mList.clear();
        if (first) {
            // Numbered layout. The header is today's month and day plus a fixed tagline. The first
            // five items get the circled digits ① to ⑤, and later items are added as they are.
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
            Date curDate = Calendar.getInstance().getTime();
            String date = formatter.format(curDate);
            mList.add(0, date + " 5mins 速览全球资讯");
            // TextUtils.isEmpty already covers both null and "", so an absent text simply adds no
            // line.
            if (TextUtils.isEmpty(todayNewsAbstract.getThird()) || todayNewsAbstract.getThird().equals("")) {

            } else {
                mList.add(todayNewsAbstract.getThird());
            }
            if (TextUtils.isEmpty(todayNewsAbstract.getForth()) || todayNewsAbstract.getForth().equals("")) {

            } else {
                mList.add(todayNewsAbstract.getForth());
            }
            for (int i = 0; i < todayNewsAbstract.getFirst().size(); i++) {
                switch (i) {
                    case 0:
                        mList.add("①" + todayNewsAbstract.getFirst().get(i));
                        break;
                    case 1:
                        mList.add("②" + todayNewsAbstract.getFirst().get(i));
                        break;
                    case 2:
                        mList.add("③" + todayNewsAbstract.getFirst().get(i));
                        break;
                    case 3:
                        mList.add("④" + todayNewsAbstract.getFirst().get(i));
                        break;
                    case 4:
                        mList.add("⑤" + todayNewsAbstract.getFirst().get(i));
                        break;
                    default:
                        mList.add("" + todayNewsAbstract.getFirst().get(i));
                        break;
                }
            }
        } else {
            // Plain layout with leading zeros dropped from the date. For example, "03.05" becomes
            // "3.05" after the first replace and "3.5" after the second. Every item from the
            // second list is added without a marker.
            SimpleDateFormat df = new SimpleDateFormat("MM.dd");
            String sTime = TimeUtils.getNowString2(df);
            String s = sTime.replaceFirst("^0*", "").replace(".0", ".");
            mList.add(s + " | 今日资讯 |");
            if (TextUtils.isEmpty(todayNewsAbstract.getThird()) || todayNewsAbstract.getThird().equals("")) {

            } else {
                mList.add(todayNewsAbstract.getThird());
            }
            if (TextUtils.isEmpty(todayNewsAbstract.getForth()) || todayNewsAbstract.getForth().equals("")) {

            } else {
                mList.add(todayNewsAbstract.getForth());
            }
            for (int i = 0; i < todayNewsAbstract.getSecond().size(); i++) {
                switch (i) {
                    case 0:
                        mList.add(todayNewsAbstract.getSecond().get(i));
                        break;
                    case 1:
                        mList.add(todayNewsAbstract.getSecond().get(i));
                        break;
                    case 2:
                        mList.add(todayNewsAbstract.getSecond().get(i));
                        break;
                    case 3:
                        mList.add(todayNewsAbstract.getSecond().get(i));
                        break;
                    case 4:
                        mList.add(todayNewsAbstract.getSecond().get(i));
                        break;
                    default:
                        mList.add("" + todayNewsAbstract.getSecond().get(i));
                        break;
                }
            }
        }


        // The adapter is set again after setNewData so the RecyclerView binds to the refreshed
        // list.
        abstractAdapter.setNewData(mList);
        mRvContent.setAdapter(abstractAdapter);


    }

    /**
     * Moves the gold label to follow the slider thumb, whose x is w*progressNum/100 with integer
     * division. With w=1000 and a 200-wide label: progress 95 gives 950+60 > 1000, so the label is
     * pinned at 1000-220+128 = 908. Progress 5 gives 50 < 140, so margin 100. Progress 50 gives
     * 500-140+58 = 418. Before layout both widths read 0 and the margin comes out as 58.
     */
    public void setPos(int progressNum) {
        int w = mGlProgress.getWidth();
        Log.e("w=====", w + "");
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)mTvNum.getLayoutParams();
        //获得布局的宽高
        int width = mTvNum.getWidth();
        int height = mTvNum.getHeight();
        if (w * progressNum / 100 + width * 0.3 > w) {
            margin.leftMargin = (int)(w - width * 1.1 + 128);
        } else {
            if (w * progressNum / 100 < width * 0.7) {
                margin.leftMargin = 100;
            } else {
                margin.leftMargin = (int)(w * progressNum / 100 - width * 0.7 + 58);
            }

        }
        //重新设置位置
        mTvNum.setLayoutParams(margin);
    }

    /**
     * Builds the presenter from the app component of this context, with this activity as its view;
     * that is how the contract callbacks below are reached.
     */
    @Nullable
    @Override
    public ShareTodayNewsPresenter obtainPresenter() {
        return new ShareTodayNewsPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share_today_news;
    }

    /**
     * Reverses the read-only setup from initData and puts the cursor after the last character. It
     * then toggles the soft keyboard, using ADJUST_PAN so the window pans rather than resizes.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setEnabled(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setCursorVisible(true);
        editText.setSelection(editText.getText().toString().length());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // dismiss() removes the window; showLoading can show the dialog again.
        loadingDialog.dismiss();
    }

    /**
     * The two share buttons run the same checks and differ only in cusType and the channel number
     * (1 chat, 2 Moments) passed to the presenter. With no gold attached, the share is recorded at
     * once with -1 as the red-packet id. With gold, the packet is created first and
     * getInsertRedPackageSuccess repeats the same dispatch with the real id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Copies the summary lines in mList to the clipboard exactly as currently shown.
            case R.id.tv_copy:
                if (first) {
                    TextUtil.putTextIntoClip1(this, mList, "");
                } else {
                    TextUtil.putTextIntoClip1(this, mList, "");
                }
                UniversalToast.makeText(this, "复制成功", Toast.LENGTH_SHORT, 1).show();
                break;
            case R.id.tv_we_chat:
                // DoubleClickUtil drops rapid repeat taps, so one tap starts at most one share
                // request.
                if (!DoubleClickUtil.isFastClick()) {
                    if (IsEmpty.string(mEtNewsTitle.getText().toString())) {
                        UniversalToast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT, 1).show();
                        return;
                    }
                    if (dataBean == null) {
                        GotoActivity.gotoActiviy(ShareTodayNewsActivity.this, LoginActivity.class);
                    } else {
                        // time and cusType must be set before any presenter call, because the
                        // later callbacks read them to build the record and the link.
                        time = TimeUtils.getNowMills();
                        cusType = 1;
                        if(goldnNum==0){
                            // Content codes by type: type 1 uses addShared with "1"; type 2 sends
                            // "2"; type 7 sends "8"; type 20 sends "1" with the type-20 article's
                            // own id, title and abstract. Any other type sends "8" when the URL
                            // contains "componentThree", else "2".
                            if (type == 1) {
                                mPresenter.addShared(dataBean.getId(), "1", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 1, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),-1);
                            } else if (type == 2) {
                                mPresenter.addSharedToday(dataBean.getId(), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 1, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),-1,articleModulsEntity.getProductType());
                            } else if (type == 7) {
                                LogUtils.debugInfo("7");
                                mPresenter.addSharedToday(dataBean.getId(), "8", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 1, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),-1,articleModulsEntity.getProductType());
                            } else if (type == 20) {
                                mPresenter.addSharedToday(dataBean.getId(), "1", TimeUtils.millis2String(time, DEFAULT_FORMAT), articleAndModuleEntity.getId() + "", 1, articleAndModuleEntity.getTitle(), articleAndModuleEntity.getAbstractStr(), articleAndModuleEntity.getFilesId(), articleAndModuleEntity.getModules(),-1,articleAndModuleEntity.getProductType());
                            } else {
                                if (mUrl.contains("componentThree")) {
                                    LogUtils.debugInfo("componentThree");
                                    mPresenter.addSharedToday(dataBean.getId(), "8", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 1, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),-1,articleModulsEntity.getProductType());
                                } else {
                                    mPresenter.addSharedToday(dataBean.getId(), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 1, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),-1,articleModulsEntity.getProductType());
                                }
                            }
                        }else{
                            // Packet checks. A zero count is refused, and a count of exactly 10
                            // goes straight to insertRedPackage. Any other count may not exceed
                            // the gold total, so with 20 gold a count of 30 is refused.
                            if(packetNum==0){
                                UniversalToast.makeText(this, "红包个数不能为0", Toast.LENGTH_SHORT, 1).show();
                                return;
                            }
                            if(packetNum==10){
                                mPresenter.insertRedPackage(dataBean.getId()+"", "10",goldnNum+"");
                                return;
                            }
                            if(packetNum>goldnNum){
                                UniversalToast.makeText(this, "红包个数不能大于金币数量", Toast.LENGTH_SHORT, 1).show();
                                return;
                            }
                            mPresenter.insertRedPackage(dataBean.getId()+"", mEtGiftNum.getText().toString(),goldnNum+"");
                        }
                    }
                }
                break;
            // Same flow as the chat button, but targeting Moments: cusType 2 and channel 2 in
            // every presenter call.
            case R.id.tv_wechat_friend:
                if (!DoubleClickUtil.isFastClick()) {
                    if (IsEmpty.string(mEtNewsTitle.getText().toString())) {
                        UniversalToast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT, 1).show();
                        return;
                    }
                    if (dataBean == null) {
                        GotoActivity.gotoActiviy(ShareTodayNewsActivity.this, LoginActivity.class);
                    } else {
                        time = TimeUtils.getNowMills();
                        cusType = 2;
                        if(goldnNum==0){
                            if (type == 1) {
                                mPresenter.addShared(dataBean.getId(), "1", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 2, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),-1);
                            } else if (type == 2) {
                                mPresenter.addSharedToday(dataBean.getId(), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 2, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),-1,articleModulsEntity.getProductType());
                            } else if (type == 7) {
                                LogUtils.debugInfo("7");
                                mPresenter.addSharedToday(dataBean.getId(), "8", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 2, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),-1,articleModulsEntity.getProductType());
                            } else if (type == 20) {
                                mPresenter.addSharedToday(dataBean.getId(), "1", TimeUtils.millis2String(time, DEFAULT_FORMAT), articleAndModuleEntity.getId() + "", 2, articleAndModuleEntity.getTitle(), articleAndModuleEntity.getAbstractStr(), articleAndModuleEntity.getFilesId(), articleAndModuleEntity.getModules(),-1,articleAndModuleEntity.getProductType());
                            } else {
                                if (mUrl.contains("componentThree")) {
                                    LogUtils.debugInfo("componentThree");
                                    mPresenter.addSharedToday(dataBean.getId(), "8", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 2, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),-1,articleModulsEntity.getProductType());
                                } else {
                                    mPresenter.addSharedToday(dataBean.getId(), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 2, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),-1,articleModulsEntity.getProductType());
                                }
                            }
                        }else{
                            if(packetNum==0){
                                UniversalToast.makeText(this, "红包个数不能为0", Toast.LENGTH_SHORT, 1).show();
                                return;
                            }
                            if(packetNum==10){
                                mPresenter.insertRedPackage(dataBean.getId()+"", "10",goldnNum+"");
                                return;
                            }
                            if(packetNum>goldnNum){
                                UniversalToast.makeText(this, "红包个数不能大于金币数量", Toast.LENGTH_SHORT, 1).show();
                                return;
                            }
                            mPresenter.insertRedPackage(dataBean.getId()+"", mEtGiftNum.getText().toString(),goldnNum+"");
                        }
                    }
                }
                break;
            // Makes the read-only title editable and opens the keyboard.
            case R.id.iv_et_click:
                showSoftInputFromWindow(mEtNewsTitle);
                break;
            // Flips the layout flag and rebuilds the summary lines from the other list.
            case R.id.tv_change:
                if (first) {
                    first = false;
                    initList();
                } else {
                    first = true;
                    initList();
                }
                break;
            // Opens the packet-count editor showing the current packetNum; a zero count is written
            // as "0" and read back, so packetNum stays 0. It then swaps the expand button for the
            // collapse button.
            case R.id.tv_change_gift:
                mRlGift.setVisibility(View.VISIBLE);
                if(packetNum==0){
                    mEtGiftNum.setText("0");
                    packetNum = Integer.parseInt(mEtGiftNum.getText().toString());
                }else{
                    mEtGiftNum.setText(packetNum + "");
                }
                mTvChangeGift.setVisibility(View.GONE);
                mTvRetractGift.setVisibility(View.VISIBLE);
                break;
            // Collapsing only hides the editor; packetNum keeps its value for the next share.
            case R.id.tv_retract_gift:
                mRlGift.setVisibility(View.GONE);
                mTvChangeGift.setVisibility(View.VISIBLE);
                mTvRetractGift.setVisibility(View.GONE);
                break;
            // Each of the two info buttons shows a guide dialog that closes itself after two
            // seconds.
            case R.id.iv_gift_design:
                showGlodDesignDialog();
                break;
            case R.id.iv_content_design:
                showTitleDesignDialog();
                break;

        }
    }

    /**
     * Stores the earned gold for the share result handler, then builds the link for the platform
     * chosen by cusType; any other cusType shares nothing. The link is an OAuth authorization URL
     * whose redirect carries time, user id, article id and a content code, separated by slashes.
     * Codes: type 1 uses 1, type 7 uses 8, and type 20 uses 10 with the type-20 article id.
     * Otherwise a "componentThree" URL uses 8, an originType starting with "C" uses that
     * originType, and anything else uses 2.
     */
    @Override
    public void onShareSucess(int gold) {
        System.out.println("articleModulsEntity:::::cusType:" + cusType);
        this.gainGold = gold;
        if (cusType == 1) {
            if (type == 1) {
                shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + shareArticleId + "/" + type + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString(), des, SHARE_MEDIA.WEIXIN);
            } else if (type == 5) {
                // Type 5 shares the launch URL unchanged, with the launch title and an empty
                // description.
                shareWeb(ShareTodayNewsActivity.this, mUrl, title, "", SHARE_MEDIA.WEIXIN);
            } else if (type == 7) {
                LogUtils.debugInfo("" + type);
                shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + shareArticleId + "/" + 8 + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString(), des, SHARE_MEDIA.WEIXIN);
            } else if (type == 20) {
                shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + articleAndModuleEntity.getId() + "/" + 10 + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString().trim(), articleAndModuleEntity.getAbstractStr(), SHARE_MEDIA.WEIXIN);
            } else {
                if (mUrl.contains("componentThree")) {
                    LogUtils.debugInfo("componentThree");
                    shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + shareArticleId + "/" + 8 + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString(), des, SHARE_MEDIA.WEIXIN);
                } else {
                    // Both articleModulsEntity and its originType are null-checked before
                    // startsWith, so a missing entity falls through to code 2.
                    if(articleModulsEntity!=null&&articleModulsEntity.getOriginType()!=null&&articleModulsEntity.getOriginType().startsWith("C")){
                        shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + shareArticleId + "/" + articleModulsEntity.getOriginType() + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString(), des, SHARE_MEDIA.WEIXIN);
                    }else{
                        shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + shareArticleId + "/" + 2 + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString(), des, SHARE_MEDIA.WEIXIN);
                    }
                }
            }
        } else if (cusType == 2) {
            // The same link rules as the chat branch, with Moments as the target platform.
            if (type == 1) {
                shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + shareArticleId + "/" + type + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString(), des, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (type == 5) {
                shareWeb(ShareTodayNewsActivity.this, mUrl, title, "", SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (type == 7) {
                LogUtils.debugInfo("" + type);
                shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + shareArticleId + "/" + 8 + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString(), des, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (type == 20) {
                shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + articleAndModuleEntity.getId() + "/" + 10 + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString().trim(), articleAndModuleEntity.getAbstractStr(), SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                if (mUrl.contains("componentThree")) {
                    LogUtils.debugInfo("componentThree");
                    shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + shareArticleId + "/" + 8 + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString(), des, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    if(articleModulsEntity!=null&&articleModulsEntity.getOriginType()!=null&&articleModulsEntity.getOriginType().startsWith("C")){
                        shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + shareArticleId + "/" + articleModulsEntity.getOriginType() + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString(), des, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }else{
                        shareWeb(ShareTodayNewsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + shareArticleId + "/" + 2 + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mEtNewsTitle.getText().toString(), des, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                }
            }
        }
    }

    /**
     * A balance below 20 disables the slider, hides the packet controls and shows the hint. From
     * 20 upward, a default packet of 20 gold in 10 packets is set and the title gets the prefix.
     * The slider start depends on the band: 20–29 starts at 100, 30–39 at 70, 40–49 at 50, 50–99
     * at 20, and 100 and above at 15.
     */
    @Override
    public void getGoldInfo(GoldInfoEntity goldInfoEntity) {
        validGold = goldInfoEntity.getData().getValidGold();
        if(validGold<20){
            mGlProgress.setEnabled(false);
            mLlRedPacket.setVisibility(View.GONE);
            mTvDrop.setVisibility(View.VISIBLE);
        }else{
            packetNum = 10;
            mLlRedPacket.setVisibility(View.VISIBLE);
            mTvDrop.setVisibility(View.GONE);
            mGlProgress.setEnabled(true);

            // The bands are checked out of numeric order but do not overlap and together cover
            // every balance from 20 up, so exactly one branch runs.
            if(validGold>=50&&validGold<100){
                mEtNewsTitle.setText("【红包奖励】"+title);
                goldnNum = 20;
                mGlProgress.setProgress(20);
                mTvNum.setText(goldnNum+"金币");
                setPos(20);
            }else if(validGold>=100&&validGold<200){
                mEtNewsTitle.setText("【红包奖励】"+title);
                goldnNum = 20;
                mTvNum.setText(goldnNum+"金币");
                mGlProgress.setProgress(15);
                setPos(15);
            }else if(validGold>=40&&validGold<50){
                mEtNewsTitle.setText("【红包奖励】"+title);
                goldnNum = 20;
                mGlProgress.setProgress(50);
                mTvNum.setText(goldnNum+"金币");
                setPos(50);
            }else if(validGold>=30&&validGold<40){
                mEtNewsTitle.setText("【红包奖励】"+title);
                goldnNum = 20;
                mGlProgress.setProgress(70);
                mTvNum.setText(goldnNum+"金币");
                setPos(70);
            }else if(validGold>=20&&validGold<30){
                mEtNewsTitle.setText("【红包奖励】"+title);
                goldnNum = 20;
                mGlProgress.setProgress(100);
                mTvNum.setText(goldnNum+"金币");
                setPos(100);
            }else if(validGold>=200){
                mEtNewsTitle.setText("【红包奖励】"+title);
                goldnNum = 20;
                mTvNum.setText(goldnNum+"金币");
                mGlProgress.setProgress(15);
                setPos(15);
            }

        }
        // Shows the full balance as a plain number, whichever band applied.
        mTvGoldNum.setText(goldInfoEntity.getData().getValidGold()+"");
    }


    /**
     * Logs the packet event, then records the share with the new red-packet id in place of -1.
     * cusType, as set by the click, picks channel 1 or 2, and the type rules match those in
     * onClick.
     */
    @Override
    public void getInsertRedPackageSuccess(InsertRedPackageEntity insertRedPackageEntity) {
        buryingPoint(insertRedPackageEntity.getData().getRedPacketId()+"");
        if (cusType == 1) {
            if (type == 1) {
                mPresenter.addShared(dataBean.getId(), "1", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 1, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId());
            } else if (type == 2) {
                mPresenter.addSharedToday(dataBean.getId(), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 1, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId(),articleModulsEntity.getProductType());
            } else if (type == 7) {
                LogUtils.debugInfo("7");
                mPresenter.addSharedToday(dataBean.getId(), "8", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 1, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId(),articleModulsEntity.getProductType());
            } else if (type == 20) {
                mPresenter.addSharedToday(dataBean.getId(), "1", TimeUtils.millis2String(time, DEFAULT_FORMAT), articleAndModuleEntity.getId() + "", 1, articleAndModuleEntity.getTitle(), articleAndModuleEntity.getAbstractStr(), articleAndModuleEntity.getFilesId(), articleAndModuleEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId(),articleAndModuleEntity.getProductType());
            } else {
                if (mUrl.contains("componentThree")) {
                    LogUtils.debugInfo("componentThree");
                    mPresenter.addSharedToday(dataBean.getId(), "8", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 1, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId(),articleModulsEntity.getProductType());
                } else {
                    mPresenter.addSharedToday(dataBean.getId(), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 1, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId(),articleModulsEntity.getProductType());
                }
            }
        } else if (cusType == 2) {
            if (type == 1) {
                mPresenter.addShared(dataBean.getId(), "1", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 2, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId());
            } else if (type == 2) {
                mPresenter.addSharedToday(dataBean.getId(), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 2, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId(),articleModulsEntity.getProductType());
            } else if (type == 7) {
                LogUtils.debugInfo("7");
                mPresenter.addSharedToday(dataBean.getId(), "8", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 2, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId(),articleModulsEntity.getProductType());
            } else if (type == 20) {
                mPresenter.addSharedToday(dataBean.getId(), "1", TimeUtils.millis2String(time, DEFAULT_FORMAT), articleAndModuleEntity.getId() + "", 2, articleAndModuleEntity.getTitle(), articleAndModuleEntity.getAbstractStr(), articleAndModuleEntity.getFilesId(), articleAndModuleEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId(),articleAndModuleEntity.getProductType());
            } else {
                if (mUrl.contains("componentThree")) {
                    LogUtils.debugInfo("componentThree");
                    mPresenter.addSharedToday(dataBean.getId(), "8", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 2, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId(),articleModulsEntity.getProductType());
                } else {
                    mPresenter.addSharedToday(dataBean.getId(), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), shareArticleId, 2, mEtNewsTitle.getText().toString(), des, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(),insertRedPackageEntity.getData().getRedPacketId(),articleModulsEntity.getProductType());
                }
            }
        }


    }

    /**
     * Forwards activity results to UMShareAPI so the share SDK can deliver its callbacks once the
     * platform app returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyLog.i(TAG, "onActivityResult requestCode:" + requestCode  + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the web card. The thumbnail is the user's portrait when set, or else the default head
     * drawable. The title falls back to the description, and an empty description becomes two
     * spaces. dataBean must be non-null here, since the portrait and later the user id are read
     * from it.
     */
    private void shareWeb(Activity activity, String webUrl, String shareTitle, String shareDesc, SHARE_MEDIA platform) {
        MyLog.i(TAG, "shareWeb webUrl "+webUrl);
        UMImage image;
        if (dataBean.getHeadPortrait() != null) {
            image = new UMImage(activity, dataBean.getHeadPortrait());
        } else {
            image = new UMImage(activity, R.drawable.icon_person_head1);
        }
        UMWeb web = new UMWeb(webUrl);
        if (!TextUtils.isEmpty(shareTitle)) {
            web.setTitle(shareTitle);
        } else {
            web.setTitle(shareDesc);
        }
        if (!TextUtils.isEmpty(shareDesc)) {
            web.setDescription(shareDesc);
        } else {
            web.setDescription("  ");
        }
        web.setThumb(image);  //缩略图
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                        MyLog.i(TAG, "shareWeb onStart");
                    }

                    // Posts a Message with what=0 under the "to_update" tag on EventBus so
                    // subscribers can refresh, then closes the screen. If gold was earned it opens
                    // GoldPlayActivity with the user id, the gold and the share time; otherwise it
                    // shows a success toast.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        MyLog.i(TAG, "shareWeb onResult");
                        Message message = new Message();
                        message.what = 0;
                        EventBus.getDefault().post(message, "to_update");
                        if (gainGold > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("userid", dataBean.getId());
                            bundle.putInt("data", gainGold);
                            bundle.putString("time", TimeUtils.millis2String(time, DEFAULT_FORMAT));
                            GotoActivity.gotoActiviy(activity, GoldPlayActivity.class, bundle);
                            finish();
                        } else {
                            UniversalToast.makeText(activity, "转发成功！", Toast.LENGTH_SHORT, 1).show();
                            finish();
                        }
                    }

                    // Error and cancel only show a toast on the UI thread and leave the screen
                    // open, so the user can share again.
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        MyLog.i(TAG, "shareWeb onError");
                        activity.runOnUiThread(()-> Toast.makeText(activity, " 分享失败",Toast.LENGTH_SHORT).show());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        MyLog.i(TAG, "shareWeb onCancel");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享取消 ",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).share();
    }

    /**
     * Shows the title guide dialog and dismisses it from a 2000 ms RxTimerUtil timer, calling
     * RxTimerUtil.cancel() before dismissing.
     */
    private void showTitleDesignDialog() {

        final Dialog dialog = new Dialog(this, R.style.AbstractDialogTheme);
        dialog.setContentView(R.layout.dialog_copy_title_design);
        dialog.show();

        //两秒后取消显示
        RxTimerUtil.timer(2000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                RxTimerUtil.cancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * The same two-second auto-dismiss, applied to the gold guide dialog.
     */
    private void showGlodDesignDialog() {

        final Dialog dialog = new Dialog(this, R.style.AbstractDialogTheme);
        dialog.setContentView(R.layout.dialog_glod_design);
        dialog.show();

        //两秒后取消显示
        RxTimerUtil.timer(2000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                RxTimerUtil.cancel();
                dialog.dismiss();
            }
        });
    }
    /**
     * Records the red-packet share with its amount, packet count and the packet id.
     */
    public void buryingPoint(String redPacketId) {

        // All attributes are strings: the user id, goldnNum as the total and packetNum as the
        // count, both as they stand at call time, and the packet id from the insert response.
        Map<String, String> map = new HashMap();
        map.put("shareUserId", dataBean.getId()+"");
        map.put("redPacketsMoney", goldnNum+"");
        map.put("redPacketsNumber", packetNum+"");
        map.put("redPacketsId", redPacketId);
        TCAgent.onEvent(this, "shareRedPackets", "转发红包", map);

    }
}
