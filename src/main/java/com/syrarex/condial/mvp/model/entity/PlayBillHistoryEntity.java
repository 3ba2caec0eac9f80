/*
 * Holds the list of past posters in the same layout as the other answers here: outer errorCode,
 * errorMsg and DataBean. DataBean carries only historyList, and each PlayBillHistoryBean describes
 * one saved poster. The item class is Serializable while the two wrappers are not, so a single
 * item can be written with Java serialization but the whole answer cannot.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** Posters the user made before. */
public class PlayBillHistoryEntity {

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

        private List<PlayBillHistoryBean> historyList;

        public List<PlayBillHistoryBean> getHistoryList() {
            return historyList;
        }

        public void setHistoryList(List<PlayBillHistoryBean> historyList) {
            this.historyList = historyList;
        }
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping a field changes that id, and items serialized before the change no
     * longer read back.
     */
    public static class PlayBillHistoryBean implements Serializable {

        private int id;
        private String templateName;
        private String templateSource;
        private String prdName;
        /**
         * updateTime is kept as a String, so sorting or date math must parse it first. Sorting the
         * raw text matches time order only if every value uses the same fixed-width format.
         */
        private String updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getTemplateSource() {
            return templateSource;
        }

        public void setTemplateSource(String templateSource) {
            this.templateSource = templateSource;
        }

        public String getPrdName() {
            return prdName;
        }

        public void setPrdName(String prdName) {
            this.prdName = prdName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
