package com.syrarex.condial.app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;

import com.syrarex.condial.app.record.CheckAutoRecordStatus;
import com.syrarex.condial.app.record.FindRecord;
import com.syrarex.condial.app.utils.DbUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.app.utils.MyLog;
import com.syrarex.condial.mvp.model.entity.RecordEntity;
import com.syrarex.condial.mvp.model.entity.RecordInsertEntity;
import com.syrarex.condial.websocket.StaticMessageClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runs in the foreground for as long as the app lives, keeps the PC client connection
 * (StaticMessageClient) and records every phone call as LocalConfig.deviceinfo_recordset says:
 * with 0 this service records the call into the app's record directory; otherwise the phone's
 * own recorder does, and its file is looked up in LocalConfig.deviceinfo_recordpath when the
 * call ends. Each recording becomes a row of DbUtil's call_record table (the call marketing list
 * reads them there) and is reported to the PC client when that is registered.
 */
public class RecorderService extends Service {
    private static final String TAG = "RecorderService";
    private static final String CHANNEL_ID = "call_recorder";
    private static final int NOTIFICATION_ID = 1001;

    /** Record status in call_record: saved on the phone. */
    public static final int STATUS_SAVED = 0;
    /** Record status: the PC client did not take the report. */
    public static final int STATUS_REPORT_FAILED = 1;
    /** Record status: reported to the PC client. */
    public static final int STATUS_REPORTED = 2;

    private TelephonyManager mTelephonyManager;
    private MediaRecorder mRecorder;
    private File mRecordFile;
    private boolean mStarted;
    private boolean mInCall;
    private long mCallStart;
    private String mNumber = "";

    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (!IsEmpty.string(phoneNumber)) {
                mNumber = phoneNumber;
            }
            if (state == TelephonyManager.CALL_STATE_OFFHOOK && !mInCall) {
                callStarted();
            } else if (state == TelephonyManager.CALL_STATE_IDLE && mInCall) {
                callEnded();
            }
        }
    };

    /** The number of a call dialled from this phone, which the call state does not carry. */
    private final BroadcastReceiver mOutgoingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            if (!IsEmpty.string(number)) {
                mNumber = number;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            startForeground(NOTIFICATION_ID, buildNotification());
            mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (RuntimeException e) {
            // Missing phone or microphone permission: the service cannot work until it is granted.
            MyLog.i(TAG, "RecorderService cannot start: " + e.getMessage());
            stopSelf();
            return;
        }
        registerReceiver(mOutgoingReceiver, new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL));
        // The record settings, also when the system restarts this service on its own.
        LocalConfig.ReadXmlFromSdcardByPull();
        if (DbUtil.dbhelper == null) {
            DbUtil.initdb(this);
        }
        StaticMessageClient.Init(getApplicationContext());
        mStarted = true;
        MyLog.i(TAG, "RecorderService started");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mStarted) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            unregisterReceiver(mOutgoingReceiver);
        }
        stopRecorder();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private android.app.Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "通话录音", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_btn_speak_now)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("通话录音服务运行中")
                .setOngoing(true)
                .build();
    }

    private void callStarted() {
        mInCall = true;
        mCallStart = System.currentTimeMillis();
        StaticMessageClient.isCalling = 1;
        if (LocalConfig.deviceinfo_recordset == CheckAutoRecordStatus.STATUS_APP_RECORD) {
            String name = (IsEmpty.string(mNumber) ? "unknown" : mNumber) + "_"
                    + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(mCallStart)) + ".amr";
            mRecordFile = new File(LocalConfig.GetMyPath(LocalConfig.MYRECORD_PATH_SDCARD_DIR), name);
            mRecorder = startRecorder(mRecordFile);
        }
        MyLog.i(TAG, "call started: " + mNumber + " recording:" + (mRecorder != null));
    }

    private void callEnded() {
        long end = System.currentTimeMillis();
        mInCall = false;
        StaticMessageClient.isCalling = 0;
        File file;
        if (mRecorder != null) {
            file = stopRecorder() ? mRecordFile : null;
        } else {
            file = FindRecord.findRecordFile(LocalConfig.deviceinfo_recordpath, mCallStart);
        }
        if (file != null) {
            saveRecord(file, mCallStart, end, mNumber);
        }
        mNumber = "";
        mRecordFile = null;
    }

    /**
     * The phone's voice-call source records both sides but is closed to most apps, so the
     * microphone is the fallback. Null when neither can be opened.
     */
    private MediaRecorder startRecorder(File file) {
        int[] sources = {MediaRecorder.AudioSource.VOICE_CALL, MediaRecorder.AudioSource.MIC};
        for (int source : sources) {
            MediaRecorder recorder = new MediaRecorder();
            try {
                recorder.setAudioSource(source);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(file.getAbsolutePath());
                recorder.prepare();
                recorder.start();
                return recorder;
            } catch (Exception e) {
                MyLog.i(TAG, "audio source " + source + " failed: " + e.getMessage());
                recorder.release();
            }
        }
        return null;
    }

    /** Stops and releases the recorder; false when nothing usable was recorded. */
    private boolean stopRecorder() {
        if (mRecorder == null) {
            return false;
        }
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio was captured; the empty file is dropped.
            ok = false;
            mRecordFile.delete();
        }
        mRecorder.release();
        mRecorder = null;
        return ok;
    }

    private void saveRecord(File file, long start, long end, String number) {
        final RecordEntity record = new RecordEntity();
        record.setUserid(String.valueOf(LocalConfig.userinfo_userid));
        record.setUsername(LocalConfig.userinfo_name);
        record.setDestination(number);
        record.setStart_time(start);
        record.setEnd_time(end);
        record.setRecord_name(file.getName());
        record.setRecord_path(file.getAbsolutePath());
        record.setStatus(STATUS_SAVED);
        record.setId(DbUtil.insertRecordByRecordEntity(DbUtil.call_record_table, record));
        MyLog.i(TAG, "record saved: " + file.getAbsolutePath());
        if (StaticMessageClient.messageClient == null || !"200".equals(LocalConfig.record_server_status)) {
            return;
        }
        // The report waits for the PC client's answer, so it is sent off the main thread.
        new Thread() {
            @Override
            public void run() {
                RecordInsertEntity result = StaticMessageClient.insertCallRecord(record);
                // DbUtil closes its one shared handle after each call, so the row is written on the
                // main thread, where the record list reads it.
                new Handler(Looper.getMainLooper()).post(() -> {
                    boolean ok = "ERRORCODE0000".equals(result.getErrorCode());
                    record.setStatus(ok ? STATUS_REPORTED : STATUS_REPORT_FAILED);
                    record.setUpload_time(System.currentTimeMillis());
                    record.setUpload_cnt(record.getUpload_cnt() + 1);
                    DbUtil.updateRecordByRecordEntity(DbUtil.call_record_table, record);
                    MyLog.i(TAG, "record reported: " + result.getErrorCode());
                });
            }
        }.start();
    }
}
