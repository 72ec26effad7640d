/*
 * Backs the scene screen's three tabs. TITLES sets both the page count and each tab label, and
 * getItem maps each position to the manual, automatic or recommended scene fragment.
 */
package com.mivivel.smart.heatpump.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivivel.smart.heatpump.view.fragment.scene.AutoSceneFragment;
import com.mivivel.smart.heatpump.view.fragment.scene.ManualSceneFragment;
import com.mivivel.smart.heatpump.view.fragment.scene.RecommendSceneFragment;

/**
 * 场景页：手动、自动、推荐三个标签页
 */
public class ScenePagePagerAdapter extends FragmentPagerAdapter {

    /**
     * The order must match getItem: index 0 is manual, 1 is automatic and 2 is recommended.
     */
    private static final String[] TITLES = {"手动", "自动", "推荐"};

    public ScenePagePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ManualSceneFragment();
            case 1:
                return new AutoSceneFragment();
            // Position 2 lands here; any title added without its own case would also get a
            // recommended page.
            default:
                return new RecommendSceneFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
