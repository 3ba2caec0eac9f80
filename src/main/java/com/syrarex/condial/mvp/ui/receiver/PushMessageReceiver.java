/*
 * Ignores every broadcast except ACTION_NOTIFICATION_RECEIVED. Each match raises the static
 * badgeCount by one, shows it through BadgeUtils and then posts the EventBus message.
 */
package com.syrarex.condial.mvp.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.syrarex.condial.app.utils.BadgeUtils;

import org.simple.eventbus.EventBus;

/**
 * 推送通知到达：桌面角标加一，并以 "push_message" 通知首页刷新访客；看过后由首页清零 badgeCount。
 */
public class PushMessageReceiver extends BroadcastReceiver {
    private static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /**
     * Process-wide and never reset in this class; it starts again at zero whenever the process
     * restarts.
     */
    public static int badgeCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            return;
        }
        badgeCount++;
        BadgeUtils.setCount(badgeCount, context);
        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message, "push_message");
    }
}
