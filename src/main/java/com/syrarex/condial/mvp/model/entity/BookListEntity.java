/*
 * Wraps the book-list reply: an error pair, a data body and a list of BookListBean rows. Each row
 * has a name, cover, description, format, creation time, a price in gold, and a discount price
 * with its end time. Only the row type is Serializable, so single rows can be serialized and
 * handed on, while the outer reply and DataBean cannot.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** Books of the training page, one type or all. */
public class BookListEntity {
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
        private List<BookListBean> bookList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<BookListBean> getBookList() {
            return bookList;
        }

        public static class BookListBean implements Serializable {
            private int id;
            private String name;
            private String coverUrl;
            private String description;
            private String format;
            private long createTime;
            /**
             * The price fields are doubles that default to 0.0 when never set, which looks the
             * same as a price of zero.
             */
            private double gold;
            private double preferentialGold;
            /**
             * A long holding the discount end; it defaults to 0 when never set.
             */
            private long preferentialEndTime;
            private String payStatus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getDescription() {
                return description;
            }

            public String getFormat() {
                return format;
            }

            public long getCreateTime() {
                return createTime;
            }

            public double getGold() {
                return gold;
            }

            public double getPreferentialGold() {
                return preferentialGold;
            }

            public long getPreferentialEndTime() {
                return preferentialEndTime;
            }

            /**
             * payStatus is a string, so callers compare its text to learn the state.
             */
            public String getPayStatus() {
                return payStatus;
            }
        }
    }
}
