/*
 * Home page with no logic of its own: the constructor hands layout fragment_2 to Fragment, whose
 * default onCreateView inflates it.
 */
package com.evvilix.sipinkanyu.fragments;

import androidx.fragment.app.Fragment;

import com.evvilix.sipinkanyu.R;

/**
 * 首页
 */
public class Fragment_2 extends Fragment {

    public Fragment_2() {
        super(R.layout.fragment_2);
    }

    public static Fragment_2 newInstance() {
        return new Fragment_2();
    }
}
