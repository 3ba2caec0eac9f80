/*
 * Nests friends in two levels inside the errorCode/errorMsg wrapper. DataBean.sortList holds
 * FriendsListResult groups, each with a py key and its groupMembers. FriendListBean adds nothing
 * to ClientEntity, so each member carries exactly ClientEntity's fields.
 */
package com.syrarex.condial.mvp.model.entity.friendslistbean;

import com.syrarex.condial.mvp.model.entity.ClientEntity;
import java.util.List;

/** Friends list grouped by the first letter of the name (py); each group holds its members. */
public class FriendsListEntity {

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

        private List<FriendsListResult> sortList;

        public List<FriendsListResult> getSortList() {
            return sortList;
        }

        public void setSortList(List<FriendsListResult> sortList) {
            this.sortList = sortList;
        }
    }

    /**
     * This class is declared directly in FriendsListEntity, not inside DataBean, even though only
     * DataBean refers to it. sortList keeps whatever order it is given, and nothing here sorts it
     * or checks that py keys are unique.
     */
    public static class FriendsListResult {

        private String py;
        private List<FriendListBean> groupMembers;

        public String getPy() {
            return py;
        }

        public void setPy(String py) {
            this.py = py;
        }

        public List<FriendListBean> getGroupMembers() {
            return groupMembers;
        }

        public void setGroupMembers(List<FriendListBean> groupMembers) {
            this.groupMembers = groupMembers;
        }
    }

    /** A friend in a group: the same friend record as ClientEntity. */
    public static class FriendListBean extends ClientEntity {

    }
}
