package com.syrarex.condial.app.utils.fuzzy;

import java.util.List;

/**
 * Decides whether an entry matches what the user typed.
 */
public interface IFuzzySearchRule {

    boolean accept(CharSequence constraint, String itemSource, List<String> itemFuzzyKeys);
}
