/*
 * Runs the app's main screen: a ViewPager filled by MainPagePagerAdapter, with a tab strip of
 * custom tab views bound to it. On load it asks the view model to refresh the user profile in the
 * background. When the activity receives a new intent, it reads the "intent_action" extra. It
 * either replaces itself with the SMS login screen or posts a SwitchRoomEvent on RxBus for the
 * room named by "select_room_id".
 */
package com.mivivel.smart.heatpump.view.activity.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityMainBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.IntentAction;
import com.mivivel.smart.heatpump.model.event.SwitchRoomEvent;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.login.LoginBySmsActivity;
import com.mivivel.smart.heatpump.view.adapter.MainPagePagerAdapter;
import com.mivivel.smart.heatpump.vm.main.MainViewModel;
import com.hwangjr.rxbus.RxBus;

public class MainActivity extends BaseVMActivity<MainViewModel, ActivityMainBinding> {

    /**
     * Built when the field is initialised, using the support fragment manager.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page's fragment reach the
     * resumed state.
     */
    MainPagePagerAdapter mainPagePagerAdapter
            = new MainPagePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);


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

        /* 页面指示器 */
        viewBinding.viewPager.setAdapter(mainPagePagerAdapter);

        // The adapter is attached before this call, so when initTabLayout binds the tab strip to
        // the pager, the pager already has its pages.
        initTabLayout();
    }

    /**
     * 异步加载数据，更新UI
     */
    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        /* 隐式更新【用户个人信息】 */
        viewModel.getUserProfile();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent without the extra yields -1, and nothing is done unless the value equals one
        // of the two actions checked below.
        int action = intent.getIntExtra("intent_action", -1);
        if (action == IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY) {
            // 跳转到登录界面
            Intent targetIntent = new Intent(MainActivity.this, LoginBySmsActivity.class);
            startActivity(targetIntent);
            // Finishing here means the main screen is not left in the back stack beneath the login
            // screen.
            finish();
        }
        else if (action == IntentAction.ACTION_BIND_DEVICE_SUCCESS) {
            // A missing id defaults to 0. getRoomPositionId turns the id into a position in the
            // cached room list, and -1 means it was not found, so no event is sent. For example,
            // if the id belongs to the third cached room, SwitchRoomEvent(2) is posted.
            long selectRoomId = intent.getLongExtra("select_room_id", 0);
            int position = UserCacheBean.RoomListBean.getInstance().getRoomPositionId(selectRoomId);
            if (-1 != position) {
                RxBus.get().post(new SwitchRoomEvent(position));
            }
        }
    }


    private void initTabLayout() {
        // The factory is called once per pager position. Position 0 gets the home tab ("首页") and
        // position 1 gets the "我的" tab, both inflated from the same layout. Any other position
        // returns null, so it gets no custom view.
        viewBinding.mainPageTab.setCustomTabView((container, position, adapter) ->{
            switch (position){
                case 0:
                    View homeTabView = LayoutInflater.from(this).inflate(R.layout.smart_tab_main_page, container, false);
                    TextView homeTabText = homeTabView.findViewById(R.id.tv_tab_text);
                    homeTabText.setText("首页");
                    ImageView homeTabIcon = homeTabView.findViewById(R.id.iv_tab_icon);
                    // The drawable is a selector, so the icon changes with the tab's selected
                    // state without extra code.
                    homeTabIcon.setImageResource(R.drawable.selector_home_tab_image);
                    return homeTabView;
                case 1:
                    View meTabView = LayoutInflater.from(this).inflate(R.layout.smart_tab_main_page, container, false);
                    TextView meTabText = meTabView.findViewById(R.id.tv_tab_text);
                    meTabText.setText("我的");
                    ImageView meTabIcon = meTabView.findViewById(R.id.iv_tab_icon);
                    /* 通过selector【颜色替换】，实现图片切换 */
                    meTabIcon.setImageResource(R.drawable.selector_me_tab_image);
                    return meTabView;
                default:
                    return null;
            }
        });
        viewBinding.mainPageTab.setViewPager(viewBinding.viewPager);
    }
}
