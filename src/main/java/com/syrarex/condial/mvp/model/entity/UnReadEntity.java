/*
 * Wraps one count: errorCode and errorMsg give the status, and data.total holds the number itself,
 * read as getData().getTotal().
 */
package com.syrarex.condial.mvp.model.entity;

/** The number of unread messages. */
public class UnReadEntity {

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
         * An int, so it is 0 when never set, the same value as no unread items; a null data throws
         * before this field is reached.
         */
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
