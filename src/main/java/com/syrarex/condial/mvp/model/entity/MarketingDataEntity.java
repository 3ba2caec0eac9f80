/*
 * Holds a response wrapper whose DataBean carries codeType, message and a TopData of three int
 * per-minute counts. Reading goes getData, then getTopData, then a counter. data and topData
 * remain null until set, so every level needs a null check. Only the nested DataBean and TopData
 * implement Serializable; the outer wrapper does not.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

public class MarketingDataEntity {


    /**
     * data : {"codeType":"","message":"","topData":{"informationBrowseNumber":0,"productBrowseNumber":0,"visitNumber":0}}
     * errorCode : 0
     * errorMsg :
     * sumCount : null
     */

    private DataBean data;
    /**
     * errorCode is held as a String though the sample shows 0, so compare it as text, not as a
     * number.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * sumCount is typed Object and the sample shows null; check its runtime type before casting.
     */
    private Object sumCount;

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
     * The three counters are ints that read 0 when never set. The class matches
     * CallMarketingEntity.TopData field for field, but it is a distinct type, so neither can be
     * assigned to the other.
     */
    public static class TopData implements Serializable{
        /**
         * informationBrowseNumber : 浏览资讯次数/分钟
         * productBrowseNumber : 浏览产品次数/分钟
         * visitNumber : 访问公众号次数/分钟
         */

        private int informationBrowseNumber;
        private int productBrowseNumber;
        private int visitNumber;

        public int getInformationBrowseNumber() {
            return informationBrowseNumber;
        }

        public void setInformationBrowseNumber(int informationBrowseNumber) {
            this.informationBrowseNumber = informationBrowseNumber;
        }

        public int getProductBrowseNumber() {
            return productBrowseNumber;
        }

        public void setProductBrowseNumber(int productBrowseNumber) {
            this.productBrowseNumber = productBrowseNumber;
        }

        public int getVisitNumber() {
            return visitNumber;
        }

        public void setVisitNumber(int visitNumber) {
            this.visitNumber = visitNumber;
        }
    }
    /**
     * DataBean's topData is a reference that stays null until setTopData runs; codeType and
     * message are strings that the sample shows as empty.
     */
    public static class DataBean implements Serializable{
        /**
         * codeType :
         * message :
         * topData : {"informationBrowseNumber":0,"productBrowseNumber":0,"visitNumber":0}
         */
        private String codeType;
        private String message;
        private TopData topData;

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

        public TopData getTopData() {
            return topData;
        }

        public void setTopData(TopData topData) {
            this.topData = topData;
        }

    }
}
