/*
 * Two optional no-data callbacks, both empty defaults, for added work and education entries.
 */
package com.syrarex.condial.mvp.ui.contract;

import me.jessyan.art.mvp.IView;

public interface UpdateWorkContract extends IView{
    default void addWork(){

    }
    default void addEducation(){

    }
}
