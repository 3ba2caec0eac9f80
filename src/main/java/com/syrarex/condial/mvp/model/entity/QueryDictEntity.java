/*
 * Dictionary answer: the outer errorCode and errorMsg, a DataBean with codeType, message and
 * dataList, and QueryDictModel pairs of dictName and dictValue. Lookup is left to callers, since
 * no map is built here. To show a label for a value, a caller scans dataList for the entry whose
 * dictValue equals that value. If two entries share a value, a first-match scan returns the
 * earlier one in list order.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Entries of a server dictionary: a display name for each value. */
public class QueryDictEntity {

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

        private String codeType;
        private String message;
        private List<QueryDictModel> dataList;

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

        public List<QueryDictModel> getDataList() {
            return dataList;
        }

        public void setDataList(List<QueryDictModel> dataList) {
            this.dataList = dataList;
        }

        /**
         * QueryDictModel is nested two levels deep, so outside code names it
         * QueryDictEntity.DataBean.QueryDictModel.
         */
        public static class QueryDictModel {

            private String dictName;
            /**
             * dictValue is compared as text, so "01" and "1" count as different values.
             */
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
