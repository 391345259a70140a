/*
 * Asks the user model for advert URLs and hands them to the launch view. A failure becomes
 * onAdvert(null), so one view method handles both outcomes.
 */
package xyz.zenrino.xiaole.advert;

import java.util.List;

import xyz.zenrino.xiaole.base.component.BasePresenter;
import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.IUserModle;
import xyz.zenrino.xiaole.modle.impl.UserModleImpl;

public class LaunchPresenter extends BasePresenter {

    private final ILaunchView launchView;
    private final IUserModle userModle = new UserModleImpl();

    public LaunchPresenter(ILaunchView view) {
        super(view);
        launchView = view;
        // The same model is also stored as the base class's model.
        setModle(userModle);
    }

    public void getAdvert() {
        userModle.adverts(new DataCallBack<List<String>>() {
            @Override
            public void onGetData(List<String> data) {
                launchView.onAdvert(data);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                // The failure code and message are dropped.
                launchView.onAdvert(null);
            }
        });
    }
}
