/*
 * Position checks for whether an item falls on the last row, column or page.
 */
package com.syrarex.condial.mvp.ui.contract;

public interface PageDecorationLastJudge {
    //通过位置来判断是否为最后一行
    boolean isLastRow(int position);
    //通过位置来判断是否为最后一列
    boolean isLastColumn(int position);
    //判断当前页面是不是最后一页
    boolean isPageLast(int position);
}
