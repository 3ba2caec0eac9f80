/*
 * Models the coin bill reply: an error pair, a data body and a list of UserGoldInfoListBean rows
 * with title, remark, cash-out amount and state, failure reason and creation time. Only title and
 * cashOutState have setters, so callers can rewrite those two fields on a row while the rest stays
 * as received.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Gold coin bill: income, spending and withdrawals. */
public class CornBillEntity {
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
        private List<UserGoldInfoListBean> userGoldInfoList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<UserGoldInfoListBean> getUserGoldInfoList() {
            return userGoldInfoList;
        }

        public static class UserGoldInfoListBean {
            private String title;
            private String remark;
            /**
             * The amount, state and time are all strings, so sorting or summing them needs parsing
             * first.
             */
            private String cashOutAmount;
            private String cashOutState;
            private String failedReason;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRemark() {
                return remark;
            }

            public String getCashOutAmount() {
                return cashOutAmount;
            }

            public String getCashOutState() {
                return cashOutState;
            }

            /**
             * Overwrites the state in place; the list holds these same row objects, so the change
             * shows wherever this list is used.
             */
            public void setCashOutState(String cashOutState) {
                this.cashOutState = cashOutState;
            }

            public String getFailedReason() {
                return failedReason;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
