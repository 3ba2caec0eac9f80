/*
 * Carries one fund record, reached through getData().getResultData(), beside an error code and
 * message. NewFundDetailInfoBean is also the element type of fundList in NewFriendProductEntity
 * and of newFundDetailInfo in NewsFriendDeatilEntity. Values are only stored and returned; nothing
 * is parsed, checked or derived.
 */
package com.syrarex.condial.mvp.model.entity;

/** Detail of a fund; resultData is the fund. productType/prdType "2" is a money-market fund. */
public class NewFundDetailInfo {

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

        private NewFundDetailInfoBean resultData;

        public NewFundDetailInfoBean getResultData() {
            return resultData;
        }

        public void setResultData(NewFundDetailInfoBean resultData) {
            this.resultData = resultData;
        }
    }

    /**
     * Unlike NewFinancialDetailInfoBean, this record has no numeric id field.
     */
    public static class NewFundDetailInfoBean {

        private String productName;
        private String productCode;
        /**
         * productType and prdType are two separate Strings; nothing here keeps them equal, so a
         * caller testing the fund kind must pick which one to read.
         */
        private String productType;
        private String prdType;
        private String riskLevel;
        /**
         * unitTotal and pchMinAmt are doubles that read as 0.0 when never set, which cannot be
         * told apart from a real zero; binary doubles also round, so 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double unitTotal;
        /**
         * The change and yield fields are text, so a caller must parse them before comparing; as
         * strings, "-0.5" sorts before "-1.2" even though it is the larger value.
         */
        private String pctChange;
        private String monthPctChange;
        private String kunitYield;
        private String yieldOfSevendays;
        private double pchMinAmt;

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

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getPrdType() {
            return prdType;
        }

        public void setPrdType(String prdType) {
            this.prdType = prdType;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public double getUnitTotal() {
            return unitTotal;
        }

        public void setUnitTotal(double unitTotal) {
            this.unitTotal = unitTotal;
        }

        public String getPctChange() {
            return pctChange;
        }

        public void setPctChange(String pctChange) {
            this.pctChange = pctChange;
        }

        public String getMonthPctChange() {
            return monthPctChange;
        }

        public void setMonthPctChange(String monthPctChange) {
            this.monthPctChange = monthPctChange;
        }

        public String getKunitYield() {
            return kunitYield;
        }

        public void setKunitYield(String kunitYield) {
            this.kunitYield = kunitYield;
        }

        public String getYieldOfSevendays() {
            return yieldOfSevendays;
        }

        public void setYieldOfSevendays(String yieldOfSevendays) {
            this.yieldOfSevendays = yieldOfSevendays;
        }

        public double getPchMinAmt() {
            return pchMinAmt;
        }

        public void setPchMinAmt(double pchMinAmt) {
            this.pchMinAmt = pchMinAmt;
        }
    }
}
