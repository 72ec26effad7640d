/*
 * Holds the scene tabs: a pager filled by ScenePagePagerAdapter with a tab strip bound to it,
 * under a status bar that uses a dark font.
 */
package com.mivivel.smart.heatpump.view.fragment.main;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.mivivel.smart.heatpump.databinding.FragmentScenePageBinding;
import com.mivivel.smart.heatpump.view.adapter.ScenePagePagerAdapter;
import com.mivivel.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.mivivel.smart.heatpump.vm.main.ScenePageViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class ScenePageFragment extends BaseVMFragment<ScenePageViewModel, FragmentScenePageBinding> {

    ScenePagePagerAdapter scenePagePagerAdapter = null;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        ImmersionBar.with(this)
                .titleBar(rootView)
                .statusBarDarkFont(true)
                .init();

        // With this behaviour, only the page on screen is resumed; the other pages stay started.
        scenePagePagerAdapter = new ScenePagePagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Keeps up to three pages on each side of the current one, so switching tabs does not
        // rebuild them.
        viewBinding.viewPager.setOffscreenPageLimit(3);
        viewBinding.viewPager.setAdapter(scenePagePagerAdapter);
        // The tab strip reads its tabs from the pager's adapter, so it is bound after setAdapter.
        viewBinding.smartTabLayout.setViewPager(viewBinding.viewPager);
    }




}
