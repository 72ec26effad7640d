package com.mivivel.smart.heatpump.vmsscratch;

import static org.junit.Assert.*;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.mivivel.smart.heatpump.StubCloud;
import com.mivivel.smart.heatpump.app.HeatPumpApplication;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.house.HouseManagerViewModel;
import com.mivivel.smart.heatpump.vm.house.OneHouseManagerViewModel;
import com.mivivel.smart.heatpump.vm.login.LoginBySmsViewModel;
import com.mivivel.smart.heatpump.vm.MessageCenterViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class VmsServerScratchTest {
    @Before
    public void setUp() {
        StubCloud.server();
        HeatPumpApplication.getInstance().initLibs();
    }

    static <T> T await(LiveData<T> ld) throws Exception {
        for (int i = 0; i < 200 && ld.getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return ld.getValue();
    }

    @Test
    public void flows() throws Exception {
        HeatPumpApplication app = (HeatPumpApplication) RuntimeEnvironment.getApplication();
        LoginBySmsViewModel login = new LoginBySmsViewModel(app);
        String fresh = "13700000" + (System.currentTimeMillis() % 1000 + 100);
        login.getSMSCode(fresh, 0);
        assertEquals(Integer.valueOf(1), await(login.getGetSmsResultLiveData()));

        String phone = StubCloud.newAccount();
        LoginBySmsViewModel login2 = new LoginBySmsViewModel(app);
        login2.getSMSCode(phone, 0);
        assertEquals(Integer.valueOf(0), await(login2.getGetSmsResultLiveData()));
        login2.loginBySms(phone, StubCloud.server().smsCode(phone));
        assertEquals(Boolean.TRUE, await(login2.getLoginResultLiveData()));

        HouseManagerViewModel hm = new HouseManagerViewModel(app);
        hm.createHouse("我的家");
        assertNotNull(await(hm.getCreateHouseLiveData()));
        hm.getHouseList(true);
        System.out.println("HOUSES " + await(hm.getHouseListLiveData()));
        long houseId = ((Number) hm.getHouseListLiveData().getValue().get(0).get("houseId")).longValue();

        OneHouseManagerViewModel one = new OneHouseManagerViewModel(app);
        HashMap<String, Object> part = new HashMap<>();
        part.put("name", "新家");
        one.updateHouse(houseId, part);
        assertEquals(Long.valueOf(houseId), await(one.getUpdateHouseLiveData()));
        assertEquals("新家", UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId));
        one.getSimpleLabels(houseId);
        System.out.println("LABELS " + one.getSimpleLabelsLiveData().getValue());

        MessageCenterViewModel mc = new MessageCenterViewModel(app);
        mc.getMessageList(1);
        System.out.println("MSGS " + await(mc.getMessageListLiveData()) + " / " + mc.getMessageListFailedLiveData().getValue());
    }
}
