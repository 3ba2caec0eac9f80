/*
 * Holds a result envelope: an error code, an error message, a count, and a data block that carries
 * a list of named rows with two integer figures each. All three classes are plain holders. Each
 * getter returns exactly what its setter stored, with no checks or conversion. Fields that are
 * never set stay null or zero.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

public class MarketingMiddleOutEntity {

    private String errorCode;
    private String errorMsg;
    /**
     * Typed as Object, so whatever was set comes back unchanged, with no numeric conversion; a
     * caller must check its runtime type before using it as a number.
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

    public static class DataBean {

        private String codeType;
        private String message;
        /**
         * Null until set; the getter returns the stored list reference itself, so changes made
         * through it are seen by every holder of this DataBean.
         */
        private List<MiddleDataResult> middleDataList;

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

        public List<MiddleDataResult> getMiddleDataList() {
            return middleDataList;
        }

        public void setMiddleDataList(List<MiddleDataResult> middleDataList) {
            this.middleDataList = middleDataList;
        }

    }

    /**
     * Not static, so creating one in code needs an enclosing instance, as in outer.new
     * MiddleDataResult().
     */
    public class MiddleDataResult {

        private String middleName;
        /**
         * Both int figures read 0 when never set, so a missing value cannot be told apart from a
         * real zero.
         */
        private int nearlyNumber;
        private int differenceNumber;

        public String getMiddleName() {
            return middleName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public int getNearlyNumber() {
            return nearlyNumber;
        }

        public void setNearlyNumber(int nearlyNumber) {
            this.nearlyNumber = nearlyNumber;
        }

        public int getDifferenceNumber() {
            return differenceNumber;
        }

        public void setDifferenceNumber(int differenceNumber) {
            this.differenceNumber = differenceNumber;
        }
    }
}
