/*
 * Wraps the reply that opens a broadcast: data holds the push URL, a history id and a nested param
 * object whose only field is the chat room id, all read-only.
 */
package com.syrarex.condial.mvp.model.entity;

/** Start of a broadcast: push URL, history id and chat room. */
public class LiveRecordEntity {
    private String errorCode;
    private String errorMsg;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String codeType;
        private String message;
        private String pushStreamUrl;
        private int historyId;
        /**
         * Null when the reply omits it, so getParam().getImRoomId() needs a null check first.
         */
        private ParamBean param;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public String getPushStreamUrl() {
            return pushStreamUrl;
        }

        public int getHistoryId() {
            return historyId;
        }

        public ParamBean getParam() {
            return param;
        }

        public static class ParamBean {
            /**
             * Held as a long, unlike the int ids elsewhere in these replies, so narrowing it to
             * int can lose digits.
             */
            private long imRoomId;

            public long getImRoomId() {
                return imRoomId;
            }
        }
    }
}
