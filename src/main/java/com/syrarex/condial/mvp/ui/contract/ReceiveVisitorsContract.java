/*
 * Marker view contract with no callbacks beyond those IView declares.
 */
package com.syrarex.condial.mvp.ui.contract;

import me.jessyan.art.mvp.IView;

public interface ReceiveVisitorsContract extends IView{
}
