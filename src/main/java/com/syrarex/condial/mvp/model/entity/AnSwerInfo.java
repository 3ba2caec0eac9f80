/*
 * Holds a question position and an int success flag; both read 0 until their setters are called.
 */
package com.syrarex.condial.mvp.model.entity;

public class AnSwerInfo {
    private int posotion;
    private int isSuccess;

    public int getPosotion() {
        return posotion;
    }

    public void setPosotion(int posotion) {
        this.posotion = posotion;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
