/*
 * Runs the startup screen: it gates entry on a privacy-consent popup, checks the server for a
 * newer app version, and can download and install the new package. On a first run without consent,
 * a one-second timer calls jumpToApp, which shows the privacy popup until consent is stored. With
 * consent, startup asks the presenter for version data; onSucess or onError then either shows the
 * update popup or moves on to MainActivity. Tapping update sets isUpdate and requests storage
 * permission. The permission callbacks then start downFile on a worker thread. That thread reports
 * progress to the main thread through handler, and on completion it launches the package
 * installer.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.app.utils.NetUtil;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.app.utils.SharePrefrence;
import com.syrarex.condial.mvp.model.entity.AppVersionEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.SplashPersenter;
import com.syrarex.condial.mvp.ui.contract.SplashContract;
import com.syrarex.condial.mvp.ui.widget.ConfirmDialog;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import xyz.bboylin.universialtoast.UniversalToast;

public class SplashActivity extends BaseActivity<SplashPersenter> implements SplashContract,
        RxTimerUtil.IRxNext, PermissionUtil.RequestPermission, View.OnClickListener {
    /**
     * Set only when the server marks the new version mandatory; read by showPopwindow to exit the
     * app on a forced update.
     */
    private boolean isForCedUpdate = false;
    private PopupWindow mPickPhotoWindow;
    private TextView mTvPrivacy;
    private TextView mTvSize, mTvVale, mTvCode, mTvContent, mTvCancle, mTvConfir;
    private LinearLayout mLlUpdateText, mLLbG, mLlProgress;
    private ProgressBar mPbar;
    private PopupWindow mUpdatePhoneWindow;
    private String versionName;
    private LoadingDialog loadingDialog;
    private String appVersion;
    private SharePrefrence sharePrefrence;
    /**
     * "1" for a mandatory update, "2" otherwise; it decides whether the update popup hides its
     * cancel button and whether cancelling finishes the activity.
     */
    private String type;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (sharePrefrence == null) sharePrefrence = new SharePrefrence();
        // Stores 1 under "location" whenever the saved value reads -1, so later readers see a
        // concrete value.
        if (DataHelper.getIntergerSF(this, "location") == -1) {
            DataHelper.setIntergerSF(this, "location", 1);
        }

        mLLbG = findViewById(R.id.ll_bg);
        // With consent already stored, the version check starts at once by calling the
        // permission-success callback while isUpdate is still false. The loading dialog is only
        // created on this path.
        if (sharePrefrence.readBoolean("isFirstProvacy")) {
            loadingDialog = new LoadingDialog(this);
            versionName = DeviceUtils.getVersionName(this);
            onRequestPermissionSuccess();
        } else {
            // Without consent, each timer tick goes through doNext to jumpToApp, which shows the
            // privacy popup because the consent flag is still false.
            RxTimerUtil.interval(1000, this);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Nullable
    @Override
    public SplashPersenter obtainPresenter() {
        AppComponent appComponent = ArtUtils.obtainAppComponentFromContext(this);
        return new SplashPersenter(appComponent, this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Filled by onSucess; the update popup text and the download URL are read from it, so those
     * must only run after a successful version response.
     */
    private AppVersionEntity.DataBean.NewVersionBean appUpdate;

    @Override
    public void onSucess(AppVersionEntity appVersionEntity) {
        appUpdate = appVersionEntity.getData().getNewVersion();
        String isUpdate = appUpdate.getIsMandatoryUpdate();
        // Any value other than the exact string "1", including null, counts as an optional update.
        if (isUpdate == null || !"1".equals(isUpdate)) {
            type = "2";
        } else {
            isForCedUpdate = true;
            type = "1";
        }
        appVersion = appUpdate.getVersionName();
        Log.i(TAG, "code" + versionName + "appversion" + appVersion + "isUpdate" + sharePrefrence.readBoolean("isCheckUpdate"));
        // compareTo is used only as an equality test here, so any difference in the name counts as
        // a new version, not just a higher one.
        if (appVersion.compareTo(versionName) != 0) {
            String version = sharePrefrence.readString("version");
            Log.i(TAG, "version" + version);
            // Nothing stored yet: the isCheckUpdate flag alone decides whether to prompt.
            if (IsEmpty.string(version)) {
                if (!sharePrefrence.readBoolean("isCheckUpdate")) {
                    Log.i(TAG, "version22" + version);
                    popUpdatePhotoMenu();
                } else {
                    jumpToApp();
                }
            } else {
                if (version.compareTo(appVersion) == 0) {
                    jumpToApp();
                } else {
                    // A newer version than the one the user dismissed clears the dismissal flag so
                    // the prompt applies to it.
                    sharePrefrence.saveBoolean("isCheckUpdate", false);
                    Log.i(TAG, "version33" + version);
                    popUpdatePhotoMenu();
                }
            }
        } else {
            jumpToApp();
        }

    }

    @Override
    public void onError() {
        jumpToApp();
    }

    private void showPopwindow(AppVersionEntity.DataBean.NewVersionBean newVersionEntity) {
        DownloadBuilder builder = AllenVersionChecker.getInstance().downloadOnly(crateUIData(newVersionEntity));
        builder.setForceRedownload(true);
        builder.setDownloadAPKPath(Environment.getExternalStorageDirectory() + "/ALLEN/AllenVersionPath2/");
        builder.setOnCancelListener(this::jumpToApp);
        if (isForCedUpdate) {
            builder.setForceUpdateListener(ArtUtils::exitApp);
        }
        builder.executeMission(this);
    }

    @NonNull
    private UIData crateUIData(AppVersionEntity.DataBean.NewVersionBean newVersionEntity) {
        UIData uiData = UIData.create();
        uiData.setTitle("发现新版本V" + newVersionEntity.getVersionName() + "是否前往更新？");
        if (!TextUtils.isEmpty(newVersionEntity.getVersionDownloadAdd())) {
            uiData.setDownloadUrl(newVersionEntity.getVersionDownloadAdd());
        } else {
            uiData.setDownloadUrl("https://www.appvendor.example/AndroidPackage/newapp.apk");
        }
        LogUtils.debugInfo("loadUrl:https://www.appvendor.example/AndroidPackage/newapp.apk");
        uiData.setContent(newVersionEntity.getVersionContent());
        return uiData;
    }

    /**
     * Shared exit path for every startup branch; it leads to MainActivity only once consent is
     * stored, and otherwise shows the privacy popup again.
     */
    private void jumpToApp() {
        if (sharePrefrence.readBoolean("isFirstProvacy")) {
            try {
                // A cached user session restores its token into the app component's extras before
                // the main screen opens.
                LoginEntity.DataBean.UserInfoBean user = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
                if (user != null) {
                    ArtUtils.obtainAppComponentFromContext(this).extras().put("token", user.getToken());
                    // LocalConfig is read back from storage and rewritten only when the cached
                    // phone differs from the stored name, keeping its id, name and token fields in
                    // step with the session.
                    LocalConfig.ReadXmlFromSdcardByPull();
                    if (!LocalConfig.userinfo_name.equals(user.getPhone())) {
                        LocalConfig.userinfo_userid = user.getId();
                        LocalConfig.userinfo_name = user.getPhone();
                        LocalConfig.userinfo_token = String.valueOf(user.getRegisterTime());
                        LocalConfig.WriteXmlToSdcardByXmlSerial();
                    }
                }
            } catch (Exception e) {
                LogUtils.debugInfo(e.getMessage());
            }
            // Stops the startup timer so doNext cannot call jumpToApp again after leaving.
            RxTimerUtil.cancel();
            GotoActivity.gotoActiviy(this, MainActivity.class, true);
        } else {
            popupPickPhotoMenu();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void doNext(long number) {
        jumpToApp();
    }

    /**
     * Serves two roles chosen by isUpdate. At startup it triggers the version request. After the
     * user taps update and storage permission is granted, it starts the download instead.
     */
    @Override
    public void onRequestPermissionSuccess() {
        if (!isUpdate) {
            mPresenter.getVersionCode();
        } else {
            // On Wi-Fi the download starts immediately and the popup stops taking focus. On any
            // other network state the user must confirm through a dialog first, and cancelling
            // leaves the update popup as it was.
            if (NetUtil.NETWORK_WIFI == NetUtil.getNetworkState(this)) {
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
        LogUtils.debugInfo("失败");
        if (!isUpdate) {
            jumpToApp();
        } else {
            if (mUpdatePhoneWindow != null)
                mUpdatePhoneWindow.dismiss();
            jumpToApp();
        }
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        LogUtils.debugInfo("失败2");
        if (!isUpdate) {
            jumpToApp();
        } else {
            jumpToApp();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only acts while a download is running, exiting the app. Otherwise it is swallowed
        // because the superclass handler is never called.
        if (mUpdatePhoneWindow != null && mLlProgress.getVisibility() == View.VISIBLE) {
            ArtUtils.exitApp();
        }
    }

    /**
     * The privacy popup is built once and reused; later calls only show it again over the
     * background layout.
     */
    private void popupPickPhotoMenu() {
        if (mPickPhotoWindow == null) {
            View menuview = View.inflate(this, R.layout.dialog_privacy, null);
            mPickPhotoWindow = new PopupWindow(menuview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickPhotoWindow.setOutsideTouchable(false);
            mPickPhotoWindow.setFocusable(false);
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickPhotoWindow.setBackgroundDrawable(null);
            mPickPhotoWindow.setContentView(menuview);
            mPickPhotoWindow.setClippingEnabled(false);
            mTvPrivacy = menuview.findViewById(R.id.tv_privacy);
            TextView mTvConfir = menuview.findViewById(R.id.tv_confirm);
            TextView mTvCancle = menuview.findViewById(R.id.cancel);
            String data = "我们将通过《用户协议、隐私条款》帮助您了解我们收集、使用、存储和共享您个人信息的情况，以及您所享有的相关权利";
            SpannableString spannableString = new SpannableString(data);
            // Characters 5 to 15 of the text are the bracketed agreement title 《用户协议、隐私条款》, so
            // only that title becomes a link.
            spannableString.setSpan(new TextViewSpan1(), 5, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPrivacy.setText(spannableString);
            // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan; the
            // transparent highlight hides the tap flash.
            mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            mTvPrivacy.setHighlightColor(Color.TRANSPARENT);
            mTvCancle.setOnClickListener(this);
            mTvConfir.setOnClickListener(this);
        }
        mPickPhotoWindow.showAtLocation(mLLbG, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Repeated taps within DoubleClickUtil's window are dropped, so a button cannot start
        // navigation or a permission request twice.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // In this layout the view with id cancel is the one that records consent and enters
            // the app. tv_confirm only shows a toast asking for consent.
            case R.id.cancel:
                mPickPhotoWindow.dismiss();
                sharePrefrence.saveBoolean("isFirstProvacy", true);
                try {
                    LoginEntity.DataBean.UserInfoBean user = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
                    if (user != null && user.getToken() != null)
                        ArtUtils.obtainAppComponentFromContext(this).extras().put("token", user.getToken());
                } catch (Exception e) {
                    LogUtils.debugInfo(e.getMessage());
                }
                RxTimerUtil.cancel();
                GotoActivity.gotoActiviy(this, MainActivity.class, true);
                break;
            case R.id.tv_confirm:
                UniversalToast.makeText(this, "需要获得您的同意后才可继续使用助贸星为您提供的服务", Toast.LENGTH_SHORT, 1).show();
                break;
            case R.id.cancel_tv:
                // Dismissing an update records the offered version so onSucess skips the prompt
                // for that same version next time. A mandatory update closes the activity instead
                // of continuing.
                mUpdatePhoneWindow.dismiss();
                sharePrefrence.saveBoolean("isCheckUpdate", true);
                sharePrefrence.saveString("version", appVersion);
                if ("1".equals(type))
                    finish();
                else
                    jumpToApp();
                break;
            case R.id.confirm_tv:
                // isUpdate must be set before the permission request so that the permission
                // callbacks take the download path rather than re-running the version check.
                isUpdate = true;
                PermissionUtil.externalStorage(this, new RxPermissions(Objects.requireNonNull(this)), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                break;
            default:
                break;
        }
    }

    /**
     * The update popup is created and filled once from appUpdate. Showing it again reuses the
     * first version text and button setup.
     */
    private void popUpdatePhotoMenu() {
        LogUtils.debugInfo(type);
        if (mUpdatePhoneWindow == null) {
            View menuview = View.inflate(this, R.layout.pop_update_dialog, null);
            mUpdatePhoneWindow = new PopupWindow(menuview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mUpdatePhoneWindow.setBackgroundDrawable(null);
            mUpdatePhoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mUpdatePhoneWindow.setOutsideTouchable(false);
            mUpdatePhoneWindow.setFocusable(false);
            mUpdatePhoneWindow.setContentView(menuview);
            mUpdatePhoneWindow.setClippingEnabled(false);
            mTvCode = menuview.findViewById(R.id.tv_code);
            mTvContent = menuview.findViewById(R.id.content_tv);
            mTvCancle = menuview.findViewById(R.id.cancel_tv);
            mTvConfir = menuview.findViewById(R.id.confirm_tv);
            mTvSize = menuview.findViewById(R.id.tv_size);
            mTvVale = menuview.findViewById(R.id.progesss_value);
            mPbar = menuview.findViewById(R.id.pb_update);
            mLlUpdateText = menuview.findViewById(R.id.ll_update_text);
            mLlProgress = menuview.findViewById(R.id.ll_progress);
            mTvCode.setText("V" + appUpdate.getVersionName());
            mTvContent.setText(appUpdate.getVersionContent());
            // A mandatory update hides the cancel button, leaving only the update action.
            if ("1".equals(type)) {
                mTvCancle.setVisibility(View.GONE);
                mTvConfir.setText("立即更新");
            } else {
                mTvCancle.setVisibility(View.VISIBLE);
                mTvConfir.setText("现在更新");
            }
            mTvCancle.setOnClickListener(this);
            mTvConfir.setOnClickListener(this);
        }
        mUpdatePhoneWindow.showAtLocation(mLLbG, Gravity.CENTER, 0, 0);
        // The listener returns false, so the back key is never consumed here. During a download or
        // a forced update it also sends the user to the home screen, leaving this activity in
        // place.
        mUpdatePhoneWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 下载中或强制更新时，返回键回到桌面
                if ((mLlProgress.getVisibility() == View.VISIBLE || "1".equals(type)) && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (mPickPhotoWindow != null)
                        mPickPhotoWindow.dismiss();
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(home);
                }
                return false;
            }
        });
    }

    /**
     * Target path for the downloaded package; update builds the same path again when it starts the
     * installer.
     */
    String fileName = Environment.getExternalStorageDirectory() +
            File.separator + "appvendor" + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" +
            "newapp.apk";
    private File file;
    long downloadLength = 0;
    long mContentLength;

    /**
     * Created on the main thread, so its messages and posted runnables run on the UI thread.
     * Message 1 comes from the download loop after each progress change.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                mTvVale.setText(new StringBuffer().append(mPbar.getProgress()).append("%"));
                setPosWay1();
                // Sizes are whole megabytes with integer division. For example, 52,428,800 bytes
                // at 40% gives 50 * 40 / 100 = 20, shown as "20M/50M".
                String size = mContentLength / 1024 / 1024 * (mPbar.getProgress()) / 100 + "";
                mTvSize.setText(size + "M/" + mContentLength / 1024 / 1024 + "M");
            }
        }
    };


    /**
     * The download runs on a new thread. It overwrites fileName in 1 KB chunks and ends by calling
     * exactly one of down or downFailed.
     */
    void downFile(final String url) {
        new Thread() {
            public void run() {
                HttpURLConnection conn = null;
                BufferedInputStream bis = null;
                FileOutputStream fos = null;
                try {
                    LogUtils.debugInfo(url);
                    URL url1 = new URL(url);
                    conn = (HttpURLConnection) url1.openConnection();
                    conn.connect();
                    //获取连接中的文件流
                    bis = new BufferedInputStream(conn.getInputStream());
                    file = new File(fileName);
                    // Missing parent folders and the file itself are created before the output
                    // stream is opened.
                    if (!file.exists()) {
                        //创建父类文件夹
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                            downloadLength = file.length();
                        }
                        file.createNewFile();
                    }
                    //获取文件长度
                    mContentLength = conn.getContentLength();
                    fos = new FileOutputStream(fileName);
                    byte buf[] = new byte[1024];

                    int result;
                    int fileSize = 0;
                    // 设置下载进度
                    mPbar.setMax(100);
                    while ((result = bis.read(buf)) != -1) {
                        fos.write(buf, 0, result);
                        fileSize += result;
                        if (mContentLength > 0) {
                            // Progress is a percentage of the reported length. For example,
                            // 262,144 bytes read of 1,048,576 gives 25.
                            int progress = (int) ((fileSize + downloadLength) * 100 / mContentLength);
                            mPbar.setProgress(progress);
                            handler.sendEmptyMessage(1);
                        }
                    }
                    fos.close();
                    bis.close();
                    conn.disconnect();
                    down();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    downFailed();
                } catch (IOException e) {
                    e.printStackTrace();
                    downFailed();
                } finally {
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (bis != null) bis.close();
                    } catch (IOException ignored) {
                    }
                    if (conn != null) conn.disconnect();
                }
            }

        }.start();
    }


    /**
     * 下载完成后弹出Dialog进行安装
     */
    void down() {
        // Posted through the handler because the popup and installer must be touched from the main
        // thread.
        handler.post(new Runnable() {
            public void run() {
                mUpdatePhoneWindow.dismiss(); // 结束掉进度条对话框
                update();
            }
        });
    }

    /**
     * Returns the popup from the progress view to the update text so the user can tap update
     * again.
     */
    private void downFailed() {
        handler.post(new Runnable() {
            public void run() {
                mLlProgress.setVisibility(View.GONE);
                mLlUpdateText.setVisibility(View.VISIBLE);
                Toast.makeText(SplashActivity.this, "下载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 下载完毕后，进行APP的安装
     */
    void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file1 = new File(Environment.getExternalStorageDirectory() +
                File.separator + "appvendor" + File.separator + Environment.DIRECTORY_DOWNLOADS + "/", "newapp.apk");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.syrarex.condial.fileProvider", file1);//通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file1);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 设置百分比位置
     */
    private void setPosWay1() {
        // Posting defers setPos to the UI thread's queue, after the current message has updated
        // the progress text.
        mTvSize.post(new Runnable() {
            @Override
            public void run() {
                setPos();
            }
        });
    }


    /**
     * Moves the percentage label to follow the bar, offset by 58 and clamped at both ends. With a
     * bar width of 1000 and a label width of 100: at 50% the margin is 500 - 70 + 58 = 488. At 98%
     * the offset of 980 plus 30 passes 1000, so the margin is 1000 - 110 + 58 = 948. At 5% the
     * offset of 50 is under 70, so the margin is 58.
     */
    public void setPos() {
        int seekbarWidth = mPbar.getWidth();

        Log.e("w=====", "" + seekbarWidth);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTvVale.getLayoutParams();
        int progress1 = mPbar.getProgress();
        int w = mTvVale.getWidth();
        double offset = progress1 * seekbarWidth / 100;
        if (offset + w * 0.3d > seekbarWidth) {
            lp.leftMargin = (int) (seekbarWidth - w * 1.1d + 58.0);

        } else if (offset < w * 0.7d) {
            lp.leftMargin = 58;
        } else {
            lp.leftMargin = (int) (offset - w * 0.7d + 58.0);
        }

        mTvVale.setLayoutParams(lp);
    }

    /**
     * Link style for the agreement title: blue without underline. A tap opens
     * PrivacyPolicyActivity with tag 0.
     */
    private class TextViewSpan1 extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            Bundle bundle = new Bundle();
            bundle.putInt("tag", 0);
            GotoActivity.gotoActiviy(SplashActivity.this, PrivacyPolicyActivity.class, bundle);
        }
    }

    /**
     * False during the startup version check and true once the user chooses to update; the
     * permission callbacks branch on it.
     */
    private boolean isUpdate = false;
}
