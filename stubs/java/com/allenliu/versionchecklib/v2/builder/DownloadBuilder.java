/* Plain stand-in for the version-update checker (com.allenliu.versionchecklib), not the library: only the members this project calls. */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * executeMission shows an AlertDialog with the UIData's title and content. Its download button
 * fetches the url with HttpURLConnection on a background thread into the download path (or the
 * app's cache dir); its cancel button, or backing out, calls the force-update listener when one is
 * set, else the cancel listener.
 */
public class DownloadBuilder {
    private final UIData uiData;
    private boolean forceRedownload;
    private String downloadAPKPath;
    private OnCancelListener onCancelListener;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public void executeMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final File dir = downloadAPKPath != null ? new File(downloadAPKPath) : context.getCacheDir();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // This only writes the file: no progress is shown and the APK is
                                // not installed afterwards, unlike the library, which shows
                                // download progress and then opens the installer for the finished
                                // APK.
                                download(dir);
                            }
                        }).start();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        declined();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        declined();
                    }
                })
                .show();
    }

    private void declined() {
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        } else if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    private void download(File dir) {
        String name = Uri.parse(uiData.getDownloadUrl()).getLastPathSegment();
        File file = new File(dir, name == null ? "update.apk" : name);
        // An APK already on disk is simply left unused here, whereas the library goes straight to
        // installing it when forced redownload is off.
        if (file.exists() && !forceRedownload) {
            return;
        }
        HttpURLConnection conn = null;
        try {
            dir.mkdirs();
            conn = (HttpURLConnection) new URL(uiData.getDownloadUrl()).openConnection();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
        } catch (Exception e) {
            file.delete();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
