/*
 * Holds a response made of a status pair (errorCode, errorMsg), an untyped sumCount and a DataBean
 * payload, where DataBean carries two independent lists of ProductBean records. Every type here is
 * a mutable bean: each field is written and read only through its own setter and getter, nothing
 * is validated, and no field is computed from another. Callers reach products through getData(),
 * then getDataList() or getLoanProductsList(), and must null-check each step, because any link may
 * never have been set. ProductBean mixes wrapper and primitive numeric fields, so an unset value
 * reads as null for some fields and as zero for others.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/**
 * The outer fields only store what they are given. getData() returns null until setData has been
 * called, so a chained read such as getData().getDataList() needs a null check on each link.
 */
public class ProductEntity {
    private String errorCode;
    private String errorMsg;
    /**
     * Declared as Object, so it accepts a value of any type. A reader has to test the runtime type
     * before casting, because a cast to the wrong type throws ClassCastException.
     */
    private Object sumCount;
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

    public Object getSumCount() {
        return sumCount;
    }

    public void setSumCount(Object sumCount) {
        this.sumCount = sumCount;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Two ProductBean lists sit side by side here. Setting one leaves the other untouched, so a
     * caller reading dataList sees nothing that was put into loanProductsList, and the reverse
     * holds too.
     */
    public static class DataBean {
        private String codeType;
        private String message;
        private List<ProductBean> dataList;
        private List<ProductBean> loanProductsList;

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this bean's contents.
         */
        public List<ProductBean> getLoanProductsList() {
            return loanProductsList;
        }

        public void setLoanProductsList(List<ProductBean> loanProductsList) {
            this.loanProductsList = loanProductsList;
        }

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

        public List<ProductBean> getDataList() {
            return dataList;
        }

        /**
         * Keeps the caller's list reference. Later changes the caller makes to that list show
         * through getDataList(), and passing null makes getDataList() return null.
         */
        public void setDataList(List<ProductBean> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * Carries many overlapping product fields, each with its own storage. prdName, prodName and
     * productName are three separate fields, as are prodCode and productCode, so a value written
     * through one setter is not visible through the others. Wrapper-typed numbers (Double, Long)
     * read as null when never set, while primitive ones (int, double, float) read as 0.
     */
    public static class ProductBean {
        //产品名称
        private String prdName;
        //产品编码
        private String prodCode;
        //产品类型
        private String prodType;
        //产品类型名称
        private String prodTypeRes;
        //产品最大收益率
        private Double prodRateMax;
        //产品最小收益率
        private Double prodRateMin;
        //年化收益率单位
        private String interestRateUnit;
        //与年化收益率单位对应的中文描述
        private String interestRateUnitRes;
        //贷款金额上限
        private Double maxAmount;
        //产品周期
        private String cycle;
        //周期描述
        private String cycleRes;
        //申请连接
        private String aoolicationLink;
        //贷款用途
        private String loanConditions;
        //产品标签名称
        private List<String> tagNameList;
        //起始金额中文
        private String startMoneyStr;

        //产品编号
        private String productCode;
        //产品名称
        private String productName;
        //产品风险等级
        private String riskLevel;
        //发行银行
        private String publishBank;
        //产品币种
        private String currency;
        //产品独有产品类型
        private String investType;
        //提前赎回开始时长
        private String startTimes;
        //提前赎回截止时长
        private String endTimes;
        //期限
        private String term;
        //起步金额
        private String startMoney;
        //收益类型
        private String earnType;
        //预期收益率
        private String earnRate;
        //提前赎回起始天数
        private String earnStartTimes;
        //提前赎回截至天数
        private String earnEndTimes;
        //地区
        private String district;

        /**
         * Primitive int, so a bean whose status was never set reports 0 and cannot be told apart
         * from one explicitly set to 0.
         */
        private int status;

        /**
         * Separate from prdName above and productName below. Nothing here copies a value between
         * the three.
         */
        private String prodName;
        /**
         * Primitive int, so an unset deadline reads as 0 rather than null.
         */
        private int deadline;
        /**
         * transStartTime and transEndTime are Long wrappers and stay null until set. Assigning a
         * null value to a long variable auto-unboxes it and throws NullPointerException.
         */
        private Long transStartTime;
        private Long transEndTime;
        /**
         * Primitive double, unlike the Double bounds prodRateMax and prodRateMin. It defaults to
         * 0.0 where those default to null, so the two kinds of rate need different "missing"
         * checks.
         */
        private double interestRate;
        /**
         * A float keeps only about seven significant decimal digits, which is less precision than
         * the double fields around it.
         */
        private float transactionInterval;
        private String productType;
        /**
         * fundScale, pchMinAmt, unitTotal and addValue are primitive doubles. Each reads 0.0 when
         * never set, so an unset value and a real zero look the same.
         */
        private double fundScale;
        private double pchMinAmt;
        private String depositType;
        /**
         * The fund start and end dates are kept as plain strings with no parsing here. Any
         * ordering or comparison is left to the caller.
         */
        private String fundStartDate;
        private String fundEndDate;
        private String choicetyp;
        private double unitTotal;
        private double addValue;
        /**
         * Primitive int that defaults to 0, so 0 alone cannot show that a record really has an id.
         */
        private int id;
        //是否自选
        private String isCollection;
        //各类基金收益率，日涨跌幅
        private String pctChange;
        /**
         * These change and yield figures are Strings, not numbers. Callers must parse them and
         * handle null, and Double.parseDouble throws NumberFormatException on text that is not
         * numeric.
         */
        private String weekPctChange;
        private String monthPctChange;
        private String threeMonthPctChange;
        private String sixMonthPctChange;
        private String pastPctChange;
        private String yieldOfSevendays;
        private String kunitYield;

        /**
         * Reads prodName only. A value stored through setPrdName or setProductName is not returned
         * here.
         */
        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getProdCode() {
            return prodCode;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }

        public String getProdType() {
            return prodType;
        }

        public void setProdType(String prodType) {
            this.prodType = prodType;
        }

        public String getProdTypeRes() {
            return prodTypeRes;
        }

        public void setProdTypeRes(String prodTypeRes) {
            this.prodTypeRes = prodTypeRes;
        }

        /**
         * Returns a Double that is null until set. For example, writing double max =
         * bean.getProdRateMax() when no value was stored throws NullPointerException on unboxing.
         */
        public Double getProdRateMax() {
            return prodRateMax;
        }

        public void setProdRateMax(Double prodRateMax) {
            this.prodRateMax = prodRateMax;
        }

        public Double getProdRateMin() {
            return prodRateMin;
        }

        public void setProdRateMin(Double prodRateMin) {
            this.prodRateMin = prodRateMin;
        }

        public String getInterestRateUnit() {
            return interestRateUnit;
        }

        public void setInterestRateUnit(String interestRateUnit) {
            this.interestRateUnit = interestRateUnit;
        }

        public String getInterestRateUnitRes() {
            return interestRateUnitRes;
        }

        public void setInterestRateUnitRes(String interestRateUnitRes) {
            this.interestRateUnitRes = interestRateUnitRes;
        }

        /**
         * Same null rule as the rate bounds: the Double is null until set, so unboxing it without
         * a check can throw NullPointerException.
         */
        public Double getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(Double maxAmount) {
            this.maxAmount = maxAmount;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getCycleRes() {
            return cycleRes;
        }

        public void setCycleRes(String cycleRes) {
            this.cycleRes = cycleRes;
        }

        public String getAoolicationLink() {
            return aoolicationLink;
        }

        public void setAoolicationLink(String aoolicationLink) {
            this.aoolicationLink = aoolicationLink;
        }

        public String getLoanConditions() {
            return loanConditions;
        }

        public void setLoanConditions(String loanConditions) {
            this.loanConditions = loanConditions;
        }

        /**
         * Returns the stored list reference, or null if none was set. Changes made to the returned
         * list alter this bean.
         */
        public List<String> getTagNameList() {
            return tagNameList;
        }

        public void setTagNameList(List<String> tagNameList) {
            this.tagNameList = tagNameList;
        }

        public String getStartMoneyStr() {
            return startMoneyStr;
        }

        public void setStartMoneyStr(String startMoneyStr) {
            this.startMoneyStr = startMoneyStr;
        }

        /**
         * Reads prdName, the first of the three separate name fields. getProdName and
         * getProductName read the other two.
         */
        public String getPrdName() {
            return prdName;
        }

        public void setPrdName(String prdName) {
            this.prdName = prdName;
        }

        public String getDepositType() {
            return depositType;
        }

        public void setDepositType(String depositType) {
            this.depositType = depositType;
        }

        /**
         * Returns 0.0 when no rate was ever set, because the field is primitive.
         */
        public double getInterestRate() {
            return interestRate;
        }

        public void setInterestRate(double interestRate) {
            this.interestRate = interestRate;
        }

        public float getTransactionInterval() {
            return transactionInterval;
        }

        public void setTransactionInterval(float transactionInterval) {
            this.transactionInterval = transactionInterval;
        }

        public int getDeadline() {
            return deadline;
        }

        public void setDeadline(int deadline) {
            this.deadline = deadline;
        }

        /**
         * May return null. Compare it against another time only after checking for null.
         */
        public Long getTransStartTime() {
            return transStartTime;
        }

        public void setTransStartTime(Long transStartTime) {
            this.transStartTime = transStartTime;
        }

        public Long getTransEndTime() {
            return transEndTime;
        }

        public void setTransEndTime(Long transEndTime) {
            this.transEndTime = transEndTime;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public double getFundScale() {
            return fundScale;
        }

        public void setFundScale(double fundScale) {
            this.fundScale = fundScale;
        }

        public double getPchMinAmt() {
            return pchMinAmt;
        }

        public void setPchMinAmt(double pchMinAmt) {
            this.pchMinAmt = pchMinAmt;
        }

        public String getFundStartDate() {
            return fundStartDate;
        }

        public void setFundStartDate(String fundStartDate) {
            this.fundStartDate = fundStartDate;
        }

        public String getFundEndDate() {
            return fundEndDate;
        }

        public void setFundEndDate(String fundEndDate) {
            this.fundEndDate = fundEndDate;
        }

        public String getChoicetyp() {
            return choicetyp;
        }

        public void setChoicetyp(String choicetyp) {
            this.choicetyp = choicetyp;
        }

        public double getUnitTotal() {
            return unitTotal;
        }

        public void setUnitTotal(double unitTotal) {
            this.unitTotal = unitTotal;
        }

        public double getAddValue() {
            return addValue;
        }

        public void setAddValue(double addValue) {
            this.addValue = addValue;
        }

        /**
         * Returns the raw text exactly as stored. No conversion or formatting is applied.
         */
        public String getPctChange() {
            return pctChange;
        }

        public void setPctChange(String pctChange) {
            this.pctChange = pctChange;
        }

        public String getWeekPctChange() {
            return weekPctChange;
        }

        public void setWeekPctChange(String weekPctChange) {
            this.weekPctChange = weekPctChange;
        }

        public String getMonthPctChange() {
            return monthPctChange;
        }

        public void setMonthPctChange(String monthPctChange) {
            this.monthPctChange = monthPctChange;
        }

        public String getThreeMonthPctChange() {
            return threeMonthPctChange;
        }

        public void setThreeMonthPctChange(String threeMonthPctChange) {
            this.threeMonthPctChange = threeMonthPctChange;
        }

        public String getSixMonthPctChange() {
            return sixMonthPctChange;
        }

        public void setSixMonthPctChange(String sixMonthPctChange) {
            this.sixMonthPctChange = sixMonthPctChange;
        }

        public String getPastPctChange() {
            return pastPctChange;
        }

        public void setPastPctChange(String pastPctChange) {
            this.pastPctChange = pastPctChange;
        }

        public String getYieldOfSevendays() {
            return yieldOfSevendays;
        }

        public void setYieldOfSevendays(String yieldOfSevendays) {
            this.yieldOfSevendays = yieldOfSevendays;
        }

        public String getKunitYield() {
            return kunitYield;
        }

        public void setKunitYield(String kunitYield) {
            this.kunitYield = kunitYield;
        }

        /**
         * A String rather than a boolean, so any test of it has to compare text, and null means it
         * was never set.
         */
        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Returns 0 for a bean whose id was never set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Reads productName, which is independent of prdName and prodName.
         */
        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Reads productCode, which is stored separately from prodCode. Setting one does not change
         * the other.
         */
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

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        /**
         * Returns startMoney as stored. It is separate from startMoneyStr, and neither one is
         * derived from the other.
         */
        public String getStartMoney() {
            return startMoney;
        }

        public void setStartMoney(String startMoney) {
            this.startMoney = startMoney;
        }

        public String getEarnType() {
            return earnType;
        }

        public void setEarnType(String earnType) {
            this.earnType = earnType;
        }

        public String getEarnRate() {
            return earnRate;
        }

        public void setEarnRate(String earnRate) {
            this.earnRate = earnRate;
        }

        public String getEarnStartTimes() {
            return earnStartTimes;
        }

        public void setEarnStartTimes(String earnStartTimes) {
            this.earnStartTimes = earnStartTimes;
        }

        /**
         * earnStartTimes/earnEndTimes and startTimes/endTimes are four separate strings. Nothing
         * here checks that a start comes before its end.
         */
        public String getEarnEndTimes() {
            return earnEndTimes;
        }

        public void setEarnEndTimes(String earnEndTimes) {
            this.earnEndTimes = earnEndTimes;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
