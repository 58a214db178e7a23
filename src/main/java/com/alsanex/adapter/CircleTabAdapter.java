package com.alsanex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.fragments.CategoryFragment;
import com.alsanex.fragments.CircleListFragment;

/**
 * Tabs of the browse-circles screen: the categories, then all circles.
 */
public class CircleTabAdapter extends FragmentStatePagerAdapter {

    public CircleTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new CategoryFragment() : CircleListFragment.newInstance("0", false);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AlsaNex.getAppContext().getString(position == 0 ? R.string.circle_categories : R.string.all_circles);
    }
}
