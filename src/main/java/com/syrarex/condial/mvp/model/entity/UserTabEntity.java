/*
 * Carries two lists of the same NoUserLabelsListBean element type, userLabelsList and
 * noUserLabelsList, inside an errorCode/errorMsg envelope. Each entry is a dictName/dictValue pair
 * of Strings. The types are plain getters and setters, and moving entries between the two lists is
 * left to callers.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** The news channels: those the user picked and the others. */
public class UserTabEntity {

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

    /**
     * DataBean and its entries implement Serializable, so the whole set of both lists can be
     * serialized together. The outer wrapper cannot.
     */
    public static class DataBean implements Serializable {

        private String codeType;
        private String message;
        /**
         * Both lists share the element type named after the second list. An entry can therefore be
         * moved from one list to the other without conversion.
         */
        private List<NoUserLabelsListBean> userLabelsList;
        private List<NoUserLabelsListBean> noUserLabelsList;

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

        public List<NoUserLabelsListBean> getUserLabelsList() {
            return userLabelsList;
        }

        public void setUserLabelsList(List<NoUserLabelsListBean> userLabelsList) {
            this.userLabelsList = userLabelsList;
        }

        public List<NoUserLabelsListBean> getNoUserLabelsList() {
            return noUserLabelsList;
        }

        public void setNoUserLabelsList(List<NoUserLabelsListBean> noUserLabelsList) {
            this.noUserLabelsList = noUserLabelsList;
        }

        /**
         * equals and hashCode are not overridden, so entries compare by identity. contains or
         * remove on these lists only matches the very same object, not another entry with equal
         * dictName and dictValue.
         */
        public static class NoUserLabelsListBean implements Serializable {

            private String dictName;
            private String dictValue;

            public String getDictName() {
                return dictName;
            }

            public void setDictName(String dictName) {
                this.dictName = dictName;
            }

            public String getDictValue() {
                return dictValue;
            }

            public void setDictValue(String dictValue) {
                this.dictValue = dictValue;
            }
        }
    }
}
