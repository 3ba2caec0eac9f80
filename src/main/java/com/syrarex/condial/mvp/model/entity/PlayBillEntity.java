/*
 * Wraps the template list: the outer object holds errorCode, errorMsg and a DataBean, and DataBean
 * holds only templateList. Unlike most answers in this package, DataBean has no codeType or
 * message, so status is read from the outer fields alone.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Poster templates to choose from. */
public class PlayBillEntity {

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

        private List<PlayBillBean> templateList;

        public List<PlayBillBean> getTemplateList() {
            return templateList;
        }

        public void setTemplateList(List<PlayBillBean> templateList) {
            this.templateList = templateList;
        }
    }

    /**
     * PlayBillBean sits beside DataBean rather than inside it, so outside code names it
     * PlayBillEntity.PlayBillBean. Its id is an int and reads 0 when never set, which cannot be
     * told apart from a real id of 0.
     */
    public static class PlayBillBean {

        private int id;
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
