package com.mivivel.smart.heatpump.view.fragment.base;

import com.mivivel.smart.base.view.BaseFragment;

/**
 * app base fragment
 *
 */
public abstract class AppBaseFragment extends BaseFragment {
}
