/*
 * A response holder in three layers. The outer object carries errorCode, errorMsg and a DataBean.
 * DataBean carries codeType, message and the list of NewBroadCastListBean items, and each item
 * holds only an id and a title. There is no logic, so a caller reaches an item through
 * getData().getNewBroadCastList(). Each step must be checked for null, because every reference
 * field stays null until its setter runs.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** The evening reports (broadcasts), newest first. */
public class NightReportEntity {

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

        private String codeType;
        private String message;
        /**
         * The setter stores the list by reference without copying it, so later changes made
         * through the caller's list show through the getter, and item order is kept as given.
         */
        private List<NewBroadCastListBean> newBroadCastList;

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<NewBroadCastListBean> getNewBroadCastList() {
            return newBroadCastList;
        }

        public void setNewBroadCastList(List<NewBroadCastListBean> newBroadCastList) {
            this.newBroadCastList = newBroadCastList;
        }

        public static class NewBroadCastListBean {

            /**
             * id is a String here, unlike the int ids of PlayBillBean and other items in this
             * package, so it is compared with equals rather than ==.
             */
            private String id;
            private String broadTitle;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBroadTitle() {
                return broadTitle;
            }

            public void setBroadTitle(String broadTitle) {
                this.broadTitle = broadTitle;
            }
        }
    }
}
