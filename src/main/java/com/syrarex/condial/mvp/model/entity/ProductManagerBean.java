/*
 * One product record, used as the item type of ProductManagerEntity.DataBean.dataList. All twelve
 * fields are plain values with getters and setters and no validation. Every field except id is a
 * String, so codes such as productType, status and topStatus are compared with equals against text
 * like "1". The class is Serializable, so a single product can be written out and read back with
 * Java serialization.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

/** A product in the user's product lists; productType 1 financial, 2/3 fund, 4 deposit, 5 loan. */
public class ProductManagerBean implements Serializable {

    private int id;
    private String productName;
    /**
     * productType holds the codes listed on the class as text, so a switch over it uses string
     * cases such as "1" and "4". Both "2" and "3" mean fund.
     */
    private String productType;
    private String productUnique;
    private String productUnique2;
    /**
     * firstItem, secondItem and thirdItem are generic text slots; this class fixes no unit, type
     * or format for them.
     */
    private String firstItem;
    private String secondItem;
    private String thirdItem;
    private String riskLevel;
    private String source;
    private String status;
    /**
     * topStatus is a separate String from status, so setting one leaves the other as it was.
     */
    private String topStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductUnique() {
        return productUnique;
    }

    public void setProductUnique(String productUnique) {
        this.productUnique = productUnique;
    }

    public String getProductUnique2() {
        return productUnique2;
    }

    public void setProductUnique2(String productUnique2) {
        this.productUnique2 = productUnique2;
    }

    public String getFirstItem() {
        return firstItem;
    }

    public void setFirstItem(String firstItem) {
        this.firstItem = firstItem;
    }

    public String getSecondItem() {
        return secondItem;
    }

    public void setSecondItem(String secondItem) {
        this.secondItem = secondItem;
    }

    public String getThirdItem() {
        return thirdItem;
    }

    public void setThirdItem(String thirdItem) {
        this.thirdItem = thirdItem;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(String topStatus) {
        this.topStatus = topStatus;
    }
}
