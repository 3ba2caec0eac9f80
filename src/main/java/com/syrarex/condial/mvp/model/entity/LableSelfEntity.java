/*
 * Wraps the reply listing the user's own labels: error fields at the top, then data with a code
 * type, a message and a list of id and name pairs. Only getters exist, so every field keeps its
 * default unless the reply sets it.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** The user's own labels. */
public class LableSelfEntity {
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
        private List<LableSelfResult> labelList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<LableSelfResult> getLabelList() {
            return labelList;
        }
    }

    public static class LableSelfResult {
        private int id;
        private String labelName;

        public int getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }
    }
}
