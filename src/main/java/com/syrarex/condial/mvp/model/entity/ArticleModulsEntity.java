/*
 * Holds four string fields for an article: product type, file id, module and origin type. All four
 * start null, and the class is Serializable as a whole because String is.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

public class ArticleModulsEntity implements Serializable {
    //产品大类
    private String productType;
    //文件ID
    private String filesId;


    //模块
    private String modules;
    /**
     * Any string is accepted here; no code limits originType to a fixed set of values.
     */
    private String originType;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getFilesId() {
        return filesId;
    }

    public void setFilesId(String filesId) {
        this.filesId = filesId;
    }

    public String getModules() {
        return modules;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }
}
