/*
 * Holds one saved search term and its row key; the two constructors and the two setters are the
 * only ways either field changes, and nothing here checks the values.
 */
package com.syrarex.condial.mvp.model.entity;

/**
 * 搜索历史，一条一个搜索词（greenDAO 表 HISTORY_SEARCH_ENTITY）
 */
public class HistorySearchEntity {
    /**
     * Boxed, so it can be null, which the no-argument constructor leaves it as.
     */
    private Long id;
    private String searchString;

    public HistorySearchEntity(Long id, String searchString) {
        this.id = id;
        this.searchString = searchString;
    }

    public HistorySearchEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }
}
