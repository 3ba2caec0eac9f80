/*
 * Holds four parts of a summary: two string lists, first and second, and two single strings, third
 * and forth. It implements Serializable, but its List fields serialize only when the list objects
 * set into them are serializable themselves, as ArrayList is.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** Summary of today's news read from the web page: two item lists and two lines. */
public class TodayNewsAbstract implements Serializable {

    private List<String> first;
    private List<String> second;
    private String third;
    private String forth;

    public List<String> getFirst() {
        return first;
    }

    public void setFirst(List<String> first) {
        this.first = first;
    }

    public List<String> getSecond() {
        return second;
    }

    public void setSecond(List<String> second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getForth() {
        return forth;
    }

    public void setForth(String forth) {
        this.forth = forth;
    }
}
