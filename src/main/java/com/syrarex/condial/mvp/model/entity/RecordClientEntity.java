/*
 * Builds the request body for a "regStatus" call and turns the reply text into an entity holding
 * an error code, an error message and an optional DataBean. sendParamsString only serializes what
 * sendParamsObject builds, so both produce the same shape: functionName and methodName at the top
 * level, with the channel and name nested under "data". parseParamsObject never throws to its
 * caller. It fills missing string keys with "" and reports a failed parse through errorCode.
 */
package com.syrarex.condial.mvp.model.entity;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.MyLog;

import org.json.JSONObject;

/**
 * Holds one parsed reply; data stays null when the reply has no "data" object.
 */
public class RecordClientEntity {
    private final static String TAG = "RecordClientEntity";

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
     * The result is
     * {"functionName":"appService","methodName":"regStatus","data":{"register_channel":channel,"register_name":name}};
     * the inner object is built first and attached to the outer one last.
     */
    public static JsonObject sendParamsObject(String channel, String name) {
        JsonObject json = new JsonObject();
        json.addProperty("register_channel", channel);
        json.addProperty("register_name", name);
        JsonObject jsonparam = new JsonObject();
        jsonparam.addProperty("functionName", "appService");
        jsonparam.addProperty("methodName", "regStatus");
        jsonparam.add("data", json);
        return jsonparam;
    }

    public static String sendParamsString(String channel, String name) {
        JsonObject json = sendParamsObject(channel, name);
        return json.toString();
    }

    /**
     * Example: {"errorCode":"0","data":{"codeType":"1"}} yields errorCode "0", errorMsg "",
     * codeType "1" and message "". Absent keys become "" rather than null, so callers can compare
     * strings without null checks. The exception is getData, which is null when "data" is missing.
     */
    public static RecordClientEntity parseParamsObject(String json) {

        RecordClientEntity dailylist = new RecordClientEntity();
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
            // A "data" key whose value is not an object makes getJSONObject throw, which sends
            // control to the catch block.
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
            // The catch overwrites errorCode only; errorMsg and anything parsed before the failure
            // keep their values, so errorCode is the field that tells a failed parse apart.
            MyLog.i(TAG, "parseParamsObject error：" + e.getMessage());
            dailylist.setErrorCode("ERRORCODE0001"); //自定义系统异常，通讯错误
        }
        return dailylist;

    }
}
