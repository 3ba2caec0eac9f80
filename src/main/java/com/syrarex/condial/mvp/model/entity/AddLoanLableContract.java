/*
 * View callback contract that receives the SearchLableEntity result of a search.
 */
package com.syrarex.condial.mvp.model.entity;

import me.jessyan.art.mvp.IView;

public interface AddLoanLableContract extends IView {
    void getSearchSuccess(SearchLableEntity searchLableEntity);

}
