/*
 * Holds a chapter-text reply: an error pair and a data body whose content string is read through
 * getData().getContent().
 */
package com.syrarex.condial.mvp.model.entity;

/** Text of one chapter. */
public class BookSectionEntity {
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
         * Null until it is assigned, so a caller showing it must handle a missing body.
         */
        private String content;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public String getContent() {
            return content;
        }
    }
}
