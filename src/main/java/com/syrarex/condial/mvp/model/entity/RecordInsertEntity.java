/*
 * Builds the "insertCallRecord" request from a RecordEntity and parses the server's reply into
 * errorCode, errorMsg and an optional DataBean. The request carries the session token from
 * LocalConfig at the top level and the call details under "data", with the start and end times
 * formatted as text. sendParamsString just serializes sendParamsObject's result. parseParamsObject
 * follows the same rules as the other Record entities: missing string keys become "", a missing
 * "data" leaves getData null, and a parse failure is reported through errorCode rather than
 * thrown.
 */
package com.syrarex.condial.mvp.model.entity;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.app.utils.MyLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class RecordInsertEntity {
    private final static String TAG = "RecordInsertEntity";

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
     * Keys are added in order, so an exception partway through still returns what was already
     * built. For example, a null recordinfo fails at the first getter, and the object then holds
     * functionName, methodName and securityStr but no "data".
     */
    public static JsonObject sendParamsObject(RecordEntity recordinfo) {
        JsonObject json = new JsonObject();
        try {
            // One Calendar serves both timestamps; setTimeInMillis replaces its whole state, so
            // the end time never inherits fields from the start time.
            Calendar c = Calendar.getInstance();
            // The pattern formats in the device's default time zone and locale, with a 24-hour HH
            // field.
            SimpleDateFormat SimpleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            json.addProperty("functionName", "appService");
            json.addProperty("methodName", "insertCallRecord");
            // The token is read when the request is built, so whatever value LocalConfig holds at
            // that moment is what gets sent.
            json.addProperty("securityStr", LocalConfig.userinfo_token);
            JsonObject dt = new JsonObject();
            dt.addProperty("userId", recordinfo.getUserid());//用户ID 
            dt.addProperty("userName", recordinfo.getUsername());
            dt.addProperty("destination", recordinfo.getDestination()); //通讯对方
            String start_time = "";
            // Only positive epoch milliseconds are formatted; 0 or a negative value is sent as an
            // empty string, so an unset time reaches the server as "" rather than as the epoch
            // start.
            if (recordinfo.getStart_time() > 0) {
                c.setTimeInMillis(recordinfo.getStart_time());
                start_time = SimpleTime.format(c.getTime());
                dt.addProperty("startTime", start_time);
            } else {
                dt.addProperty("startTime", "");
            }

            String end_time = "";
            if (recordinfo.getEnd_time() > 0) {
                c.setTimeInMillis(recordinfo.getEnd_time());
                end_time = SimpleTime.format(c.getTime());
                dt.addProperty("endTime", end_time);
            } else {
                dt.addProperty("endTime", "");
            }

            dt.addProperty("recordName", recordinfo.getRecord_name());
            dt.addProperty("recordPath", recordinfo.getRecord_path());
            // status is sent in its string form; for example, a status of 1 becomes "1".
            dt.addProperty("status", String.valueOf(recordinfo.getStatus()));

            json.add("data", dt);

        } catch (Exception e) {
            MyLog.i(TAG, "insertCallRecord Object error：" + e.getMessage());
            e.printStackTrace();
        }
        return json;
    }

    public static String sendParamsString(RecordEntity recordinfo) {
        JsonObject json = sendParamsObject(recordinfo);
        return json.toString();
    }

    /**
     * Parses the reply the same way as the other Record entities. For example, {"errorMsg":"x"}
     * gives errorCode "", errorMsg "x" and null data.
     */
    public static RecordInsertEntity parseParamsObject(String json) {

        RecordInsertEntity dailylist = new RecordInsertEntity();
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
            // Only errorCode is replaced here; fields set before the failure stay as parsed.
            MyLog.i(TAG, "parseParamsObject error：" + e.getMessage());
            dailylist.setErrorCode("ERRORCODE0001"); //自定义系统异常，通讯错误
        }
        return dailylist;

    }
}
