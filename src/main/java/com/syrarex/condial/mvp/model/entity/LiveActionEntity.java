/*
 * Wraps the reply of the live room activity calls. The reply holds error fields, then data
 * carrying a code type, a message and a list of red packets. Each red packet has an id, type name,
 * name, amount, count and send state. Every member here is read-only.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Answer of the live room activity (red packet) calls. */
public class LiveActionEntity {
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
        private List<RedPacketResult> redPacketList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<RedPacketResult> getRedPacketList() {
            return redPacketList;
        }
    }

    public static class RedPacketResult {
        private int id;
        private String typeName;
        private String name;
        /**
         * Whole number as sent; no unit or scale is applied here, so callers decide how to show
         * it.
         */
        private int money;
        private int num;
        /**
         * Raw string from the reply; no allowed values are checked here.
         */
        private String sendState;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getName() {
            return name;
        }

        public int getMoney() {
            return money;
        }

        public int getNum() {
            return num;
        }

        public String getSendState() {
            return sendState;
        }
    }
}
