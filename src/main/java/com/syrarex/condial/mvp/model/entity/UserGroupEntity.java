/*
 * Wraps a list of groups in an errorCode/errorMsg envelope. The DataBean holds nothing but
 * groupList, and each GroupListBean describes one group through plain getters and setters with no
 * checks.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** The user's friend groups; isUsed "1" marks a chosen group on the picker. */
public class UserGroupEntity {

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

    /**
     * Unlike several other DataBean classes in this package, this one has no codeType or message
     * and is not Serializable. Only its GroupListBean elements are.
     */
    public static class DataBean {

        private List<GroupListBean> groupList;

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<GroupListBean> groupList) {
            this.groupList = groupList;
        }

        public static class GroupListBean implements Serializable {

            /**
             * id is a primitive int, so it reads 0 when never set, while the String fields read
             * null.
             */
            private int id;
            private String groupName;
            private String groupDes;
            /**
             * perNum is kept as a String, not a number, so any counting or arithmetic on it needs
             * parsing and a null check first.
             */
            private String perNum;
            /**
             * isUsed is a String flag, not a boolean, so tests must compare text with equals. A
             * value that was never set is null.
             */
            private String isUsed;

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

            public String getGroupDes() {
                return groupDes;
            }

            public void setGroupDes(String groupDes) {
                this.groupDes = groupDes;
            }

            public String getPerNum() {
                return perNum;
            }

            public void setPerNum(String perNum) {
                this.perNum = perNum;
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
