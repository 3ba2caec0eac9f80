/*
 * Holds a positions result whose data block carries total income and total assets as Strings, plus
 * a list of position rows. Each row is one flat class that mixes fund-style fields (price, share,
 * units, accumulated income) with deposit-style fields (term, expiry, rate, amount). PRO_TYPE is
 * stored beside them, but nothing here chooses which fields apply. Unlike the row classes in the
 * other position entities, PositionsProductBean is static.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

public class PositionsProductEntity {

    private String errorCode;
    private String errorMsg;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int sumCount;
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

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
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
         * The totals are Strings held apart from posList; nothing here sums the rows into them or
         * updates them when the list changes.
         */
        private String totalIncome;
        private String totalAssets;
        /**
         * Null until set and returned by reference, so a caller must null-check it before
         * iterating.
         */
        private List<PositionsProductBean> posList;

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

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getTotalAssets() {
            return totalAssets;
        }

        public void setTotalAssets(String totalAssets) {
            this.totalAssets = totalAssets;
        }

        public List<PositionsProductBean> getPosList() {
            return posList;
        }

        public void setPosList(List<PositionsProductBean> posList) {
            this.posList = posList;
        }

    }

    /**
     * Static nested class, so a row can be created directly as new
     * PositionsProductEntity.PositionsProductBean() without an outer instance.
     */
    public static class PositionsProductBean {

        private int ID;
        /**
         * CREATE_TIME and EXPIRE_TIME are long values with no unit stated here and read 0 when
         * never set.
         */
        private long CREATE_TIME;
        private int PRO_ID;
        /**
         * PRO_TYPE is an int with no value mapping defined in this class; it defaults to 0.
         */
        private int PRO_TYPE;
        /**
         * The price, share, units and income fields are float, with about seven significant
         * digits, so 12345678.91 reads back as 12345679.0.
         */
        private float REF_PRICE;
        private float TRADING_SHARE;
        private float UNITTOTAL;
        /**
         * TERM is an int that reads 0 when unset; nothing ties it to EXPIRE_TIME.
         */
        private int TERM;
        private float ACCU_INCOME;
        private long EXPIRE_TIME;
        /**
         * EARN_RATE and TRAN_MONEY are Strings while ACCU_INCOME is a float, so comparing or
         * adding them needs a parse first, for example Float.parseFloat(getTRAN_MONEY()).
         */
        private String EARN_RATE;
        /**
         * IS_REMIND is free text with no set of allowed values checked here.
         */
        private String IS_REMIND;
        private String PRO_NAME;
        private String TRAN_MONEY;


        public int getTERM() {
            return TERM;
        }

        public void setTERM(int TERM) {
            this.TERM = TERM;
        }

        public String getTRAN_MONEY() {
            return TRAN_MONEY;
        }

        public void setTRAN_MONEY(String TRAN_MONEY) {
            this.TRAN_MONEY = TRAN_MONEY;
        }

        public String getIS_REMIND() {
            return IS_REMIND;
        }

        public void setIS_REMIND(String IS_REMIND) {
            this.IS_REMIND = IS_REMIND;
        }

        public int getPRO_ID() {
            return PRO_ID;
        }

        public void setPRO_ID(int PRO_ID) {
            this.PRO_ID = PRO_ID;
        }

        public int getPRO_TYPE() {
            return PRO_TYPE;
        }

        public void setPRO_TYPE(int PRO_TYPE) {
            this.PRO_TYPE = PRO_TYPE;
        }

        public float getTRADING_SHARE() {
            return TRADING_SHARE;
        }

        public void setTRADING_SHARE(float TRADING_SHARE) {
            this.TRADING_SHARE = TRADING_SHARE;
        }

        public String getPRO_NAME() {
            return PRO_NAME;
        }

        public void setPRO_NAME(String PRO_NAME) {
            this.PRO_NAME = PRO_NAME;
        }

        public float getUNITTOTAL() {
            return UNITTOTAL;
        }

        public void setUNITTOTAL(float UNITTOTAL) {
            this.UNITTOTAL = UNITTOTAL;
        }

        public float getREF_PRICE() {
            return REF_PRICE;
        }

        public void setREF_PRICE(float REF_PRICE) {
            this.REF_PRICE = REF_PRICE;
        }

        public float getACCU_INCOME() {
            return ACCU_INCOME;
        }

        public void setACCU_INCOME(float ACCU_INCOME) {
            this.ACCU_INCOME = ACCU_INCOME;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public long getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(long CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public long getEXPIRE_TIME() {
            return EXPIRE_TIME;
        }

        public void setEXPIRE_TIME(long EXPIRE_TIME) {
            this.EXPIRE_TIME = EXPIRE_TIME;
        }

        public String getEARN_RATE() {
            return EARN_RATE;
        }

        public void setEARN_RATE(String EARN_RATE) {
            this.EARN_RATE = EARN_RATE;
        }



    }

}
