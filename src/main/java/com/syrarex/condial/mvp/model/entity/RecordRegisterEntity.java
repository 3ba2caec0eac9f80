/*
 * Builds a request for a caller-chosen server method carrying registration details, and parses the
 * reply into errorCode, errorMsg and an optional DataBean. Unlike the regStatus request in
 * RecordClientEntity, methodName comes from the first argument, and the nested "data" also carries
 * a token and a force flag. Parsing never throws: missing string keys become "", a missing "data"
 * leaves getData null, and a failed parse is signalled through errorCode.
 */
package com.syrarex.condial.mvp.model.entity;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.MyLog;

import org.json.JSONObject;

public class RecordRegisterEntity {
    private final static String TAG = "RecordRegisterEntity";

    private String errorCode;
    private String errorMsg;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String codeType;
        private String message;

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Example: ("m","dev","me","tok","1") gives
     * {"functionName":"appService","methodName":"m","data":{"register_channel":"dev","register_name":"me","register_token":"tok","register_force":"1"}}.
     * isforce is sent as text, not as a boolean.
     */
    public static JsonObject sendParamsObject(String methodname, String mydevice, String myname, String mytoken, String isforce) {
        JsonObject json = new JsonObject();
        json.addProperty("register_channel", mydevice);
        json.addProperty("register_name", myname);
        json.addProperty("register_token", mytoken);
        json.addProperty("register_force", isforce);
        JsonObject jsonparam = new JsonObject();
        jsonparam.addProperty("functionName", "appService");
        jsonparam.addProperty("methodName", methodname);
        jsonparam.add("data", json);
        return jsonparam;
    }

    /**
     * Equivalent to serializing sendParamsObject's result, with the same argument order.
     */
    public static String sendParamsString(String methodname, String mydevice, String myname, String mytoken, String isforce) {
        JsonObject json = sendParamsObject(methodname, mydevice, myname, mytoken, isforce);
        return json.toString();
    }

    /**
     * A reply with "data":{"message":"ok"} yields codeType "" and message "ok". Text that is not a
     * JSON object fails at the first parse step, so the entity carries only the error code from
     * the catch block, with errorMsg and data still null.
     */
    public static RecordRegisterEntity parseParamsObject(String json) {

        RecordRegisterEntity dailylist = new RecordRegisterEntity();
        try {
            JSONObject jo = new JSONObject(json);
            if (jo.has("errorCode")) {
                dailylist.setErrorCode(jo.getString("errorCode"));
            } else {
                dailylist.setErrorCode("");
            }

            if (jo.has("errorMsg")) {
                dailylist.setErrorMsg(jo.getString("errorMsg"));
            } else {
                dailylist.setErrorMsg("");
            }
            JSONObject jd = null;
            if (jo.has("data")) {
                jd = jo.getJSONObject("data");
            }
            if (jd != null) {
                DataBean rlist = new DataBean();
                if (jd.has("codeType")) {
                    rlist.setCodeType(jd.getString("codeType"));
                } else {
                    rlist.setCodeType("");
                }
                if (jd.has("message")) {
                    rlist.setMessage(jd.getString("message"));
                } else {
                    rlist.setMessage("");
                }
                dailylist.setData(rlist);
            }

        } catch (Exception e) {
            // The catch replaces only errorCode; values parsed before the failure are kept.
            MyLog.i(TAG, "parseParamsObject error：" + e.getMessage());
            dailylist.setErrorCode("ERRORCODE0001"); //自定义系统异常，通讯错误
        }
        return dailylist;

    }
}
