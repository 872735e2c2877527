package com.brivovel.minle.chat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovel.minle.R;
import com.brivovel.minle.utils.KeybordUtil;

/**
 * Base of the chat screens.
 */
public class BaseActivity extends AppCompatActivity {

    /** Shows the activity's label in the shared title bar, when the layout has one. */
    public void UpdateTitle() {
        TextView title = findViewById(R.id.head_title);
        if (title != null) {
            title.setText(getTitle());
        }
    }

    protected void hideSoftKeyboard() {
        KeybordUtil.closeKeybord(this);
    }

    /** Target of the title bar's back button (android:onClick="back"). */
    public void back(View view) {
        finish();
    }
}
