/*
 * One list of course items behind the errorCode/errorMsg wrapper. Its DataBean has codeType and
 * courseList but, unlike most DataBeans here, no message field. Each VideoListBean is Serializable
 * on its own, while the wrapper and DataBean are not. LookMoreTrainPresenter.getVideoList passes
 * the whole entity to its view once errorCode is "ERRORCODE0000", without checking codeType.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** A page of video courses; payStatus "1" means bought, prices are in gold. */
public class VideoListEntity {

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
        private List<VideoListBean> courseList;

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public List<VideoListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<VideoListBean> courseList) {
            this.courseList = courseList;
        }

        public static class VideoListBean implements Serializable {

            /**
             * id is a primitive int, so it reads 0 when never set.
             */
            private int id;
            private String name;
            private String image;
            private String pubTime;
            /**
             * price and preferentialGold are doubles, so exact equality tests can fail after
             * arithmetic. Round them before comparing or displaying.
             */
            private double price;
            private double preferentialGold;
            /**
             * preferentialEndTime is a long while pubTime is a String, so the two need different
             * handling. preferentialEndTime reads 0 when never set.
             */
            private long preferentialEndTime;
            /**
             * payStatus is a String flag compared as text. It reads null until set, which is
             * neither "1" nor any other value.
             */
            private String payStatus;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPubTime() {
                return pubTime;
            }

            public void setPubTime(String pubTime) {
                this.pubTime = pubTime;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getPreferentialGold() {
                return preferentialGold;
            }

            public void setPreferentialGold(double preferentialGold) {
                this.preferentialGold = preferentialGold;
            }

            public long getPreferentialEndTime() {
                return preferentialEndTime;
            }

            public void setPreferentialEndTime(long preferentialEndTime) {
                this.preferentialEndTime = preferentialEndTime;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }
        }
    }
}
