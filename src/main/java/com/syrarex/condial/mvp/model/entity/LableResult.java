/*
 * Pairs a tag type and a tag name as strings; the fields start with capitals, so the setters
 * assign them without this.
 */
package com.syrarex.condial.mvp.model.entity;

public class LableResult {
    private String TagType;
    private String TagName;

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public String getTagType() {
        return TagType;
    }

    public void setTagType(String tagType) {
        TagType = tagType;
    }
}
