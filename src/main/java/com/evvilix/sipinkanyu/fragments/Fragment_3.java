/*
 * Discover page with no logic of its own: the constructor passes layout fragment_3 to Fragment,
 * which inflates it by default.
 */
package com.evvilix.sipinkanyu.fragments;

import androidx.fragment.app.Fragment;

import com.evvilix.sipinkanyu.R;

/**
 * 发现页
 */
public class Fragment_3 extends Fragment {

    public Fragment_3() {
        super(R.layout.fragment_3);
    }

    public static Fragment_3 newInstance() {
        return new Fragment_3();
    }
}
