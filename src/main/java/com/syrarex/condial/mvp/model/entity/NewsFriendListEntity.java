/*
 * Holds a list of NewsFriendListResult rows, one per friend, inside a DataBean beside an error
 * code and message. Each row joins the friend's identity (memberId, memberType, openId, name,
 * image) with a summary of a message: messagetype, dictname, protype, a reddot count and a
 * sendtime. Nothing is sorted, counted or checked here, and the list keeps the order it was set
 * with.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Friends with new activity, newest first; reddot counts the unread messages. */
public class NewsFriendListEntity {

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

        /**
         * Named groupList, but its elements are NewsFriendListResult rows, not the group type used
         * in MemberInfoEntity.
         */
        private List<NewsFriendListResult> groupList;

        public List<NewsFriendListResult> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<NewsFriendListResult> groupList) {
            this.groupList = groupList;
        }
    }

    public static class NewsFriendListResult {

        private int memberId;
        private String memberType;
        private String openId;
        private String name;
        private String image;
        private String messagetype;
        private String dictname;
        private String protype;
        /**
         * reddot is an int that reads 0 when unset, so a row with no count and a row with zero
         * unread look the same.
         */
        private int reddot;
        /**
         * sendtime is a long, unlike the String send times in the other message entities. It is a
         * bare number with no unit fixed by this class, so a caller converting it to a date must
         * know whether it counts seconds or milliseconds.
         */
        private long sendtime;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getMemberType() {
            return memberType;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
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

        public String getMessagetype() {
            return messagetype;
        }

        public void setMessagetype(String messagetype) {
            this.messagetype = messagetype;
        }

        public String getDictname() {
            return dictname;
        }

        public void setDictname(String dictname) {
            this.dictname = dictname;
        }

        public String getProtype() {
            return protype;
        }

        public void setProtype(String protype) {
            this.protype = protype;
        }

        public int getReddot() {
            return reddot;
        }

        public void setReddot(int reddot) {
            this.reddot = reddot;
        }

        public long getSendtime() {
            return sendtime;
        }

        public void setSendtime(long sendtime) {
            this.sendtime = sendtime;
        }
    }
}
