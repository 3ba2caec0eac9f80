/*
 * Wraps the reply with two picklists, loan cycles and loan types, each a list of dictName and
 * dictValue pairs; every member is read-only.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Loan cycles and loan types to pick from. */
public class LoanProductCycleEntity {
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
        private List<LoanProductCycle> cycles;
        /**
         * Same item type as cycles, so one adapter can show either list.
         */
        private List<LoanProductCycle> prodTypeLoan;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<LoanProductCycle> getCycles() {
            return cycles;
        }

        public List<LoanProductCycle> getProdTypeLoan() {
            return prodTypeLoan;
        }
    }

    /**
     * Two strings only; neither is checked or trimmed here.
     */
    public static class LoanProductCycle {
        private String dictName;
        private String dictValue;

        public String getDictName() {
            return dictName;
        }

        public String getDictValue() {
            return dictValue;
        }
    }
}
