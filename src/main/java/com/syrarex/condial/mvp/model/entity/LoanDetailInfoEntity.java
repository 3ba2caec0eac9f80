/*
 * Wraps the reply for one loan product: data holds code type, message and a nested product. The
 * product has a name, two type fields, rate unit, minimum and maximum rate, maximum amount,
 * aoolicationLink, conditions, tags and cycle. Every product field is a read-only string except
 * the tag list.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** One loan product to edit. */
public class LoanDetailInfoEntity {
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
         * Null when the reply omits it, so check before reading any product field.
         */
        private LoanProductsBean loanProducts;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public LoanProductsBean getLoanProducts() {
            return loanProducts;
        }

        public static class LoanProductsBean {
            private String prodName;
            /**
             * Kept beside prodTypeRes; both are raw strings and nothing here keeps them in step.
             */
            private String prodType;
            private String prodTypeRes;
            private String interestRateUnit;
            /**
             * Rates and the maximum amount are text, so comparing them needs parsing, which fails
             * on non-numeric input; nothing here checks that the minimum is not above the maximum.
             */
            private String prodRateMin;
            private String prodRateMax;
            private String maxAmount;
            private String aoolicationLink;
            private String loanConditions;
            /**
             * May be null or empty; each entry is a tag name as sent.
             */
            private List<String> tagNameList;
            /**
             * A single raw string, unlike the tag list; no parsing happens here.
             */
            private String cycle;

            public String getProdName() {
                return prodName;
            }

            public String getProdType() {
                return prodType;
            }

            public String getProdTypeRes() {
                return prodTypeRes;
            }

            public String getInterestRateUnit() {
                return interestRateUnit;
            }

            public String getProdRateMin() {
                return prodRateMin;
            }

            public String getProdRateMax() {
                return prodRateMax;
            }

            public String getMaxAmount() {
                return maxAmount;
            }

            public String getAoolicationLink() {
                return aoolicationLink;
            }

            public String getLoanConditions() {
                return loanConditions;
            }

            public List<String> getTagNameList() {
                return tagNameList;
            }

            public String getCycle() {
                return cycle;
            }
        }
    }
}
