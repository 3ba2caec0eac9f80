/*
 * Wraps the reply listing pictures tied to a live room: data holds code type, message and a source
 * list whose items carry an id, a name and a URL, all read-only.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Pictures tied to a live room. */
public class LiveRoomUnionSourceEntity {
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
         * Null when the reply omits it, so check before iterating.
         */
        private List<LiveRoomUnionSource> sourceList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<LiveRoomUnionSource> getSourceList() {
            return sourceList;
        }
    }

    public static class LiveRoomUnionSource {
        private int id;
        private String sourceName;
        /**
         * Stored as given; no URL check or encoding happens here.
         */
        private String sourceUrl;

        public int getId() {
            return id;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }
    }
}
