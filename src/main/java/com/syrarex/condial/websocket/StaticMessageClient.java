/*
 * Keeps one shared WebSocket client to a message-center server and lets that server ask the phone
 * to dial numbers. Init creates and connects the client once and posts a heartbeat that runs every
 * 10 seconds. Each heartbeat reconnects a closed socket, registers the user until the status "200"
 * is stored, then polls the PC-client status, keeping results in LocalConfig fields and disk
 * status. Incoming text is passed from the socket callback to a Handler, which parses JSON and,
 * for a "call" request whose token matches, dials and replies with a codeType. All state is
 * static, so Init must run before the request methods, and closeWebSocketConnect logs out, closes
 * and clears the client so a later Init builds a new one.
 */
package com.syrarex.condial.websocket;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.app.utils.MyLog;
import com.syrarex.condial.mvp.model.entity.RecordClientEntity;
import com.syrarex.condial.mvp.model.entity.RecordEntity;
import com.syrarex.condial.mvp.model.entity.RecordInsertEntity;
import com.syrarex.condial.mvp.model.entity.RecordRegisterEntity;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import org.json.JSONObject;

public class StaticMessageClient {
    private static final String TAG = "StaticMessageClient";
    /**
     * Created with no Looper argument, so it binds to the thread that first loads this class; the
     * heartbeat and its blocking sendAndRec calls run on that thread.
     */
    private static Handler mHandler = new Handler();
    /**
     * Context from the last Init, reused when the heartbeat calls Init again and by recordLogout
     * when it writes the status.
     */
    private static Context parentContext;
    //    手机是否在通话中,0不是 1是
    public static int isCalling = 0;

    /**
     * Null until Init succeeds and again after closeWebSocketConnect; only the heartbeat and
     * closeWebSocketConnect check it for null before use.
     */
    public static ConMessageClient messageClient = null;

    /**
     * Milliseconds, as Handler.postDelayed expects: 10 * 1 * 1000 = 10000.
     */
    private static final long HEART_BEAT_RATE = 10 * 1 * 1000;//每隔10秒进行一次对长连接的心跳检测
    /**
     * One tick: reconnect if closed, else register if needed, then check the PC client; always
     * reschedules itself at the end.
     */
    private static Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            MyLog.i(TAG, "WebSocketClient心跳包检测websocket连接状态");
            if (messageClient != null) {
                if (messageClient.isClosed()) {
                    reconnectWs();
                } else {
                    // The status is re-read from disk each tick, so the "" written by Init forces
                    // a new registration; a null or empty value becomes "".
                    String record_server_status = LocalConfig.getDiskStatus("record_server_status");
                    LocalConfig.record_server_status = ArtUtils.isEmpty(record_server_status)?"":record_server_status;
                    MyLog.i(TAG, "register server LocalConfig.userinfo_name：" + LocalConfig.userinfo_name + " LocalConfig.record_server_status：" + LocalConfig.record_server_status);
                    // Registration is retried every tick until the status is "200"; an empty
                    // userinfo_name skips both registration and the client check.
                    if (!LocalConfig.record_server_status.equals("200") && !LocalConfig.userinfo_name.equals("")) {
                        MyLog.i(TAG, "ready to register server LocalConfig.userinfo_name：" + LocalConfig.userinfo_name);
                        RecordRegisterEntity recordRegisterEntity = recordRegister();
                        // On success the server's codeType becomes the status, so only a codeType
                        // of "200" stops further attempts; any failure, including the short
                        // transport codes from recordRegister, stores "ERRORCODE0001" and the next
                        // tick retries.
                        if (recordRegisterEntity.getErrorCode() != null && recordRegisterEntity.getErrorCode().equals("ERRORCODE0000")) {
                            LocalConfig.record_server_status = recordRegisterEntity.getData().getCodeType();

                        } else {
                            LocalConfig.record_server_status = "ERRORCODE0001";
                        }
                        LocalConfig.setDiskStatus("record_server_status",LocalConfig.record_server_status);
                    }

                    MyLog.i(TAG, "check pc client status  LocalConfig.userinfo_name：" + LocalConfig.userinfo_name + " LocalConfig.record_server_status:" + LocalConfig.record_server_status);
                    // Can run in the same tick right after a successful registration.
                    if (!LocalConfig.userinfo_name.equals("") && LocalConfig.record_server_status.equals("200")) {
                        MyLog.i(TAG, "check pc client status  LocalConfig.userinfo_name：" + LocalConfig.userinfo_name);
                        RecordClientEntity recordClientEntity = StaticMessageClient.recordClient();
                        if (recordClientEntity.getErrorCode() != null && recordClientEntity.getErrorCode().equals("ERRORCODE0000")) {
                            MyLog.i(TAG, "check pc client status: LocalConfig.record_client_status" + recordClientEntity.getData().getCodeType());
                            LocalConfig.record_client_status = recordClientEntity.getData().getCodeType();
                            // A client codeType of "202" drops the registered status, so the next
                            // tick registers again.
                            if (LocalConfig.record_client_status.equals("202")) {
                                LocalConfig.record_server_status = "ERRORCODE0001";
                                LocalConfig.setDiskStatus("record_server_status",LocalConfig.record_server_status);
                            }
                        } else {
                            MyLog.i(TAG, "check pc client status: LocalConfig.record_client_statusERRORCODE0001");
                            LocalConfig.record_client_status = "ERRORCODE0001";
                        }
                        // Disk is written only when the stored client status differs from the new
                        // one.
                        String status_client = LocalConfig.getDiskStatus("record_client_status");
                        if ((!ArtUtils.isEmpty(status_client)) && status_client.equals(LocalConfig.record_client_status)) {

                        } else {
                            LocalConfig.setDiskStatus("record_client_status" , LocalConfig.record_client_status);
                        }
                    }
                }
            } else {
                // Rebuilds the client from the last saved context; Init posts the heartbeat too,
                // which the next two lines replace.
                Init(parentContext);
            }
            // Removing before posting keeps exactly one pending heartbeat, even when Init or
            // reconnectWs has just changed the queue.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, HEART_BEAT_RATE);//每隔一定的时间，对长连接进行一次心跳检测
        }
    };
    /**
     * Receives server text forwarded from onMessage, tagged what == 1.
     */
    static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                try {
                    String resultContent = String.valueOf(msg.obj);
                    // Non-JSON text yields an empty object, so has("methodName") is false and the
                    // message is ignored; missing "data" fields throw and are caught below.
                    JSONObject resultObj = parseMessageToObj(resultContent);
                    if (resultObj.has("methodName")) {
                        String methodName = resultObj.getString("methodName");
                        if (methodName.equals("call")) {
                            JSONObject dataJsObject = resultObj.getJSONObject("data");
                            String callnumber = dataJsObject.getString("call_number");
                            String checkToken = dataJsObject.getString("check_token");
                            // The request must carry the logged-in user's token; on a mismatch the
                            // reply is codeType "202" and nothing is dialed.
                            if (checkToken.equals(LocalConfig.userinfo_token)) {
                                String resultData;
                                // When the flag is 1, this request is refused with "203" and the
                                // flag is cleared, so the next request dials.
                                if (isCalling == 1) {
                                    isCalling = 0;
                                    MyLog.i(TAG, "call 正在通话，isCalling，需要前台再点击一次拨出");
                                    resultData = sendParseMessage("ERRORCODE0000", "执行成功", "203", "可能正在通话，请挂断手机后再拨打");
                                } else {
                                    callPhone(callnumber);
                                    MyLog.i(TAG, "call 手机正在拨出号码：" + callnumber);
                                    resultData = sendParseMessage("ERRORCODE0000", "执行成功", "200", "操作成功");
                                }
                                // The reply goes back on the same socket, one per call request.
                                messageClient.send(resultData);
                            } else {
                                MyLog.i(TAG, "call 拨出号码失败：token 与app 终端token不匹配");
                                String resultData = sendParseMessage("ERRORCODE0000", "执行成功", "202", "token 与app 终端token不匹配");
                                messageClient.send(resultData);

                            }
                        }
                    }


                } catch (Exception e) {
                    MyLog.i(TAG, "parseMessageToObj error：" + e.getMessage());
                    e.printStackTrace();
                }
            }

        }

    };

    /**
     * Each call resets the persisted server status to "", so the heartbeat re-registers even when
     * the client already exists.
     */
    public static void Init(Context context) {
        try {
            parentContext = context;
            LocalConfig.setDiskStatus("record_server_status","");
            //初始化：connect() 方法是异步的，不会阻塞其执行(开启线程连接)
            if (messageClient == null) {
                MyLog.i(TAG, "initSocketClient init start :" + LocalConfig.SERVER_MESSAGE_CENTER);
                LocalConfig.record_server_status = "ERRORCODE0001";
                messageClient = new ConMessageClient(new URI(LocalConfig.SERVER_MESSAGE_CENTER)) {
                    @Override
                    public void onMessage(String message) {
                        super.onMessage(message);
                        MyLog.i(TAG, "received: " + message);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.arg1 = 1;
                        msg.obj = message;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        super.onOpen(handshakedata);
                    }

                };
                //开启
                messageClient.connect();
                //每隔一定的时间，对长连接进行一次心跳检测
                mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("initSocketClient error:" + e.getMessage());
        }


    }

    /**
     * reconnectBlocking blocks, so it runs on a new thread; the pending heartbeat is removed, but
     * a heartbeat that called this reposts itself afterwards.
     */
    public static void reconnectWs() {
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    MyLog.i(TAG, "conMessageClient 开启重连");
                    messageClient.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Logout is sent before close because recordLogout uses this socket; finally nulls the client
     * even if logout or close throws.
     */
    public static void closeWebSocketConnect() {

        mHandler.removeCallbacks(heartBeatRunnable);
        try {
            if (messageClient != null) {
                MyLog.i(TAG, "regout server LocalConfig.userinfo_name：" + LocalConfig.userinfo_name);
                if (LocalConfig.record_server_status.equals("200") && !LocalConfig.userinfo_name.equals("")) {
                    recordLogout();
                }
                //断开
                messageClient.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            messageClient = null;
        }

    }


    // 同时存在多个sim卡类型
    public static final String[] dualSimTypes = new String[]{"extra_asus_dial_use_dualsim",
            "com.android.phone.extra.slot",
            "com.huawei.intent.extra.SIM_SLOT",
            "slot",
            "simslot",
            "sim_slot",
            "subscription",
            "Subscription",
            "phone",
            "com.android.phone.DialingMode",
            "simSlot",
            "slot_id",
            "simId",
            "simnum",
            "phone_type",
            "slotId",
            "slotIdx"
    };

    /**
     * Toggled after every call in mode "0", so successive calls alternate slot index 0 and 1.
     */
    private static boolean dialRandom = true;//轮发SIM卡，为true时用0，第一张

    /**
     * deviceinfo_sim "0" alternates slots, "1" uses index 0, "2" index 1, and any other value
     * dials without slot extras. Only SecurityException is caught.
     */
    private static void callPhone(String phoneNumber) {


        try {
            if (LocalConfig.deviceinfo_sim.equals("0")) {
                MyLog.i(TAG, "callPhone LocalConfig.deviceinfo_sim.equals(\"0\") random dial");
                Intent intent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                // Every key gets the same index, so whichever key the dialer reads sees the slot;
                // e.g. with dialRandom true all keys get 0, and the next call gets 1.
                for (int i = 0; i < dualSimTypes.length; i++) {
                    intent.putExtra(dualSimTypes[i], dialRandom ? 0 : 1);
                }

                ArtUtils.startActivity(intent);
                dialRandom = dialRandom ? false : true;
            } else if (LocalConfig.deviceinfo_sim.equals("1")) {
                Intent intent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                for (int i = 0; i < dualSimTypes.length; i++) {
                    intent.putExtra(dualSimTypes[i], 0);
                }
                MyLog.i(TAG, "callPhone LocalConfig.deviceinfo_sim.equals(\"1\") sim 1 dial");
                ArtUtils.startActivity(intent);
            } else if (LocalConfig.deviceinfo_sim.equals("2")) {
                Intent intent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                for (int i = 0; i < dualSimTypes.length; i++) {
                    intent.putExtra(dualSimTypes[i], 1);
                }
                MyLog.i(TAG, "callPhone LocalConfig.deviceinfo_sim.equals(\"2\") sim 2 dial");
                ArtUtils.startActivity(intent);
            } else {
                Intent intent = new Intent();//创建Intent对象
                intent.setAction(Intent.ACTION_CALL);//指定Action
                intent.setData(Uri.parse("tel:" + phoneNumber));//设置要拨出的电话号码
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                MyLog.i(TAG, "callPhone LocalConfig.deviceinfo_sim.equals() sim * dial");
                ArtUtils.startActivity(intent);//启动它，发出打电话的动作
            }

        } catch (SecurityException e) {
            MyLog.i(TAG, "callPhone err" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the shared client with 8 as its second argument; messageClient must have been
     * created by Init first.
     */
    public static String sendAndRec(String param) {
        return messageClient.sendAndRec(param, 8);
    }

    /**
     * Responses shorter than 3 characters are transport codes: "-1" port error, "-3" timeout,
     * anything else connect error. The raw code becomes errorCode, so callers comparing with
     * "ERRORCODE0000" see a failure; longer responses are parsed.
     */
    public static RecordRegisterEntity recordRegister() {
        RecordRegisterEntity registerEntity = new RecordRegisterEntity();
        String responseStr = sendAndRec(RecordRegisterEntity.sendParamsString("register", "2", LocalConfig.userinfo_name, LocalConfig.userinfo_token, "1"));
        if (responseStr.length() < 3) {
            registerEntity.setErrorCode(responseStr);
            if (responseStr.equals("-1")) {
                registerEntity.setErrorMsg("SERVER_PORT_ERR");
            } else if (responseStr.equals("-3")) {
                registerEntity.setErrorMsg("SERVER_TIMEOUT_ERR");
            } else {
                registerEntity.setErrorMsg("SERVER_CONNECT_ERR");
            }
        } else {
            registerEntity = RecordRegisterEntity.parseParamsObject(responseStr);
        }
        return registerEntity;

    }

    /**
     * Same request shape as recordRegister but "regout" and a last argument of "0"; on success it
     * stores "ERRORCODE0001" through DataHelper with parentContext.
     */
    public static RecordRegisterEntity recordLogout() {
        RecordRegisterEntity registerEntity = new RecordRegisterEntity();
        String responseStr = sendAndRec(RecordRegisterEntity.sendParamsString("regout", "2", LocalConfig.userinfo_name, LocalConfig.userinfo_token, "0"));
        if (responseStr.length() < 3) {
            registerEntity.setErrorCode(responseStr);
            if (responseStr.equals("-1")) {
                registerEntity.setErrorMsg("SERVER_PORT_ERR");
            } else if (responseStr.equals("-3")) {
                registerEntity.setErrorMsg("SERVER_TIMEOUT_ERR");
            } else {
                registerEntity.setErrorMsg("SERVER_CONNECT_ERR");
            }
        } else {
            registerEntity = RecordRegisterEntity.parseParamsObject(responseStr);
            if (registerEntity.getErrorCode() != null && registerEntity.getErrorCode().equals("ERRORCODE0000")) {
                MyLog.i(TAG, "regout server succuss");
                LocalConfig.record_server_status = "ERRORCODE0001";
                DataHelper.setStringSF(parentContext, "record_server_status", LocalConfig.record_server_status);
            } else {
                MyLog.i(TAG, "regout server failed:" + registerEntity.getErrorCode());
            }
        }
        return registerEntity;
    }

    /**
     * Asks for the PC-client status with "1" and the user name; short responses map to error
     * messages as in recordRegister.
     */
    public static RecordClientEntity recordClient() {
        RecordClientEntity clientEntity = new RecordClientEntity();

        String responseStr = sendAndRec(RecordClientEntity.sendParamsString("1", LocalConfig.userinfo_name));
        if (responseStr.length() < 3) {
            clientEntity.setErrorCode(responseStr);
            if (responseStr.equals("-1")) {
                clientEntity.setErrorMsg("SERVER_PORT_ERR");
            } else if (responseStr.equals("-3")) {
                clientEntity.setErrorMsg("SERVER_TIMEOUT_ERR");
            } else {
                clientEntity.setErrorMsg("SERVER_CONNECT_ERR");
            }
        } else {
            clientEntity = RecordClientEntity.parseParamsObject(responseStr);
        }
        return clientEntity;
    }

    /**
     * Sends one call record and maps short responses the same way as the other requests.
     */
    public static RecordInsertEntity insertCallRecord(RecordEntity callRecordEntity) {
        RecordInsertEntity clientInsertRecord = new RecordInsertEntity();

        String responseStr = sendAndRec(RecordInsertEntity.sendParamsString(callRecordEntity));
        if (responseStr.length() < 3) {
            clientInsertRecord.setErrorCode(responseStr);
            if (responseStr.equals("-1")) {
                clientInsertRecord.setErrorMsg("SERVER_PORT_ERR");
            } else if (responseStr.equals("-3")) {
                clientInsertRecord.setErrorMsg("SERVER_TIMEOUT_ERR");
            } else {
                clientInsertRecord.setErrorMsg("SERVER_CONNECT_ERR");
            }
        } else {
            clientInsertRecord = RecordInsertEntity.parseParamsObject(responseStr);

        }
        return clientInsertRecord;
    }

    /**
     * Never returns null: invalid JSON yields an empty object, and the text is logged.
     */
    public static JSONObject parseMessageToObj(String jsonString) {
        JSONObject resultJsonObject = null;
        try {
            resultJsonObject = new JSONObject(jsonString);
        } catch (Exception e) {
            resultJsonObject = new JSONObject();
            MyLog.i(TAG, "when parseMessageToObj  not JSONObject：" + jsonString + " error:" + e.getMessage());
        }
        return resultJsonObject;
    }

    /**
     * Builds {"codeType", "message", "data": {"errorCode", "errorMsg"}}; the handler's replies
     * carry the result in codeType, e.g. "200" with "操作成功".
     */
    public static String sendParseMessage(String errorCode, String errorMsg, String codeType, String message) {
        JsonObject dataJsObject = new JsonObject();
        dataJsObject.addProperty("errorCode", errorCode);
        dataJsObject.addProperty("errorMsg", errorMsg);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("codeType", codeType);
        jsonObject.addProperty("message", message);
        jsonObject.add("data", dataJsObject);
        return jsonObject.toString();
    }


}
