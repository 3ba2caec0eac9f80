/*
 * Wraps a list of exam papers: data.paperList holds one SelectPaperByType per paper, and that
 * nested type is also reused as the single paper inside SelectPaperByIdEntry and
 * SelectItemByPaperIdEntity. Changing its fields therefore changes all three answers. Counts and
 * limits are ints, so any of them reads 0 when never set.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Exam papers of one subject. */
public class SelectPaperByTypeEntity {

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

        private List<SelectPaperByType> paperList;

        public List<SelectPaperByType> getPaperList() {
            return paperList;
        }

        public void setPaperList(List<SelectPaperByType> paperList) {
            this.paperList = paperList;
        }
    }

    /** An exam paper; examTime in minutes, grade the full mark, examNumber how many took it. */
    public static class SelectPaperByType {

        /**
         * The same id appears as the paper id in the other two paper answers that reuse this type.
         */
        private int id;
        private String paperName;
        private String paperDescription;
        /**
         * An int count of questions; nothing here checks it against an item list, which lives in
         * SelectItemByPaperIdEntity instead.
         */
        private int itemNumber;
        private int examNumber;
        /**
         * Stored as a whole number; for example, 90 here converts to 90 * 60 = 5400 seconds.
         */
        private int examTime;
        /**
         * An int, so a fractional mark such as 99.5 cannot be stored.
         */
        private int grade;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getPaperDescription() {
            return paperDescription;
        }

        public void setPaperDescription(String paperDescription) {
            this.paperDescription = paperDescription;
        }

        public int getItemNumber() {
            return itemNumber;
        }

        public void setItemNumber(int itemNumber) {
            this.itemNumber = itemNumber;
        }

        public int getExamNumber() {
            return examNumber;
        }

        public void setExamNumber(int examNumber) {
            this.examNumber = examNumber;
        }

        public int getExamTime() {
            return examTime;
        }

        public void setExamTime(int examTime) {
            this.examTime = examTime;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }
}
