/*
 * Holds a sharing statistics response: a wrapper with errorCode, errorMsg and sumCount around a
 * DataBean of all-time and monthly look, person and share counts, plus a list of per-viewer
 * LookListBean rows. Readers go getData, then a counter or getLookList. data and lookList stay
 * null until set, so each step needs a null check. Among the types here, only LookListBean
 * implements Serializable.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class FriendShareRankEntity {

    /**
     * errorCode : 1
     * errorMsg :
     * sumCount : null
     */

    private DataBean data;
    /**
     * errorCode is held as a String while the sample shows 1, so compare it as text rather than
     * parsing it to an int.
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
     * DataBean does not implement Serializable, unlike its list elements, so Java serialization
     * works on single LookListBean entries but throws NotSerializableException on a DataBean.
     */
    public static class DataBean {
        /**
         * codeType :
         * allLookNum : 20
         * allLookPerson : 11
         * allShareNum : 1
         */

        private String codeType;
        /**
         * The all-time counters are ints that read 0 when never set; the sample gives allLookNum
         * 20, allLookPerson 11 and allShareNum 1, and 0 cannot mark a missing value.
         */
        private int allLookNum;
        private int allLookPerson;
        private int allShareNum;
        /**
         * lookList has no empty default; it is null until setLookList is called, so iterate only
         * after a null check.
         */
        private List<LookListBean> lookList;
        /**
         * The monthly counters mirror the all-time ones but do not appear in the sample, so they
         * stay 0 unless set.
         */
        private int monthShareNum;
        private String message;
        private int monthLookPerson;
        private int monthLookNum;

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public int getAllLookNum() {
            return allLookNum;
        }

        public void setAllLookNum(int allLookNum) {
            this.allLookNum = allLookNum;
        }

        public int getAllLookPerson() {
            return allLookPerson;
        }

        public void setAllLookPerson(int allLookPerson) {
            this.allLookPerson = allLookPerson;
        }

        public int getMonthShareNum() {
            return monthShareNum;
        }

        public void setMonthShareNum(int monthShareNum) {
            this.monthShareNum = monthShareNum;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getMonthLookPerson() {
            return monthLookPerson;
        }

        public void setMonthLookPerson(int monthLookPerson) {
            this.monthLookPerson = monthLookPerson;
        }

        public int getMonthLookNum() {
            return monthLookNum;
        }

        public void setMonthLookNum(int monthLookNum) {
            this.monthLookNum = monthLookNum;
        }

        public int getAllShareNum() {
            return allShareNum;
        }

        public void setAllShareNum(int allShareNum) {
            this.allShareNum = allShareNum;
        }

        public List<LookListBean> getLookList() {
            return lookList;
        }

        public void setLookList(List<LookListBean> lookList) {
            this.lookList = lookList;
        }

        /**
         * One viewer row: id and lookNum are ints, and openId, unionId, headImage and userName are
         * strings. Every other field is typed Object, so its runtime type depends on whatever
         * value was stored, and readers must check with instanceof before casting.
         */
        public static class LookListBean implements Serializable {

            private Object fileId;
            private String headImage;
            private int id;
            private Object isFriend;
            private Object isShare;
            /**
             * lookNum is kept per row and is never summed here; no code ties it to allLookNum or
             * monthLookNum in DataBean.
             */
            private int lookNum;
            private String openId;
            private Object pubTime;
            private Object shareId;
            private Object shareTime;
            private Object shareType;
            private Object shareWay;
            /**
             * unionId and openId are separate strings; neither is derived from the other.
             */
            private String unionId;
            private Object userId;
            private String userName;

            public String getUnionId() {
                return unionId;
            }

            public void setUnionId(String unionId) {
                this.unionId = unionId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOpenId() {
                return openId;
            }

            public void setOpenId(String openId) {
                this.openId = openId;
            }

            public int getLookNum() {
                return lookNum;
            }

            public void setLookNum(int lookNum) {
                this.lookNum = lookNum;
            }

            public Object getShareId() {
                return shareId;
            }

            public void setShareId(Object shareId) {
                this.shareId = shareId;
            }

            public Object getIsFriend() {
                return isFriend;
            }

            public void setIsFriend(Object isFriend) {
                this.isFriend = isFriend;
            }

            public Object getPubTime() {
                return pubTime;
            }

            public void setPubTime(Object pubTime) {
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

            public Object getShareTime() {
                return shareTime;
            }

            public void setShareTime(Object shareTime) {
                this.shareTime = shareTime;
            }

            public Object getShareWay() {
                return shareWay;
            }

            public void setShareWay(Object shareWay) {
                this.shareWay = shareWay;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public Object getIsShare() {
                return isShare;
            }

            public void setIsShare(Object isShare) {
                this.isShare = isShare;
            }

            public Object getShareType() {
                return shareType;
            }

            public void setShareType(Object shareType) {
                this.shareType = shareType;
            }
        }
    }
}
