package com.syrarex.condial.mvp.model.entity;

/** Product link sent by the web page: the title and url to open. */
public class RuiFengProductEntity {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
