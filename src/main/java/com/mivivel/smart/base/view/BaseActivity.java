/*
 * Gives every screen a shared base layout with a toolbar and three title text views, and places
 * each subclass's own layout inside it. onCreate inflates the base layout through the overridden
 * setContentView, which finds the views, wires the title clicks and installs the toolbar, and then
 * sets up the immersive status bar. A subclass must call super.onCreate before its own
 * setContentView, because that call adds its layout to rootView and only then runs initData,
 * initView and loadDataAsync in that order. Subclasses that return true from isCustomLayout skip
 * the base layout, and its view fields stay null. The base context is wrapped so that resources
 * use a default configuration that keeps only the screen density.
 */
package com.mivivel.smart.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.LogUtils;
import com.mivivel.smart.base.R;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned by findView only when the base layout is used; in custom-layout mode these stay
     * null.
     */
    protected LinearLayout rootView;
    protected Toolbar toolbar;
    protected TextView leftTitleView;
    protected TextView centerTitleView;
    protected TextView rightTitleView;

    /**
     * Created lazily by showLoadingDialog and reset to null by every dismissLoadingDialog, so the
     * next show after a dismissal builds a fresh dialog.
     */
    protected AlertDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the override below, which finds toolbar; the ImmersionBar setup that
        // follows needs that view already assigned.
        setContentView(R.layout.activity_base);

        if (isImmersionBar()) {
            // Ties status bar spacing to the toolbar and makes the status bar transparent; text
            // colour follows isStatusBarDarkFont.
            ImmersionBar.with(this).titleBar(toolbar)
                    .statusBarDarkFont(isStatusBarDarkFont()).fitsSystemWindows(true)
                    .statusBarColor(R.color.transparent)
                    .init();
        }
    }

    @Override
    public void setContentView(int layoutResID) {

        // The base layout id marks the call from onCreate; any other id is the subclass's page
        // content.
        if (layoutResID == R.layout.activity_base) {
            if (isCustomLayout()) {
                // In custom mode the window is left empty here and the subclass's own call
                // supplies the whole layout.
                return;
            }
            super.setContentView(R.layout.activity_base);

            // Order matters: views must be found before listeners are attached and before
            // setActionBar writes to them.
            findView();
            initActionBar();
            setActionBar();

        } else {
            if (isCustomLayout()) {
                super.setContentView(layoutResID);
            } else {
                // Needs rootView from the base layout, so this branch only works after onCreate
                // has run; the view fills rootView on both axes.
                View view = LayoutInflater.from(this).inflate(layoutResID, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                rootView.addView(view, lp);
            }
            // The hooks run only after the content is attached, so initView can look up the
            // subclass's views.
            initData();
            initView();
            loadDataAsync();
        }
    }

    @Override
    public void setContentView(View view) {
        // Same flow as the id overload, for a view that is already built.
        if (isCustomLayout()) {
            super.setContentView(view);
        } else {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.addView(view, lp);
        }
        initData();
        initView();
        loadDataAsync();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup of the activity goes through the default configuration built by
        // FontContextWrapper.
        super.attachBaseContext(FontContextWrapper.wrap(newBase));
    }


    /**
     * Shorthand that starts the given activity class with an explicit intent and no extras.
     */
    protected void startActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    // 当前页面的布局是否自定义（如果修改，返回True）
    protected boolean isCustomLayout() {
        return false;
    }

    private void findView() {
        rootView = findViewById(R.id.ll_root);
        toolbar = findViewById(R.id.toolbar);
        leftTitleView = findViewById(R.id.left_title);
        centerTitleView = findViewById(R.id.center_title);
        rightTitleView = findViewById(R.id.right_title);
    }

    private void initActionBar() {

        leftTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftTitleClick(leftTitleView);
            }
        });
        centerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCenterTitleClick(centerTitleView);
            }
        });
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTitleClick(rightTitleView);
            }
        });

        // Clears the activity label so the toolbar shows no title of its own; text is left to the
        // three title views.
        setTitle("");
        setSupportActionBar(toolbar);
    }

    /**
     * Runs once from setContentView; the default gives empty titles and a back icon that finishes
     * the activity, and subclasses override it to customise the bar.
     */
    protected void setActionBar() {
        leftTitleView.setText("");
        centerTitleView.setText("");
        rightTitleView.setText("");

        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Click callbacks for the three title views, empty by default; each receives the view that was
     * tapped.
     */
    protected void onLeftTitleClick(TextView leftTitleView) {
    }

    protected void onCenterTitleClick(TextView centerTitleView) {
    }

    protected void onRightTitleClick(TextView rightTitleView) {
    }

    /**
     * All three page hooks run synchronously from setContentView in the order initData, initView,
     * loadDataAsync; any threading is up to the override.
     */
    protected void initData() {
    }

    protected void initView() {
    }

    protected void loadDataAsync() {
    }

    /**
     * 自定义带有进度条的对话框
     */
    public void showLoadingDialog() {
        // The first call builds the dialog from the subclass and sets the loading message; later
        // calls reuse it until dismissLoadingDialog clears it.
        if (loadingDialog == null) {
            loadingDialog = getCustomLoadingDialog();
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setCancelable(true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }

    /**
     * 关闭自定义进度条加载对话框
     */
    public void dismissLoadingDialog() {
        // Exceptions from dismiss are only logged, and finally clears the field even when the
        // dialog was not showing.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e("关闭自定义进度对话框异常, e = " + e.getLocalizedMessage());
        } finally {
            loadingDialog = null;
        }
    }

    /**
     * Supplies the dialog for showLoadingDialog, whose result is used straight away, so it must
     * not return null.
     */
    protected abstract AlertDialog getCustomLoadingDialog();


    /**
     * 将上下文包装为适配字体的上下文
     */
    private static class FontContextWrapper extends ContextWrapper {

        public FontContextWrapper(Context base) {
            super(base);
        }

        /**
         * setToDefaults resets values such as font scale to 1, and only the current densityDpi is
         * copied back, so the user's system font size is ignored while screen density is kept. On
         * newer systems a new configured context is created; otherwise the existing Resources are
         * updated in place.
         */
        @NonNull
        public static ContextWrapper wrap(Context context) {
            //通过context上的资源获取到资源管理对象
            Resources resources = context.getResources();
            //上下文环境设置信息
            Configuration configuration = new Configuration();
            //获取当前设备显示信息（手机屏幕尺寸、像素密度、字体缩放等等）
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            //设置上下文参数默认值
            configuration.setToDefaults();
            //将屏幕密度设置为默认密度
            configuration.densityDpi = displayMetrics.densityDpi;
            //重新经过资源构建上下文信息
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //Android4.3及以上
                context = context.createConfigurationContext(configuration);
            } else {
                //Android4.3以下
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }

            return new FontContextWrapper(context);
        }
    }

    // ************************************************ 基本功能设置 ************************************************ //

    /**
     * 是否允许沉浸式（默认允许沉浸式）
     */
    protected boolean isImmersionBar() {
        // Return false to skip the ImmersionBar setup in onCreate.
        return true;
    }

    /**
     * 状态栏中文字是否为深色（默认深色，前提是 isImmersionBar 返回 true）
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }
}
