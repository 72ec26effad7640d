/*
 * Lists and creates rooms of the house that UserCacheBean stores as current. The list comes from
 * the cached room JSON when allowed and non-empty, else from the server; create reports either the
 * reply's data string or the failure Throwable.
 */
package com.mivivel.smart.heatpump.vm.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.base.utils.JsonUtils;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * The rooms of the current house.
 */
public class RoomManagerViewModel extends BaseViewModel {
    private final MutableLiveData<List<HashMap<String, Object>>> roomListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> createRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> createRoomFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> deleteRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deleteRoomFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> updateRoomNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateRoomNameFailedLiveData = new MutableLiveData<>();

    public RoomManagerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * @param refresh true to ask the server (a room was added or removed); false to show the
     *                cached list, which the room screens keep current, asking the server only when
     *                there is none.
     */
    public void getRoomList(boolean refresh) {
        // With refresh false, a cached list that parses and holds at least one room is shown with
        // no request; an empty or unparsable cache falls through to the server, as does refresh
        // true.
        if (!refresh) {
            List<HashMap<String, Object>> cached = null;
            try {
                // A parse failure is swallowed and leaves cached null, which the check below
                // treats like having no cache.
                cached = JsonUtils.fromJson2ListMap(UserCacheBean.RoomListBean.getInstance().getRoomList());
            } catch (Exception e) {
            }
            // An empty list counts as no cache, so a house with zero rooms asks the server on
            // every non-refresh call too.
            if (cached != null && !cached.isEmpty()) {
                roomListLiveData.setValue(cached);
                return;
            }
        }
        // The house id is read at call time, so after the current house is switched this asks for
        // the new house's rooms.
        request(HttpDataRepo.getRoomList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId()),
                roomListLiveData::setValue, null);
    }

    public void createRoom(String roomName) {
        // The room goes into the current house; roomListLiveData is not updated here, and
        // getRoomList(true) reloads it.
        request(HttpDataRepo.createRoom(roomName, UserCacheBean.HouseListBean.getInstance().getCurrentHouseId()),
                dataResponse -> createRoomLiveData.setValue(dataResponse.getData()),
                createRoomFailedLiveData::setValue);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getRoomListLiveData() {
        return roomListLiveData;
    }

    public MutableLiveData<String> getCreateRoomLiveData() {
        return createRoomLiveData;
    }

    public MutableLiveData<Throwable> getCreateRoomFailedLiveData() {
        return createRoomFailedLiveData;
    }

    public MutableLiveData<String> getDeleteRoomLiveData() {
        return deleteRoomLiveData;
    }

    public MutableLiveData<Throwable> getDeleteRoomFailedLiveData() {
        return deleteRoomFailedLiveData;
    }

    public MutableLiveData<String> getUpdateRoomNameLiveData() {
        return updateRoomNameLiveData;
    }

    public MutableLiveData<Throwable> getUpdateRoomNameFailedLiveData() {
        return updateRoomNameFailedLiveData;
    }
}
