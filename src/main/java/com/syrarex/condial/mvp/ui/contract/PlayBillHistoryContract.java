/*
 * Marker view contract adding nothing to IView's callbacks.
 */
package com.syrarex.condial.mvp.ui.contract;

import me.jessyan.art.mvp.IView;

public interface PlayBillHistoryContract extends IView{
}
