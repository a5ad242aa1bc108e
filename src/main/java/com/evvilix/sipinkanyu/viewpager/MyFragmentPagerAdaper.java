/*
 * ViewPager2 adapter over a list of fragments the caller supplies. The list is stored as given:
 * position i shows its i-th element, and the page count is its size.
 */
package com.evvilix.sipinkanyu.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MyFragmentPagerAdaper extends FragmentStateAdapter {

    private final List<Fragment> fragmentList;

    public MyFragmentPagerAdaper(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragmentList) {
        super(fragmentManager, lifecycle);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the list's existing instance rather than a new fragment; position must stay
        // below getItemCount.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
