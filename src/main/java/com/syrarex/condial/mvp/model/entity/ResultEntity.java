/*
 * Shared outcome type for many calls: the outer errorCode and errorMsg, and one wide DataBean. Its
 * first two fields, codeType and message, form the status, and each of the remaining sixteen
 * fields belongs to some calls only. Any given answer fills a few of them; the rest keep Java
 * defaults: null for Strings, 0 for the int and long fields, and false for exist. A caller must
 * know which call produced the object before trusting a field, since a 0 roomId or a false exist
 * may simply mean that field was not part of this answer.
 */
package com.syrarex.condial.mvp.model.entity;

/** The common answer: status in errorCode, errorMsg and data.codeType, plus what some calls return. */
public class ResultEntity {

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

        /**
         * codeType is a String like errorCode, so success checks compare text rather than numbers.
         */
        private String codeType;
        private String message;
        private String callId;
        /**
         * voiceLength is a long here but an int in RemarkBean. Casting this one to int drops the
         * high bits of any value above 2147483647.
         */
        private long voiceLength;
        private String voiceUrl;
        private String text;
        /**
         * total, roomId, historyId and lookNum are ints, so 0 is both a possible value and the
         * unset default.
         */
        private int total;
        private String record;
        private String url;
        /**
         * url, shortUrl and shareImgUrl are independent Strings, so any of them may be null while
         * the others are set.
         */
        private String shortUrl;
        private String shareImgUrl;
        /**
         * The field is called abstractStr because abstract is a Java keyword and cannot be used as
         * a field name.
         */
        private String abstractStr;
        private int roomId;
        private int historyId;
        /**
         * exist is a primitive boolean, so an answer without it reads false, the same as an
         * explicit false. The getter is isExist, following the JavaBeans naming rule for boolean
         * getters.
         */
        private boolean exist;
        private int lookNum;
        /**
         * newDate is a String, not a date type, so any parsing is left to the caller.
         */
        private String newDate;
        private String subValue;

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

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public long getVoiceLength() {
            return voiceLength;
        }

        public void setVoiceLength(long voiceLength) {
            this.voiceLength = voiceLength;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShortUrl() {
            return shortUrl;
        }

        public void setShortUrl(String shortUrl) {
            this.shortUrl = shortUrl;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }

        public void setShareImgUrl(String shareImgUrl) {
            this.shareImgUrl = shareImgUrl;
        }

        public String getAbstractStr() {
            return abstractStr;
        }

        public void setAbstractStr(String abstractStr) {
            this.abstractStr = abstractStr;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getHistoryId() {
            return historyId;
        }

        public void setHistoryId(int historyId) {
            this.historyId = historyId;
        }

        public boolean isExist() {
            return exist;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        public int getLookNum() {
            return lookNum;
        }

        public void setLookNum(int lookNum) {
            this.lookNum = lookNum;
        }

        public String getNewDate() {
            return newDate;
        }

        public void setNewDate(String newDate) {
            this.newDate = newDate;
        }

        public String getSubValue() {
            return subValue;
        }

        public void setSubValue(String subValue) {
            this.subValue = subValue;
        }
    }
}
