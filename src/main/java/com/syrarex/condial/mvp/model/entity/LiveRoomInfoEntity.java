/*
 * Wraps the reply for a single live room: error fields, then data with a code type, a message and
 * one room. The room row holds ids, name, theme, background, start time, orgnCode, user id, view
 * count, share picture, the attached user and a type tag. Most row fields have setters, so rows
 * can be made or changed in code. The view count, the share picture and the attached user's own
 * fields can only be read.
 */
package com.syrarex.condial.mvp.model.entity;

/** One live room; LiveRoomInfoResult is also a row of the room lists. */
public class LiveRoomInfoEntity {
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
         * Null when the reply carries no room, so check before reading it.
         */
        private LiveRoomInfoResult liveInfo;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public LiveRoomInfoResult getLiveInfo() {
            return liveInfo;
        }
    }

    /**
     * LiveRoomListEntity fills both of its lists with this type, so adding, renaming or retyping a
     * field here changes the rows of those lists too.
     */
    public static class LiveRoomInfoResult {
        private int id;
        private int roomId;
        private String roomName;
        private String liveTheme;
        private String liveBackgroundUrl;
        // null for a room without a start time
        private Long liveTime;
        private String orgnCode;
        private int userId;
        /**
         * Only a getter, like shareImgUrl, so these two keep 0 and null on a row built in code and
         * come only from a reply.
         */
        private int lookCount;
        private String shareImgUrl;
        /**
         * Null when the reply omits it; setLiveUser can attach one to a row built in code.
         */
        private LiveUserBean liveUser;
        // set on the phone: "custom" for the add-a-room tile, "system" for a real room
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getLiveTheme() {
            return liveTheme;
        }

        public void setLiveTheme(String liveTheme) {
            this.liveTheme = liveTheme;
        }

        public String getLiveBackgroundUrl() {
            return liveBackgroundUrl;
        }

        public void setLiveBackgroundUrl(String liveBackgroundUrl) {
            this.liveBackgroundUrl = liveBackgroundUrl;
        }

        /**
         * Returns the boxed value; unboxing it into a long when it is null throws
         * NullPointerException.
         */
        public Long getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(Long liveTime) {
            this.liveTime = liveTime;
        }

        public String getOrgnCode() {
            return orgnCode;
        }

        public void setOrgnCode(String orgnCode) {
            this.orgnCode = orgnCode;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getLookCount() {
            return lookCount;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }

        public LiveUserBean getLiveUser() {
            return liveUser;
        }

        public void setLiveUser(LiveUserBean liveUser) {
            this.liveUser = liveUser;
        }

        /**
         * Null until setType is called or the reply carries a type field.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * User attached to a room; only getters, so every field comes from the reply and stays null if
     * absent.
     */
    public static class LiveUserBean {
        private String name;
        private String headImage;
        private String orgnCode;
        private String userInfo;
        private String wechatUrl;

        public String getName() {
            return name;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getOrgnCode() {
            return orgnCode;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public String getWechatUrl() {
            return wechatUrl;
        }
    }
}
