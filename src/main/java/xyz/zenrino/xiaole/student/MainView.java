/*
 * Lets callers switch the main screen to a tab page by index.
 */
package xyz.zenrino.xiaole.student;

import xyz.zenrino.xiaole.base.component.IView;

public interface MainView extends IView {

    void showPage(int index);
}
