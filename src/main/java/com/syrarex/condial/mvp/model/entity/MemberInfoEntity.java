/*
 * Carries one response as an error code, an error message and a DataBean payload, each reached
 * through a plain getter and setter pair. The DataBean holds its own codeType and message next to
 * two lists: group rows of type GroupListBean and ungrouped rows of type ClientEntity. No method
 * checks or converts anything, so object fields stay null and int fields stay 0 until a setter or
 * other code fills them.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** A user's friend groups and the friends in no group. */
public class MemberInfoEntity {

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
         * Getters and setters pass the list reference straight through, so a caller that edits the
         * returned list edits the one stored here, and a null list stays null.
         */
        private List<GroupListBean> groupList;
        private List<ClientEntity> ungroupedList;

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

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<GroupListBean> groupList) {
            this.groupList = groupList;
        }

        public List<ClientEntity> getUngroupedList() {
            return ungroupedList;
        }

        public void setUngroupedList(List<ClientEntity> ungroupedList) {
            this.ungroupedList = ungroupedList;
        }

        public static class GroupListBean {

            private int id;
            private String groupName;
            /**
             * perNum is text, not a number, so a caller must parse it before doing any arithmetic
             * with it.
             */
            private String perNum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getPerNum() {
                return perNum;
            }

            public void setPerNum(String perNum) {
                this.perNum = perNum;
            }

            /** A group's member: the same friend record as ClientEntity. */
            public static class MemberListBean extends ClientEntity {

            }
        }
    }
}
