/*
 * Serializable form of a share-history reply: an errorCode, errorMsg and sumCount envelope around
 * a DataBean with overall totals and a list of ShareHistoryListBean entries. Each nested class
 * also implements Serializable, so the whole tree can be written with Java serialization, as long
 * as every value actually stored is serializable too. Compared with SharedCardEntity, the history
 * entries type fileId as int and the title and abstract as String, and each entry also carries a
 * list of tags.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping fields here or in the nested classes makes previously serialized instances fail to
 * load.
 */
public class SharedHistiryEntity implements Serializable {

    private String errorCode;
    private String errorMsg;
    /**
     * Defaults to 0 when never set, the same value as a real count of zero.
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
     * getShareHistoryList returns the stored list itself, so changes made through it are seen by
     * every holder of this DataBean.
     */
    public static class DataBean implements Serializable {

        private String message;
        private int allShareNum;
        private int allLookPerson;
        private String codeType;
        private List<ShareHistoryListBean> shareHistoryList;

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public int getAllLookPerson() {
            return allLookPerson;
        }

        public void setAllLookPerson(int allLookPerson) {
            this.allLookPerson = allLookPerson;
        }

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

        public List<ShareHistoryListBean> getShareHistoryList() {
            return shareHistoryList;
        }

        public void setShareHistoryList(List<ShareHistoryListBean> shareHistoryList) {
            this.shareHistoryList = shareHistoryList;
        }

        /**
         * One history entry; its counters default to 0. Because fileId is an int, it also defaults
         * to 0 rather than null, so an id of 0 cannot be told from an unset one.
         */
        public static class ShareHistoryListBean implements Serializable {

            private int id;
            /**
             * shareType and userId are Object, so writing this entry with Java serialization only
             * succeeds if whatever is assigned to them is itself serializable.
             */
            private Object shareType;
            private long pubTime;
           private int fileId;
            private Object userId;
            private String shareWay;
            private String shareTitle;
            private String abstractStr;
            private int lookPerson;
            private int lookNum;
            private int shareNum;
            private List<String> headImage;
            /**
             * Elements are DailyNewEntity.DataBean.TagBean; for this entry to serialize, that
             * class and the list implementation must be serializable as well.
             */
            private List<DailyNewEntity.DataBean.TagBean> tagList;

            public List<DailyNewEntity.DataBean.TagBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<DailyNewEntity.DataBean.TagBean> tagList) {
                this.tagList = tagList;
            }

            public List<String> getHeadImage() {
                return headImage;
            }

            public void setHeadImage(List<String> headImage) {
                this.headImage = headImage;
            }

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

            public int getFileId() {
                return fileId;
            }

            public void setFileId(int fileId) {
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

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getAbstractStr() {
                return abstractStr;
            }

            public void setAbstractStr(String abstractStr) {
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
        }
    }
}
