/*
 * getUserInfo and modify both send through UserModleImpl and share one callback type; a flag set
 * per call decides whether the view also hears of a successful change.
 */
package xyz.zenrino.xiaole.userinfo;

import xyz.zenrino.xiaole.base.component.BasePresenter;
import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.IUserModle;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.User;
import xyz.zenrino.xiaole.modle.impl.UserModleImpl;

/**
 * Fetches and changes the logged-in user; every answer updates the user kept in UserToken.
 */
public class UserInfoPresenter extends BasePresenter {

    private final IUserInfoView userInfoView;
    private final IUserModle userModle = new UserModleImpl();

    public UserInfoPresenter(IUserInfoView view) {
        super(view);
        userInfoView = view;
        setModle(userModle);
    }

    public void getUserInfo() {
        userModle.userInfo(new UserCallBack(false));
    }

    public void setGender(int gender) {
        modify("gender", gender);
    }

    /**
     * Saves one field (nickName, brief, gender or avatar) through the service.
     */
    public void modify(String field, Object value) {
        userModle.modifyUser(field, value, new UserCallBack(true));
    }

    private class UserCallBack extends DataCallBack<User> {
        /**
         * True only when created by modify.
         */
        private final boolean modify;

        UserCallBack(boolean modify) {
            this.modify = modify;
        }

        @Override
        public void onGetData(User data) {
            // The store is updated before the view hears, so a view reading UserToken in its
            // callbacks sees the new user.
            UserToken.getDefault().setUser(data);
            // Only modify passes true, so a plain fetch refreshes without the success message.
            if (modify) {
                userInfoView.showModifyInfoSuccess();
            }
            userInfoView.freshUserInfoView(data);
        }

        @Override
        public void onFail(int code, String errorMessage) {
            userInfoView.onFail(code, errorMessage);
        }
    }
}
