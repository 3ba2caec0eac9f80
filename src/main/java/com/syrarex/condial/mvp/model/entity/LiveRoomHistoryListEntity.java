/*
 * Wraps the list of past broadcasts: error fields at the top, then data with a code type, a
 * message and the history list. Each history row carries its own id, room and user ids, theme,
 * background, start time and hidden flag. It also holds one nested video with its URL, file id,
 * app id and duration. Rows have setters, so code can change a row after parsing. The video and
 * the wrappers have only getters.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Past broadcasts with their videos. */
public class LiveRoomHistoryListEntity {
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
        private List<LiveRadioHistoryListResult> liveHistoryList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<LiveRadioHistoryListResult> getLiveHistoryList() {
            return liveHistoryList;
        }
    }

    /**
     * Every field has both a getter and a setter, so a row can be built or edited in code as well
     * as read from a reply.
     */
    public static class LiveRadioHistoryListResult {
        private int id;
        private String liveBackgroundUrl;
        private String liveTheme;
        /**
         * Kept as a long number; no time unit or zone is applied here, and 0 means the reply left
         * it out or sent 0.
         */
        private long liveStartTime;
        /**
         * Raw string; nothing here turns it into a boolean.
         */
        private String liveHiddenFlag;
        private int roomId;
        private int userId;
        /**
         * Null when the reply omits it, so read the video's fields only after a null check.
         */
        private NewLiveVideoBean newLiveVideo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLiveBackgroundUrl() {
            return liveBackgroundUrl;
        }

        public void setLiveBackgroundUrl(String liveBackgroundUrl) {
            this.liveBackgroundUrl = liveBackgroundUrl;
        }

        public String getLiveTheme() {
            return liveTheme;
        }

        public void setLiveTheme(String liveTheme) {
            this.liveTheme = liveTheme;
        }

        public long getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(long liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public String getLiveHiddenFlag() {
            return liveHiddenFlag;
        }

        public void setLiveHiddenFlag(String liveHiddenFlag) {
            this.liveHiddenFlag = liveHiddenFlag;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public NewLiveVideoBean getNewLiveVideo() {
            return newLiveVideo;
        }

        public void setNewLiveVideo(NewLiveVideoBean newLiveVideo) {
            this.newLiveVideo = newLiveVideo;
        }
    }

    /**
     * Only getters exist, so its values come from the reply alone and cannot be changed in code.
     */
    public static class NewLiveVideoBean {
        private int historyId;
        private String videoUrl;
        private String fileId;
        private String appId;
        /**
         * Int with no unit given here; 0 when the reply omits it.
         */
        private int duration;

        public int getHistoryId() {
            return historyId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getFileId() {
            return fileId;
        }

        public String getAppId() {
            return appId;
        }

        public int getDuration() {
            return duration;
        }
    }
}
