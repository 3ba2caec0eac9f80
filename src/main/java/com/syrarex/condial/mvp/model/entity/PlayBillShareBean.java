/*
 * Serializable holder of two String fields, stored and returned unchanged with no validation, so
 * the value rules in the field comments are not enforced here.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

public class PlayBillShareBean  implements Serializable {
    /** 产品类型 */
    private String prdType;
    /** 公私募 1：公募 2：私募*/
    private String productUnique;

    public String getPrdType() {
        return prdType;
    }

    public void setPrdType(String prdType) {
        this.prdType = prdType;
    }

    public String getProductUnique() {
        return productUnique;
    }

    public void setProductUnique(String productUnique) {
        this.productUnique = productUnique;
    }
}
