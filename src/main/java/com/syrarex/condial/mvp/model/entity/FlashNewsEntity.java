/*
 * Wraps a flash-news reply: an error pair, a data body and NewsFlashListBean rows that carry only
 * the article text and a publish time.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Flash news lines. */
public class FlashNewsEntity {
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
         * Null until assigned; a missing list and an empty one differ, so check for null as well
         * as size.
         */
        private List<NewsFlashListBean> newsFlashList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<NewsFlashListBean> getNewsFlashList() {
            return newsFlashList;
        }

        public static class NewsFlashListBean {
            private String article;
            /**
             * pubTime is a long that reads 0 when never set, so such a row compares lower than any
             * positive time.
             */
            private long pubTime;

            public String getArticle() {
                return article;
            }

            public long getPubTime() {
                return pubTime;
            }
        }
    }
}
