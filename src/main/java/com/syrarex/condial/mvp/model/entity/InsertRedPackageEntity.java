/*
 * Maps the reply to placing a red packet: error fields at the top, then data with a code type, a
 * message and the new red packet's id. Only getters exist, so each field keeps null or 0 unless
 * the reply sets it.
 */
package com.syrarex.condial.mvp.model.entity;

/** Answer to placing a red packet on a share. */
public class InsertRedPackageEntity {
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
         * Primitive, so a reply without it reads as 0, not null.
         */
        private int redPacketId;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public int getRedPacketId() {
            return redPacketId;
        }
    }
}
