/*
 * Wraps the reply holding two room lists, the user's rooms and rooms shared to them, both made of
 * LiveRoomInfoEntity rows; the wrapper fields are read-only.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** The user's live rooms and the rooms shared to them. */
public class LiveRoomListEntity {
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
         * Same row type as shareLiveList, so one adapter or handler can serve both lists.
         */
        private List<LiveRoomInfoEntity.LiveRoomInfoResult> userLiveList;
        /**
         * Filled apart from userLiveList; either list may be null when the reply omits it, so
         * check each before use.
         */
        private List<LiveRoomInfoEntity.LiveRoomInfoResult> shareLiveList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<LiveRoomInfoEntity.LiveRoomInfoResult> getUserLiveList() {
            return userLiveList;
        }

        public List<LiveRoomInfoEntity.LiveRoomInfoResult> getShareLiveList() {
            return shareLiveList;
        }
    }
}
