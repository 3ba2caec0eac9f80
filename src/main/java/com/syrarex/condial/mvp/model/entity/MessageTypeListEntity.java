/*
 * Holds one response: status text at the top, a sumCount, and a DataBean whose dataList carries
 * MessageTypeModle rows. Each row mixes who the message is about (ids, names, images, phones) with
 * what it says (title, content, message, shareType, times), and its int type field is the only
 * value that sets rows apart. A row can also hold a list of PhoneListResult entries beside its
 * single phone field. Nothing is computed or validated: every value is stored and returned as set,
 * so a field a given row does not use stays at its default.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Client activity messages (views, appointments, shares, product reminders); type tells which. */
public class MessageTypeListEntity {

    private String errorCode;
    private String errorMsg;
    /**
     * sumCount sits outside DataBean and no code here ties it to the size of dataList, so the two
     * can differ; for example sumCount 12 with a dataList of 5 rows is a valid state of this
     * object.
     */
    private int sumCount;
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

        /**
         * codeType and message form a second status pair inside the payload, separate from
         * errorCode and errorMsg above, so a caller may need to read both levels.
         */
        private String codeType;
        private String message;
        private List<MessageTypeModle> dataList;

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

        public List<MessageTypeModle> getDataList() {
            return dataList;
        }

        public void setDataList(List<MessageTypeModle> dataList) {
            this.dataList = dataList;
        }

        public static class MessageTypeModle {

            /**
             * type is an int here, so checks use ==, unlike the String messagetype fields of the
             * NewsFriend entities in this package, which need equals.
             */
            private int type;
            /**
             * unRead and the id fields are ints that read as 0 when never set, which cannot be
             * told apart from a real 0.
             */
            private int unRead;
            private int userId;
            private int weChatId;
            private String name;
            /**
             * finallyName and finallyImage are stored independently of name and image; nothing
             * here copies one into the other or prefers one over the other.
             */
            private String finallyName;
            private String image;
            private String finallyImage;
            /**
             * phone is a long because an eleven-digit value such as 13800000000 is larger than
             * int's maximum of 2147483647 and would not fit.
             */
            private long phone;
            private List<PhoneListResult> phoneList;
            private String openId;
            private String unionId;
            private String title;
            private String content;
            private String message;
            private String shareType;
            /**
             * sendTime and appointmentTime are kept as text, so ordering or comparing them as
             * times needs parsing by the caller.
             */
            private String sendTime;
            private String sendUserName;
            private String appointmentTime;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getUnRead() {
                return unRead;
            }

            public void setUnRead(int unRead) {
                this.unRead = unRead;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getWeChatId() {
                return weChatId;
            }

            public void setWeChatId(int weChatId) {
                this.weChatId = weChatId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFinallyName() {
                return finallyName;
            }

            public void setFinallyName(String finallyName) {
                this.finallyName = finallyName;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getFinallyImage() {
                return finallyImage;
            }

            public void setFinallyImage(String finallyImage) {
                this.finallyImage = finallyImage;
            }

            public long getPhone() {
                return phone;
            }

            public void setPhone(long phone) {
                this.phone = phone;
            }

            public List<PhoneListResult> getPhoneList() {
                return phoneList;
            }

            public void setPhoneList(List<PhoneListResult> phoneList) {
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getShareType() {
                return shareType;
            }

            public void setShareType(String shareType) {
                this.shareType = shareType;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getSendUserName() {
                return sendUserName;
            }

            public void setSendUserName(String sendUserName) {
                this.sendUserName = sendUserName;
            }

            public String getAppointmentTime() {
                return appointmentTime;
            }

            public void setAppointmentTime(String appointmentTime) {
                this.appointmentTime = appointmentTime;
            }

            /**
             * A separate pair of a long phone and a String type, one per entry of phoneList; it is
             * a different type from the PhoneListBean used in NewsFriendDeatilEntity.
             */
            public static class PhoneListResult {

                private long phone;
                private String type;

                public long getPhone() {
                    return phone;
                }

                public void setPhone(long phone) {
                    this.phone = phone;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
