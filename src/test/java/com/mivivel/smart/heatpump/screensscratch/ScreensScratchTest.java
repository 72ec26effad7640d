package com.mivivel.smart.heatpump.screensscratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.mivivel.smart.heatpump.StubCloud;
import com.mivivel.smart.heatpump.app.HeatPumpApplication;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.view.activity.common.CitySelectActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.activity.settings.AccountSecurityActivity;
import com.mivivel.smart.heatpump.view.activity.settings.FeedbackActivity;
import com.mivivel.smart.heatpump.view.activity.settings.GestureLockSetupActivity;
import com.mivivel.smart.heatpump.view.activity.settings.LogicDeleteAccountActivity;
import com.mivivel.smart.heatpump.view.fragment.main.NewHomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import me.alnerix.imaging.IMGEditActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensScratchTest {
    private void idle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void screens() throws Exception {
        StubCloud.server();
        HeatPumpApplication.getInstance().initLibs();
        String phone = StubCloud.newAccount();
        StubCloud.loginBySms(phone);
        HttpDataRepo.getUserProfile().blockingFirst();
        System.out.println("profile " + UserCacheBean.UserInfoBean.getInstance().getUserProfile());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        NewHomePageFragment home = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomePageFragment) home = (NewHomePageFragment) f;
        }
        assertNotNull(home);
        System.out.println("houses " + UserCacheBean.HouseListBean.getInstance().getHouseList());
        System.out.println("current " + UserCacheBean.HouseListBean.getInstance().getCurrentHouseId());
        System.out.println("title " + home.viewBinding.tvTitle.getText() + " rooms " + home.viewBinding.viewPager.getAdapter().getCount()
                + " loc " + home.viewBinding.tvLocation.getText() + " temp " + home.viewBinding.tvTemp.getText() + " " + home.viewBinding.tvTempDesc.getText());
        HttpDataRepo.createHouse("我的家").blockingFirst();
        HttpDataRepo.createHouse("老家").blockingFirst();
        java.util.List<java.util.HashMap<String, Object>> hl = HttpDataRepo.getHouseList().blockingFirst();
        long second = com.mivivel.smart.heatpump.utils.MapUtils.getLong("houseId", hl.get(1));
        java.util.HashMap<String, Object> part = new java.util.HashMap<>();
        part.put("cityCode", "440100"); part.put("cityName", "广州市");
        HttpDataRepo.updateHouse(second, part).blockingFirst();
        HttpDataRepo.createRoom("客厅", second).blockingFirst();
        HttpDataRepo.createRoom("卧室", second).blockingFirst();
        com.hwangjr.rxbus.RxBus.get().post(new com.mivivel.smart.heatpump.model.event.HouseCreatedEvent());
        idle();
        System.out.println("current " + UserCacheBean.HouseListBean.getInstance().getCurrentHouseId() + " houses " + UserCacheBean.HouseListBean.getInstance().getHouseList());
        System.out.println("title " + home.viewBinding.tvTitle.getText() + " rooms " + home.viewBinding.viewPager.getAdapter().getCount()
                + " loc " + home.viewBinding.tvLocation.getText() + " temp " + home.viewBinding.tvTemp.getText() + " " + home.viewBinding.tvTempDesc.getText());
        home.viewModel.switchHouse(second);
        idle();
        System.out.println("title " + home.viewBinding.tvTitle.getText() + " rooms " + home.viewBinding.viewPager.getAdapter().getCount()
                + " " + home.viewBinding.viewPager.getAdapter().getPageTitle(0)
                + " loc " + home.viewBinding.tvLocation.getText() + " temp " + home.viewBinding.tvTemp.getText() + " " + home.viewBinding.tvTempDesc.getText() + " " + home.viewBinding.tvAirQualityDesc.getText());
        System.out.println("sp " + com.blankj.utilcode.util.SPStaticUtils.getLong("userid_" + UserCacheBean.UserInfoBean.getInstance().getUserId() + "_houseid"));
        home.viewBinding.llTitle.performClick();
        idle();

        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        System.out.println("cities " + city.viewBinding.countryLvcountry.getAdapter().getCount());
        city.viewBinding.countryLvcountry.performItemClick(null, 2, 2);
        CityInfoBean bean = shadowOf(city).getResultIntent().getParcelableExtra("cityinfo");
        System.out.println("city " + bean.getId() + " " + bean.getName() + " " + shadowOf(city).getResultCode());

        FeedbackActivity fb = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        fb.viewBinding.btnSubmit.performClick();
        idle();
        assertFalse(fb.isFinishing());
        fb.viewBinding.etFeedback.setText("好用");
        fb.viewBinding.btnSubmit.performClick();
        idle();
        assertTrue(fb.isFinishing());

        AccountSecurityActivity as = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        as.viewBinding.recyclerView.measure(1000, 2000);
        as.viewBinding.recyclerView.layout(0, 0, 1000, 2000);
        System.out.println("as rows " + as.viewBinding.recyclerView.getAdapter().getItemCount());

        GestureLockSetupActivity gs = Robolectric.buildActivity(GestureLockSetupActivity.class).setup().get();
        System.out.println("gs " + gs.viewBinding.drawInstruction.getText());

        LogicDeleteAccountActivity del = Robolectric.buildActivity(LogicDeleteAccountActivity.class).setup().get();
        System.out.println("del " + del.viewBinding.tvPhoneNumber.getText());

        File dir = new File(System.getProperty("java.io.tmpdir"), "imgedit");
        dir.mkdirs();
        File src = new File(dir, "a.jpg");
        Bitmap bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(src)) { bmp.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        File dst = new File(dir, "a_Edit.jpeg");
        dst.delete();
        Intent in = new Intent(HeatPumpApplication.getInstance(), IMGEditActivity.class);
        in.putExtra("IMAGE_URI", Uri.fromFile(src));
        in.putExtra("IMAGE_ORIGINAL_PATH", src.getPath());
        in.putExtra("IMAGE_SAVE_PATH", dst.getPath());
        IMGEditActivity ed = Robolectric.buildActivity(IMGEditActivity.class, in).setup().get();
        ed.findViewById(me.alnerix.imaging.R.id.img_edit_rotate).performClick();
        ((TextView) ed.findViewById(com.mivivel.smart.base.R.id.right_title)).performClick();
        System.out.println("edit result " + shadowOf(ed).getResultCode() + " " + dst.exists());
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(dst.getPath());
        System.out.println("saved " + saved.getWidth() + "x" + saved.getHeight());
        assertEquals(Activity.RESULT_OK, shadowOf(ed).getResultCode());
    }
}
