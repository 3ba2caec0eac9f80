/*
 * Carries one book's reply: an error pair, then a data body with the book address, buy and chapter
 * counts, pay status and the catalog of chapters. DataBean and CatalogListBean implement
 * Serializable but the outer class does not, so only the data body and its rows can go through
 * Java serialization. That also needs the catalogList instance to be a serializable List.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** One book: sales, price state and chapter list; data is handed on to the reading screens. */
public class BookInfoEntity {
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

    public static class DataBean implements Serializable {
        private String codeType;
        private String message;
        private String bookUrl;
        /**
         * buyCount and chapCount are ints, so they read 0 when never set, which looks the same as
         * a real zero.
         */
        private int buyCount;
        private int chapCount;
        private String payStatus;
        private List<CatalogListBean> catalogList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public String getBookUrl() {
            return bookUrl;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public int getChapCount() {
            return chapCount;
        }

        public String getPayStatus() {
            return payStatus;
        }

        /**
         * Returns the held list itself, so a change made by a caller shows up in this object.
         */
        public List<CatalogListBean> getCatalogList() {
            return catalogList;
        }

        public static class CatalogListBean implements Serializable {
            private int id;
            private String chap;
            private String title;
            // null while the chapter is unread
            private String readId;

            public int getId() {
                return id;
            }

            public String getChap() {
                return chap;
            }

            public String getTitle() {
                return title;
            }

            public String getReadId() {
                return readId;
            }
        }
    }
}
