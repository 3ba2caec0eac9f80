/*
 * Groups three independent product lists under one DataBean: finList, depositList and fundList.
 * Each list reuses a record type from another entity (NewFinancialDetailInfo, DepositInfoEntity
 * and NewFundDetailInfo), so this class only arranges them. Any list can be null or empty on its
 * own, and a caller showing all three has to handle each case.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Products the user can share to a friend: financial products, deposits and funds. */
public class NewFriendProductEntity {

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
         * Setters store the list reference as given and getters return that same reference, so
         * outside edits to a list show up here.
         */
        private List<NewFinancialDetailInfo.NewFinancialDetailInfoBean> finList;
        private List<DepositInfoEntity.DepositInfoResult> depositList;
        private List<NewFundDetailInfo.NewFundDetailInfoBean> fundList;

        public List<NewFinancialDetailInfo.NewFinancialDetailInfoBean> getFinList() {
            return finList;
        }

        public void setFinList(List<NewFinancialDetailInfo.NewFinancialDetailInfoBean> finList) {
            this.finList = finList;
        }

        public List<DepositInfoEntity.DepositInfoResult> getDepositList() {
            return depositList;
        }

        public void setDepositList(List<DepositInfoEntity.DepositInfoResult> depositList) {
            this.depositList = depositList;
        }

        public List<NewFundDetailInfo.NewFundDetailInfoBean> getFundList() {
            return fundList;
        }

        public void setFundList(List<NewFundDetailInfo.NewFundDetailInfoBean> fundList) {
            this.fundList = fundList;
        }
    }
}
