/*
 * Shows one call record. Name, phone, time and avatar come from intent extras, and the
 * comma-separated content extra becomes tag chips and highlight keywords; the presenter is asked
 * for the recording and its transcript by talkId. The recording URL is loaded into a looping
 * MediaPlayer that is prepared asynchronously. Once onPrepared sets isPrepared, the play icon
 * toggles start and pause, and a Timer samples the position every 50 ms into the seek bar and an
 * mm:ss label. The timer task and onDestroy lock on the activity and share isSeekBarChanging, so
 * the player is not read while it is being released.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.HighLightKeyWordUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.CommouncationRecordDetailPresenter;
import com.syrarex.condial.mvp.ui.contract.CommouncationRecordDetailContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import me.jessyan.art.utils.ArtUtils;

public class CommouncationRecordDetailActivity extends BaseActivity<CommouncationRecordDetailPresenter> implements CommouncationRecordDetailContract {
    @BindView(R.id.tv_talk_name)
    TextView mTvTalkName;
    @BindView(R.id.tv_talk_tele)
    TextView mTvTalkTele;
    @BindView(R.id.tv_talk_time)
    TextView mTvTalkTime;
    @BindView(R.id.fl_content)
    FlowLayout mFlTalkSign;
    @BindView(R.id.iv_person)
    CircleImageView mIvHeadPersion;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_video_length)
    TextView mTvVideo;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    /**
     * Sent to both presenter requests; it is 0 when the intent has no talkId extra.
     */
    private int talkId;
    private String image;
    private String telephone;
    private String time;
    private String content;
    private String name;
    /**
     * Keywords from the content extra, kept so the transcript that arrives later can be
     * highlighted with them; stays null when content is empty.
     */
    private String[] split;
    @BindView(R.id.iv_stop)
    ImageView mIvPlay;
    /**
     * Created with the activity and reused for its whole life; onDestroy releases it and sets it
     * to null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * True means the player is idle or paused, so the next tap starts playback; false means the
     * next tap pauses.
     */
    private boolean isPlay = true;
    private SimpleDateFormat format;
    private String voiceUrl;
    private AudioManager audioManager;
    /**
     * While this is true, the timer leaves the seek bar and position alone; it is set during a
     * drag and again in onDestroy.
     */
    private boolean isSeekBarChanging;
    /**
     * Set once prepareAsync has finished; until then taps on play and drags are ignored.
     */
    private boolean isPrepared;
    /**
     * Last position in milliseconds sampled by the timer, used to resume from after a pause.
     */
    private int currentPosition;
    private Timer timer;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_commouncation_recore_detail;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Formats millisecond values as minutes and seconds; with UTC, 75000 becomes "01:15"
        // instead of being shifted by the local offset. Only minutes are shown, so 3,660,000
        // prints "01:00".
        format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("文本记录详情");
        talkId = getIntent().getIntExtra("talkId", 0);
        image = getIntent().getStringExtra("image");
        telephone = getIntent().getStringExtra("telephone");
        time = getIntent().getStringExtra("time");
        content = getIntent().getStringExtra("content");
        name = getIntent().getStringExtra("name");
        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        if (!IsEmpty.string(name)) {
            mTvTalkName.setText(name);
        }
        if (!IsEmpty.string(telephone)) {
            mTvTalkTele.setText(telephone);
        }
        if (!IsEmpty.string(time)) {
            mTvTalkTime.setText(time);
        }
        if (!IsEmpty.string(content)) {
            // Content "a,b" yields two tags, "a" and "b"; String.split drops trailing empty
            // pieces.
            split = content.split(",");
            List<String> talkLabelList = new ArrayList<>();
            Collections.addAll(talkLabelList, split);
            // Clears any earlier chips before inflating one item_search_hot view per tag.
            mFlTalkSign.removeAllViews();
            if (!IsEmpty.list(talkLabelList)) {
                for (int i = 0; i < talkLabelList.size(); i++) {
                    View contentView = LayoutInflater.from(this).inflate(R.layout.item_search_hot, mFlTalkSign, false);
                    TextView tvContent = contentView.findViewById(R.id.tv_content);
                    tvContent.setText(talkLabelList.get(i));
                    mFlTalkSign.addView(contentView);
                }
            }
        }
        if (!IsEmpty.string(image)) {
            Glide.with(this).load(image).into(mIvHeadPersion);
        }
        // Two separate requests; their results arrive in getVideoFileSuccess and
        // getVideoTextSuccess.
        mPresenter.getVoiceFile(talkId);
        mPresenter.getVoiceText(talkId);
        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before preparation has finished, or that DoubleClickUtil judges too fast,
                // do nothing, and neither isPlay nor the icon changes.
                if (!DoubleClickUtil.isFastClick() && isPrepared) {
                    if (isPlay) {
                        isPlay = false;
                        mIvPlay.setImageDrawable(ContextCompat.getDrawable(CommouncationRecordDetailActivity.this, R.drawable.detail_video_start));
                        if (!mediaPlayer.isPlaying()) {
                            // On the first play currentPosition is 0, so playback starts at the
                            // beginning; after a pause it resumes from the last sampled point.
                            mediaPlayer.start();
                            mediaPlayer.seekTo(currentPosition);
                            // Any earlier timer is cancelled so that only one task updates the bar
                            // at a time.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                /**
                                 * 更新UI
                                 */
                                Runnable updateUI = new Runnable() {
                                    @Override
                                    public void run() {
                                        if(mediaPlayer != null){
                                            mTvVideo.setText(format.format(mediaPlayer.getCurrentPosition()) + "");
                                        }
                                    }
                                };

                                @Override
                                public void run() {//更新UI
                                    // Runs on the Timer thread. Holding the activity lock keeps it
                                    // from reading the player while onDestroy releases it, and the
                                    // label text is posted to the UI thread.
                                    synchronized (CommouncationRecordDetailActivity.this) {
                                        if (!isSeekBarChanging && mediaPlayer != null) {
                                            currentPosition = mediaPlayer.getCurrentPosition();
                                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                            runOnUiThread(updateUI);
                                        }
                                    }
                                }
                            }, 0, 50);
                        }
                    } else {
                        isPlay = true;
                        mIvPlay.setImageDrawable(ContextCompat.getDrawable(CommouncationRecordDetailActivity.this, R.drawable.detail_video_stop));
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                    }
                }
            }
        });
    }


    @Nullable
    @Override
    public CommouncationRecordDetailPresenter obtainPresenter() {
        return new CommouncationRecordDetailPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void getVideoTextSuccess(ResultEntity data) {
        if (!IsEmpty.string(data.getData().getText())) {
            if (split != null && split.length > 0) {
                // Keywords from the content extra are highlighted in the all_book_page color; with
                // no keywords the plain text is shown, and an empty transcript leaves the view
                // unchanged.
                SpannableString highLightKeyWord = HighLightKeyWordUtil.getHighLightKeyWord(getResources().getColor(R.color.all_book_page), data.getData().getText(), split);
                mTvContent.setText(highLightKeyWord);
            } else {
                mTvContent.setText(data.getData().getText());
            }
        }
    }

    @Override
    public void getVideoFileSuccess(ResultEntity data) {
        voiceUrl = data.getData().getVoiceUrl();
        // Nothing is prepared for an empty URL, so isPrepared stays false and the play button
        // stays inert.
        if (!IsEmpty.string(voiceUrl)) {
            initMediaPlayer(voiceUrl);
        }
    }

    private void initMediaPlayer(String url) {
        try {
            // prepareAsync() returns at once and onPrepared runs when the source is ready. Any
            // failure here is caught and only printed.
            mediaPlayer.setDataSource(url); // 指定音频文件的路径
            // Looping makes playback restart at the end instead of stopping, so the position wraps
            // back to 0 and the timer keeps tracking it.
            mediaPlayer.setLooping(true);//循环播放
            //准备完成后设置进度条最大值和总时长
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    // The maximum is the duration in milliseconds, the same unit as
                    // getCurrentPosition and seekTo, so progress values map directly to playback
                    // positions.
                    seekBar.setMax(mp.getDuration());
                    mTvVideo.setText(format.format(mp.getDuration()) + "");
                }
            });
            mediaPlayer.prepareAsync(); // 让MediaPlayer进入到准备状态
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            // Set inside the lock, so any timer tick after this point skips the player before it
            // is stopped and released.
            this.isSeekBarChanging = true;
            //退出的时候释放音源
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // Cancelled after the player is gone; a tick already waiting on the lock sees
        // isSeekBarChanging and does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Holds off the timer's progress updates while the thumb is dragged, then seeks to where it is
     * released; onProgressChanged is empty, so only the final position is applied.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = true;
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            if (isPrepared) {
                // Progress is in milliseconds because the maximum was set to the duration; the
                // next timer tick then copies the new position into currentPosition.
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        }
    }

}
