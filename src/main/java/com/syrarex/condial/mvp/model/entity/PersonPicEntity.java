/*
 * Outcome holder for the picture save: the outer errorCode and errorMsg, plus a nested DataBean
 * whose codeType and message are its only payload. A caller learns success or failure from these
 * strings alone, and no picture data comes back. All fields are null until set, so a missing data
 * object has to be handled before reading codeType.
 */
package com.syrarex.condial.mvp.model.entity;

/** Answer to saving the pictures of the business card. */
public class PersonPicEntity {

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
}
