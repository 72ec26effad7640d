/*
 * Backs the main screen's two tabs: position 0 builds the home page fragment and any other
 * position builds the me page.
 */
package com.mivivel.smart.heatpump.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivivel.smart.heatpump.view.fragment.main.MePageFragment;
import com.mivivel.smart.heatpump.view.fragment.main.NewHomePageFragment;

/**
 * 主页面：首页、我的两个标签页
 */
public class MainPagePagerAdapter extends FragmentPagerAdapter {

    public MainPagePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getCount is 2, so the position is 0 or 1. FragmentPagerAdapter calls this only when it
        // has no fragment for that position yet.
        if (position == 0) {
            return new NewHomePageFragment();
        }
        return new MePageFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
