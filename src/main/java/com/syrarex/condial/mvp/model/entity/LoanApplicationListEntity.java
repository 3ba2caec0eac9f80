/*
 * Wraps the reply listing one client's loan applications: data holds code type, message and a
 * record list. Each record has an id, product name, applied amount and creation time. Only getters
 * exist.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Loan applications of one client. */
public class LoanApplicationListEntity {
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
         * Null when the reply omits it, so check before iterating.
         */
        private List<LoanProductAppliRecordList> loanProductAppliRecordList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<LoanProductAppliRecordList> getLoanProductAppliRecordList() {
            return loanProductAppliRecordList;
        }
    }

    public static class LoanProductAppliRecordList {
        private int id;
        private String prodName;
        /**
         * Text, not a number, so it shows as sent but must be parsed before any sum or comparison.
         */
        private String applyAmount;
        /**
         * Long number with no unit or zone applied here; 0 when absent.
         */
        private long createTime;

        public int getId() {
            return id;
        }

        public String getProdName() {
            return prodName;
        }

        public String getApplyAmount() {
            return applyAmount;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
