/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM users live in this process: register keeps name and password, login checks them. A message
 * sent is handed back to every registered receiver's public onEventMainThread(ChatRoomMessageEvent)
 * (or onEvent(ChatRoomMessageEvent)) on the main thread. Callbacks come on the main thread too.
 */
public class JMessageClient {
    private static final Map<String, String> users = Collections.synchronizedMap(new HashMap<String, String>());
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static volatile String myUserName;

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

    static boolean isLoggedIn() {
        return myUserName != null;
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    public static void sendMessage(Message message) {
        final ChatRoomMessageEvent event = new ChatRoomMessageEvent(Collections.singletonList(message));
        for (final Object receiver : receivers) {
            final Method method = handler(receiver.getClass());
            if (method != null) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(receiver, event);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    }

    private static Method handler(Class<?> type) {
        for (String name : new String[]{"onEventMainThread", "onEvent"}) {
            try {
                return type.getMethod(name, ChatRoomMessageEvent.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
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
