/*
 * Carries a single template's details: the outer errorCode and errorMsg, a DataBean with one
 * templateInfo, and PlayBillBeanInfo holding name, type, source, product type and product count.
 * The answer holds one object rather than a list, so an absent template shows up as a null
 * templateInfo, not an empty list. PlayBillBeanInfo is Serializable and can be passed on by Java
 * serialization apart from its non-serializable wrappers.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

/** One poster template: its background image and how many products of which type it shows. */
public class PlayBillInfoEntity {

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

        private PlayBillBeanInfo templateInfo;

        public PlayBillBeanInfo getTemplateInfo() {
            return templateInfo;
        }

        public void setTemplateInfo(PlayBillBeanInfo templateInfo) {
            this.templateInfo = templateInfo;
        }
    }

    public static class PlayBillBeanInfo implements Serializable {

        private String templateName;
        private String templateType;
        private String templateSource;
        /**
         * prdType is a String code, unlike the int prdNum beside it, so it is matched with equals.
         */
        private String prdType;
        /**
         * prdNum is an int and reads 0 both for a template with no products and when the field was
         * never set. A loop bounded by prdNum then runs zero times in either case.
         */
        private int prdNum;

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getTemplateType() {
            return templateType;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }

        public String getTemplateSource() {
            return templateSource;
        }

        public void setTemplateSource(String templateSource) {
            this.templateSource = templateSource;
        }

        public String getPrdType() {
            return prdType;
        }

        public void setPrdType(String prdType) {
            this.prdType = prdType;
        }

        public int getPrdNum() {
            return prdNum;
        }

        public void setPrdNum(int prdNum) {
            this.prdNum = prdNum;
        }
    }
}
