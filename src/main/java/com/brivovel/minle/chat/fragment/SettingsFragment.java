/*
 * Inflates the chat settings layout and fills one text view with the current chat user's name,
 * formatted through a string resource.
 */
package com.brivovel.minle.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivovel.minle.R;
import com.brivovel.minle.ui.DemoHelper;

/**
 * Chat settings: shows the chat account they belong to.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.em_fragment_settings, container, false);
        // A null name is replaced by an empty string before formatting, so the text never shows
        // the word null.
        String user = DemoHelper.getInstance().getCurrentUsernName();
        ((TextView) view.findViewById(R.id.tv_chat_user)).setText(getString(R.string.chat_current_user, user == null ? "" : user));
        return view;
    }
}
