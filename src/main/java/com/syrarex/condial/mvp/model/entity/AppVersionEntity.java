/*
 * Models the version-check reply: errorCode and errorMsg at the top, then a data body with
 * codeType and message, then a nested newVersion record with name, content, download address and a
 * mandatory-update flag. The class has only getters, so it reads values that are placed into its
 * fields elsewhere.
 */
package com.syrarex.condial.mvp.model.entity;

/** Latest app version; data.newVersion is null when the server knows none. */
public class AppVersionEntity {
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
         * Guard getNewVersion() against null before reading any of its fields.
         */
        private NewVersionBean newVersion;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public NewVersionBean getNewVersion() {
            return newVersion;
        }

        public static class NewVersionBean {
            private String versionName;
            private String versionContent;
            private String versionDownloadAdd;
            /**
             * The mandatory flag is a String, not a boolean, so callers compare its text instead
             * of testing it directly.
             */
            private String isMandatoryUpdate;

            public String getVersionName() {
                return versionName;
            }

            public String getVersionContent() {
                return versionContent;
            }

            public String getVersionDownloadAdd() {
                return versionDownloadAdd;
            }

            public String getIsMandatoryUpdate() {
                return isMandatoryUpdate;
            }
        }
    }
}
