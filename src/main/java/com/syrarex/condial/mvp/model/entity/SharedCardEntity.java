/*
 * Holds a reply about shared items, using the same errorCode, errorMsg and data envelope as the
 * Record entities plus a sumCount. Totals and a per-share history list are nested under data. It
 * has no parsing code; its fields are reached through plain getters and setters. Several history
 * fields are typed Object, so they accept whatever value is assigned, and callers must check the
 * runtime type before use.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

public class SharedCardEntity {

    private String errorCode;
    private String errorMsg;
    /**
     * An int, so counts beyond Integer.MAX_VALUE cannot be held; when unset it is 0, which cannot
     * be told apart from an actual count of zero.
     */
    private int sumCount;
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

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Aggregate figures for all shares, together with the list of individual share entries; the
     * list is null until setShareHistoryList is called.
     */
    public static class DataBean {

        private String message;
        /**
         * allShareNum and allLookPerson are stored separately from the per-entry shareNum and
         * lookPerson. Nothing here computes one from the other, so they can disagree.
         */
        private int allShareNum;
        private int allLookPerson;
        private String codeType;
        private List<ShareHistoryListBean> shareHistoryList;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getAllShareNum() {
            return allShareNum;
        }

        public void setAllShareNum(int allShareNum) {
            this.allShareNum = allShareNum;
        }

        public int getAllLookPerson() {
            return allLookPerson;
        }

        public void setAllLookPerson(int allLookPerson) {
            this.allLookPerson = allLookPerson;
        }

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public List<ShareHistoryListBean> getShareHistoryList() {
            return shareHistoryList;
        }

        public void setShareHistoryList(List<ShareHistoryListBean> shareHistoryList) {
            this.shareHistoryList = shareHistoryList;
        }

        /**
         * One share entry; the int and long counters default to 0 and the object fields to null
         * when not set.
         */
        public static class ShareHistoryListBean {

            private int id;
            /**
             * Typed Object, like fileId, userId, shareTitle and abstractStr, so any value type can
             * be stored; a caller that needs a number or text must check with instanceof before
             * casting.
             */
            private Object shareType;
            /**
             * Stored as a long, so values beyond the int range fit; its unit and epoch are not
             * fixed here.
             */
            private long pubTime;
            private Object fileId;
            private Object userId;
            private String shareWay;
            private Object shareTitle;
            private Object abstractStr;
            private int lookPerson;
            private int lookNum;
            private int shareNum;
            /**
             * The getter exposes this list as List<?> while the setter takes List<String>, so
             * elements read back come out as Object and need a cast to String.
             */
            private List<?> headImage;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getShareType() {
                return shareType;
            }

            public void setShareType(Object shareType) {
                this.shareType = shareType;
            }

            public long getPubTime() {
                return pubTime;
            }

            public void setPubTime(long pubTime) {
                this.pubTime = pubTime;
            }

            public Object getFileId() {
                return fileId;
            }

            public void setFileId(Object fileId) {
                this.fileId = fileId;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public String getShareWay() {
                return shareWay;
            }

            public void setShareWay(String shareWay) {
                this.shareWay = shareWay;
            }

            public Object getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(Object shareTitle) {
                this.shareTitle = shareTitle;
            }

            public Object getAbstractStr() {
                return abstractStr;
            }

            public void setAbstractStr(Object abstractStr) {
                this.abstractStr = abstractStr;
            }

            public int getLookPerson() {
                return lookPerson;
            }

            public void setLookPerson(int lookPerson) {
                this.lookPerson = lookPerson;
            }

            public int getLookNum() {
                return lookNum;
            }

            public void setLookNum(int lookNum) {
                this.lookNum = lookNum;
            }

            public int getShareNum() {
                return shareNum;
            }

            public void setShareNum(int shareNum) {
                this.shareNum = shareNum;
            }

            public List<?> getHeadImage() {
                return headImage;
            }

            public void setHeadImage(List<String> headImage) {
                this.headImage = headImage;
            }
        }
    }
}
