/*
 * Holds a result envelope whose data block lists product entries. Each entry has a name, code and
 * type, three item strings, a start time, a reminder flag and an integer status.
 * PositionsManagerResult implements Serializable, so an entry can be used where java.io
 * serialization is required. The envelope and DataBean do not implement it. All values are stored
 * and returned exactly as set.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class PositionsManagerEntity {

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
         * Null until set; the getter returns the same list reference, so edits through it change
         * this DataBean's contents.
         */
        private List<PositionsManagerResult> proList;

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

        public List<PositionsManagerResult> getProList() {
            return proList;
        }

        public void setProList(List<PositionsManagerResult> proList) {
            this.proList = proList;
        }

    }

    /**
     * Not static, so a new entry needs an enclosing instance, as in outer.new
     * PositionsManagerResult().
     */
    public class PositionsManagerResult implements Serializable{

        private int ID;
        private String PRODUCT_NAME;
        private String PRODUCT_CODE;
        private String PRODUCT_TYPE;
        /**
         * The three item fields are plain Strings with no shared format or order rule enforced
         * here.
         */
        private String FIRST_ITEM;
        private String SECOND_ITEM;
        private String THIRD_ITEM;
        /**
         * START_TIME is text here, while other entities keep times as long; no format is parsed or
         * checked.
         */
        private String START_TIME;
        private String IS_REMIND;
        /**
         * STATUS is an int that reads 0 when never set; no status values are defined in this
         * class.
         */
        private int STATUS;


        public String getIS_REMIND() {
            return IS_REMIND;
        }

        public void setIS_REMIND(String IS_REMIND) {
            this.IS_REMIND = IS_REMIND;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public String getPRODUCT_CODE() {
            return PRODUCT_CODE;
        }

        public void setPRODUCT_CODE(String PRODUCT_CODE) {
            this.PRODUCT_CODE = PRODUCT_CODE;
        }

        public String getPRODUCT_TYPE() {
            return PRODUCT_TYPE;
        }

        public void setPRODUCT_TYPE(String PRODUCT_TYPE) {
            this.PRODUCT_TYPE = PRODUCT_TYPE;
        }

        public String getFIRST_ITEM() {
            return FIRST_ITEM;
        }

        public void setFIRST_ITEM(String FIRST_ITEM) {
            this.FIRST_ITEM = FIRST_ITEM;
        }

        public String getSECOND_ITEM() {
            return SECOND_ITEM;
        }

        public void setSECOND_ITEM(String SECOND_ITEM) {
            this.SECOND_ITEM = SECOND_ITEM;
        }

        public String getTHIRD_ITEM() {
            return THIRD_ITEM;
        }

        public void setTHIRD_ITEM(String THIRD_ITEM) {
            this.THIRD_ITEM = THIRD_ITEM;
        }

        public String getSTART_TIME() {
            return START_TIME;
        }

        public void setSTART_TIME(String START_TIME) {
            this.START_TIME = START_TIME;
        }
    }
}
