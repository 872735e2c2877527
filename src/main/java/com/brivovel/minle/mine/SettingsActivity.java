/*
 * Hosts the chat SettingsFragment in its own screen. onCreate sets the layout, adds the fragment
 * only on a fresh start, and exposes the live instance through the static activityInstance until
 * onDestroy clears it. It also saves two flags, sends back presses to MainActivity when it is the
 * task's only activity, and forwards permission results to PermissionsManager.
 */
package com.brivovel.minle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brivovel.minle.MainActivity;
import com.brivovel.minle.R;
import com.brivovel.minle.chat.BaseActivity;
import com.brivovel.minle.chat.fragment.SettingsFragment;
import com.brivovel.minle.permissions.PermissionsManager;
import com.hyphenate.util.EasyUtils;

public class SettingsActivity extends BaseActivity {
	
	
	public static SettingsActivity activityInstance;
	private SettingsFragment settingsFragment;
	String toChatUsername;
	public boolean isConflict = false;
	private boolean isCurrentAccountRemoved = false;
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.em_fragment_chat);
		activityInstance = this;
		// On recreation the fragment manager restores the earlier fragment, so adding again would
		// stack a second copy; settingsFragment then stays null.
		if (savedInstanceState == null) {
			settingsFragment = new SettingsFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.settingsfragment,settingsFragment ).commit();
		}
		UpdateTitle();
		
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    outState.putBoolean("isConflict", isConflict);
	    outState.putBoolean("账号已删除", isCurrentAccountRemoved);
	    super.onSaveInstanceState(outState);
	}
	
	public boolean getCurrentAccountRemoved(){
	    return isCurrentAccountRemoved;
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityInstance = null;
	}


	@Override
	protected void onResume() {
	    hideSoftKeyboard();
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
	    String username = intent.getStringExtra("userId");
	    // The same userId, or null on both sides, reuses this instance; a different one closes it
	    // and starts a fresh activity with the new intent.
	    if (TextUtils.equals(toChatUsername, username))
	        super.onNewIntent(intent);
	    else {
	        finish();
	        startActivity(intent);
	    }
	    
	}

	@Override
	public void onBackPressed() {
	    
	    // When this is the only activity, back does not finish it; MainActivity is started instead
	    // so the app is not left empty.
	    if (EasyUtils.isSingleActivity(getApplicationContext())) {
	        Intent intent = new Intent(this, MainActivity.class);
	        startActivity(intent);
        } else {
            finish();
        }
		
	}

	public String getToChatUsername(){
	    return toChatUsername;
	}

	@Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go straight to PermissionsManager; the superclass method is not called.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

}
