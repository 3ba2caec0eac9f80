/*
 * Carries the fields of one share request: a link, its title, a description, an icon and an int
 * platform selector. There is no constructor that fills them, so each field is set one by one
 * through its setter.
 */
package com.syrarex.condial.mvp.model.entity;

/** Share request sent by the test web page; platform 1 is WeChat friends, else moments. */
public class TestEntity {

    /**
     * An int, so it reads 0 when never set, which is a different value from 1.
     */
    private int platform;
    private String urlStr;
    private String articleTitle;
    private String description;
    private String icon;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
