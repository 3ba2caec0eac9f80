package com.syrarex.condial.mvp.ui.contract;

import me.jessyan.art.mvp.IView;

/**
 * Single view callback with no argument, fired after a commit.
 */
public interface CompileModuleContract extends IView{

    void commitSucess();
}
