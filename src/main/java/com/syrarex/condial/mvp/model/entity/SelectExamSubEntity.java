/*
 * Holds a two-level tree of dictionary entries: data.sysDictList lists top-level
 * SelectExamSubModel items, and each of these carries its own dictName and dictValue plus a
 * dictList of ExamSubBean children. Because SelectExamSubModel extends ExamSubBean, a top item can
 * be handled wherever a child is expected, reading only its name and value.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Exam subjects, each with its chapters (dictList). */
public class SelectExamSubEntity {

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
        /**
         * Null until set; each element is a top-level entry with its own child list.
         */
        private List<SelectExamSubModel> sysDictList;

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

        public List<SelectExamSubModel> getSysDictList() {
            return sysDictList;
        }

        public void setSysDictList(List<SelectExamSubModel> sysDictList) {
            this.sysDictList = sysDictList;
        }
    }

    /**
     * A plain name and value pair, the leaf shape of the tree and the base class of
     * SelectExamSubModel.
     */
    public static class ExamSubBean {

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

    /**
     * Adds the child list to the inherited name and value; the children are ExamSubBean rather
     * than SelectExamSubModel, so the tree stops at two levels.
     */
    public static class SelectExamSubModel extends ExamSubBean {

        private List<ExamSubBean> dictList;

        public List<ExamSubBean> getDictList() {
            return dictList;
        }

        public void setDictList(List<ExamSubBean> dictList) {
            this.dictList = dictList;
        }
    }
}
