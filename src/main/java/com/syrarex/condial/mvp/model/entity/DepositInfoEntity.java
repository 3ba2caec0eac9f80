/*
 * Wraps a reply about one deposit product: an error pair, a data body and a DepositInfoResult. The
 * result holds name, type, rate, start amount, currency, trading interval, term, and trading start
 * and end times. DepositInfoResult sits beside DataBean rather than inside it, so it is named
 * DepositInfoEntity.DepositInfoResult.
 */
package com.syrarex.condial.mvp.model.entity;

/** One deposit product. */
public class DepositInfoEntity {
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
        private DepositInfoResult depositInfo;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public DepositInfoResult getDepositInfo() {
            return depositInfo;
        }
    }

    public static class DepositInfoResult {
        /**
         * id is a plain int, unlike deadline, so it reads 0 rather than null when never set.
         */
        private int id;
        private String prdName;
        private String depositType;
        // the screens show "--" for a value left out (null)
        private String interestRate;
        private String startMoney;
        private String currency;
        private String transactionInterval;
        /**
         * deadline and the two times use the boxed Integer and Long types, so they are null when
         * never set. Unboxing one of those into an int or long throws a NullPointerException, so
         * test for null first.
         */
        private Integer deadline;
        private Long transStartTime;
        private Long transEndTime;

        public int getId() {
            return id;
        }

        public String getPrdName() {
            return prdName;
        }

        public String getDepositType() {
            return depositType;
        }

        public String getInterestRate() {
            return interestRate;
        }

        public String getStartMoney() {
            return startMoney;
        }

        public String getCurrency() {
            return currency;
        }

        public String getTransactionInterval() {
            return transactionInterval;
        }

        public Integer getDeadline() {
            return deadline;
        }

        public Long getTransStartTime() {
            return transStartTime;
        }

        public Long getTransEndTime() {
            return transEndTime;
        }
    }
}
