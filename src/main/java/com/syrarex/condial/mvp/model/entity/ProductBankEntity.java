/*
 * Holds one pair of values, bankName and unReadCounts, inside DataBean beneath the outer errorCode
 * and errorMsg. DataBean has no codeType or message, so status is read from the outer fields.
 */
package com.syrarex.condial.mvp.model.entity;

/** The user's bank and the count of unread product reminders. */
public class ProductBankEntity {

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

        private String bankName;
        /**
         * unReadCounts is an int, so 0 means nothing unread and is also the value when the field
         * was never set; the two cases cannot be told apart.
         */
        private int unReadCounts;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public int getUnReadCounts() {
            return unReadCounts;
        }

        public void setUnReadCounts(int unReadCounts) {
            this.unReadCounts = unReadCounts;
        }
    }
}
