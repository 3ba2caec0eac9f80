/*
 * Empty interface that, unlike most contracts here, does not extend IView.
 */
package com.syrarex.condial.mvp.ui.contract;

public interface ProductModuleContract {
}
