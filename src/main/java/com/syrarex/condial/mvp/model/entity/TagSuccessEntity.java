/*
 * Wraps a list of tags: data.tagList holds one TagSuccessResult per tag, each pairing a tagName
 * with custTagTypeName, the name of the kind it belongs to. Several tags can repeat the same kind
 * name, so grouping them by kind means comparing these strings; nothing here sorts or groups them.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** A client's labels with their label kinds. */
public class TagSuccessEntity {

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
         * Only codeType is kept beside the list; unlike several other answers here, this data has
         * no message field.
         */
        private String codeType;
        private List<TagSuccessResult> tagList;

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public List<TagSuccessResult> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagSuccessResult> tagList) {
            this.tagList = tagList;
        }
    }

    public static class TagSuccessResult {

        private String tagName;
        /**
         * A name rather than an id, so two kinds are told apart only by their text.
         */
        private String custTagTypeName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getCustTagTypeName() {
            return custTagTypeName;
        }

        public void setCustTagTypeName(String custTagTypeName) {
            this.custTagTypeName = custTagTypeName;
        }
    }
}
