/*
 * Holds the reminder list: the outer errorCode and errorMsg, a DataBean with only dataList, and
 * one ProductRemindBean per reminder. Each reminder carries two separate codes, transactionType
 * and productType, plus a name, three text items, a start time and a status, all as Strings. These
 * productType codes differ from ProductManagerBean's: there "3" means fund, here it means other,
 * so the two cannot share one lookup table.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Product reminders (new, on sale, off sale, due); productType 1 financial, 2 fund, 3 other. */
public class ProductRemindEntity {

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

        private List<ProductRemindBean> dataList;

        public List<ProductRemindBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<ProductRemindBean> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * ProductRemindBean is not Serializable, unlike ProductManagerBean, although both hold
     * productName and three items. Turning a reminder into a product record means copying the
     * fields by hand.
     */
    public static class ProductRemindBean {

        private String transactionType;
        private String productType;
        private String productName;
        private String firstItem;
        private String secondItem;
        private String thirdItem;
        /**
         * startTime is a String, like the other time fields in this package, so ordering reminders
         * by time needs parsing unless every value shares one fixed format.
         */
        private String startTime;
        /**
         * status is another String code, and this class defines none of its values.
         */
        private String status;

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getFirstItem() {
            return firstItem;
        }

        public void setFirstItem(String firstItem) {
            this.firstItem = firstItem;
        }

        public String getSecondItem() {
            return secondItem;
        }

        public void setSecondItem(String secondItem) {
            this.secondItem = secondItem;
        }

        public String getThirdItem() {
            return thirdItem;
        }

        public void setThirdItem(String thirdItem) {
            this.thirdItem = thirdItem;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
