/*
 * Shows one page of the guide: the background view also serves as the status-bar title area with
 * light status text, and its background is set from the page position. setPosition must be called
 * before the view is built, because initView reads the position once; only position 2 makes the
 * page tappable.
 */
package com.mivivel.smart.heatpump.view.fragment;

import android.view.View;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.activity.login.LoginBySmsActivity;
import com.mivivel.smart.heatpump.view.fragment.base.AppBaseFragment;
import com.gyf.immersionbar.ImmersionBar;

/**
 * guide page
 *
 */
public class GuideFragment extends AppBaseFragment {

    private View guideBg;
    /**
     * Stays -1 unless setPosition is called, and then none of the branches below match, so no
     * background or click handler is set.
     */
    private int position = -1;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        guideBg = rootView.findViewById(R.id.bg_guide);
        ImmersionBar.with(getActivity()).titleBar(guideBg).statusBarDarkFont(false).init();
        if (0 == position) {
            guideBg.setBackgroundResource(R.drawable.bg_splash);
        } else if (1 == position) {
            guideBg.setBackgroundResource(R.drawable.bg_splash);
        } else if (2 == position) {
            guideBg.setBackgroundResource(R.drawable.bg_splash);
            // Only the last page leads on: tapping anywhere opens SMS login and finishes the host
            // activity so Back does not return to the guide.
            guideBg.setOnClickListener(v -> {
                startActivity(LoginBySmsActivity.class);
                getActivity().finish();
            });
        }
    }
}
