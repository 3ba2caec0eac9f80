/*
 * Marker view contract with no methods of its own; only IView's callbacks apply.
 */
package com.syrarex.condial.mvp.ui.contract;

import me.jessyan.art.mvp.IView;

public interface MarketTemplateContract extends IView{
}
