package com.brivovel.minle.chat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovel.minle.R;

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
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Target of the title bar's back button (android:onClick="back"). */
    public void back(View view) {
        finish();
    }
}
