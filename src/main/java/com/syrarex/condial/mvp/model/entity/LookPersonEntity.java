/*
 * Wraps the reply listing people who looked at the user's shares. The data holds code type,
 * message and a list of WeChat users. Each user has an id, name, image, remark, openId, unionId, a
 * type number and a creation time. Every member is read-only, and unlike LookPersonInfoEntity none
 * is Serializable.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Who looked at the user's shares today. */
public class LookPersonEntity {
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
         * Null when the reply omits it, so check before binding it to a list.
         */
        private List<WeChatUserListBean> weChatUserList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<WeChatUserListBean> getWeChatUserList() {
            return weChatUserList;
        }

        public static class WeChatUserListBean {
            private int id;
            private String name;
            private String image;
            private String remark;
            /**
             * openId and unionId are kept as sent; nothing here checks that either is present.
             */
            private String openId;
            private String unionId;
            /**
             * Int code; nothing here names its values, and 0 means the reply left it out or sent
             * 0.
             */
            private int chatUserType;
            /**
             * Long number with no unit or zone applied here.
             */
            private long createTime;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getRemark() {
                return remark;
            }

            public String getOpenId() {
                return openId;
            }

            public String getUnionId() {
                return unionId;
            }

            public int getChatUserType() {
                return chatUserType;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
