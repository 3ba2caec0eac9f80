/*
 * Holds one friend's message history: a DataBean with a list of NewsFriendDetailResult rows, a
 * UserinfoBean naming the friend by memberId and memberType, and a phone list. Each row can carry
 * three product lists built from the financial, fund and deposit record types of other entities,
 * next to text fields for the message itself. Nothing is computed here; every getter returns what
 * its setter stored, and unset fields stay null, 0 or 0L.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** One friend's activity messages, with the friend and their phone numbers. */
public class NewsFriendDeatilEntity {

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
         * This inner field is also named data, so the message rows are read as
         * getData().getData(): the first call returns the DataBean and the second returns the
         * list.
         */
        private List<NewsFriendDetailResult> data;
        private UserinfoBean userinfo;
        /**
         * phoneList reuses the PhoneListBean type of LookPersonInfoEntity rather than the
         * PhoneListResult type nested in MessageTypeListEntity, so the two phone lists are not
         * interchangeable.
         */
        private List<LookPersonInfoEntity.DataBean.PhoneListBean> phoneList;

        public List<NewsFriendDetailResult> getData() {
            return data;
        }

        public void setData(List<NewsFriendDetailResult> data) {
            this.data = data;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public List<LookPersonInfoEntity.DataBean.PhoneListBean> getPhoneList() {
            return phoneList;
        }

        public void setPhoneList(List<LookPersonInfoEntity.DataBean.PhoneListBean> phoneList) {
            this.phoneList = phoneList;
        }

        public static class UserinfoBean {

            /**
             * memberId reads 0 and memberType null when never set.
             */
            private int memberId;
            private String memberType;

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
        }
    }

    /** One message; messagetype 1 view, 2 appointment, 3 share, 5 product due, 6-10 live/card/product/loan. */
    public static class NewsFriendDetailResult {

        /**
         * messagetype is a String, so a type check needs equals, for example
         * "3".equals(getMessagetype()); comparing with == against a literal can fail for text
         * built at run time.
         */
        private String messagetype;
        /**
         * sendTime is text here, while NewsFriendListResult stores sendtime as a long, so the two
         * cannot be compared without conversion.
         */
        private String sendTime;
        private String name;
        private String image;
        /**
         * phone is a long, so an eleven-digit value such as 13800000000 fits where an int, capped
         * at 2147483647, would overflow.
         */
        private long phone;
        private String appointmentTime;
        private String message;
        private String title;
        private String shareTypeDict;
        /**
         * proid, proname and protype are plain Strings; nothing here links them to the three
         * product lists below or checks that they agree.
         */
        private String proid;
        private String proname;
        private String protype;
        /**
         * The three product lists are independent: a row may fill any, none or all of them, and
         * each is null until set, so a reader should null-check every list before iterating.
         */
        private List<NewFinancialDetailInfo.NewFinancialDetailInfoBean> newFinancialDetailInfo;
        private List<NewFundDetailInfo.NewFundDetailInfoBean> newFundDetailInfo;
        private List<DepositInfoEntity.DepositInfoResult> newDepositProduct;

        public String getMessagetype() {
            return messagetype;
        }

        public void setMessagetype(String messagetype) {
            this.messagetype = messagetype;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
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

        public long getPhone() {
            return phone;
        }

        public void setPhone(long phone) {
            this.phone = phone;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareTypeDict() {
            return shareTypeDict;
        }

        public void setShareTypeDict(String shareTypeDict) {
            this.shareTypeDict = shareTypeDict;
        }

        public String getProid() {
            return proid;
        }

        public void setProid(String proid) {
            this.proid = proid;
        }

        public String getProname() {
            return proname;
        }

        public void setProname(String proname) {
            this.proname = proname;
        }

        public String getProtype() {
            return protype;
        }

        public void setProtype(String protype) {
            this.protype = protype;
        }

        public List<NewFinancialDetailInfo.NewFinancialDetailInfoBean> getNewFinancialDetailInfo() {
            return newFinancialDetailInfo;
        }

        public void setNewFinancialDetailInfo(List<NewFinancialDetailInfo.NewFinancialDetailInfoBean> newFinancialDetailInfo) {
            this.newFinancialDetailInfo = newFinancialDetailInfo;
        }

        public List<NewFundDetailInfo.NewFundDetailInfoBean> getNewFundDetailInfo() {
            return newFundDetailInfo;
        }

        public void setNewFundDetailInfo(List<NewFundDetailInfo.NewFundDetailInfoBean> newFundDetailInfo) {
            this.newFundDetailInfo = newFundDetailInfo;
        }

        public List<DepositInfoEntity.DepositInfoResult> getNewDepositProduct() {
            return newDepositProduct;
        }

        public void setNewDepositProduct(List<DepositInfoEntity.DepositInfoResult> newDepositProduct) {
            this.newDepositProduct = newDepositProduct;
        }
    }
}
