package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

/** The article and module that the news page reports through PartState(), handed on to the share screen. */
public class ArticleAndModuleEntity implements Serializable {
    private int id;
    private String title;
    private String abstractStr;
    private String filesId;
    private String modules;
    private String productType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAbstractStr() {
        return abstractStr;
    }

    public String getFilesId() {
        return filesId;
    }

    public String getModules() {
        return modules;
    }

    public String getProductType() {
        return productType;
    }
}
