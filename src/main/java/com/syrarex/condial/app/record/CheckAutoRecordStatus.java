package com.syrarex.condial.app.record;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telecom.TelecomManager;

import androidx.core.content.ContextCompat;

/**
 * Whether phone calls get recorded, and by whom: the phone's own automatic call recording, or
 * this app's RecorderService.
 */
public class CheckAutoRecordStatus {

    /** This app records calls itself (into LocalConfig's record directory). */
    public static final int STATUS_APP_RECORD = 0;
    /** Nothing records calls. */
    public static final int STATUS_OFF = 1;
    /** The phone records every call itself (files in the system record directory). */
    public static final int STATUS_SYSTEM_AUTO = 2;

    private final Context mContext;

    public CheckAutoRecordStatus(Context context) {
        mContext = context;
    }

    /**
     * 2 when the phone's automatic call recording is on, else 0 when this app may record the
     * microphone and watch calls, else 1.
     */
    public int GetAutoStatus() {
        if (isSystemAutoRecordOn()) {
            return STATUS_SYSTEM_AUTO;
        }
        if (granted(Manifest.permission.RECORD_AUDIO) && granted(Manifest.permission.READ_PHONE_STATE)) {
            return STATUS_APP_RECORD;
        }
        return STATUS_OFF;
    }

    /**
     * Opens the phone's call settings, where the automatic recording switch lives. 0 when opened,
     * -1 when the phone has no such screen.
     */
    public int OpenAutoSet() {
        Intent intent = new Intent(TelecomManager.ACTION_SHOW_CALL_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            return -1;
        }
        mContext.startActivity(intent);
        return 0;
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Each vendor keeps its automatic call recording switch under its own setting name. */
    private boolean isSystemAutoRecordOn() {
        String rom = RomUtils.getRomInfo().getName();
        try {
            switch (rom) {
                case RomUtils.ROM_XIAOMI:
                    return Settings.System.getInt(mContext.getContentResolver(), "button_auto_record_call", 0) == 1;
                case RomUtils.ROM_HUAWEI:
                    return Settings.Secure.getInt(mContext.getContentResolver(), "enable_record_auto_key", 0) == 1;
                case RomUtils.ROM_OPPO:
                    return Settings.Global.getInt(mContext.getContentResolver(), "oppo_all_call_audio_record", 0) == 1;
                case RomUtils.ROM_VIVO:
                    return Settings.Global.getInt(mContext.getContentResolver(), "call_record_state_global", 0) == 1;
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
