/*
 * Wraps the answer for a single paper: errorCode and errorMsg give the status, and data.paper
 * holds the paper as the same SelectPaperByType used by SelectPaperByTypeEntity and
 * SelectItemByPaperIdEntity. Unlike SelectItemByPaperIdEntity it carries no question list, and
 * getData().getPaper() throws if data was never set.
 */
package com.syrarex.condial.mvp.model.entity;

/** One exam paper. */
public class SelectPaperByIdEntry {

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

        private SelectPaperByTypeEntity.SelectPaperByType paper;

        public SelectPaperByTypeEntity.SelectPaperByType getPaper() {
            return paper;
        }

        public void setPaper(SelectPaperByTypeEntity.SelectPaperByType paper) {
            this.paper = paper;
        }
    }
}
