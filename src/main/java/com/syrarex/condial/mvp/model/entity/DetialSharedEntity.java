/*
 * Holds the share-detail reply: an error pair and a data body with one ShareHistoryBean of totals
 * and a list of DetailListBean rows about who looked. The totals give the file id, publish time,
 * count of persons who looked, number of looks and number of shares. Each row gives the viewer's
 * name, head image, level, looks, a time difference text, share way, and publish and share times.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** One shared article or card: totals and who looked at it. */
public class DetialSharedEntity {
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
        /**
         * shareHistory is a single object, not a list, and it stays null unless set, so guard it
         * before reading the totals.
         */
        private ShareHistoryBean shareHistory;
        private List<DetailListBean> detailList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public ShareHistoryBean getShareHistory() {
            return shareHistory;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public static class ShareHistoryBean {
            private int fileId;
            private long pubTime;
            /**
             * The totals are ints, so each reads 0 when never set, the same as a real zero.
             */
            private int lookPerson;
            private int lookNum;
            private int shareNum;

            public int getFileId() {
                return fileId;
            }

            public long getPubTime() {
                return pubTime;
            }

            public int getLookPerson() {
                return lookPerson;
            }

            public int getLookNum() {
                return lookNum;
            }

            public int getShareNum() {
                return shareNum;
            }
        }

        public static class DetailListBean {
            private String userName;
            private String headImage;
            private String userLevel;
            private int lookNum;
            /**
             * diffTime is a string, unlike the two long times below, so it cannot be used in
             * arithmetic without parsing.
             */
            private String diffTime;
            private String shareWay;
            private long pubTime;
            private long shareTime;

            public String getUserName() {
                return userName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public int getLookNum() {
                return lookNum;
            }

            public String getDiffTime() {
                return diffTime;
            }

            public String getShareWay() {
                return shareWay;
            }

            public long getPubTime() {
                return pubTime;
            }

            public long getShareTime() {
                return shareTime;
            }
        }
    }
}
