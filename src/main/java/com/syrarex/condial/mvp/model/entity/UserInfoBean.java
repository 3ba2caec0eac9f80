/*
 * A serializable bean of one person's profile fields, with getters and setters and no logic. Its
 * four numeric fields are primitive ints and every other field is a String.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

/** The user's own details on the business card. */
public class UserInfoBean implements Serializable {

    /**
     * The primitive ints (id, clientNum, jobYears, age) read 0 when never set, so a real 0 cannot
     * be told apart from a missing value. The String fields read null instead.
     */
    private int id;
    private String name;
    private String job;
    private String company;
    private int clientNum;
    private int jobYears;
    private int age;
    /**
     * gender is free text; nothing here restricts it to a fixed set of values.
     */
    private String gender;
    /**
     * phone and mobilePhone are stored independently. Neither getter falls back to the other when
     * its own field is null.
     */
    private String phone;
    private String mobilePhone;
    private String mail;
    private String qqNum;
    private String wechat;
    /**
     * The field is named abstractStr because abstract is a reserved word in Java and cannot be
     * used as a field name.
     */
    private String abstractStr;
    private String headPortrait;
    private String orgnCode;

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

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getClientNum() {
        return clientNum;
    }

    public void setClientNum(int clientNum) {
        this.clientNum = clientNum;
    }

    public int getJobYears() {
        return jobYears;
    }

    public void setJobYears(int jobYears) {
        this.jobYears = jobYears;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getAbstractStr() {
        return abstractStr;
    }

    public void setAbstractStr(String abstractStr) {
        this.abstractStr = abstractStr;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getOrgnCode() {
        return orgnCode;
    }

    public void setOrgnCode(String orgnCode) {
        this.orgnCode = orgnCode;
    }
}
