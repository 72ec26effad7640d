/*
 * Keeps an in-memory cache of the signed-in user's profile, houses, rooms and devices, each held
 * as a JSON text string inside its own lazily created singleton nested class. Readers parse that
 * string with fastjson on every call and scan for an entry by id. Writers parse it, change the
 * matching object, then serialize the whole array back into the string. Only the login tokens, the
 * merged profile after login and the per-user current house id are written to SharedPreferences
 * through SPStaticUtils. The current-house key is built from getUserId, so the profile should hold
 * a userId before the current house is read or written.
 */
package com.mivivel.smart.heatpump.model.bean.cache;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.base.utils.JsonUtils;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.retrofit.model.DataResponse;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCacheBean {

    /**
     * Created on the first getInstance call; the same lazy pattern is repeated in every nested
     * class below.
     */
    private static UserCacheBean sInstance = null;

    public static UserCacheBean getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (sInstance == null) {
            synchronized (UserCacheBean.class) {
                if (sInstance == null) {
                    sInstance = new UserCacheBean();
                }
            }
        }
        return sInstance;
    }

    /**
     * Tokens are overwritten with empty strings rather than removed. The four in-memory strings go
     * back to empty JSON, so later parses still succeed. The "user_profile" entry and the per-user
     * current-house keys are not touched here.
     */
    public void clearAllCache() {
        SPStaticUtils.put("accessToken", "");
        SPStaticUtils.put("refreshToken", "");
        UserCacheBean.UserInfoBean.getInstance().setUserProfile("{}");
        UserCacheBean.HouseListBean.getInstance().setHouseList("[]");
        UserCacheBean.RoomListBean.getInstance().setRoomList("[]");
        UserCacheBean.DeviceListBean.getInstance().setDeviceList("[]");
    }

    public static class UserInfoBean {

        private static UserInfoBean sInstance = null;

        /**
         * Starts as "{}" so parseObject yields an empty object, not null, before any login data
         * arrives.
         */
        private String userProfile = "{}";  // json格式

        public static UserInfoBean getInstance() {
            if (sInstance == null) {
                    synchronized (UserInfoBean.class) {
                    if (sInstance == null) {
                        sInstance = new UserInfoBean();
                    }
                }
            }
            return sInstance;
        }

        public String getUserProfile() {
            return userProfile;
        }

        /**
         * Each call parses a fresh object, so changes made to the returned JSONObject never reach
         * userProfile.
         */
        public JSONObject getUserProfileJSON() {
            return JSONObject.parseObject(userProfile);
        }

        public void setUserProfile(String userInfo) {
            this.userProfile = userInfo;
        }

        /**
         * Merges a login response into the cached profile and stores the auth pieces. When the
         * data carries accessToken, the header value is tokenType, a space, then accessToken; for
         * example "Bearer" and "abc" give "Bearer abc". That value is saved and handed to
         * RetrofitSDK. Any exception, such as data that is not a JSON object, is swallowed, so
         * steps already done stay done and later ones are skipped.
         */
        public void setUserProfileAfterLogin(DataResponse dataResponse) {
            try {
                JSONObject dataJSON = JSONObject.parseObject(dataResponse.getData());
                if (dataJSON.containsKey("accessToken")) {
                    String accessToken = dataJSON.getString("accessToken");
                    String tokenType = dataJSON.getString("tokenType");
                    String authorization = tokenType + " " + accessToken;
                    SPStaticUtils.put("accessToken", authorization);
                    RetrofitSDK.getInstance().setAuthorization(authorization);

                    String refreshToken = dataJSON.getString("refreshToken");
                    SPStaticUtils.put("refreshToken", refreshToken);
                    // The three token fields are stripped so they are not merged into the profile
                    // string saved under "user_profile".
                    dataJSON.remove("accessToken");
                    dataJSON.remove("refreshToken");
                    dataJSON.remove("tokenType");
                }
                String userInfo = UserInfoBean.getInstance().getUserProfile();
                JSONObject userInfoJSON = JSONObject.parseObject(userInfo);
                // Keys from the response overwrite keys of the same name and other keys are kept.
                // For example, {"userId":5,"mobile":"a"} merged with {"mobile":"b"} gives
                // {"userId":5,"mobile":"b"}.
                userInfoJSON.putAll(dataJSON);
                setUserProfile(userInfoJSON.toString());
                SPStaticUtils.put("user_profile", UserInfoBean.getInstance().getUserProfile());

            } catch (Exception exception) {

            }
        }

        /**
         * Returns 0 when the profile has no userId, which makes the current-house key
         * "userid_0_houseid".
         */
        public long getUserId() {
            Long userIdL = JSONObject.parseObject(userProfile).getLong("userId");
            if (null == userIdL) {
                return 0;
            }
            return userIdL;
        }

        /**
         * Each entry overwrites or adds one top-level key. The result stays in memory only and is
         * not written to "user_profile".
         */
        public void updateUserProfile(Map<String, Object>  partUserProfileMap) {
            JSONObject userJSON = JSONObject.parseObject(userProfile);
            for (Map.Entry<String, Object> entry : partUserProfileMap.entrySet()) {
                userJSON.put(entry.getKey(), entry.getValue());
            }
            userProfile = userJSON.toString();
        }

        /**
         * Returns null when the profile has no "mobile" key.
         */
        public String getUserPhone() {
            JSONObject userJSON = JSONObject.parseObject(userProfile);
            return userJSON.getString("mobile");
        }
    }

    /********************************
                   房屋信息
     ****************************/
    public static class HouseListBean {
        private static HouseListBean sInstance = null;

        public static HouseListBean getInstance() {
            if (sInstance == null) {
                synchronized (HouseListBean.class) {
                    if (sInstance == null) {
                        sInstance = new HouseListBean();
                    }
                }
            }
            return sInstance;
        }

        /**
         * JSON array of house objects, each matched by its "houseId" field; "[]" keeps parsing
         * valid before a list is set.
         */
        private String houseList = "[]";  // json格式

        public void setHouseList(String houseList) {
            this.houseList = houseList;
        }

        public String getHouseList() {
            return houseList;
        }

        /**
         * Linear scan in list order; the first house whose houseId equals the argument wins, and
         * "" is returned when none matches.
         */
        public String getHouseNameById(long houseId) {
            String houseName = "";
            JSONArray homeArray = JSONArray.parseArray(houseList);
            for (int i = 0; i < homeArray.size(); i++) {
                JSONObject homeJSON = homeArray.getJSONObject(i);
                if (homeJSON.getLong("houseId") == houseId) {
                    houseName = homeJSON.getString("houseName");
                    break;
                }
            }
            return houseName;
        }

        /**
         * Returns an empty map, not null, when no house matches. The map is built from serialized
         * text, so editing it never changes houseList.
         */
        public HashMap<String, Object> getHouseById(long houseId) {
            JSONArray houseArray = JSONArray.parseArray(houseList);
            HashMap<String, Object> house = new HashMap<>();
            for (int i = 0; i < houseArray.size(); i++) {
                JSONObject homeJSON = houseArray.getJSONObject(i);

                if (homeJSON.getLong("houseId") == houseId) {
                    house = JsonUtils.fromJson2Map(homeJSON.toString());
                    break;
                }
            }

            return house;
        }

        /**
         * The whole array is serialized back even when no house matched; the change is held in
         * memory only.
         */
        public void updateHouseName(long houseId, String newHouseName) {
            JSONArray houseArray = JSONArray.parseArray(houseList);
            for (int i = 0; i < houseArray.size(); i++) {
                JSONObject houseJSON = houseArray.getJSONObject(i);
                if (houseJSON.getLong("houseId") == houseId) {
                    houseJSON.put("houseName", newHouseName);
                    break;
                }
            }
            houseList = houseArray.toString();
        }

        /********************************************************
         *  描          述：读取当前homeID
         *
         *******************************************************/
        public long getCurrentHouseId() {
            // The key is scoped per user. For example, userId 42 gives "userid_42_houseid", and -1
            // comes back when nothing was stored under that key.
            long userId = UserInfoBean.getInstance().getUserId();
            String key = String.format("userid_%d_houseid", userId);
            return SPStaticUtils.getLong(key, -1);
        }

        // 如果该房子还在列表中，返回true
        public boolean ifHouseExist(long houseId) {
            JSONArray houseArray = JSONArray.parseArray(houseList);
            for (int i = 0; i < houseArray.size(); i++) {
                JSONObject houseJSON = houseArray.getJSONObject(i);
                if (houseJSON.getLong("houseId") == houseId) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Only houses with isOwner equal to 1 are compared, and the name match is an exact,
         * case-sensitive equals.
         */
        public boolean ifOwnerHouseNameExist(String newHouseName) {
            JSONArray houseArray = JSONArray.parseArray(houseList);
            for (int i = 0; i < houseArray.size(); i++) {
                JSONObject houseJSON = houseArray.getJSONObject(i);
                if (1 ==  houseJSON.getInteger("isOwner")) {
                    if (houseJSON.getString("houseName").equals(newHouseName)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /********************************************************
         *  描          述：设置当前homeID
         *
         *******************************************************/
        public void setCurrentHouseId(long houseId) {
            // Must build the same key as getCurrentHouseId. If userId changes between the write
            // and the read, the stored id is not found.
            long userId = UserInfoBean.getInstance().getUserId();
            String key = String.format("userid_%d_houseid", userId);
            SPStaticUtils.put(key, houseId);
        }

        /********************************************************
         *  描          述：读取当前homeIName
         *
         *******************************************************/
        public String getCurrentHouseName() {
            // Returns "" when no current house id is stored, no house matches it, or parsing
            // throws.
            String currentHomeName = "";
            try {
                long currHomeId = getCurrentHouseId();
                JSONArray homeArray = JSONArray.parseArray(houseList);
                for (int i = 0; i < homeArray.size(); i++) {
                    JSONObject homeJSON = homeArray.getJSONObject(i);
                    if (currHomeId == homeJSON.getLong("houseId")) {
                        currentHomeName = homeJSON.getString("houseName");
                        break;
                    }
                }
            } catch (Exception ex) {
            }
            return currentHomeName;
        }

        /********************************************************
         *  描          述：读取当前home
         *
         *******************************************************/
        public JSONObject getCurrentHouse() {
            // Returns an element of a freshly parsed array, so changes to it do not persist.
            // Returns null when nothing matches or on any exception.
            try {
                long currHomeId = getCurrentHouseId();
                JSONArray homeArray = JSONArray.parseArray(houseList);
                for (int i = 0; i < homeArray.size(); i++) {
                    JSONObject houseJSON = homeArray.getJSONObject(i);
                    if (currHomeId == houseJSON.getLong("houseId")) {
                        return houseJSON;
                    }
                }
            } catch (Exception ex) {
            }
            return null;
        }

        /**
         * Only the first house with that id is removed, and houseList is rewritten only when a
         * match was found.
         */
        public void removeHouseById(long houseId) {
            JSONArray houseArray = JSONArray.parseArray(houseList);
            int removingIndex = -1;
            if (null != houseArray) {
                for (int i = 0; i < houseArray.size(); i++) {
                    JSONObject houseJSON = houseArray.getJSONObject(i);
                    if (houseId == houseJSON.getLong("houseId")) {
                        removingIndex = i;
                        break;
                    }
                }
            }
            if (-1 != removingIndex) {
                houseArray.remove(removingIndex);
                houseList = houseArray.toString();
            }
        }

        /**
         * Null entries in the array are skipped. For the first matching house, each map entry
         * overwrites or adds one field, then the array is serialized back.
         */
        public void updateHouse(long houseId, Map<String, Object> partHouseMap) {
            JSONArray houseArray = JSONArray.parseArray(houseList);
            for (int i = 0; i < houseArray.size(); i++) {
                JSONObject houseJSON = houseArray.getJSONObject(i);
                if (null == houseJSON) {
                    continue;
                }
                if (houseId == houseJSON.getLong("houseId")) {
                    for (Map.Entry<String, Object> entry : partHouseMap.entrySet()) {
                        houseJSON.put(entry.getKey(), entry.getValue());
                    }
                    break;
                }
            }
            houseList = houseArray.toString();
        }
    }

    /********************************
                   房间信息
     ****************************/
    public static class RoomListBean {
        private static RoomListBean sInstance = null;

        public static RoomListBean getInstance() {
            if (sInstance == null) {
                synchronized (RoomListBean.class) {
                    if (sInstance == null) {
                        sInstance = new RoomListBean();
                    }
                }
            }
            return sInstance;
        }

        /**
         * JSON array of room objects keyed by "id" and named by "name"; it is cleared to "[]" by
         * clearAllCache.
         */
        private String roomList = "[]";  // json格式

        public void setRoomList(String roomList) {
            this.roomList = roomList;
        }

        public String getRoomList() {
            return roomList;
        }

        /**
         * Returns 0 when the list parses to null or is empty; otherwise it returns the id of the
         * element at index 0.
         */
        public long getFirstRoomId() {
            long firstRoomId = 0;
            JSONArray roomArray = JSONArray.parseArray(roomList);
            if (null != roomArray && roomArray.size() > 0) {
                JSONObject roomJSON = roomArray.getJSONObject(0);
                firstRoomId = roomJSON.getLong("id");
            }
            return firstRoomId;
        }

        public String getRoomNameById(long roomId) {
            JSONArray roomArray = JSONArray.parseArray(roomList);
            String roomName = "";
            for (int i = 0; i < roomArray.size(); i++) {
                JSONObject roomJSON = roomArray.getJSONObject(i);
                if (roomJSON.getLong("id") == roomId) {
                    roomName = roomJSON.getString("name");
                    break;
                }
            }
            return roomName;
        }

        /**
         * Returns an empty map, not null, when no room has that id.
         */
        public HashMap<String, Object> getRoomById(long roomId) {
            JSONArray roomArray = JSONArray.parseArray(roomList);
            HashMap<String, Object> roomMap = new HashMap<>();
            for (int i = 0; i < roomArray.size(); i++) {
                JSONObject roomJSON = roomArray.getJSONObject(i);
                if (roomJSON.getLong("id") == roomId) {
                    roomMap = JsonUtils.fromJson2Map(roomJSON.toString());
                    break;
                }
            }
            return roomMap;
        }


        /**
         * Gives the room's index in the cached order, or -1 when absent. For example, with ids [7,
         * 9] and roomId 9, the result is 1.
         */
        public int  getRoomPositionId(long roomId) {
            int positionId = -1;
            JSONArray roomArray = JSONArray.parseArray(roomList);
            for (int i = 0; i < roomArray.size(); i++) {
                JSONObject roomJSON = roomArray.getJSONObject(i);
                long id = roomJSON.getLong("id");
                if (id == roomId) {
                    positionId = i;
                    break;
                }
            }
            return positionId;
        }


        /**
         * Renames only the first room with that id, then rewrites the whole string even when none
         * matched.
         */
        public void updateRoomNameById(long roomId, String newRoomName) {
            JSONArray roomArray = JSONArray.parseArray(roomList);
            for (int i = 0; i < roomArray.size(); i++) {
                JSONObject roomJSON = roomArray.getJSONObject(i);
                if (roomJSON.getLong("id") == roomId) {
                    roomJSON.put("name", newRoomName);
                    break;
                }
            }
            roomList = roomArray.toJSONString();
        }

        /**
         * Checks every room in the list, with no owner filter, using an exact equals on "name".
         */
        public boolean ifRoomNameExist(String newRoomName) {
            JSONArray roomArray = JSONArray.parseArray(roomList);
            for (int i = 0; i < roomArray.size(); i++) {
                JSONObject roomJSON = roomArray.getJSONObject(i);
                if (roomJSON.getString("name").equals(newRoomName)) {
                    return true;
                }
            }
            return false;
        }
    }

    /********************************
                  设备信息
     ****************************/
    public static class DeviceListBean {

        private static DeviceListBean sInstance = null;

        public static DeviceListBean getInstance() {
            if (sInstance == null) {
                synchronized (DeviceListBean.class) {
                    if (sInstance == null) {
                        sInstance = new DeviceListBean();
                    }
                }
            }
            return sInstance;
        }

        /**
         * JSON array of device objects. Lookups here use "deviceId", "roomId", "nodeType" and
         * detail.services.
         */
        private String deviceList = "[]";  // json格式

        public String getDeviceList() {
            return deviceList;
        }

        // 取出房间下的设备
        public List<HashMap<String, Object>> getDeviceList(long roomId) {
            List<HashMap<String, Object>> devices = new ArrayList<>();
            try {
                List<HashMap<String, Object>> alldevices = JsonUtils.fromJson2ListMap(deviceList);
                if (null == alldevices) {
                    return devices;
                }
                for (HashMap<String, Object> device : alldevices) {
                    long tempRoomId = MapUtils.getLong("roomId", device);
                    if (tempRoomId == roomId) {
                        devices.add(device);
                    }
                }
                return devices;

            } catch (Exception ex) {

            }
            return devices;
        }

        /**
         * True when the string parses to null or to an array with no elements, such as "[]".
         */
        public boolean isEmpty() {
            JSONArray deviceArray = JSONArray.parseArray(deviceList);
            return null == deviceArray || deviceArray.size() <= 0;
        }

        public void setDeviceList(String deviceList) {
            this.deviceList = deviceList;
        }

        /********************************************************
         *  描          述：当前家庭是否有中控器
         *
         *******************************************************/
        public boolean hasGateway() {
            // A device with nodeType 1 counts. Any parse or lookup exception makes the result
            // false.
            boolean gatewayExist = false;
            try {
                JSONArray deviceList = JSONArray.parseArray(this.deviceList);
                for (int i = 0; i < deviceList.size(); i++) {
                    JSONObject deviceJSON = deviceList.getJSONObject(i);
                    if (1 == deviceJSON.getInteger("nodeType")) {
                        gatewayExist = true;
                        break;
                    }
                }
            } catch (Exception ex) {
            }
            return gatewayExist;
        }

        /**
         * Returns the first device with nodeType 1 in list order, or null when there is none or an
         * exception occurs.
         */
        public JSONObject getFirstGateway() {
            try {
                JSONObject gateway = null;
                JSONArray deviceList = JSONArray.parseArray(this.deviceList);
                for (int i = 0; i < deviceList.size(); i++) {
                    JSONObject deviceJSON = deviceList.getJSONObject(i);
                    if (1 == deviceJSON.getInteger("nodeType")) {
                        gateway = deviceJSON;
                        break;
                    }
                }
                return gateway;
            } catch (Exception ex) {
            }
            return null;
        }

        /**
         * Matches by exact string equals on deviceId and returns the first match. Returns null
         * when there is no match or an exception occurs.
         */
        public HashMap<String, Object> getDeviceById(String deviceId) {
            try {

                List<HashMap<String, Object>> deviceList = JsonUtils.fromJson2ListMap(this.deviceList);
                for (HashMap<String, Object> device : deviceList) {
                    String curDeviceId = MapUtils.getString("deviceId", device);
                    if (curDeviceId.equals(deviceId)) {
                        return device;
                    }
                }

            } catch (Exception ex) {
            }
            return null;
        }

        /**
         * Applies a pushed status message shaped like
         * {"data":{"device":{"deviceId":...},"params":{...}}} to the cached device with the same
         * deviceId. Only the "onoff" param is used: its int value is written as a string into
         * every service under detail.services whose code is "onoff". For example, params
         * {"onoff":1} sets value "1". Returns the device's list index, or -1 when it is not cached
         * or the message cannot be read.
         */
        public int updateDeviceStatus(String webSocketMsg) {
            // 先找到位置
            int deviceCachePosition = -1;
            try {
                JSONObject dataJSON = JSONObject.parseObject(webSocketMsg);
                JSONObject deviceDataJSON = dataJSON.getJSONObject("data");
                JSONObject deviceJSON = deviceDataJSON.getJSONObject("device");
                String deviceId = deviceJSON.getString("deviceId");
                JSONObject paramJSON = deviceDataJSON.getJSONObject("params");
                JSONArray deviceCacheList = JSONArray.parseArray(this.deviceList);
                for (int i = 0; i < deviceCacheList.size(); i++) {
                    JSONObject deviceCacheJSON = deviceCacheList.getJSONObject(i);
                    String deviceCacheId = deviceCacheJSON.getString("deviceId");
                    if (deviceCacheId.equals(deviceId)) {
                        // The index is recorded before the services are edited, so an exception
                        // during the edit still returns this position.
                        deviceCachePosition = i;
                        for (Map.Entry<String, Object> entry : paramJSON.entrySet()) {
                            //  其他状态，先只关心开关！
                            if (entry.getKey().equals("onoff")) {
                                JSONArray serviceJSONArray = deviceCacheJSON.getJSONObject("detail").getJSONArray("services");
                                for (int j = 0; j < serviceJSONArray.size(); j++) {
                                    JSONObject serviceJSON = serviceJSONArray.getJSONObject(j);
                                    if (serviceJSON.containsKey("code")) {
                                        String code = serviceJSON.getString("code");
                                        if ("onoff".equals(code)) {
                                            serviceJSON.put("value", paramJSON.getIntValue("onoff") + "");
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                // Reached only when nothing threw. On any exception the cached string stays as it
                // was, though the position may already be set.
                this.deviceList = deviceCacheList.toJSONString();

            } catch (Exception ex) {
            }
            return deviceCachePosition;
        }
    }
}
