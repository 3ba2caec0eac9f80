/*
 * Wraps the reply listing products tied to a live room: error fields, then data with code type,
 * message and product list. Each product carries an id, name, income, type and productUnique
 * value. Every member is read-only.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Products tied to a live room. */
public class LiveRoomUnionProductListEntity {
    private String errorCode;
    private String errorMsg;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String codeType;
        private String message;
        /**
         * Null when the reply omits it, so check before iterating.
         */
        private List<LiveRoomUnionProductList> productList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<LiveRoomUnionProductList> getProductList() {
            return productList;
        }
    }

    public static class LiveRoomUnionProductList {
        private int id;
        private String productName;
        /**
         * Held as text, so any sum or sort on it needs parsing first, which fails on a non-numeric
         * value.
         */
        private String income;
        /**
         * Raw string; no set of allowed values is checked here.
         */
        private String productType;
        private String productUnique;

        public int getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getIncome() {
            return income;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductUnique() {
            return productUnique;
        }
    }
}
