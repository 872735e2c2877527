/*
 * Routes the user right after login. It has no layout of its own: it reads the stored user, opens
 * the interest picker when no content categories are saved, otherwise opens the main screen, and
 * then closes itself.
 */
package com.brivovel.minle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.ui.login.InterestedActivity;
import com.brivovel.minle.utils.AppUtil;

/**
 * 登录后分流：还没选兴趣 → InterestedActivity；否则 → MainActivity
 */
public class DecideMainActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DecideMainActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserBean user = MyApp.getAppPresenter().getUser();
        if (AppUtil.isEmpty(user.getContent_cate_ids())) {
            InterestedActivity.start(this, user);
        } else {
            MainActivity.start(this);
        }
        // Finishing takes this blank router off the back stack, so pressing Back on the next
        // screen never returns here.
        finish();
    }
}
