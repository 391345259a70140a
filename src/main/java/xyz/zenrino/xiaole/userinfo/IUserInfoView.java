/*
 * View side of UserInfoPresenter: it gets the fresh user, modify success and failures.
 */
package xyz.zenrino.xiaole.userinfo;

import xyz.zenrino.xiaole.base.component.IView;
import xyz.zenrino.xiaole.modle.bean.User;

public interface IUserInfoView extends IView {

    void freshUserInfoView(User user);

    void showModifyInfoSuccess();

    void onFail(int code, String errorMsg);
}
