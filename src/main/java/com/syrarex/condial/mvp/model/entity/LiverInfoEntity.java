/*
 * Wraps the reply for a room's presenter: data holds code type, message and a nested object with
 * name, head image and orgnCode, all read-only.
 */
package com.syrarex.condial.mvp.model.entity;

/** The presenter of a live room. */
public class LiverInfoEntity {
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
         * Null when the reply omits it, so check before reading the name or image.
         */
        private LiverInfoBean liverInfo;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public LiverInfoBean getLiverInfo() {
            return liverInfo;
        }

        /**
         * Nested inside DataBean, so code elsewhere names it
         * LiverInfoEntity.DataBean.LiverInfoBean.
         */
        public static class LiverInfoBean {
            private String name;
            private String headImage;
            private String orgnCode;

            public String getName() {
                return name;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getOrgnCode() {
                return orgnCode;
            }
        }
    }
}
