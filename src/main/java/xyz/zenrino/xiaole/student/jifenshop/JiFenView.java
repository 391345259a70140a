/*
 * Callbacks the points-shop presenter uses to show items, balance and purchases.
 */
package xyz.zenrino.xiaole.student.jifenshop;

import xyz.zenrino.xiaole.base.component.IView;

public interface JiFenView extends IView {
    void setRecyclerView();
    void refreshJiFenValue(int jiFen);
    void buyFinish(int price);
}
