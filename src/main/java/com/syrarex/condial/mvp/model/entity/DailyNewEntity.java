/*
 * Holds the news list reply: an error pair, a data body and NewWorldWideListBean rows with id,
 * title, small image, source, publish time, a logo number and tags. CityNewsEntity also uses the
 * row and TagBean types, so both replies share their shape.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Daily news lists and news search results. */
public class DailyNewEntity {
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
        private List<NewWorldWideListBean> newWorldWideList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<NewWorldWideListBean> getNewWorldWideList() {
            return newWorldWideList;
        }

        public static class NewWorldWideListBean {
            private int id;
            private String title;
            private String smallImage;
            private String source;
            /**
             * pubTime is a long time value that reads 0 when never set.
             */
            private long pubTime;
            /**
             * logo is an int, so it reads 0 when never set.
             */
            private int logo;
            private List<TagBean> tagList;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSmallImage() {
                return smallImage;
            }

            public String getSource() {
                return source;
            }

            public long getPubTime() {
                return pubTime;
            }

            public int getLogo() {
                return logo;
            }

            public List<TagBean> getTagList() {
                return tagList;
            }
        }

        /**
         * TagBean is static and nested in DataBean, so other classes name it
         * DailyNewEntity.DataBean.TagBean, and moving it breaks those references.
         */
        public static class TagBean {
            private String tagName;

            public String getTagName() {
                return tagName;
            }
        }
    }
}
