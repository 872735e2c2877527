/*
 * Declares the app-wide contract: View gives access to shared storage, a context and the activity
 * manager, while Presenter stores, reads and clears the logged-in user and its token.
 */
package com.brivovel.minle.common.app.control;

import android.content.Context;

import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.utils.AppManager;
import com.brivovel.minle.utils.MyShare;

public interface AppControl {

    interface View {
        MyShare getMyShare();

        Context getTopActivity();

        AppManager getAppManager();

        void toLogin();

    }

    interface Presenter {
        /**
         * In the implementation, true means there is no usable login, not that a user is logged
         * in.
         */
        boolean checkLogin();

        boolean loginDialog();

        void login(UserBean userBean);

        void update(UserBean userBean);

        void logout();

        UserBean getUser();

        String getToken();

        String getUserId();

        boolean checkGuide();

        void saveGuide();

    }

}
