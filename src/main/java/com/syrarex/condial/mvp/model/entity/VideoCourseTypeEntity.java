/*
 * Holds one response with a list of course types behind the usual errorCode/errorMsg wrapper. Its
 * DataBean also carries codeType and message, and each type is reduced to a single dictName
 * String.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** The kinds of video courses (tabs of the training page). */
public class VideoCourseTypeEntity {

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
         * LookMoreTrainPresenter.getVideoType hands courseType to its view only when errorCode is
         * "ERRORCODE0000" and codeType is "200". Otherwise it shows message, but only when message
         * is non-null.
         */
        private String codeType;
        private String message;
        private List<SysDictListBean> courseType;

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

        public List<SysDictListBean> getCourseType() {
            return courseType;
        }

        public void setCourseType(List<SysDictListBean> courseType) {
            this.courseType = courseType;
        }

        /**
         * Each entry carries only a name, with no id or value field.
         */
        public static class SysDictListBean {

            private String dictName;

            public String getDictName() {
                return dictName;
            }

            public void setDictName(String dictName) {
                this.dictName = dictName;
            }
        }
    }
}
