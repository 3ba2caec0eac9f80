/*
 * Uses one shape for two kinds of response, so for any given response some fields are simply null.
 * The outer errorCode/errorMsg wrapper holds a DataBean whose fields cover both an order
 * (out_trade_no, returnMap) and a status result (status, record). ReturnMapBean gathers six String
 * values, and every class is plain getters and setters.
 */
package com.syrarex.condial.mvp.model.entity;

/** A WeChat pay order (returnMap holds what the WeChat SDK needs) or the state of a payment. */
public class WeChatPaySuccessEntity {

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
         * Underscored names such as out_trade_no are kept in the accessors too (getOut_trade_no).
         * Renaming a field therefore also changes the accessor name every caller uses.
         */
        private String out_trade_no;
        /**
         * status and record are plain Strings; no fixed set of values is declared for them.
         */
        private String status;
        private String record;
        private ReturnMapBean returnMap;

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

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public ReturnMapBean getReturnMap() {
            return returnMap;
        }

        public void setReturnMap(ReturnMapBean returnMap) {
            this.returnMap = returnMap;
        }

        /**
         * All six values, timestamp included, are Strings, so they can be passed on unchanged
         * without number conversion. sign is stored as received, and nothing here computes or
         * verifies it.
         */
        public static class ReturnMapBean {

            private String appid;
            private String mch_id;
            private String prepay_id;
            private String nonce_str;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getMch_id() {
                return mch_id;
            }

            public void setMch_id(String mch_id) {
                this.mch_id = mch_id;
            }

            public String getPrepay_id() {
                return prepay_id;
            }

            public void setPrepay_id(String prepay_id) {
                this.prepay_id = prepay_id;
            }

            public String getNonce_str() {
                return nonce_str;
            }

            public void setNonce_str(String nonce_str) {
                this.nonce_str = nonce_str;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
