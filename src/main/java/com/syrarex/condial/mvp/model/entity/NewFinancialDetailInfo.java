/*
 * Carries one financial product record, reached through getData().getResultData(), beside an error
 * code and message. The record type NewFinancialDetailInfoBean is also the element type of finList
 * in NewFriendProductEntity and of newFinancialDetailInfo in NewsFriendDeatilEntity, so a field
 * added or renamed here changes those shapes too. No method computes or checks a value; each
 * getter returns what its setter stored.
 */
package com.syrarex.condial.mvp.model.entity;

/** Detail of a financial (wealth-management) product; resultData is the product. */
public class NewFinancialDetailInfo {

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
         * resultData is a single record rather than a list, and it is null until set, so callers
         * should check both data and resultData before reading fields.
         */
        private NewFinancialDetailInfoBean resultData;

        public NewFinancialDetailInfoBean getResultData() {
            return resultData;
        }

        public void setResultData(NewFinancialDetailInfoBean resultData) {
            this.resultData = resultData;
        }
    }

    /**
     * Declared in the outer class, not inside DataBean, which lets other entities refer to it as
     * NewFinancialDetailInfo.NewFinancialDetailInfoBean.
     */
    public static class NewFinancialDetailInfoBean {

        /**
         * id is the only numeric field and reads as 0 when absent; every other field is a String.
         */
        private int id;
        private String productName;
        private String productCode;
        private String riskLevel;
        private String publishBank;
        private String term;
        /**
         * startMoney and earnRate are text, so a caller must parse them before doing arithmetic or
         * sorting by value; sorted as strings, "10000" comes before "5000".
         */
        private String startMoney;
        private String earnRate;
        private String earnType;
        private String currency;
        private String investType;
        /**
         * The four time fields are also text, and nothing here checks that a start comes before
         * its end.
         */
        private String startTimes;
        private String endTimes;
        private String earnStartTimes;
        private String earnEndTimes;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getPublishBank() {
            return publishBank;
        }

        public void setPublishBank(String publishBank) {
            this.publishBank = publishBank;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getStartMoney() {
            return startMoney;
        }

        public void setStartMoney(String startMoney) {
            this.startMoney = startMoney;
        }

        public String getEarnRate() {
            return earnRate;
        }

        public void setEarnRate(String earnRate) {
            this.earnRate = earnRate;
        }

        public String getEarnType() {
            return earnType;
        }

        public void setEarnType(String earnType) {
            this.earnType = earnType;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getInvestType() {
            return investType;
        }

        public void setInvestType(String investType) {
            this.investType = investType;
        }

        public String getStartTimes() {
            return startTimes;
        }

        public void setStartTimes(String startTimes) {
            this.startTimes = startTimes;
        }

        public String getEndTimes() {
            return endTimes;
        }

        public void setEndTimes(String endTimes) {
            this.endTimes = endTimes;
        }

        public String getEarnStartTimes() {
            return earnStartTimes;
        }

        public void setEarnStartTimes(String earnStartTimes) {
            this.earnStartTimes = earnStartTimes;
        }

        public String getEarnEndTimes() {
            return earnEndTimes;
        }

        public void setEarnEndTimes(String earnEndTimes) {
            this.earnEndTimes = earnEndTimes;
        }
    }
}
