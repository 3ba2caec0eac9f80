/*
 * Wraps a list of certificates: data.certificate holds CertificateBean items, each with an int id,
 * an int typeCode, a name, a number and an image string. Only CertificateBean implements
 * Serializable; the outer entity and DataBean do not, so the items can be passed on alone, but the
 * whole answer cannot be serialized as one object.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** The user's certificates after an upload; typeCode 1 AFP, 2 CFP... */
public class UploadCerPicEntity {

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

        private String codeType;
        private String message;
        /**
         * Null until set; the getter returns the stored list itself.
         */
        private List<CertificateBean> certificate;

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<CertificateBean> getCertificate() {
            return certificate;
        }

        public void setCertificate(List<CertificateBean> certificate) {
            this.certificate = certificate;
        }

        /**
         * Nested inside DataBean, so outside code names it
         * UploadCerPicEntity.DataBean.CertificateBean.
         */
        public static class CertificateBean implements Serializable {

            private int id;
            /**
             * An int code for the certificate kind; nothing here maps it to ceName, so the two are
             * set separately and need not agree.
             */
            private int typeCode;
            private String ceName;
            /**
             * A String, not a number, so leading zeros and letters in a certificate number are
             * kept as given.
             */
            private String ceNumber;
            private String image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTypeCode() {
                return typeCode;
            }

            public void setTypeCode(int typeCode) {
                this.typeCode = typeCode;
            }

            public String getCeName() {
                return ceName;
            }

            public void setCeName(String ceName) {
                this.ceName = ceName;
            }

            public String getCeNumber() {
                return ceNumber;
            }

            public void setCeNumber(String ceNumber) {
                this.ceNumber = ceNumber;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
