/*
 * Holds one work-history record as an id, a userId and free text in jobResume. It implements
 * Serializable so instances can pass through Java object serialization, and all its fields are
 * serializable types.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

public class WorkExpereience implements Serializable {

    private int id;
    private String jobResume;
    private int userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJobResume() {
        return jobResume;
    }

    public void setJobResume(String jobResume) {
        this.jobResume = jobResume;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
