/*
 * Models one response in three layers. The outer layer is the errorCode/errorMsg wrapper. Next is
 * a DataBean with codeType, message, an int gold balance and a NewIntegralBean. Last comes that
 * bean's task state flags plus userInfoPercentage. All members are getters and setters, and none
 * of the three types implements Serializable.
 */
package com.syrarex.condial.mvp.model.entity;

/** The user's gold and which daily tasks are done ("1" done, "0" not yet). */
public class UserIntegralEntity {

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
         * gold is a primitive int, so a missing value reads 0 and cannot be told from a real zero
         * balance. It also cannot hold fractions, unlike the double price fields in
         * VideoListEntity.
         */
        private int gold;
        private NewIntegralBean newIntegral;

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

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public NewIntegralBean getNewIntegral() {
            return newIntegral;
        }

        public void setNewIntegral(NewIntegralBean newIntegral) {
            this.newIntegral = newIntegral;
        }

        /**
         * All seven fields are Strings, flags included. Checks must compare text such as "1" with
         * equals, not with == or numeric tests.
         */
        public static class NewIntegralBean {

            /**
             * Each state flag reads null until set, and null matches neither "1" nor "0". Code
             * that branches on these flags needs a third case for it.
             */
            private String userInfoState;
            private String signInState;
            private String shareState;
            private String shareProductState;
            private String commentState;
            private String lookState;
            /**
             * userInfoPercentage is a String, not a number. Any numeric use needs parsing and a
             * null check first.
             */
            private String userInfoPercentage;

            public String getUserInfoState() {
                return userInfoState;
            }

            public void setUserInfoState(String userInfoState) {
                this.userInfoState = userInfoState;
            }

            public String getSignInState() {
                return signInState;
            }

            public void setSignInState(String signInState) {
                this.signInState = signInState;
            }

            public String getShareState() {
                return shareState;
            }

            public void setShareState(String shareState) {
                this.shareState = shareState;
            }

            public String getShareProductState() {
                return shareProductState;
            }

            public void setShareProductState(String shareProductState) {
                this.shareProductState = shareProductState;
            }

            public String getCommentState() {
                return commentState;
            }

            public void setCommentState(String commentState) {
                this.commentState = commentState;
            }

            public String getLookState() {
                return lookState;
            }

            public void setLookState(String lookState) {
                this.lookState = lookState;
            }

            public String getUserInfoPercentage() {
                return userInfoPercentage;
            }

            public void setUserInfoPercentage(String userInfoPercentage) {
                this.userInfoPercentage = userInfoPercentage;
            }
        }
    }
}
