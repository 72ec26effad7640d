/*
 * Shows the first-run introduction pages: initView finds the view pager in this activity's layout
 * and attaches a pager adapter that was built from the fragment manager when the activity was
 * constructed.
 */
package com.mivivel.smart.heatpump.view.activity.splash;

import androidx.viewpager.widget.ViewPager;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityGuideBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.adapter.GuideViewPagerAdapter;
import com.mivivel.smart.heatpump.vm.GuideViewModel;

/**
 * <p>Desc: 页面介绍</p>
 */
public class GuideActivity extends BaseVMActivity<GuideViewModel, ActivityGuideBinding> {

    private GuideViewPagerAdapter guideViewPagerAdapter = new GuideViewPagerAdapter(getSupportFragmentManager());
    private ViewPager viewPager;

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = findViewById(R.id.view_pager);
        // Keeps up to three pages on each side of the current one alive, so swiping back and forth
        // through the intro pages does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(guideViewPagerAdapter);
    }
}
