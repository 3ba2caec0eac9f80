/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * IM users live in this process: register keeps name and password, login checks them. A message
 * sent to a chat room reaches every registered receiver (its onEventMainThread(ChatRoomMessageEvent)),
 * the sender's own included, and then the sender hears success. Callbacks come on the main thread.
 */
public class JMessageClient {
    private static final Map<String, String> users = Collections.synchronizedMap(new HashMap<String, String>());
    private static volatile String myUserName;
    private static final List<Object> receivers = Collections.synchronizedList(new ArrayList<Object>());

    public static void register(String userName, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        boolean added;
        synchronized (users) {
            added = !users.containsKey(userName);
            if (added) {
                users.put(userName, password);
            }
        }
        reply(callback, added ? 0 : 1, added ? "Success" : "user exists");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        boolean ok;
        synchronized (users) {
            ok = users.containsKey(userName) && Objects.equals(users.get(userName), password);
        }
        if (ok) {
            myUserName = userName;
        }
        reply(callback, ok ? 0 : 2, ok ? "Success" : "wrong user name or password");
    }

    public static void registerEventReceiver(Object receiver) {
        receivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    public static void sendMessage(final Message message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ChatRoomMessageEvent event = new ChatRoomMessageEvent(Collections.singletonList(message));
                for (Object receiver : new ArrayList<>(receivers)) {
                    try {
                        Method m = receiver.getClass().getMethod("onEventMainThread", ChatRoomMessageEvent.class);
                        m.setAccessible(true);
                        m.invoke(receiver, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
                message.sendComplete(0, "Success");
            }
        });
    }

    static boolean isLoggedIn() {
        return myUserName != null;
    }

    static void reply(final BasicCallback callback, final int code, final String desc) {
        if (callback != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, desc);
                }
            });
        }
    }

    static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
