/*
 * Holds the product-list reply: an error pair, a data body and ProductListBean rows. Each row
 * carries an id, name, code, image, risk grade, three label and value pairs for key figures, a
 * used flag and a product address. Only the rows are Serializable, so a single product can be
 * passed on while the reply as a whole cannot be serialized.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** The user's own (collected) products for posters and sharing. */
public class CollectProEntity {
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
        private List<ProductListBean> productList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Has only String and int fields, so Java serialization of a row needs nothing more.
         */
        public static class ProductListBean implements Serializable {
            private int id;
            private String name;
            private String code;
            private String image;
            private String riskGrade;
            /**
             * The label and value fields pair by number: indexName1 goes with index1, and so on up
             * to 3. The values are strings, so any number formatting comes as sent.
             */
            private String indexName1;
            private String index1;
            private String indexName2;
            private String index2;
            private String indexName3;
            private String index3;
            /**
             * isUsed is an int flag that defaults to 0 when never set.
             */
            private int isUsed;
            private String productUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public String getImage() {
                return image;
            }

            public String getRiskGrade() {
                return riskGrade;
            }

            public String getIndexName1() {
                return indexName1;
            }

            public String getIndex1() {
                return index1;
            }

            public String getIndexName2() {
                return indexName2;
            }

            public String getIndex2() {
                return index2;
            }

            public String getIndexName3() {
                return indexName3;
            }

            public String getIndex3() {
                return index3;
            }

            public int getIsUsed() {
                return isUsed;
            }

            public String getProductUrl() {
                return productUrl;
            }
        }
    }
}
