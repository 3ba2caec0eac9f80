package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

/** One line of education on the business card. */
public class EduExperienceEntity implements Serializable {
    private String eduUndergo;

    public String getEduUndergo() {
        return eduUndergo;
    }
}
