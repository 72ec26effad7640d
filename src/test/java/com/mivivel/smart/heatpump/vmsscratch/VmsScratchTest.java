package com.mivivel.smart.heatpump.vmsscratch;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.databinding.FragmentManualSceneBinding;
import com.mivivel.smart.heatpump.model.bean.HomeWifiBean;
import com.mivivel.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VmsScratchTest {
    public static class VM extends BaseViewModel {
        final MutableLiveData<String> ld = new MutableLiveData<>();
        public VM(@NonNull Application a) { super(a); }
    }

    public static class F extends BaseVMFragment<VM, FragmentManualSceneBinding> {
        List<String> calls = new ArrayList<>();
        @Override protected void initData() { calls.add("data"); }
        @Override protected void initView(View v) { calls.add("view:" + (viewBinding != null) + (viewModel != null) + (v == viewBinding.getRoot())); }
        @Override protected void loadDataAsync() { calls.add("load"); viewModel.ld.setValue("x"); }
        @Override protected void initObserver() { calls.add("obs"); viewModel.ld.observe(this, s -> calls.add("got:" + s)); }
    }

    @Test
    public void fragmentOrder() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        F f = new F();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("CALLS " + f.calls);
        assertEquals("[data, view:truetruetrue, load, obs, got:x]", f.calls.toString());
    }

    @Test
    public void framing() {
        byte[] b = new HomeWifiBean("s", "p", "r").parse();
        int len = ByteBuffer.wrap(b).getInt();
        assertEquals(b.length - 4, len);
        System.out.println("FRAME " + new String(b, 4, len));
    }
}
