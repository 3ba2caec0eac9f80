/*
 * Single callback a withdrawal view receives when a cash-withdrawal request succeeds.
 */
package com.syrarex.condial.mvp.ui.contract;

import me.jessyan.art.mvp.IView;

public interface WithdrawCashContract extends IView {
    //提现申请成功
    void withDrawSucess();
}
