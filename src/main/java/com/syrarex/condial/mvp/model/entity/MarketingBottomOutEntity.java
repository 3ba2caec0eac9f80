/*
 * Holds a response whose DataBean carries nine independent lists, oneList through nineList, of
 * MarketingBottomOut points. Each point pairs an int dayOrHours, a float number and a display
 * string dayOrHoursStr. Callers choose a series by its getter, and no rule ties the lists' lengths
 * together. Both nested types implement Serializable; the outer wrapper does not.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class MarketingBottomOutEntity {


    /**
     * data : {"codeType":"","fiveList":[{"dayOrHours":0,"number":0,"dayOrHoursStr":""}],"fourList":[{"dayOrHours":0,"number":0,"dayOrHoursStr":""}],"message":"","oneList":[{"dayOrHours":0,"number":0,"dayOrHoursStr":""}],"sevenList":[{"dayOrHours":0,"number":0,"dayOrHoursStr":""}],"sixList":[{"dayOrHours":0,"number":0,"dayOrHoursStr":""}],"threeList":[{"dayOrHours":0,"number":0,"dayOrHoursStr":""}],"twoList":[{"dayOrHours":0,"number":0,"dayOrHoursStr":""}]}
     * errorCode : 1
     * errorMsg :
     * sumCount : null
     */
    private DataBean data;
    /**
     * errorCode is a String while the sample shows 1, so compare it as text rather than as an int.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * sumCount is typed Object and the sample shows null; check its runtime type before any cast.
     */
    private Object sumCount;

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

    public Object getSumCount() {
        return sumCount;
    }

    public void setSumCount(Object sumCount) {
        this.sumCount = sumCount;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One data point: callers read the numeric slot, value and label through the getters; nothing
     * here sorts points or checks their ranges.
     */
    public static class MarketingBottomOut implements Serializable {
        /**
         * dayOrHours : 0
         * number : 0
         * dayOrHoursStr :
         */
        private int dayOrHours;
        /**
         * number is a float even though the sample shows 0, so whole values read back as, for
         * example, 3.0f. A float holds about seven significant digits: 16777217 is stored as
         * 16777216.
         */
        private float number;
        private String dayOrHoursStr;


        public int getDayOrHours() {
            return dayOrHours;
        }

        public void setDayOrHours(int dayOrHours) {
            this.dayOrHours = dayOrHours;
        }

        public float getNumber() {
            return number;
        }

        public void setNumber(float number) {
            this.number = number;
        }

        public String getDayOrHoursStr() {
            return dayOrHoursStr;
        }

        public void setDayOrHoursStr(String dayOrHoursStr) {
            this.dayOrHoursStr = dayOrHoursStr;
        }
    }
    /**
     * Each list is null until its setter runs, with no empty default, so check every list before
     * iterating it.
     */
    public static class DataBean implements Serializable {
        private List<MarketingBottomOut> oneList;
        private List<MarketingBottomOut> twoList;
        private List<MarketingBottomOut> threeList;
        private List<MarketingBottomOut> fourList;
        private List<MarketingBottomOut> fiveList;
        private List<MarketingBottomOut> sixList;
        private List<MarketingBottomOut> sevenList;
        /**
         * eightList and nineList are not in the sample below, which names only oneList through
         * sevenList, so they stay null unless set.
         */
        private List<MarketingBottomOut> eightList;
        private List<MarketingBottomOut> nineList;

        /**
         * codeType :
         * message :
         * fiveList : [{"dayOrHours":0,"number":0,"dayOrHoursStr":""}]
         * fourList : [{"dayOrHours":0,"number":0,"dayOrHoursStr":""}]
         * oneList : [{"dayOrHours":0,"number":0,"dayOrHoursStr":""}]
         * sevenList : [{"dayOrHours":0,"number":0,"dayOrHoursStr":""}]
         * sixList : [{"dayOrHours":0,"number":0,"dayOrHoursStr":""}]
         * threeList : [{"dayOrHours":0,"number":0,"dayOrHoursStr":""}]
         * twoList : [{"dayOrHours":0,"number":0,"dayOrHoursStr":""}]
         */

        private String codeType;
        private String message;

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

        public List<MarketingBottomOut> getOneList() {
            return oneList;
        }

        public void setOneList(List<MarketingBottomOut> oneList) {
            this.oneList = oneList;
        }

        public List<MarketingBottomOut> getTwoList() {
            return twoList;
        }

        public void setTwoList(List<MarketingBottomOut> twoList) {
            this.twoList = twoList;
        }

        public List<MarketingBottomOut> getThreeList() {
            return threeList;
        }

        public void setThreeList(List<MarketingBottomOut> threeList) {
            this.threeList = threeList;
        }

        public List<MarketingBottomOut> getFourList() {
            return fourList;
        }

        public void setFourList(List<MarketingBottomOut> fourList) {
            this.fourList = fourList;
        }

        public List<MarketingBottomOut> getFiveList() {
            return fiveList;
        }

        public void setFiveList(List<MarketingBottomOut> fiveList) {
            this.fiveList = fiveList;
        }

        public List<MarketingBottomOut> getSixList() {
            return sixList;
        }

        public void setSixList(List<MarketingBottomOut> sixList) {
            this.sixList = sixList;
        }

        public List<MarketingBottomOut> getSevenList() {
            return sevenList;
        }

        public void setSevenList(List<MarketingBottomOut> sevenList) {
            this.sevenList = sevenList;
        }

        public List<MarketingBottomOut> getEightList() {
            return eightList;
        }

        public void setEightList(List<MarketingBottomOut> eightList) {
            this.eightList = eightList;
        }

        public List<MarketingBottomOut> getNineList() {
            return nineList;
        }

        public void setNineList(List<MarketingBottomOut> nineList) {
            this.nineList = nineList;
        }
    }


}
