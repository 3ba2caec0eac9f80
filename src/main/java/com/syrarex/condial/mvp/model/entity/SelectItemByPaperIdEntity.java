/*
 * Carries one exam paper together with its questions: data.paper reuses
 * SelectPaperByTypeEntity.SelectPaperByType, and data.itemList holds one SelectItemModule per
 * question. Each question stores up to six option texts in separate fields rather than a list, so
 * code that shows them has to read option1 to option6 by name and skip the ones left null. Getters
 * hand back the stored references, and setters accept any value, null included.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** An exam paper with its questions. */
public class SelectItemByPaperIdEntity {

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
         * Same type as in the paper list by subject, so code written for that list can read this
         * paper too.
         */
        private SelectPaperByTypeEntity.SelectPaperByType paper;
        /**
         * Null until set; the questions keep the order of the list as given.
         */
        private List<SelectItemModule> itemList;

        public SelectPaperByTypeEntity.SelectPaperByType getPaper() {
            return paper;
        }

        public void setPaper(SelectPaperByTypeEntity.SelectPaperByType paper) {
            this.paper = paper;
        }

        public List<SelectItemModule> getItemList() {
            return itemList;
        }

        public void setItemList(List<SelectItemModule> itemList) {
            this.itemList = itemList;
        }
    }

    /** A question; itemType is 单选, 多选 or 判断, answer the right option letters. */
    public static class SelectItemModule {

        private int id;
        /**
         * A String rather than an enum, so any value is accepted and comparisons must match the
         * text exactly.
         */
        private String itemType;
        private String itemName;
        /**
         * An int, so an unset score reads 0.
         */
        private int itemScore;
        /**
         * Six fixed slots; a question with fewer options leaves the rest null, and a seventh
         * option has no field to go in.
         */
        private String option1;
        private String option2;
        private String option3;
        private String option4;
        private String option5;
        private String option6;
        /**
         * One String for the whole answer, so several letters for a multiple-choice question share
         * it; nothing here splits or checks it.
         */
        private String answer;
        private String analysis;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getItemScore() {
            return itemScore;
        }

        public void setItemScore(int itemScore) {
            this.itemScore = itemScore;
        }

        public String getOption1() {
            return option1;
        }

        public void setOption1(String option1) {
            this.option1 = option1;
        }

        public String getOption2() {
            return option2;
        }

        public void setOption2(String option2) {
            this.option2 = option2;
        }

        public String getOption3() {
            return option3;
        }

        public void setOption3(String option3) {
            this.option3 = option3;
        }

        public String getOption4() {
            return option4;
        }

        public void setOption4(String option4) {
            this.option4 = option4;
        }

        public String getOption5() {
            return option5;
        }

        public void setOption5(String option5) {
            this.option5 = option5;
        }

        public String getOption6() {
            return option6;
        }

        public void setOption6(String option6) {
            this.option6 = option6;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }
    }
}
