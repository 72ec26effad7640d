package com.mivivel.smart.base.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base page. The view is inflated from getContentViewID(); once it exists initData, initView and
 * loadDataAsync run, in that order, as in BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView(view);
        loadDataAsync();
    }

    protected abstract int getContentViewID();

    protected void initData() {
    }

    protected void initView(View rootView) {
    }

    protected void loadDataAsync() {
    }

    protected void startActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(getActivity(), activity));
    }
}
