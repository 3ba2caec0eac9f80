package com.syrarex.condial.mvp.model.entity;

/** Answer of the short-link service: the short url, or err when it failed. */
public class getShortUrlEntity {

    private String url;
    private String err;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }
}
