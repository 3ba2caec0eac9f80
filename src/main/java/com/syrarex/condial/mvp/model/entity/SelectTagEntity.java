/*
 * Wraps a list of words: data.tagList holds SelectTagBody items, each carrying a single tallWord
 * string, next to a codeType and message in data and errorCode and errorMsg at the top. A caller
 * reaches a word as getData().getTagList().get(i).getTallWord(), and any null link in that chain
 * stops it with a NullPointerException.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Hot search words. */
public class SelectTagEntity {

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
         * A second status pair inside data, separate from errorCode and errorMsg; nothing here
         * ties the two together.
         */
        private String codeType;
        private String message;
        private List<SelectTagBody> tagList;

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

        public List<SelectTagBody> getTagList() {
            return tagList;
        }

        public void setTagList(List<SelectTagBody> tagList) {
            this.tagList = tagList;
        }
    }

    /**
     * One word per object rather than a plain string list, so each entry needs its own
     * getTallWord() call.
     */
    public static class SelectTagBody {

        private String tallWord;

        public String getTallWord() {
            return tallWord;
        }

        public void setTallWord(String tallWord) {
            this.tallWord = tallWord;
        }
    }
}
