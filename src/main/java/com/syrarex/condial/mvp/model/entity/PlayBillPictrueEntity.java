/*
 * Upload outcome: the outer errorCode and errorMsg, and a DataBean that adds sourceUrl and
 * smallpicUrl to the usual codeType and message. Both URLs are plain Strings with no checking, and
 * they stay null until set. A caller that shows the picture therefore has to handle a null or
 * failed answer before loading either address.
 */
package com.syrarex.condial.mvp.model.entity;

/** Answer to a poster picture upload: the stored picture and its thumbnail. */
public class PlayBillPictrueEntity {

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
        /**
         * sourceUrl and smallpicUrl are set independently, and nothing here ties one to the other,
         * so one may be present while the other is null.
         */
        private String sourceUrl;
        private String smallpicUrl;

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

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getSmallpicUrl() {
            return smallpicUrl;
        }

        public void setSmallpicUrl(String smallpicUrl) {
            this.smallpicUrl = smallpicUrl;
        }
    }
}
