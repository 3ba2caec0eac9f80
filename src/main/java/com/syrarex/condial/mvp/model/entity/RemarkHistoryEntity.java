/*
 * History answer: the outer errorCode and errorMsg, a DataBean holding talkList, and one
 * RemarkBean per entry. Calls and messages share the one RemarkBean type and are told apart only
 * by the historyType String. Nothing here checks or blanks fields by kind, so a field such as
 * voiceLength may hold 0 or null on entries of the other kind. Each entry carries its own remark
 * alongside createTime and updateTime.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** A client's call and message history with the user's remarks; historyType 1 call, 2 message. */
public class RemarkHistoryEntity {

    private String errorCode;
    private String errorMsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * talkList holds both calls and messages, so getting one kind means filtering by
         * historyType.
         */
        private List<RemarkBean> talkList;

        public List<RemarkBean> getTalkList() {
            return talkList;
        }

        public void setTalkList(List<RemarkBean> talkList) {
            this.talkList = talkList;
        }
    }

    public static class RemarkBean {

        private int id;
        /**
         * historyType is compared with equals against "1" or "2"; any other value matches neither
         * kind.
         */
        private String historyType;
        private String calledPhone;
        /**
         * voiceLength is an int with no unit given here, and a value of 0 reads the same as an
         * unset field.
         */
        private int voiceLength;
        private String content;
        /**
         * remark is set separately from content, so changing the remark leaves content as it was.
         */
        private String remark;
        private String createTime;
        /**
         * createTime and updateTime are both Strings. Comparing them shows whether an entry
         * changed only if both use the same format.
         */
        private String updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHistoryType() {
            return historyType;
        }

        public void setHistoryType(String historyType) {
            this.historyType = historyType;
        }

        public String getCalledPhone() {
            return calledPhone;
        }

        public void setCalledPhone(String calledPhone) {
            this.calledPhone = calledPhone;
        }

        public int getVoiceLength() {
            return voiceLength;
        }

        public void setVoiceLength(int voiceLength) {
            this.voiceLength = voiceLength;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
