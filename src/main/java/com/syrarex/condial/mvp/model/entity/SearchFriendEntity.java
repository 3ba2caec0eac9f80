/*
 * Holds one friend-search answer: a status pair (errorCode, errorMsg), a count and a data block
 * whose memberList carries the matching members. A caller reaches each SearchFriendResult through
 * getData().getMemberList(). Every getter returns the stored reference itself, and every setter
 * stores what it is given with no check or copy, so null and empty lists pass through unchanged.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Friends whose name or phone matches the search text; sumCount is the number found. */
public class SearchFriendEntity {

    private String errorCode;
    private String errorMsg;
    /**
     * An int, so it reads 0 until set; it is stored apart from memberList, and nothing here ties
     * it to that list's size.
     */
    private int sumCount;
    /**
     * Null until set, in which case getData().getMemberList() throws a NullPointerException.
     */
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

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<SearchFriendResult> memberList;

        public List<SearchFriendResult> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<SearchFriendResult> memberList) {
            this.memberList = memberList;
        }
    }

    public static class SearchFriendResult {

        /**
         * An int, so an unset id reads 0.
         */
        private int memberId;
        private String name;
        private String image;
        private String phone;
        /**
         * Kept beside the single phone string; the two are set independently, so one may be filled
         * while the other stays null.
         */
        private List<String> phoneList;
        private String openId;
        private String unionId;
        private String createTime;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public List<String> getPhoneList() {
            return phoneList;
        }

        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
