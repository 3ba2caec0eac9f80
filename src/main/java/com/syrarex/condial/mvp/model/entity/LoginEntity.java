/*
 * Wraps the replies of the sign-in and account calls: data holds code type, message and the user
 * record. Only that user record is Serializable, so it alone can go through Java serialization;
 * the outer wrappers cannot. Of its fields, only phone and token have setters, so those two are
 * the only ones code can change after parsing.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

/** Login, register and profile answers; data.userInfo is the signed-in user, kept on the device. */
public class LoginEntity {
    private String errorCode;
    private String errorMsg;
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
        /**
         * Null when the reply omits it, so check before reading the user.
         */
        private UserInfoBean userInfo;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * Each field is a primitive or a String, so instances serialize with no further work
         * beyond this marker interface.
         */
        public static class UserInfoBean implements Serializable {
            private int id;
            private String name;
            private String phone;
            private String password;
            private String mobilePhone;
            private String wechat;
            private String headPortrait;
            private String abstractStr;
            /**
             * Long number with no unit applied here; 0 when absent.
             */
            private long registerTime;
            /**
             * Null when the reply omits it.
             */
            private String token;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            /**
             * One of only two setters here; every other field changes only by reading a new reply.
             */
            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPassword() {
                return password;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getWechat() {
                return wechat;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getAbstractStr() {
                return abstractStr;
            }

            public long getRegisterTime() {
                return registerTime;
            }

            public String getToken() {
                return token;
            }

            /**
             * Replaces the token in place and leaves every other field as it was.
             */
            public void setToken(String token) {
                this.token = token;
            }
        }
    }
}
