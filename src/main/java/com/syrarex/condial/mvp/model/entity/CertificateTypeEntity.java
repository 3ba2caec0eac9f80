/*
 * Carries a dictionary reply: an error pair and a data body with a list of name and value rows.
 * SysDictListBean is the only type here with setters, so callers can build or change rows
 * directly, while every other field is read-only.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Dictionary rows of one type (certificate types, labels, book types). */
public class CertificateTypeEntity {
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
        private List<SysDictListBean> sysDictList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the held list, so rows edited through the setters change this reply's data in
         * place.
         */
        public List<SysDictListBean> getSysDictList() {
            return sysDictList;
        }

        public static class SysDictListBean {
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
