/*
 * Pairs one display word with the list of keys it can be matched by, and implements
 * IFuzzySearchItem so it can be passed wherever that type is taken. Both values come in through
 * the constructor, and the setters can replace them later.
 */
package com.syrarex.condial.mvp.model.entity;

import com.syrarex.condial.app.utils.fuzzy.IFuzzySearchItem;
import java.util.List;

/** A search-history word with its pinyin spellings, for the fuzzy match. */
public class SearchItemEntity implements IFuzzySearchItem {

    private String value;
    private List<String> fuzzyKey;

    public SearchItemEntity(String value, List<String> fuzzyKey) {
        this.value = value;
        this.fuzzyKey = fuzzyKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getFuzzyKey() {
        return fuzzyKey;
    }

    public void setFuzzyKey(List<String> fuzzyKey) {
        this.fuzzyKey = fuzzyKey;
    }
}
