/*
 * Serves a fixed three-page guide. It builds a new GuideFragment for each position and hands it
 * that position.
 */
package com.mivivel.smart.heatpump.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivivel.smart.heatpump.view.fragment.GuideFragment;

/**
 * 引导页：三页GuideFragment，每页知道自己的位置
 */
public class GuideViewPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 3;

    public GuideViewPagerAdapter(@NonNull FragmentManager fm) {
        // Only the visible page is resumed; the other pages are held at the started state at most.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        GuideFragment fragment = new GuideFragment();
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
