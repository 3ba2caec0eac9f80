/*
 * Holds a comment-list reply: an error pair, a data body and HistoryCommentResult rows of name,
 * image and content. HistoryCommentResult is declared directly in the outer class, not inside
 * DataBean, so it is named HistoryCommentListEntity.HistoryCommentResult.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Chat comments of a past live broadcast. */
public class HistoryCommentListEntity {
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
         * Null until assigned, so a caller needs to check it before iterating.
         */
        private List<HistoryCommentResult> commentList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<HistoryCommentResult> getCommentList() {
            return commentList;
        }
    }

    public static class HistoryCommentResult {
        private String name;
        private String image;
        private String content;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }
    }
}
