/*
 * Holds the coin reply: an error pair and a flat data body with valid gold, money, user level and
 * latest time, and no nested rows.
 */
package com.syrarex.condial.mvp.model.entity;

/** The user's gold coins, balance and level. */
public class GoldInfoEntity {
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
        private int validGold;
        /**
         * money is a String while validGold and userLevel are ints, so only the ints default to 0;
         * money stays null until set.
         */
        private String money;
        private int userLevel;
        private long latestTime;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public int getValidGold() {
            return validGold;
        }

        public String getMoney() {
            return money;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public long getLatestTime() {
            return latestTime;
        }
    }
}
