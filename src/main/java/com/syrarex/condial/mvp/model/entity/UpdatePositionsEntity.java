/*
 * Models a server reply about updated positions: a status pair (errorCode, errorMsg), a sumCount
 * and a DataBean payload, with only getters and setters and no checks. DataBean groups a
 * codeType/message pair with three position records: posDeposit and posFinancial of type
 * UpdatePositionsResult, and posFund of type PositionsFundResult. Nothing here validates or
 * computes. Any field never set keeps Java's default, so ints and longs read 0, floats 0.0, and
 * Strings and objects null.
 */
package com.syrarex.condial.mvp.model.entity;

public class UpdatePositionsEntity {

    /**
     * Same status pair as the other reply entities, whose presenters compare errorCode with
     * "ERRORCODE0000" and show errorMsg in a snackbar otherwise.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * sumCount is a plain int, and nothing here ties it to the records in data; it stays 0 unless
     * set.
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
     * DataBean is a static nested class, so it can be created without an UpdatePositionsEntity
     * instance, unlike the two inner record classes below.
     */
    public static class DataBean {

        /**
         * posDeposit and posFinancial share the UpdatePositionsResult shape, so code reading them
         * tells the two apart by field, not by type.
         */
        private UpdatePositionsResult posDeposit;
        /**
         * codeType and message follow the pattern the presenters check on other replies: a
         * codeType equal to "200" leads to the view callback, and any other value shows message.
         */
        private String codeType;
        private String message;
        private UpdatePositionsResult posFinancial;
        /**
         * posFund uses the separate PositionsFundResult shape, which has fee, subValue and share
         * fields but no custId, startMoney, earnRate, expireTime or isRemind.
         */
        private PositionsFundResult posFund;

        public UpdatePositionsResult getPosDeposit() {
            return posDeposit;
        }

        public void setPosDeposit(UpdatePositionsResult posDeposit) {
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

        public UpdatePositionsResult getPosFinancial() {
            return posFinancial;
        }

        public void setPosFinancial(UpdatePositionsResult posFinancial) {
            this.posFinancial = posFinancial;
        }

        public PositionsFundResult getPosFund() {
            return posFund;
        }

        public void setPosFund(PositionsFundResult posFund) {
            this.posFund = posFund;
        }
    }

    /**
     * PositionsFundResult is a non-static inner class, so creating one directly in Java needs an
     * enclosing instance, written as outer.new PositionsFundResult().
     */
    public class PositionsFundResult{
        private int id;
        private int userId;
        private int proId;
        private String proName;
        /**
         * buyTime is a long with no unit fixed by this class. The amounts and shares below are
         * float, so they hold about seven significant digits; for example, 12345678.9 is stored as
         * 12345679.
         */
        private long buyTime;
        private float tranMoney;
        private float tranRateFee;
        private float subValue;
        private float tradingShare;
        private String tradingChannels;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public long getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(long buyTime) {
            this.buyTime = buyTime;
        }

        public float getTranMoney() {
            return tranMoney;
        }

        public void setTranMoney(float tranMoney) {
            this.tranMoney = tranMoney;
        }

        public float getSubValue() {
            return subValue;
        }

        public void setSubValue(float subValue) {
            this.subValue = subValue;
        }

        public float getTranRateFee() {
            return tranRateFee;
        }

        public void setTranRateFee(float tranRateFee) {
            this.tranRateFee = tranRateFee;
        }

        public String getTradingChannels() {
            return tradingChannels;
        }

        public void setTradingChannels(String tradingChannels) {
            this.tradingChannels = tradingChannels;
        }

        public float getTradingShare() {
            return tradingShare;
        }

        public void setTradingShare(float tradingShare) {
            this.tradingShare = tradingShare;
        }
    }

    /**
     * UpdatePositionsResult is also a non-static inner class. To the fields it shares with
     * PositionsFundResult it adds custId, startMoney, earnRate, expireTime and isRemind, and it
     * lacks the fee, subValue and share fields.
     */
    public class UpdatePositionsResult{
        private int id;
        private int userId;
        private int proId;
        private int custId;
        private String proName;
        private long buyTime;
        private float tranMoney;
        private float startMoney;
        /**
         * earnRate and isRemind are Strings, so no numeric or boolean parsing happens here;
         * callers get exactly the text that was set, or null.
         */
        private String earnRate;
        private long expireTime;
        private String tradingChannels;
        private String isRemind;

        public float getStartMoney() {
            return startMoney;
        }

        public void setStartMoney(float startMoney) {
            this.startMoney = startMoney;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getCustId() {
            return custId;
        }

        public void setCustId(int custId) {
            this.custId = custId;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public long getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(long buyTime) {
            this.buyTime = buyTime;
        }

        public float getTranMoney() {
            return tranMoney;
        }

        public void setTranMoney(float tranMoney) {
            this.tranMoney = tranMoney;
        }

        public String getEarnRate() {
            return earnRate;
        }

        public void setEarnRate(String earnRate) {
            this.earnRate = earnRate;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getTradingChannels() {
            return tradingChannels;
        }

        public void setTradingChannels(String tradingChannels) {
            this.tradingChannels = tradingChannels;
        }

        public String getIsRemind() {
            return isRemind;
        }

        public void setIsRemind(String isRemind) {
            this.isRemind = isRemind;
        }
    }
}
