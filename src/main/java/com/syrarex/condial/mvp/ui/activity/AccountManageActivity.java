/*
 * Runs a settings screen whose rows open the account and password verification screens, web help,
 * privacy, feedback and a version check, and whose logout button clears stored session data before
 * returning to MainActivity. The version check is driven by permissions: the about row requests
 * phone-state permission, and onRequestPermissionSuccess either asks the presenter for the latest
 * version or, once isUpdate is set by the popup's confirm button, downloads the package. The
 * download runs on a background thread that writes to a fixed file path and reports progress
 * through handler, which updates the popup's percentage, size text and label position on the main
 * thread. When the download finishes, the popup closes and the package installer is opened on that
 * file.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DbCore;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.app.utils.NetUtil;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.AppVersionEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.AccountManagePresenter;
import com.syrarex.condial.mvp.ui.contract.AccountManageContract;
import com.syrarex.condial.mvp.ui.widget.CancelOrOkDialog;
import com.syrarex.condial.mvp.ui.widget.ConfirmDialog;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import org.simple.eventbus.EventBus;

public class AccountManageActivity extends BaseActivity<AccountManagePresenter> implements AccountManageContract, View.OnClickListener, PermissionUtil.RequestPermission {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.ll_change_account)
    LinearLayout mLlChangeAccount;
    @BindView(R.id.ll_change_psw)
    LinearLayout mLlChangePsw;
    @BindView(R.id.btn_login_off)
    Button btnLoginOff;


    private LoadingDialog loadingDialog;
    /**
     * Logged-in user, read once in initData; the change rows send its phone number and the logout
     * path uses its id.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private AppVersionEntity.DataBean.NewVersionBean appUpdate;
    private PopupWindow mUpdatePhoneWindow;
    private TextView mTvCode, mTvContent, mTvCancle, mTvConfir, mTvSize, mTvVale;
    private String versionName;
    private ProgressBar mPbar;
    private File file;
    private LinearLayout mLlUpdateText, mLlProgress;
    /**
     * Byte length the server reported for the current download; it stays -1 when no length is
     * sent, and then progress updates are skipped.
     */
    long mContentLength;
    /**
     * Fixed destination of every download; downFile overwrites it and update installs from it.
     */
    String fileName = Environment.getExternalStorageDirectory() + File.separator + "vendor" + File.separator
            + "Download/newapp.apk";
    /**
     * Byte offset added to the received count when computing progress.
     */
    long downloadLength = 0;
    /**
     * Chooses what onRequestPermissionSuccess does: false asks for the latest version, true starts
     * the download. Only the popup's confirm button sets it, and nothing here clears it.
     */
    private boolean isUpdate = false;
    /**
     * Created on the activity's main thread, so messages and runnables posted from the download
     * thread run there. Message 1 refreshes the progress texts.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mTvVale.setText(new StringBuffer().append(mPbar.getProgress()).append("%"));
                // Moves the percentage label to follow the bar's current fill.
                setPosWay1();
                // Sizes are whole megabytes with integer division: for 10,485,760 bytes at 45%, 10
                // * 45 / 100 gives 4, shown as 4M/10M.
                String wei = mContentLength / 1024 / 1024 * mPbar.getProgress() / 100 + "";
                mTvSize.setText(wei + "M/" + mContentLength / 1024 / 1024 + "M");
            }
        }
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_manage;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.setting));
        loadingDialog = new LoadingDialog(this);
        versionName = DeviceUtils.getVersionName(AccountManageActivity.this);
        TextView textView = findViewById(R.id.tv_versidon_about);
        textView.setText(getString(R.string.now_version)+versionName);
        // The click listeners below read the phone number and the id from this object.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(AccountManageActivity.this, "user_info");
        findViewById(R.id.ll_change_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap when DoubleClickUtil reports a fast repeat click.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The account and password rows differ only in the tag (1 or 2) sent with the
                // phone number to the same AuthCodeOfChangeActivity.
                bundle.putInt("tag", 1);
                bundle.putString("data",dataBean.getPhone());
                GotoActivity.gotoActiviy(AccountManageActivity.this, AuthCodeOfChangeActivity.class, bundle);
            }
        });
        findViewById(R.id.ll_change_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 2);
                bundle.putString("data",dataBean.getPhone());
                GotoActivity.gotoActiviy(AccountManageActivity.this, AuthCodeOfChangeActivity.class, bundle);
            }
        });
        findViewById(R.id.btn_login_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                showPop(dataBean.getId());


            }
        });

        findViewById(R.id.ll_common_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.vendor.example/WMSPro/index.html#/frequentQuestion");
                bundle.putInt("type", 96);
                GotoActivity.gotoActiviy(AccountManageActivity.this, WebviewActivity.class, bundle);
            }
        });
        /*隐私条款*/
        findViewById(R.id.ll_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same tag 0 as the user-agreement row below, so both rows open
                // PrivacyPolicyActivity with the same bundle; neither of them checks for fast
                // clicks.
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 0);
                GotoActivity.gotoActiviy(AccountManageActivity.this, PrivacyPolicyActivity.class, bundle);
            }
        });
        /*用户协议*/
        findViewById(R.id.ll_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 0);
                GotoActivity.gotoActiviy(AccountManageActivity.this, PrivacyPolicyActivity.class, bundle);
            }
        });

        findViewById(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                // Starts the version check indirectly: when phone-state permission is granted,
                // onRequestPermissionSuccess runs and, while isUpdate is still false, asks the
                // presenter for the latest version.
                PermissionUtil.readPhonestate(AccountManageActivity.this, new RxPermissions(AccountManageActivity.this), ArtUtils.obtainAppComponentFromContext(AccountManageActivity.this).rxErrorHandler());
            }
        });
        findViewById(R.id.ll_feed_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                GotoActivity.gotoActiviy(AccountManageActivity.this, FeedBackActivity.class);
            }
        });
    }

    @Nullable
    @Override
    public AccountManagePresenter obtainPresenter() {
        // The presenter receives this activity as its view, so it can report back through the
        // contract methods below.
        return new AccountManagePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoginOff() {
        // Clears local session state after the presenter reports a logout: search history rows,
        // the stored user info and the push alias keyed by the user id. dataBean still works after
        // removeSF because it was read into this field earlier.
        DbCore.getDaoSession().getHistorySearchEntityDao().deleteAll();
        DataHelper.removeSF(this, "user_info");
        Message message = new Message();
        message.what = 1;
        // Broadcasts a message with what 1 under the login_sucess tag before MainActivity is
        // opened and this screen finishes.
        EventBus.getDefault().post(message, "login_sucess");
        //注销推送
        JPushInterface.deleteAlias(this, dataBean.getId());
        GotoActivity.gotoActiviy(AccountManageActivity.this, MainActivity.class, true);

        finish();
    }

    @Override
    public void onSucess(AppVersionEntity appVersionEntity) {
        appUpdate = appVersionEntity.getData().getNewVersion();
        appUpdate.getIsMandatoryUpdate();
        String newversion = appUpdate.getVersionName();
        LogUtils.debugInfo("code" + versionName);
        // Any difference between the server's version string and the installed one, newer or not,
        // opens the update popup; only an exact match shows the up-to-date toast.
        if (newversion.compareTo(versionName) != 0)
            popUpdatePhotoMenu();
        else ToastUtils.toasts(this, "当前版本为最新版本！");
    }

    @OnClick({R.id.btn_login_off, R.id.confirm_tv, R.id.cancel_tv})
    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // Only the two change cases fill this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_login_off:

                showPop(dataBean.getId());
                break;
            case R.id.ll_change_account:
                bundle.putInt("tag", 1);
                bundle.putString("data",dataBean.getPhone());
                GotoActivity.gotoActiviy(this, AuthCodeOfChangeActivity.class, bundle);
                break;
            case R.id.ll_change_psw:
                bundle.putInt("tag", 2);
                bundle.putString("data",dataBean.getPhone());
                GotoActivity.gotoActiviy(this, AuthCodeOfChangeActivity.class, bundle);
                break;

            case R.id.confirm_tv:
                // Set before asking for storage permission, so the permission callback takes the
                // download branch instead of the version check.
                isUpdate = true;
                PermissionUtil.externalStorage(this, new RxPermissions(Objects.requireNonNull(this)), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());

                break;
            case R.id.cancel_tv:
                // Cancel only hides the popup; its views are reused the next time it is shown.
                mUpdatePhoneWindow.dismiss();
                break;
            default:

        }

    }

    /**
     * Asks for confirmation. On OK the presenter is asked to log userId out, LocalConfig's name
     * and token are cleared, its user id set to -1 and its status field set between the read and
     * write calls, and then the dialog closes; the rest of the cleanup happens in onLoginOff.
     */
    private void showPop(int userId) {
        CancelOrOkDialog comfirmTipDialog = new CancelOrOkDialog(this, "确定要退出登录吗?") {
            @Override
            public void ok() {

                mPresenter.onLoginOff(String.valueOf(userId));
                LocalConfig.ReadXmlFromSdcardByPull();
                LocalConfig.userinfo_name = "";
                LocalConfig.userinfo_token = "";
                LocalConfig.userinfo_userid = -1;
                LocalConfig.record_server_status = "ERRORCODE0001";
                LocalConfig.WriteXmlToSdcardByXmlSerial();
                dismiss();
            }
        };
        comfirmTipDialog.show();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    /**
     * Both permission requests end here, so isUpdate decides the outcome. In the update case,
     * Wi-Fi starts the download at once and locks the popup against outside touches and focus; any
     * other network state first asks for confirmation, and cancelling leaves the popup showing its
     * text.
     */
    @Override
    public void onRequestPermissionSuccess() {
        if (!isUpdate)
            mPresenter.getVersionCode();
        else {
            if (NetUtil.getNetworkState(this) == NetUtil.NETWORK_WIFI) {
                // Swapping the text block for the progress block shows that the download has
                // started; downFail swaps them back.
                mLlUpdateText.setVisibility(View.GONE);
                mLlProgress.setVisibility(View.VISIBLE);
                downFile(appUpdate.getVersionDownloadAdd());
                mUpdatePhoneWindow.setOutsideTouchable(false);
                mUpdatePhoneWindow.setFocusable(false);
            } else {
                final ConfirmDialog confirmDialog = new ConfirmDialog(this, "", "当前网络状态为移动网络是否下载", "确定", "取消");
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.show();
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        mLlUpdateText.setVisibility(View.GONE);
                        mLlProgress.setVisibility(View.VISIBLE);
                        downFile(appUpdate.getVersionDownloadAdd());
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
            }
        }

    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }


    /**
     * 更新pop
     */
    private void popUpdatePhotoMenu() {
        // The popup and its child views are built only on the first call; later calls reuse them,
        // so the version name and notes shown stay those of the first appUpdate received.
        if (mUpdatePhoneWindow == null) {
            View popupView = View.inflate(this, R.layout.pop_update_dialog, null);
            mUpdatePhoneWindow = new PopupWindow(popupView,
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            mUpdatePhoneWindow.setBackgroundDrawable(null);
            mUpdatePhoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mUpdatePhoneWindow.setOutsideTouchable(false);
            mUpdatePhoneWindow.setFocusable(false);
            mUpdatePhoneWindow.setContentView(popupView);
            mUpdatePhoneWindow.setClippingEnabled(false);
            mTvCode = popupView.findViewById(R.id.tv_code);
            mTvContent = popupView.findViewById(R.id.content_tv);
            mTvCancle = popupView.findViewById(R.id.cancel_tv);
            mTvConfir = popupView.findViewById(R.id.confirm_tv);
            mTvSize = popupView.findViewById(R.id.tv_size);
            mTvVale = popupView.findViewById(R.id.progesss_value);
            mPbar = popupView.findViewById(R.id.pb_update);
            mLlUpdateText = popupView.findViewById(R.id.ll_update_text);
            mLlProgress = popupView.findViewById(R.id.ll_progress);
            mTvCode.setText("V" + appUpdate.getVersionName());
            mTvContent.setText(appUpdate.getVersionContent());
            mTvCancle.setVisibility(View.VISIBLE);
            mTvConfir.setText("现在更新");
            mTvCancle.setText("取消");
            mTvCancle.setOnClickListener(this);
            mTvConfir.setOnClickListener(this);
        }
        // The title view only anchors the window; full-screen size with center gravity makes the
        // popup cover the screen.
        mUpdatePhoneWindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    /**
     * Streams url to fileName on a new thread in 1 KB chunks, setting mPbar's percentage and
     * sending message 1 to handler after each chunk when the length is known. Success closes the
     * streams and calls down; a malformed URL or any I/O error calls downFail. The finally block
     * closes everything again through closeQuietly and disconnects, which covers the failure
     * paths.
     */
    void downFile(final String url) {
        new Thread() {
            public void run() {
                HttpURLConnection conn = null;
                BufferedInputStream bis = null;
                FileOutputStream os = null;
                try {
                    LogUtils.debugInfo(url);
                    URL myURL = new URL(url);
                    conn = (HttpURLConnection) myURL.openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bis = new BufferedInputStream(is);
                    file = new File(fileName);
                    // Creates missing parent directories and an empty file; an existing file is
                    // truncated by the FileOutputStream below instead, so each download starts
                    // from zero bytes.
                    if (!file.exists()) {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                            // Inside this branch the file does not exist yet, so File.length()
                            // returns 0 and downloadLength stays 0.
                            downloadLength = file.length();
                        }
                        file.createNewFile();
                    }

                    // getContentLength returns -1 when the server sends no length, and the > 0
                    // check below then skips progress updates.
                    mContentLength = conn.getContentLength();

                    os = new FileOutputStream(fileName);
                    byte[] buf = new byte[1024];
                    int cum = 0;
                    // Progress is a percentage, so the bar runs from 0 to 100.
                    mPbar.setMax(100);
                    int len = 0;
                    while ((len = bis.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        cum += len;
                        //计算下载进度
                        if (mContentLength > 0) {
                            // Multiplies before dividing, in long arithmetic because
                            // downloadLength is a long: 262,144 of 1,048,576 bytes gives
                            // 26,214,400 / 1,048,576 = 25.
                            int a = (int) ((cum + downloadLength) * 100 / mContentLength);
                            mPbar.setProgress(a);
                            handler.sendEmptyMessage(1);
                        }
                    }
                    os.close();
                    bis.close();
                    conn.disconnect();
                    down();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    downFail();
                } catch (IOException e) {
                    e.printStackTrace();
                    downFail();
                } finally {
                    closeQuietly(os);
                    closeQuietly(bis);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Accepts null and only logs a failed close, so the cleanup in finally cannot throw over the
     * original error.
     */
    private void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread through handler; restores the update text and buttons so the user
     * can tap confirm again.
     */
    private void downFail() {
        handler.post(new Runnable() {
            public void run() {
                mLlProgress.setVisibility(View.GONE);
                mLlUpdateText.setVisibility(View.VISIBLE);
                ToastUtils.toasts(AccountManageActivity.this, "下载失败，请重试");
            }
        });
    }

    /**
     * Posted to the main thread because it touches the popup: closes it and opens the installer.
     */
    void down() {
        handler.post(new Runnable() {
            public void run() {
                mUpdatePhoneWindow.dismiss();
                update();
            }
        });
    }

    void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(fileName);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.syrarex.condial" + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);

    }

    private void setPosWay1() {
        // Queued on the view's message queue, so setPos runs after the pending layout work and
        // reads measured widths.
        mTvSize.post(new Runnable() {//需要界面初始化到桌面之后调用，否则无效
            @Override
            public void run() {
                setPos();
            }
        });

    }

    /**
     * Moves the percentage label along the bar. pro is the filled width in pixels, divided as
     * integers before widening; the left margin tracks pro minus 70% of the label width plus 58,
     * clamped near both ends. With a 600 px bar and a 60 px label: 5% gives pro 30, below 42, so
     * margin 58; 50% gives 300 - 42 + 58 = 316; 98% gives 588 + 18 > 600, so (600 - 66) + 58 =
     * 592.
     */
    public void setPos() {
        int w = mPbar.getWidth();
        Log.e("w=====", w + "");
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mTvVale.getLayoutParams();
        int io = mPbar.getProgress();
        int locs = mTvVale.getWidth();
        double pro = (io * w / 100);
        if ((pro + 0.3 * locs) > w) {
            margin.leftMargin = (int) ((w - 1.1 * locs) + 58);
        } else {
            if (pro < 0.7 * locs) {
                margin.leftMargin = 58;
            } else {
                margin.leftMargin = (int) (pro - 0.7 * locs + 58);
            }
        }
        mTvVale.setLayoutParams(margin);

    }
}
