package com.mivivel.smart.heatpump.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;
import com.mivivel.smart.retrofit.model.BaseObserver;
import com.mivivel.smart.retrofit.model.DataResponse;
import com.mivivel.smart.retrofit.model.exception.ServerHttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The home tab's data: the houses, the current house (the one last chosen for this user, else the
 * first), its devices and then its rooms (so the device cache is filled before the room pages
 * read it), the weather of a place, and creating a house from the house switcher.
 */
public class NewHomePageViewModel extends BaseViewModel {

    private final MutableLiveData<List<HashMap<String, Object>>> houseListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<HashMap<String, Object>>> roomListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> homeDataFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<JSONObject> areaWeatherLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> createHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> createHouseFailedLiveData = new MutableLiveData<>();

    public NewHomePageViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getHouseListLiveData() {
        return houseListLiveData;
    }

    /** Rooms of the current house, posted once its devices are cached too. */
    public MutableLiveData<List<HashMap<String, Object>>> getRoomListLiveData() {
        return roomListLiveData;
    }

    public MutableLiveData<Throwable> getHomeDataFailedLiveData() {
        return homeDataFailedLiveData;
    }

    public MutableLiveData<JSONObject> getAreaWeatherLiveData() {
        return areaWeatherLiveData;
    }

    public MutableLiveData<String> getCreateHouseLiveData() {
        return createHouseLiveData;
    }

    public MutableLiveData<Throwable> getCreateHouseFailedLiveData() {
        return createHouseFailedLiveData;
    }

    /**
     * Keeps the stored current house when it is still in the list, else makes the first house
     * current. Returns the current house id, -1 when there is no house.
     */
    public static long chooseCurrentHouse(List<HashMap<String, Object>> houseList) {
        UserCacheBean.HouseListBean houseListBean = UserCacheBean.HouseListBean.getInstance();
        long currentHouseId = houseListBean.getCurrentHouseId();
        if (houseListBean.ifHouseExist(currentHouseId)) {
            return currentHouseId;
        }
        if (houseList == null || houseList.isEmpty()) {
            return -1;
        }
        currentHouseId = MapUtils.getLong("houseId", houseList.get(0));
        houseListBean.setCurrentHouseId(currentHouseId);
        return currentHouseId;
    }

    /** Houses, then the current house's devices and rooms. */
    public void getHomeData() {
        request(HttpDataRepo.getHouseList()
                .flatMap(houseList -> {
                    long currentHouseId = chooseCurrentHouse(houseList);
                    houseListLiveData.postValue(houseList);
                    return houseRooms(currentHouseId);
                }), roomObserver());
    }

    /** Makes the house current and loads its devices and rooms. */
    public void switchHouse(long houseId) {
        UserCacheBean.HouseListBean.getInstance().setCurrentHouseId(houseId);
        getRoomData();
    }

    /** Devices and rooms of the current house. */
    public void getRoomData() {
        request(houseRooms(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId()), roomObserver());
    }

    private Observable<List<HashMap<String, Object>>> houseRooms(long houseId) {
        if (-1 == houseId) {
            // No house: nothing of another house may stay cached.
            UserCacheBean.RoomListBean.getInstance().setRoomList("[]");
            UserCacheBean.DeviceListBean.getInstance().setDeviceList("[]");
            return Observable.just(new ArrayList<>());
        }
        return HttpDataRepo.getDeviceList(houseId).flatMap(deviceList -> HttpDataRepo.getRoomList(houseId));
    }

    private BaseObserver<List<HashMap<String, Object>>> roomObserver() {
        return new BaseObserver<List<HashMap<String, Object>>>() {
            @Override
            public void onNext(List<HashMap<String, Object>> roomList) {
                roomListLiveData.setValue(roomList == null ? new ArrayList<>() : roomList);
            }

            @Override
            public void onPostError(Throwable e) {
                homeDataFailedLiveData.setValue(e);
            }
        };
    }

    /** Weather of a place (a city name); the reply's data object is posted. */
    public void getAreaWeather(String area) {
        request(HttpDataRepo.getAreaWeather(area), new BaseObserver<DataResponse>() {
                    @Override
                    public void onNext(DataResponse dataResponse) {
                        JSONObject weather = JSONObject.parseObject(dataResponse.getData());
                        if (weather != null) {
                            areaWeatherLiveData.setValue(weather);
                        }
                    }

                    @Override
                    public boolean handleServerHttpException(ServerHttpException e) {
                        // The header keeps its old reading; no toast for the weather.
                        return true;
                    }

                    @Override
                    public boolean handleUncaughtException(Throwable e) {
                        return true;
                    }
                });
    }

    public void createHouse(String houseName) {
        request(HttpDataRepo.createHouse(houseName),
                dataResponse -> createHouseLiveData.setValue(houseName),
                createHouseFailedLiveData::setValue);
    }
}
