/*
 * Wraps a list of activities: data.activityList holds ActivityListBean items, each with an int id
 * and seven strings for the name, keyword, time limit, description, link, image and the isUsed
 * flag. The items implement Serializable while the outer entity and DataBean do not, so a single
 * activity can be handed on by itself. To find the flagged activity a caller walks the list and
 * compares isUsed as text; nothing here keeps more than one item from being flagged.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** The user's promotion activities; isUsed "1" marks the one shown by default. */
public class UserActivityListEntity {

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

        private List<ActivityListBean> activityList;

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<ActivityListBean> activityList) {
            this.activityList = activityList;
        }

        /**
         * Nested inside DataBean, so outside code names it
         * UserActivityListEntity.DataBean.ActivityListBean.
         */
        public static class ActivityListBean implements Serializable {

            /**
             * An int, so an unset id reads 0.
             */
            private int id;
            private String activityName;
            private String activityKeyword;
            /**
             * A String, so any time-limit format is kept as given; nothing here parses or checks
             * it.
             */
            private String activityTimeLimit;
            private String activityDesc;
            /**
             * Link and image are separate strings, and either may be null on its own.
             */
            private String activityUrl;
            private String activityImage;
            /**
             * A String flag rather than a boolean, so a test has to compare text, as in
             * "1".equals(getIsUsed()), which also gives false when the field is null.
             */
            private String isUsed;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getActivityKeyword() {
                return activityKeyword;
            }

            public void setActivityKeyword(String activityKeyword) {
                this.activityKeyword = activityKeyword;
            }

            public String getActivityTimeLimit() {
                return activityTimeLimit;
            }

            public void setActivityTimeLimit(String activityTimeLimit) {
                this.activityTimeLimit = activityTimeLimit;
            }

            public String getActivityDesc() {
                return activityDesc;
            }

            public void setActivityDesc(String activityDesc) {
                this.activityDesc = activityDesc;
            }

            public String getActivityUrl() {
                return activityUrl;
            }

            public void setActivityUrl(String activityUrl) {
                this.activityUrl = activityUrl;
            }

            public String getActivityImage() {
                return activityImage;
            }

            public void setActivityImage(String activityImage) {
                this.activityImage = activityImage;
            }

            public String getIsUsed() {
                return isUsed;
            }

            public void setIsUsed(String isUsed) {
                this.isUsed = isUsed;
            }
        }
    }
}
