/*
 * Lets the signed-in user pick or record a personal video, preview it, compress it and upload the
 * compressed copy through the presenter. Picking starts from the add area or the re-upload link,
 * which ask for permissions through PermissionUtil; on success a picker offers recording (request
 * code 1002) or the gallery (request code 2), and onActivityResult turns either result into a
 * local path. That path is previewed in mVideoFirst and handed to videoCompress, which writes
 * videoResultPath and records its size in videoSize. The save button uploads only once that size
 * is known and below 200, and uploadSuccess closes the screen.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.FileSizeUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.videocompressor.VideoCompress;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.MyVideoPresenter;
import com.syrarex.condial.mvp.ui.contract.MyVideoContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Acts as the view for MyVideoPresenter, which calls showLoading, hideLoading and uploadSuccess,
 * and as the permission callback target that opens the recording/gallery picker.
 */
public class MyVideoActivity extends BaseActivity<MyVideoPresenter> implements MyVideoContract, PermissionUtil.RequestPermission {

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView mTvUpdate;
    @BindView(R.id.ll_add_video)
    LinearLayout mLlAddVideo;
    @BindView(R.id.my_video_first)
    JCVideoPlayerStandard mVideoFirst;
    @BindView(R.id.my_video)
    JCVideoPlayerStandard myVideo;
    @BindView(R.id.tv_example)
    TextView mTvExample;
    @BindView(R.id.tv_reUpload_video)
    TextView mTvReuploadVideo;
    /**
     * Remote video passed in by the caller; when non-empty the screen opens showing it instead of
     * the add area.
     */
    private String videoUrl;
    /**
     * Tracks whether the example player is expanded; the example link toggles it between true and
     * false on each tap.
     */
    private boolean isUpload = false;
    /**
     * Picker entries: index 0 records a new video and index 1 picks from the gallery, which is how
     * selectOption branches on options1.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Target file for camera recording, reused in onActivityResult to read the recorded path.
     */
    private File dir;
    /**
     * Local path of the chosen or recorded video; it stays empty until a result arrives, and
     * saving refuses while empty.
     */
    private String videoPath = "";
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private String fileName = "myVideo.mp4";
    /**
     * Size of the compressed file parsed from FileSizeUtil's string; 0 means compression has not
     * finished (or failed), which blocks saving.
     */
    private double videoSize = 0;
    /**
     * Compressed output that is actually uploaded; each compression overwrites this one file.
     */
    private String videoResultPath = Environment.getExternalStorageDirectory() + File.separator + "resultVideo.mp4";
    /**
     * Running compression, kept so re-upload and onDestroy can cancel it.
     */
    private VideoCompress.VideoCompressTask videoCompressTask;
    private String filesSize;
    private LoadingDialog dialog;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The stored user record supplies the id sent with the upload, so it must be present
        // before save is tapped.
        dataBean = DataHelper.getDeviceData(MyVideoActivity.this, "user_info");
        dialog = new LoadingDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的视频");
        mTvUpdate.setVisibility(View.VISIBLE);
        mTvUpdate.setText("保存");
        mList.add("拍摄");
        mList.add("从相册上传");

        mTvExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUpload) {
                    myVideo.setVisibility(View.VISIBLE);
                    mTvExample.setText("收起");
                    // The example video is only bound when expanded; collapsing calls
                    // releaseAllVideos to stop it.
                    myVideo.setUp("https://video.example/appVideo/testdemo.mp4", 2, "");
                    myVideo.fullscreenButton.setVisibility(View.GONE);
                    myVideo.backButton.setVisibility(View.GONE);
                    myVideo.batteryTimeLayout.setVisibility(View.GONE);
                    // Glide's frame option is in microseconds, so 1000000 takes the thumbnail from
                    // the frame at one second; the same setting is used for every preview below.
                    Glide.with(MyVideoActivity.this).setDefaultRequestOptions(new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop())
                            .load("https://video.example/appVideo/testdemo.mp4").into(myVideo.thumbImageView);
                    isUpload = true;
                } else {
                    myVideo.setVisibility(View.GONE);
                    mTvExample.setText("示例视频");
                    isUpload = false;
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
        videoUrl = getIntent().getStringExtra("videoUrl");
        // With no video passed in, only the add area is shown; otherwise the existing video is
        // previewed and re-upload is offered.
        if (IsEmpty.string(videoUrl)) {
            mLlAddVideo.setVisibility(View.VISIBLE);
            mVideoFirst.setVisibility(View.GONE);
        } else {
            mLlAddVideo.setVisibility(View.GONE);
            mVideoFirst.setVisibility(View.VISIBLE);
            mVideoFirst.setUp(videoUrl, 2, "");
            mVideoFirst.fullscreenButton.setVisibility(View.GONE);
            mVideoFirst.backButton.setVisibility(View.GONE);
            mVideoFirst.batteryTimeLayout.setVisibility(View.GONE);
            mTvReuploadVideo.setVisibility(View.VISIBLE);
            Glide.with(MyVideoActivity.this).setDefaultRequestOptions(new RequestOptions()
                            .frame(1000000)
                            .centerCrop())
                    .load(videoUrl).into(mVideoFirst.thumbImageView);
        }
        mLlAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the permission request and picker are not opened
                // twice.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                PermissionUtil.launchCamera(MyVideoActivity.this, new RxPermissions(MyVideoActivity.this), ArtUtils.obtainAppComponentFromContext(MyVideoActivity.this).rxErrorHandler());
            }
        });

        mTvReuploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }

                // Cancels an in-flight compression before a new video is chosen, so an older task
                // cannot overwrite videoResultPath or set videoSize after the new selection.
                if (videoCompressTask != null && !videoCompressTask.isCancelled()
                        && videoCompressTask.getStatus() == AsyncTask.Status.RUNNING) {
                    videoCompressTask.cancel(true);
                    videoCompressTask = null;
                }

                PermissionUtil.launchCamera(MyVideoActivity.this, new RxPermissions(MyVideoActivity.this), ArtUtils.obtainAppComponentFromContext(MyVideoActivity.this).rxErrorHandler());

            }
        });


        mTvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }

                // Save needs three things in order: a selected path, a finished compression
                // (videoSize > 0), and a size under 200; for example a parsed size of 250 shows
                // the limit toast and uploads nothing.
                if (IsEmpty.string(videoPath)) {
                    UniversalToast.makeText(MyVideoActivity.this, "未选择视频，请重新上传", Toast.LENGTH_SHORT, 1).show();
                } else {
                    if (videoSize > 0) {
                        if (videoSize < 200) {
                            LogUtils.debugInfo("压缩videoSize" + videoSize);
                            // Uploads the compressed file at videoResultPath, not the original
                            // videoPath.
                            mPresenter.upload(videoResultPath, dataBean.getId() + "");
                        } else {
                            UniversalToast.makeText(MyVideoActivity.this, "上传视频失败，最大限制为200M", Toast.LENGTH_SHORT, 1).show();
                        }
                    } else {
                        UniversalToast.makeText(MyVideoActivity.this, "正在请求数据，请重试", Toast.LENGTH_SHORT, 1).show();
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            // hide keeps the dialog for reuse across compressions and uploads; onDestroy dismisses
            // it.
            dialog.hide();
        }
    }


    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity is not closed.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Stops compression so its callbacks do not touch the dialog or views after the activity
        // is gone.
        if (videoCompressTask != null && !videoCompressTask.isCancelled()
                && videoCompressTask.getStatus() == AsyncTask.Status.RUNNING) {
            videoCompressTask.cancel(true);
            videoCompressTask = null;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_video;
    }

    @Override
    @Nullable
    public MyVideoPresenter obtainPresenter() {
        return new MyVideoPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onRequestPermissionSuccess() {
        // Permission approval is the only path to the recording/gallery picker.
        selectOption(mList);
    }

    @Override
    public void onRequestPermissionFailure(List<String> failedPermission) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> failedPermission) {

    }

    /**
     * The picker's callback receives the chosen row index in options1; 0 records and any other
     * index opens the gallery.
     */
    public void selectOption(List list) {
        //选择拍摄或从相册上传
        OptionsPickerView build = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            if (options1 == 0) {
                // Recording always targets the same file name on external storage, so each
                // recording replaces the previous one.
                dir = new File(Environment.getExternalStorageDirectory() + File.separator, fileName);
                if (!dir.exists()) {
                    dir.getParentFile().mkdirs();
                }
                Uri videoFileUri = Uri.fromFile(dir);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    videoFileUri = FileProvider.getUriForFile(this, "com.syrarex.condial.provider", dir);
                }
                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, videoFileUri);
                startActivityForResult(intent, 1002);
            } else {
                // Gallery results come back with request code 2, matched in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 2);
            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        build.setPicker(list);//添加数据
        build.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the returned content Uri is queried and its DATA column gives a file
        // path; if the cursor is empty, videoPath keeps its previous value.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Uri selectedVideo = data.getData();
            String[] filePathColumn = {MediaStore.Video.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedVideo, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                videoPath = cursor.getString(columnIndex);
            }
            if (cursor != null) {
                // Closed separately so the cursor is released even when moveToFirst fails.
                cursor.close();
            }
            if (!IsEmpty.string(videoPath)) {
                mLlAddVideo.setVisibility(View.GONE);
                mVideoFirst.setVisibility(View.VISIBLE);
                mVideoFirst.setUp(videoPath, 2, "");
                mVideoFirst.fullscreenButton.setVisibility(View.GONE);
                mVideoFirst.backButton.setVisibility(View.GONE);
                mVideoFirst.batteryTimeLayout.setVisibility(View.GONE);
                mTvReuploadVideo.setVisibility(View.VISIBLE);
                Glide.with(MyVideoActivity.this).setDefaultRequestOptions(new RequestOptions()
                                .frame(1000000)
                                .centerCrop())
                        .load(videoPath).into(mVideoFirst.thumbImageView);
                // Each new selection starts a fresh compression, which resets videoSize and so
                // blocks saving until it completes.
                videoCompress();
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // dir can be null if the activity was recreated while the camera was open, so it is
            // rebuilt from the same fixed path the recording used.
            if (dir == null) {
                dir = new File(Environment.getExternalStorageDirectory() + File.separator, fileName);
            }
            videoPath = dir.getAbsolutePath();
            if (!IsEmpty.string(videoPath)) {
                mLlAddVideo.setVisibility(View.GONE);
                mVideoFirst.setVisibility(View.VISIBLE);
                mVideoFirst.setUp(videoPath, 2, "");
                mVideoFirst.fullscreenButton.setVisibility(View.GONE);
                mVideoFirst.backButton.setVisibility(View.GONE);
                mVideoFirst.batteryTimeLayout.setVisibility(View.GONE);
                mTvReuploadVideo.setVisibility(View.VISIBLE);
                Glide.with(MyVideoActivity.this).setDefaultRequestOptions(new RequestOptions()
                                .frame(1000000)
                                .centerCrop())
                        .load(videoPath).into(mVideoFirst.thumbImageView);
                videoCompress();
            }
        }
    }

    @Override
    public void uploadSuccess(ResultEntity resultEntity) {
        UniversalToast.makeText(MyVideoActivity.this, "上传成功", Toast.LENGTH_SHORT, 1).show();
        finish();
    }

    private void videoCompress() {
        // Reset first so a size from an earlier compression cannot allow saving a newer, not yet
        // compressed video.
        videoSize = 0;
        videoCompressTask = VideoCompress.compressVideoLow(videoPath, videoResultPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess() {
                hideLoading();
                filesSize = FileSizeUtil.getFileOrFilesSize(videoResultPath);//得到文件大小
                if (!IsEmpty.string(filesSize)) {
                    // Drops the last character of the size string and parses the rest; a string
                    // like "12.5M" would give 12.5.
                    String replace = filesSize.substring(0, filesSize.length() - 1);
                    videoSize = Double.valueOf(replace);
                }
            }

            @Override
            public void onFail() {
                hideLoading();
                // On failure videoSize stays 0, so save keeps refusing until another video is
                // chosen and compressed.
                UniversalToast.makeText(MyVideoActivity.this, "上传视频压缩失败请重试", Toast.LENGTH_SHORT, 1).show();
            }

            @Override
            public void onProgress(float percent) {
                LogUtils.debugInfo("压缩进度" + percent);
            }
        });
    }
}
