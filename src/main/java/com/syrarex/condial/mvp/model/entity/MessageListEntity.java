/*
 * Wraps a list of MessageListBean rows inside a DataBean beside an error code and message. Reading
 * the rows takes two steps, getData() then getMessageList(), and either call may return null
 * because nothing here sets a default.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Messages a client left for the user. */
public class MessageListEntity {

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

        private List<MessageListBean> messageList;

        public List<MessageListBean> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<MessageListBean> messageList) {
            this.messageList = messageList;
        }
    }

    /**
     * Declared directly in the outer class rather than inside DataBean, so it is named
     * MessageListEntity.MessageListBean; each row keeps an int id that reads 0 when never set.
     */
    public static class MessageListBean {

        private int id;
        private String name;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
