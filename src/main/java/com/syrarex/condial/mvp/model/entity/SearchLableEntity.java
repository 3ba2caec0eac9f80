/*
 * Wraps a label lookup answer: errorCode and errorMsg carry the status, and data.labelNameList
 * holds the names as plain strings. The list reached through getData().getLabelNameList() is the
 * stored one, so changing it changes this entity; data and the list are each null until set.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Label names that match the typed text. */
public class SearchLableEntity {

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

        private List<String> labelNameList;

        public List<String> getLabelNameList() {
            return labelNameList;
        }

        public void setLabelNameList(List<String> labelNameList) {
            this.labelNameList = labelNameList;
        }
    }
}
