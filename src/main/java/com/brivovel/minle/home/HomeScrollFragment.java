package com.brivovel.minle.home;

import androidx.fragment.app.Fragment;

/**
 * The home web tab. The web shell only uses its class name as a log tag.
 */
public class HomeScrollFragment extends Fragment {
}
