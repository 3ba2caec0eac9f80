/*
 * A page answer wrapping ProductManagerBean items: the outer errorCode and errorMsg, then DataBean
 * with codeType, message and dataList. The items are the top-level ProductManagerBean type, not a
 * nested class, so the same objects can be used outside this answer. The list is stored and
 * returned as given, without a copy.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** A page of the user's products. */
public class ProductManagerEntity {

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

        private String codeType;
        private String message;
        /**
         * Each item is Serializable while the wrappers are not, so a list taken from here can only
         * be passed on item by item through serialization.
         */
        private List<ProductManagerBean> dataList;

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

        public List<ProductManagerBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<ProductManagerBean> dataList) {
            this.dataList = dataList;
        }
    }
}
