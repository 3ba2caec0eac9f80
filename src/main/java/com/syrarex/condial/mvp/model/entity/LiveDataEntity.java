/*
 * Holds a live-session statistics response: a wrapper with errorCode, errorMsg and sumCount around
 * a DataBean of int totals and a productList of LiveDataResult rows. Readers go getData, then the
 * totals or getProductList, and both data and productList stay null until set. LiveDataResult also
 * carries id and productUnique, which the productList sample in the doc comment does not list.
 * None of the types in this file implements Serializable.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

public class LiveDataEntity {


    /**
     * data : {"codeType":"","message":"","productList":[{"historyId":0,"income":"","lookNum":0,"productName":"","productType":"","productTypeName":""}],"totalCommentNum":0,"totalLikeNum":0,"totalLookNum":0}
     * errorCode : 1
     * errorMsg :
     * sumCount : null
     */

    private DataBean data;
    /**
     * errorCode is a String while the sample shows 1, so compare it as text, not as a number.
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
     * Every total here is an int that reads 0 when never set, so a missing count and a real zero
     * look the same to callers.
     */
    public static class DataBean {
        /**
         * codeType :
         * message :
         * productList : [{"historyId":0,"income":"","lookNum":0,"productName":"","productType":"","productTypeName":""}]
         * totalCommentNum : 0
         * totalLikeNum : 0
         * totalLookNum : 0
         */

        private String codeType;
        private String message;
        private int totalCommentNum;
        private int totalLikeNum;
        private int totalLookNum; //总直播人数
        /**
         * newAddCount, productLookCount, totalLiveLength and totalLookPerson do not appear in the
         * sample above, so each stays 0 unless a value is set.
         */
        private int newAddCount; //激活客户数
        private int productLookCount;//浏览总人数
        private int totalLiveLength; //直播时长/分钟
        private int totalLookPerson; //直播人数
        /**
         * historyId : 0
         * income :
         * lookNum : 0
         * productName :
         * productType :
         * productTypeName :
         */

        private List<LiveDataResult> productList;

        public int getTotalLiveLength() {
            return totalLiveLength;
        }

        public void setTotalLiveLength(int totalLiveLength) {
            this.totalLiveLength = totalLiveLength;
        }

        public int getTotalLookPerson() {
            return totalLookPerson;
        }

        public void setTotalLookPerson(int totalLookPerson) {
            this.totalLookPerson = totalLookPerson;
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

        public int getTotalCommentNum() {
            return totalCommentNum;
        }

        public void setTotalCommentNum(int totalCommentNum) {
            this.totalCommentNum = totalCommentNum;
        }

        public int getNewAddCount() {
            return newAddCount;
        }

        public void setNewAddCount(int newAddCount) {
            this.newAddCount = newAddCount;
        }

        public int getTotalLookNum() {
            return totalLookNum;
        }

        public void setTotalLookNum(int totalLookNum) {
            this.totalLookNum = totalLookNum;
        }

        public int getTotalLikeNum() {
            return totalLikeNum;
        }

        public void setTotalLikeNum(int totalLikeNum) {
            this.totalLikeNum = totalLikeNum;
        }

        public int getProductLookCount() {
            return productLookCount;
        }

        public void setProductLookCount(int productLookCount) {
            this.productLookCount = productLookCount;
        }

        public List<LiveDataResult> getProductList() {
            return productList;
        }

        public void setProductList(List<LiveDataResult> productList) {
            this.productList = productList;
        }

    }

    /**
     * One product row from productList: historyId, id and lookNum are ints, while income,
     * productName, productType, productUnique and productTypeName are strings.
     */
    public static class LiveDataResult {
        private int historyId;
        /**
         * income is a String, and the sample shows it empty, so any arithmetic on it needs parsing
         * and handling of empty text first.
         */
        private String income;
        private int lookNum;
        private String productName;
        private String productType;
        /*产品id号*/
        private String productUnique;
        /**
         * id is an int and productUnique is a string; they are stored separately and neither is
         * filled from the other.
         */
        private int id;
        /**
         * productTypeName sits beside productType as an independent string; no code here maps one
         * to the other.
         */
        private String productTypeName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductUnique() {
            return productUnique;
        }

        public void setProductUnique(String productUnique) {
            this.productUnique = productUnique;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public int getHistoryId() {
            return historyId;
        }

        public void setHistoryId(int historyId) {
            this.historyId = historyId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public int getLookNum() {
            return lookNum;
        }

        public void setLookNum(int lookNum) {
            this.lookNum = lookNum;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }
    }
}
