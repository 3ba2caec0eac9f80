/*
 * Wraps a news reply with two lists side by side: newCityArticleList, whose row type is defined
 * here, and newWorldWideList, which reuses DailyNewEntity's row type. Local rows also reuse
 * DailyNewEntity's TagBean for their tags, so a change to those nested types in DailyNewEntity
 * changes this reply too.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Local news of the user's city, or the world-wide list for the other tabs. */
public class CityNewsEntity {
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
        private List<NewCityArticleListBean> newCityArticleList;
        /**
         * Each list stays null unless assigned, so a reply that fills one list leaves the other
         * null.
         */
        private List<DailyNewEntity.DataBean.NewWorldWideListBean> newWorldWideList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<NewCityArticleListBean> getNewCityArticleList() {
            return newCityArticleList;
        }

        public List<DailyNewEntity.DataBean.NewWorldWideListBean> getNewWorldWideList() {
            return newWorldWideList;
        }

        public static class NewCityArticleListBean {
            private int id;
            private String title;
            private String source;
            /**
             * Unlike the world-wide row, a local row has no smallImage or logo field; pubTime is a
             * long that reads 0 when never set.
             */
            private long pubTime;
            private List<DailyNewEntity.DataBean.TagBean> tagList;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public long getPubTime() {
                return pubTime;
            }

            public List<DailyNewEntity.DataBean.TagBean> getTagList() {
                return tagList;
            }
        }
    }
}
