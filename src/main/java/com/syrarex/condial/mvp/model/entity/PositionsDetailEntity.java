/*
 * Holds a detailed positions result: an error code and message, a total count, and a data block.
 * The data block may carry a deposit record, a financial-product record, a fund record and a list
 * of income points. Each record is its own holder class with getters and setters and no logic, and
 * any part not set stays null. posDepositResult repeats all fourteen fields of
 * PositionsFinancialResult and adds DEADLINE and DEPOSIT_TYPE, but the two types are unrelated, so
 * a field added to one is not seen in the other.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

public class PositionsDetailEntity {

    private String errorCode;
    private String errorMsg;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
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

    /**
     * Static nested class, so it can be created without an outer instance, unlike the four record
     * classes below, which are inner classes.
     */
    public static class DataBean {

        private String codeType;
        private String message;
        /**
         * posFinancial, posFund and posDeposit are independent and each may be null; a caller must
         * null-check the part it reads before using it.
         */
        private PositionsFinancialResult posFinancial;
        private PositionsFundResult posFund;
        /**
         * Each entry pairs an accumulated income value with a time; the list keeps whatever order
         * it was given and is returned by reference, not copied.
         */
        private List<PositionsIncomeResult> incomeList;
        private posDepositResult posDeposit;

        public posDepositResult getPosDeposit() {
            return posDeposit;
        }

        public void setPosDeposit(posDepositResult posDeposit) {
            this.posDeposit = posDeposit;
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

        public PositionsFinancialResult getPosFinancial() {
            return posFinancial;
        }

        public void setPosFinancial(PositionsFinancialResult posFinancial) {
            this.posFinancial = posFinancial;
        }

        public PositionsFundResult getPosFund() {
            return posFund;
        }

        public void setPosFund(PositionsFundResult posFund) {
            this.posFund = posFund;
        }

        public List<PositionsIncomeResult> getIncomeList() {
            return incomeList;
        }

        public void setIncomeList(List<PositionsIncomeResult> incomeList) {
            this.incomeList = incomeList;
        }


    }

    /**
     * 定存信息
     */
    public class posDepositResult{

        /**
         * Inner, non-static class, so a new instance needs an enclosing PositionsDetailEntity;
         * numeric fields default to 0 and String fields to null.
         */
        private int ID;
        private int USER_ID;
        private int CUST_ID;
        private int PRO_ID;
        private String PRODUCT_CODE;
        private String PRO_NAME;
        private String IS_REMIND;
        /**
         * EARN_RATE and TRAN_MONEY are kept as text, so arithmetic needs a parse first, for
         * example new BigDecimal(getTRAN_MONEY()); no format is checked here.
         */
        private String EARN_RATE;
        private String TRAN_MONEY;
        /**
         * Both times are long with no unit stated here, and they read 0 when never set.
         */
        private long EXPIRE_TIME;
        private long BUY_TIME;
        private int TERM;
        private String TRADING_CHANNELS;
        private String EARN_TYPE; //付息类型
        /**
         * DEADLINE is stored apart from TERM, and nothing in this class keeps the two consistent.
         */
        private int DEADLINE; //天数
        private String DEPOSIT_TYPE; //产品类型

        public int getPRO_ID() {
            return PRO_ID;
        }

        public void setPRO_ID(int PRO_ID) {
            this.PRO_ID = PRO_ID;
        }

        public int getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(int USER_ID) {
            this.USER_ID = USER_ID;
        }

        public int getCUST_ID() {
            return CUST_ID;
        }

        public void setCUST_ID(int CUST_ID) {
            this.CUST_ID = CUST_ID;
        }

        public String getPRO_NAME() {
            return PRO_NAME;
        }

        public void setPRO_NAME(String PRO_NAME) {
            this.PRO_NAME = PRO_NAME;
        }

        public String getEARN_RATE() {
            return EARN_RATE;
        }

        public void setEARN_RATE(String EARN_RATE) {
            this.EARN_RATE = EARN_RATE;
        }

        public String getTRAN_MONEY() {
            return TRAN_MONEY;
        }

        public void setTRAN_MONEY(String TRAN_MONEY) {
            this.TRAN_MONEY = TRAN_MONEY;
        }

        public long getEXPIRE_TIME() {
            return EXPIRE_TIME;
        }

        public void setEXPIRE_TIME(long EXPIRE_TIME) {
            this.EXPIRE_TIME = EXPIRE_TIME;
        }

        public long getBUY_TIME() {
            return BUY_TIME;
        }

        public void setBUY_TIME(long BUY_TIME) {
            this.BUY_TIME = BUY_TIME;
        }

        public String getIS_REMIND() {
            return IS_REMIND;
        }

        public void setIS_REMIND(String IS_REMIND) {
            this.IS_REMIND = IS_REMIND;
        }

        public String getTRADING_CHANNELS() {
            return TRADING_CHANNELS;
        }

        public void setTRADING_CHANNELS(String TRADING_CHANNELS) {
            this.TRADING_CHANNELS = TRADING_CHANNELS;
        }

        public int getTERM() {
            return TERM;
        }

        public void setTERM(int TERM) {
            this.TERM = TERM;
        }

        public String getPRODUCT_CODE() {
            return PRODUCT_CODE;
        }

        public void setPRODUCT_CODE(String PRODUCT_CODE) {
            this.PRODUCT_CODE = PRODUCT_CODE;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getEARN_TYPE() {
            return EARN_TYPE;
        }

        public void setEARN_TYPE(String EARN_TYPE) {
            this.EARN_TYPE = EARN_TYPE;
        }

        public int getDEADLINE() {
            return DEADLINE;
        }

        public void setDEADLINE(int DEADLINE) {
            this.DEADLINE = DEADLINE;
        }

        public String getDEPOSIT_TYPE() {
            return DEPOSIT_TYPE;
        }

        public void setDEPOSIT_TYPE(String DEPOSIT_TYPE) {
            this.DEPOSIT_TYPE = DEPOSIT_TYPE;
        }
    }


    /**
     * Same fields as posDepositResult minus DEADLINE and DEPOSIT_TYPE; also an inner class, so it
     * is created as outer.new PositionsFinancialResult().
     */
    public class PositionsFinancialResult {

        private int ID;
        private int USER_ID;
        private int CUST_ID;
        private int PRO_ID;
        private String PRODUCT_CODE;
        private String PRO_NAME;
        private String IS_REMIND;
        /**
         * As in the deposit record, the rate and the amount are Strings and must be parsed before
         * any calculation.
         */
        private String EARN_RATE;
        private String TRAN_MONEY;
        /**
         * The expiry and buy times are long values that default to 0; no unit or ordering between
         * them is enforced.
         */
        private long EXPIRE_TIME;
        private long BUY_TIME;
        private int TERM;
        private String TRADING_CHANNELS;
        private String EARN_TYPE; //付息类型

        public String getEARN_TYPE() {
            return EARN_TYPE;
        }

        public void setEARN_TYPE(String EARN_TYPE) {
            this.EARN_TYPE = EARN_TYPE;
        }

        public int getPRO_ID() {
            return PRO_ID;
        }

        public void setPRO_ID(int PRO_ID) {
            this.PRO_ID = PRO_ID;
        }

        public int getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(int USER_ID) {
            this.USER_ID = USER_ID;
        }

        public int getCUST_ID() {
            return CUST_ID;
        }

        public void setCUST_ID(int CUST_ID) {
            this.CUST_ID = CUST_ID;
        }

        public String getPRO_NAME() {
            return PRO_NAME;
        }

        public void setPRO_NAME(String PRO_NAME) {
            this.PRO_NAME = PRO_NAME;
        }

        public String getEARN_RATE() {
            return EARN_RATE;
        }

        public void setEARN_RATE(String EARN_RATE) {
            this.EARN_RATE = EARN_RATE;
        }

        public String getTRAN_MONEY() {
            return TRAN_MONEY;
        }

        public void setTRAN_MONEY(String TRAN_MONEY) {
            this.TRAN_MONEY = TRAN_MONEY;
        }

        public long getEXPIRE_TIME() {
            return EXPIRE_TIME;
        }

        public void setEXPIRE_TIME(long EXPIRE_TIME) {
            this.EXPIRE_TIME = EXPIRE_TIME;
        }

        public long getBUY_TIME() {
            return BUY_TIME;
        }

        public void setBUY_TIME(long BUY_TIME) {
            this.BUY_TIME = BUY_TIME;
        }

        public String getIS_REMIND() {
            return IS_REMIND;
        }

        public void setIS_REMIND(String IS_REMIND) {
            this.IS_REMIND = IS_REMIND;
        }

        public String getTRADING_CHANNELS() {
            return TRADING_CHANNELS;
        }

        public void setTRADING_CHANNELS(String TRADING_CHANNELS) {
            this.TRADING_CHANNELS = TRADING_CHANNELS;
        }

        public int getTERM() {
            return TERM;
        }

        public void setTERM(int TERM) {
            this.TERM = TERM;
        }

        public String getPRODUCT_CODE() {
            return PRODUCT_CODE;
        }

        public void setPRODUCT_CODE(String PRODUCT_CODE) {
            this.PRODUCT_CODE = PRODUCT_CODE;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }
    }

    /**
     * Inner class holding a fund position; its amounts are float, unlike the String amounts in the
     * deposit and financial records.
     */
    public class PositionsFundResult {

        private int ID;
        private int PRO_ID;
        private String PRODUCT_CODE;
        /**
         * A float keeps about seven significant digits, so 12345678.91 passed to a setter here
         * reads back as 12345679.0.
         */
        private float REF_PRICE;
        /**
         * UNITTOTAL is stored as given; nothing here derives it from REF_PRICE and TRADING_SHARE,
         * so a caller that needs their product must compute it.
         */
        private float UNITTOTAL;
        private float ACCU_INCOME;
        private float POSITION_COST;
        /**
         * IS_REMIND is the only String field of the fund record and is not checked against any set
         * of values.
         */
        private String IS_REMIND;
        private float TRADING_SHARE;

        public String getPRODUCT_CODE() {
            return PRODUCT_CODE;
        }

        public void setPRODUCT_CODE(String PRODUCT_CODE) {
            this.PRODUCT_CODE = PRODUCT_CODE;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getPRO_ID() {
            return PRO_ID;
        }

        public void setPRO_ID(int PRO_ID) {
            this.PRO_ID = PRO_ID;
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

        public float getUNITTOTAL() {
            return UNITTOTAL;
        }

        public void setUNITTOTAL(float UNITTOTAL) {
            this.UNITTOTAL = UNITTOTAL;
        }

        public float getPOSITION_COST() {
            return POSITION_COST;
        }

        public void setPOSITION_COST(float POSITION_COST) {
            this.POSITION_COST = POSITION_COST;
        }

        public String getIS_REMIND() {
            return IS_REMIND;
        }

        public void setIS_REMIND(String IS_REMIND) {
            this.IS_REMIND = IS_REMIND;
        }

        public float getTRADING_SHARE() {
            return TRADING_SHARE;
        }

        public void setTRADING_SHARE(float TRADING_SHARE) {
            this.TRADING_SHARE = TRADING_SHARE;
        }
    }

    /**
     * Inner class for one point of the income series; the list holding these points is not sorted,
     * so order by getPUB_TIME() if sequence matters.
     */
    public class PositionsIncomeResult {

        private float ACCU_INCOME;
        /**
         * A long time value that reads 0 when never set.
         */
        private long PUB_TIME;

        public float getACCU_INCOME() {
            return ACCU_INCOME;
        }

        public void setACCU_INCOME(float ACCU_INCOME) {
            this.ACCU_INCOME = ACCU_INCOME;
        }

        public long getPUB_TIME() {
            return PUB_TIME;
        }

        public void setPUB_TIME(long PUB_TIME) {
            this.PUB_TIME = PUB_TIME;
        }
    }
}
