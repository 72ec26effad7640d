/*
 * Supplies the house list, preferring the cached JSON in UserCacheBean over a server request, and
 * creates houses. A cache hit sets the list at once, within the call. A miss or a refresh sends a
 * request whose reply sets the same LiveData later. House creation publishes the server's data
 * string or the Throwable, each on its own LiveData.
 */
package com.mivivel.smart.heatpump.vm.house;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.base.utils.JsonUtils;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

public class HouseManagerViewModel extends BaseViewModel {
    private final MutableLiveData<List<HashMap<String, Object>>> houseListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> createHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> createHouseFailedLiveData = new MutableLiveData<>();

    public HouseManagerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * @param refresh true to ask the server (a house was added); false to show the cached list,
     *                which the other house screens keep current, asking the server only when there
     *                is none.
     */
    public void getHouseList(boolean refresh) {
        if (!refresh) {
            List<HashMap<String, Object>> cached = cachedList(UserCacheBean.HouseListBean.getInstance().getHouseList());
            // Both null, from bad or missing JSON, and an empty list count as a miss, so with no
            // cached houses the list is always fetched from the server.
            if (cached != null && !cached.isEmpty()) {
                houseListLiveData.setValue(cached);
                return;
            }
        }
        // The list fetched here is published only; this class does not write it back to the cache.
        request(HttpDataRepo.getHouseList(), houseListLiveData::setValue, null);
    }

    static List<HashMap<String, Object>> cachedList(String json) {
        // Any exception from JsonUtils, such as on malformed JSON, becomes null, which
        // getHouseList treats as no cache.
        try {
            return JsonUtils.fromJson2ListMap(json);
        } catch (Exception e) {
            return null;
        }
    }

    public void createHouse(String houseName) {
        // The name is passed on as given.
        request(HttpDataRepo.createHouse(houseName),
                dataResponse -> createHouseLiveData.setValue(dataResponse.getData()),
                createHouseFailedLiveData::setValue);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getHouseListLiveData() {
        return houseListLiveData;
    }

    public MutableLiveData<String> getCreateHouseLiveData() {
        return createHouseLiveData;
    }

    public MutableLiveData<Throwable> getCreateHouseFailedLiveData() {
        return createHouseFailedLiveData;
    }
}
