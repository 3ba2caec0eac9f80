package com.syrarex.condial.mvp.ui.contract;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Passes the phone's call state to a CallListener: off-hook is a call in progress, ringing an
 * incoming call, idle a call that ended or was cancelled.
 */
public class MyPhoneCallListener extends PhoneStateListener {

    private CallListener mCallListener;

    public void setCallListener(CallListener callListener) {
        this.mCallListener = callListener;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (mCallListener != null) {
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    mCallListener.onCalling();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    mCallListener.onCallRinging();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    mCallListener.onCallCancle();
                    break;
                default:
                    break;
            }
        }
        super.onCallStateChanged(state, phoneNumber);
    }

    public interface CallListener {
        void onCalling();

        void onCallCancle();

        void onCallRinging();
    }
}
