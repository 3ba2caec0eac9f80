/*
 * Holds a notice reply made of errorCode, errorMsg and a data body, whose newFrontParamList
 * carries the notice rows; a caller goes from data to the list and then reads each row's getters.
 * Every field is private and has only a getter, and nothing in these classes assigns one, so each
 * keeps null until it is set from outside.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Front-page notices and activity windows; data.newFrontParamList holds one row per notice. */
public class AppNoticeEntity {
    private String errorCode;
    private String errorMsg;
    /**
     * Null until it is assigned, so check getData() before chaining on to getNewFrontParamList().
     */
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
        private List<NewFrontParamListBean> newFrontParamList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<NewFrontParamListBean> getNewFrontParamList() {
            return newFrontParamList;
        }

        public static class NewFrontParamListBean {
            // "1" notice text, "2" activity with a start and end time
            private String frontType;
            private String paramContent;
            /**
             * The start and end times are kept as strings, so any comparison of activity windows
             * has to parse them first.
             */
            private String startTime;
            private String endTime;

            public String getFrontType() {
                return frontType;
            }

            public String getParamContent() {
                return paramContent;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
