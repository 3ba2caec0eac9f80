/*
 * Holds one card response as plain getters and setters with no logic. The outer wrapper carries
 * errorCode and errorMsg, and the nested DataBean carries the card itself. Personal details sit in
 * a UserInfoBean, while pictures, certificates, education and work entries are lists of other
 * entity types. Every reference field stays null until something sets it.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** The user's business card: details, pictures, certificates, education and work history. */
public class UserCardEntity {

    /**
     * These top-level fields are separate from codeType and message inside DataBean. Nothing here
     * keeps the two levels consistent with each other.
     */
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

    /**
     * Only this nested part implements Serializable, not the outer wrapper. Serializing it
     * succeeds only if every non-null object it references, including userInfo and each list
     * element, is serializable too.
     */
    public static class DataBean implements Serializable {

        private String codeType;
        private String message;
        private UserInfoBean userInfo;
        private String logo;
        private String videoUrl;
        private List<SelfPicEntity> photoList;
        /**
         * Certificates reuse the CertificateBean type nested inside UploadCerPicEntity.DataBean
         * instead of a type of their own. A change to that class changes the shape of this list as
         * well.
         */
        private List<UploadCerPicEntity.DataBean.CertificateBean> certificateList;
        private List<EduExperienceEntity> eduList;
        private List<WorkExpereience> jobResumeList;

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

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * The list getters hand back the stored list itself, not a copy. A caller that adds or
         * removes entries changes this bean's contents directly.
         */
        public List<SelfPicEntity> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<SelfPicEntity> photoList) {
            this.photoList = photoList;
        }

        public List<UploadCerPicEntity.DataBean.CertificateBean> getCertificateList() {
            return certificateList;
        }

        public void setCertificateList(List<UploadCerPicEntity.DataBean.CertificateBean> certificateList) {
            this.certificateList = certificateList;
        }

        public List<EduExperienceEntity> getEduList() {
            return eduList;
        }

        public void setEduList(List<EduExperienceEntity> eduList) {
            this.eduList = eduList;
        }

        public List<WorkExpereience> getJobResumeList() {
            return jobResumeList;
        }

        public void setJobResumeList(List<WorkExpereience> jobResumeList) {
            this.jobResumeList = jobResumeList;
        }
    }
}
