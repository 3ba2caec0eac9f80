package com.syrarex.condial.app;

import android.content.Context;

import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.umeng.socialize.UMShareAPI;

import cn.jpush.android.api.JPushInterface;
import me.jessyan.art.utils.DataHelper;

/**
 * Sets up the third-party SDKs when the main screen opens: the share SDK, and push bound to the
 * signed-in user (alias = user id, as at login) so pushes keep reaching a user who did not log
 * in again. TalkingData needs no set-up here: its events are sent with TCAgent.onEvent.
 */
public class ThirdSDKInit {

    public static void Init(Context context) {
        UMShareAPI.get(context);
        LoginEntity.DataBean.UserInfoBean user = DataHelper.getDeviceData(context, "user_info");
        if (user != null && user.getId() > 0) {
            JPushInterface.setAlias(context, user.getId(), user.getId() + "");
        }
    }
}
