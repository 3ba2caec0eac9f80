package com.syrarex.condial.app.utils.fuzzy;

import java.util.List;

/**
 * An entry a FuzzySearchBaseAdapter can filter: its text and the other keys (such as pinyin)
 * it may be found by.
 */
public interface IFuzzySearchItem {

    String getValue();

    List<String> getFuzzyKey();
}
