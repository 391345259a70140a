/*
 * The one callback a presenter's view must offer: showing the error page.
 */
package xyz.zenrino.xiaole.base.component;

public interface IView {

    void showErrorPage();
}
