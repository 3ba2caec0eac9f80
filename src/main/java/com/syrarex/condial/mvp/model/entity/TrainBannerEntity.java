/*
 * Wraps a list of banners: data.bannerImage holds TrainBannerResult items, each pairing a
 * bannerImage string with a bannerUrl. The name bannerImage is used twice, once for the list in
 * DataBean and once for the string in each item, so getData().getBannerImage() returns the list
 * while item.getBannerImage() returns a string.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Banners of the training page. */
public class TrainBannerEntity {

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

        private List<TrainBannerResult> bannerImage;

        public List<TrainBannerResult> getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(List<TrainBannerResult> bannerImage) {
            this.bannerImage = bannerImage;
        }
    }

    /**
     * Image and target are kept as separate strings, and either can be null on its own.
     */
    public static class TrainBannerResult {

        private String bannerImage;
        private String bannerUrl;

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }
    }
}
