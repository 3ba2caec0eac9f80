/*
 * Wraps a reply whose data body carries a single shareCity string beside the usual codeType and
 * message.
 */
package com.syrarex.condial.mvp.model.entity;

/** Cities the views of one share came from. */
public class HistoryCityEntity {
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
        /**
         * One string, not a list, so any splitting into separate cities happens outside this
         * class.
         */
        private String shareCity;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public String getShareCity() {
            return shareCity;
        }
    }
}
