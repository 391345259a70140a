package xyz.zenrino.xiaole.base.component;

/**
 * Holds the view a presenter reports to and the model it asks.
 */
public class BasePresenter {

    protected IView view;
    protected Object modle;

    public BasePresenter(IView view) {
        this.view = view;
    }

    public void setModle(Object modle) {
        this.modle = modle;
    }
}
