/*
 * Builds and sends the app's backend requests: most static methods put their arguments into a
 * fastjson JSONObject or a Map, post it through the shared api service from RetrofitSDK, and
 * return an Observable of the response. Some methods add a map step that writes the response into
 * singleton caches (user profile, house, room, device and plugin lists) before the subscriber sees
 * it. Those caches therefore change only when the returned Observable is subscribed and a response
 * arrives. The three login methods also start getUserProfile, which refills the user cache and
 * then posts UserProfileUpdateEvent on RxBus. Several requests also pass a per-request "Mock"
 * header map.
 */
package com.mivivel.smart.heatpump.model.repository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mivivel.smart.base.utils.JsonUtils;
import com.mivivel.smart.heatpump.model.bean.DeviceCategoryGroupedItem;
import com.mivivel.smart.heatpump.model.bean.cache.PluginCacheBean;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.HttpPathConstant;
import com.mivivel.smart.heatpump.model.event.UserProfileUpdateEvent;
import com.mivivel.smart.heatpump.utils.LogUtils;
import com.mivivel.smart.retrofit.model.DataResponse;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpDataRepo {

    /**
     * The private constructor stops instances from being made, so every member is reached
     * statically and no state lives in this class; all shared state sits in the cache singletons.
     */
    private HttpDataRepo() {
    }

    /**
     * The phone number goes under the "account" key, and the type code is sent unchanged with no
     * range check; the raw response is returned and no cache is touched.
     */
    public static Observable<DataResponse> getSMSCode(String phone, int smsCodeType) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("account", phone);
        bodyJSON.put("funcType", smsCodeType);    //0：注册  1：登录 2：找回密码 3：删除账号

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.getSmsCodeUrl, bodyJSON);
    }

    /**
     * The one password argument is written as both "password" and "confirmPassword", so the two
     * fields always match. Comparing the user's two typed entries has to happen before this call.
     */
    public static Observable<DataResponse> registerBySms(String phone, String verifyCode, String password) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("account", phone);
        bodyJSON.put("verifyCode", verifyCode);
        bodyJSON.put("password", password);
        bodyJSON.put("confirmPassword", password);

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.registerBySmsUrl, bodyJSON);
    }

    /**
     * Sends the same body shape as registerBySms to the reset path, again with the password copied
     * into "confirmPassword".
     */
    public static Observable<DataResponse> resetPwdBySms(String phone, String verifyCode, String password) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("account", phone);
        bodyJSON.put("verifyCode", verifyCode);
        bodyJSON.put("password", password);
        bodyJSON.put("confirmPassword", password);

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.resetPwdBySmsUrl, bodyJSON);
    }

    /**
     * Posts only account and password and returns the raw response; nothing is cached.
     */
    public static Observable<DataResponse> verifyUserPassword(String phone, String password) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("account", phone);
        bodyJSON.put("password", password);

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.verifyUserPwd, bodyJSON);
    }

    /**
     * Returns the raw response without touching UserCacheBean, so any local sign-out or cache
     * reset after deletion is left to the caller.
     */
    public static Observable<DataResponse> deleteAccount(String account, String verifyCode) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("account", account);
        bodyJSON.put("verifyCode", verifyCode);

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.deleteAccountBySmsUrl, bodyJSON);
    }

    /**
     * The body sent is {account, verifyCode, pushData: {appDeviceId, appDeviceOs}}, and the push
     * device id is read from the cloud push service at call time.
     */
    public static Observable<DataResponse> loginBySms(String phone, String verifyCode) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("account", phone);
        bodyJSON.put("verifyCode", verifyCode);
        JSONObject pushDataJSON = new JSONObject();
        //AliPush设备ID
        LogUtils.d("HttpLog", "loginBySms and appDeviceId=" + PushServiceFactory.getCloudPushService().getDeviceId());
        // The device id is read again here rather than taken from the log line, so the logged
        // value and the sent value come from separate reads.
        pushDataJSON.put("appDeviceId", PushServiceFactory.getCloudPushService().getDeviceId());
        pushDataJSON.put("appDeviceOs", "Android");
        bodyJSON.put("pushData", pushDataJSON);

        // The user cache is filled from the login response before the profile request is started,
        // and before the caller sees the response. The profile fetch runs on the io scheduler and
        // is not awaited. Its result reaches listeners only through UserProfileUpdateEvent, and
        // a failure is only printed.
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.loginBySmsOrPwdUrl, bodyJSON).map(dataResponse -> {
            // This runs inside map, on whatever thread delivers the response. The later profile
            // response passes through the same setter and can overwrite fields stored here.
            UserCacheBean.UserInfoBean.getInstance().setUserProfileAfterLogin(dataResponse);
            // The try only catches exceptions thrown while the profile request is being built and
            // subscribed; errors from the request itself go to the printStackTrace error handler.
            try {
                //获取用户信息
                getUserProfile().subscribeOn(Schedulers.io()).subscribe(profile -> {}, Throwable::printStackTrace);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The login response, not the profile response, is passed downstream.
            return dataResponse;
        });
    }

    /**
     * The body differs from loginBySms only in carrying "password" where that method carries
     * "verifyCode"; both post to loginBySmsOrPwdUrl and handle the response the same way.
     */
    public static Observable<DataResponse> loginByPwd(String phone, String pwd) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("account", phone);
        bodyJSON.put("password", pwd);
        JSONObject pushDataJSON = new JSONObject();
        //AliPush设备ID
        LogUtils.d("HttpLog", "loginBySms and appDeviceId=" + PushServiceFactory.getCloudPushService().getDeviceId());
        pushDataJSON.put("appDeviceId", PushServiceFactory.getCloudPushService().getDeviceId());
        pushDataJSON.put("appDeviceOs", "Android");
        bodyJSON.put("pushData", pushDataJSON);

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.loginBySmsOrPwdUrl, bodyJSON).map(dataResponse -> {
            // Stores the login response in the user cache before the profile fetch starts, as in
            // loginBySms.
            UserCacheBean.UserInfoBean.getInstance().setUserProfileAfterLogin(dataResponse);
            try {
                //获取用户信息
                getUserProfile().subscribeOn(Schedulers.io()).subscribe(profile -> {}, Throwable::printStackTrace);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataResponse;
        });
    }

    /**
     * Sends only the refresh token, with no pushData, but handles the response like the other
     * logins: it fills the user cache and starts a profile fetch.
     */
    public static Observable<DataResponse> autoLogin(String refreshToken) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("refreshToken", refreshToken);

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.autoLoginUrl, bodyJSON).map(dataResponse -> {
            UserCacheBean.UserInfoBean.getInstance().setUserProfileAfterLogin(dataResponse);
            try {
                //获取用户信息
                getUserProfile().subscribeOn(Schedulers.io()).subscribe(profile -> {}, Throwable::printStackTrace);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataResponse;
        });
    }

    /**
     * Posts an empty body. The cache is written before the event is posted, so a listener that
     * reads UserInfoBean on UserProfileUpdateEvent sees the new profile.
     */
    public static Observable<DataResponse> getUserProfile() {
        JSONObject bodyJSON = new JSONObject();

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.getUserProfileUrl, bodyJSON).map(dataResponse -> {
            UserCacheBean.UserInfoBean.getInstance().setUserProfileAfterLogin(dataResponse);
            //发送用户信息更新Event
            RxBus.get().post(new UserProfileUpdateEvent());
            return dataResponse;
        });
    }

    /**
     * 用于更新用户的多个属性，传入除id字段以外的所有需要更新的字段
     * Map<String, Object> fieldMap = new HashMap<>();
     * fieldMap.put("name", name);
     * fieldMap.put("sex", sex);
     * fieldMap.put("birthday", birthday);
     * fieldMap.put("address", address);
     * fieldMap.put("autograph", autograph);
     */
    public static Observable<DataResponse> updateUserProfile(Map<String, Object> userProfile) {
        // Each map entry is copied under its own key, so an empty map sends {} and a null map
        // throws NullPointerException at entrySet().
        JSONObject bodyJSON = new JSONObject();
        for (Map.Entry<String, Object> entry : userProfile.entrySet()) {
            bodyJSON.put(entry.getKey(), entry.getValue());
        }
        // The reply is stored in the user cache, but unlike getUserProfile no
        // UserProfileUpdateEvent is posted.
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.updateUserProfileUrl, bodyJSON).map(dataResponse -> {
            //更新UserInfoBean的数据
            UserCacheBean.UserInfoBean.getInstance().setUserProfileAfterLogin(dataResponse);
            //不对外发送数据，由调用者自行处理
            return dataResponse;
        });
    }

    /**
     * Sends an empty body with "Mock" set to "0". No cache is cleared here.
     */
    public static Observable<DataResponse> logout() {
        JSONObject bodyJSON = new JSONObject();
        Map<String, Object> headers = new HashMap<>();
        headers.put("Mock", "0");
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.logoutUrl, bodyJSON, headers);
    }

    /**
     * This is the only request in the class that sends "Mock" as "1"; every other header map here
     * uses "0".
     */
    public static Observable<DataResponse> getRandomCode() {
        JSONObject bodyJSON = new JSONObject();
        Map<String, Object> headers = new HashMap<>();
        headers.put("Mock", "1");
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.getRandomCodeUrl, bodyJSON, headers);
    }

    /**
     * 通过随机码绑定设备
     * {"bindKey":"2WLVG9"}
     */
    public static Observable<DataResponse> bindByRandomCode(String randomCode) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("bindKey", randomCode);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Mock", "0");
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.bindByRandomCodUrl, bodyJSON, headers);
    }

    /**
     * 通过deviceKey查找设备
     * {"deviceKey":"xxxxxx"}
     */
    public static Observable<DataResponse> findDeviceByDeviceKey(String deviceKey) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("deviceKey", deviceKey);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Mock", "0");
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.findDeviceByDeviceKey, bodyJSON, headers);
    }

    /**
     * /user/device/bind
     */
    public static Observable<DataResponse> bindDevice(String productKey, String deviceName) {
        // The body is a plain HashMap rather than a JSONObject, and the path is a literal rather
        // than an HttpPathConstant field. userId is the fixed value 1.
        Map<String, Object> fieldMap = new HashMap<>();
        try {
            fieldMap.put("productKey", productKey);
            fieldMap.put("deviceName", deviceName);
            fieldMap.put("userId", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitSDK.getInstance().getApiService().post("/user/device/bind", fieldMap);
    }

    /**
     * /device/add/nf ，发给TIOT网关
     */
    public static Observable<DataResponse> notifyAddSubDevice(String productKey, String deviceName) {
        // Only productKey and deviceName are sent, with no userId.
        Map<String, Object> fieldMap = new HashMap<>();
        try {
            fieldMap.put("productKey", productKey);
            fieldMap.put("deviceName", deviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitSDK.getInstance().getApiService().post(com.mivivel.smart.heatpump.BuildConfig.GATEWAY_URL + "device/add/nf", fieldMap);
    }

    /**
     * 控制设备开关
     */
    public static Observable<DataResponse> controlDevicePower(String deviceId, int onOff) {
        // For deviceId "d1" and onOff 1 the body is {deviceId:"d1", models:[{code:"onoff",
        // value:1}]}. The models array always has exactly one entry.
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("deviceId", deviceId);
        JSONArray modelArray = new JSONArray();
        JSONObject onOffJSON = new JSONObject();
        onOffJSON.put("code", "onoff");
        onOffJSON.put("value", onOff);
        modelArray.add(onOffJSON);
        bodyJSON.put("models", modelArray);

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.controlDeviceUrl, bodyJSON);
    }

    /**
     * 创建房子
     */
    public static Observable<DataResponse> createHouse(String houseName) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("name", houseName);
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.createHouseUrl, bodyJSON);
    }

    /**
     * 删除房子
     */
    public static Observable<DataResponse> deleteHouse(long houseId) {
        // The house id goes under "id", while quitHouse and shareHouse use "houseId".
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("id", houseId);
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.deleteHouseUrl, bodyJSON);
    }

    /**
     * 修改房子属性
     * 1.房子名称
     * 2.房子地址
     */
    public static Observable<DataResponse> updateHouse(long houseId, Map<String, Object> house) {
        JSONObject bodyJSON = new JSONObject();
        // id is written before the map entries, so an "id" key in the map replaces the houseId
        // value.
        bodyJSON.put("id", houseId);
        // Entries are copied in the map's own iteration order; a later duplicate key cannot occur
        // because map keys are unique.
        for (Map.Entry<String, Object> entry : house.entrySet()) {
            bodyJSON.put(entry.getKey(), entry.getValue());
        }
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.updateHouseUrl, bodyJSON);
    }

    /**
     * 分享房子
     * houseId     分享房子ID
     * houseName   分享房子名称
     * mobile 被邀请用户手机号
     */
    public static Observable<DataResponse> shareHouse(long houseId, String houseName, String invitedAccount) {
        // The invited account is sent under the key "mobile", whatever format the account has.
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("houseId", houseId);
        bodyJSON.put("houseName", houseName);
        bodyJSON.put("mobile", invitedAccount);
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.shareHouseUrl, bodyJSON);
    }

    /**
     * 查看房子中的成员
     */
    public static Observable<DataResponse> getHouseMembers(long houseId) {
        // As in deleteHouse, the house id is keyed "id" here, not "houseId".
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("id", houseId);
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.houseMembersUrl, bodyJSON);
    }

    /**
     * 移除房子中的用户
     */
    public static Observable<DataResponse> removeHouseMember(long userId, long houseId) {
        // Both ids are sent as longs under "userId" and "houseId"; the response is returned raw.
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("userId", userId);
        bodyJSON.put("houseId", houseId);
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.removeHouseMemberUrl, bodyJSON);
    }

    /**
     * 退出房子
     */
    public static Observable<DataResponse> quitHouse(long houseId) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("houseId", houseId);
        // Only "houseId" is sent, so the server must take the leaving user from the request's
        // session.
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.quitHouseMemberUrl, bodyJSON);
    }

    /**
     * 被邀请者回复邀请
     */
    public static Observable<DataResponse> replyInvite(int replyStatus, int shareId) {
        // Both values are sent as ints, unchecked.
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("replyStatus", replyStatus);
        bodyJSON.put("shareId", shareId);
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.replyInviteUrl, bodyJSON);
    }

    /**
     * 获得所有已经创建的房子
     */
    public static Observable<List<HashMap<String, Object>>> getHouseList() {
        JSONObject bodyJSON = new JSONObject();
        Map<String, Object> headers = new HashMap<>();
        headers.put("Mock", "0");

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.getHouseListUrl, bodyJSON, headers)
                .map(dataResponse -> {
                    // The list is parsed before the cache is written. If parsing throws, the cache
                    // keeps its old value and the error reaches the subscriber.
                    List<HashMap<String, Object>> houseList = JsonUtils.fromJson2ListMap(dataResponse.getData());
                    //更新HouseList
                    UserCacheBean.HouseListBean.getInstance().setHouseList(dataResponse.getData());
                    return houseList;
                });
    }

    /**
     * 创建房间
     */
    public static Observable<DataResponse> createRoom(String roomName, long houseId) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("name", roomName);
        bodyJSON.put("houseId", houseId);
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.createRoomUrl, bodyJSON);
    }

    /**
     * 删除房间
     */
    public static Observable<DataResponse> deleteRoom(long houseId, long roomId) {
        JSONObject bodyJSON = new JSONObject();
        // The room id is keyed "id" and its house id is sent next to it as "houseId".
        bodyJSON.put("id", roomId);
        bodyJSON.put("houseId", houseId);
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.deleteRoomUrl, bodyJSON);
    }

    /**
     * 修改房间名称
     */
    public static Observable<DataResponse> updateRoomName(long houseId, long roomId, String newRoomName) {
        JSONObject bodyJSON = new JSONObject();
        // Sends the new name together with both ids; nothing is cached, so the room cache stays
        // stale until getRoomList runs again for the current house.
        bodyJSON.put("name", newRoomName);
        bodyJSON.put("id", roomId);
        bodyJSON.put("houseId", houseId);
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.updateRoomUrl, bodyJSON);
    }

    /**
     * 获取房间列表
     */
    public static Observable<List<HashMap<String, Object>>> getRoomList(long houseId) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("houseId", houseId);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Mock", "0");

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.getRoomListUrl, bodyJSON, headers)
                .map(dataResponse -> {
                    List<HashMap<String, Object>> roomList = JsonUtils.fromJson2ListMap(dataResponse.getData());
                    //更新RoomList (the cache holds the current house's rooms only)
                    if (houseId == UserCacheBean.HouseListBean.getInstance().getCurrentHouseId()) {
                        UserCacheBean.RoomListBean.getInstance().setRoomList(dataResponse.getData());
                    }
                    return roomList;
                });
    }

    /**
     * 根据房子ID获取设备列表
     * deviceId 设备Id
     * name     设备名称
     * typeId   设备类型Id（详见设备类型表 dcc_device_category表）
     * groupId  设备所属组（详见用户组表 dcc_user_group表）
     * services 设备服务及其属性列表
     */
    public static Observable<List<HashMap<String, Object>>> getDeviceList(long houseId) {
        JSONObject bodyJSON = new JSONObject();
        // The services array always contains only "onoff", so each device's service list is
        // requested just for that code.
        bodyJSON.put("houseId", houseId);
        JSONArray serviceArray = new JSONArray();
        serviceArray.add("onoff");
        bodyJSON.put("services", serviceArray);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Mock", "0");

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.deviceListUrl, bodyJSON, headers)
                .map(dataResponse -> {
                    List<HashMap<String, Object>> deviceList = JsonUtils.fromJson2ListMap(dataResponse.getData());

                    //更新DeviceList
                    UserCacheBean.DeviceListBean.getInstance().setDeviceList(JSON.toJSONString(deviceList));
                    return deviceList;
                });
    }

    /**
     * 获取设备模型列表
     */
    public static Observable<List<HashMap<String, Object>>> getDeviceModelList(int categoryId) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("categoryId", categoryId);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Mock", "0");

        // The parsed list is returned without any caching.
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.deviceModelListUrl, bodyJSON, headers)
                .map(dataResponse -> {
                    return JsonUtils.fromJson2ListMap(dataResponse.getData());
                });
    }

    /**
     * 获取指定设备的详情
     */
    public static Observable<DataResponse> getDeviceDetail(String deviceId) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("deviceId", deviceId);

        // Returns the raw response; the caller parses the detail.
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.deviceDetailUrl, bodyJSON);
    }

    /**
     * 获取所有PushMessage列表
     * current int  页码
     * size    int  每页数量
     */
    public static Observable<List<HashMap<String, Object>>> getPushMessageList(int current) {
        JSONObject bodyJSON = new JSONObject();
        // Pages are fixed at 15 entries, and current is passed through as the page number.
        bodyJSON.put("current", current);
        bodyJSON.put("size", 15);

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.pushMessageListUrl, bodyJSON)
                .map(dataResponse -> {
                    // The data must be a JSON object holding a "records" array. Only that array is
                    // parsed, so any other paging fields in the response are dropped.
                    return JsonUtils.fromJson2ListMap(JSONObject.parseObject(dataResponse.getData()).getString("records"));
                });
    }

    public static Observable<DataResponse> getBindRandom() {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("bindKey", "");

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.getBindRandomUrl, bodyJSON);
    }

    public static Observable<DataResponse> updateDeviceRoomUrl(long houseId, long roomId, String deviceId, String deviceName) {
        // Sends the target house and room together with the device id and name in one body; no
        // device or room cache is updated.
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("houseId", houseId);
        bodyJSON.put("roomId", roomId);
        bodyJSON.put("deviceId", deviceId);
        bodyJSON.put("deviceName", deviceName);
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.updateDeviceRoomUrl, bodyJSON);
    }

    //数据由外部处理，这里处理多级分类序列问题
    public static Observable<List<DeviceCategoryGroupedItem>> getDeviceCategoryList() {
        JSONObject bodyJSON = new JSONObject();
        Map<String, Object> headers = new HashMap<>();
        headers.put("Mock", "0");

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.getDeviceCategoryUrl, bodyJSON, headers)
                .map(dataResponse -> {
                    // The result is a flat list in which each header item is followed by its child
                    // items.
                    List<DeviceCategoryGroupedItem> deviceCategoryList = new ArrayList<>();
                    // Maps a top-level id to its name. It is filled in the second pass as headers
                    // appear and gives each child its group name.
                    HashMap<Integer, String> pHeaderMap = new HashMap<>();
                    // If the data does not parse to an array (null), the block is skipped and an
                    // empty list is returned.
                    JSONArray dataArray = JSONArray.parseArray(dataResponse.getData());
                    if (dataArray != null) {
                        // Keyed by top-level category id. Each value holds that category first,
                        // then its children in the order they arrived.
                        HashMap<Integer, List<JSONObject>> sortedMap = new HashMap<>();
                        for (int index = 0; index < dataArray.size(); index++) {
                            JSONObject dataJSON = dataArray.getJSONObject(index);
                            // getInteger returns an Integer, so an entry without "pid" or "id"
                            // throws NullPointerException when it is unboxed here.
                            int pid = dataJSON.getInteger("pid");
                            int id = dataJSON.getInteger("id");

                            //判断是否为一级列表数据
                            if (-1 == pid) {
                                //子分类可能先于父分类出现，保留已收集的子分类
                                List<JSONObject> itemList = sortedMap.containsKey(id) ? sortedMap.get(id) : new ArrayList<>();
                                // Inserting at index 0 puts the parent ahead of children already
                                // collected. For example, input [{id:5,pid:1},{id:1,pid:-1}] first
                                // gives {1:[5]} and then {1:[1,5]}.
                                itemList.add(0, dataJSON);
                                sortedMap.put(id, itemList);
                            } else {
                                // The first child of a parent not seen yet opens that parent's
                                // list, so the parent can join later at index 0.
                                if (!sortedMap.containsKey(pid)) {
                                    List<JSONObject> itemList = new ArrayList<>();
                                    itemList.add(dataJSON);
                                    sortedMap.put(pid, itemList);
                                } else {
                                    List<JSONObject> itemList = sortedMap.get(pid);
                                    itemList.add(dataJSON);
                                }
                            }
                        }

                        //遍历数据填充List数据
                        List<JSONObject> sortedData = new ArrayList<>();
                        // Groups come out in HashMap iteration order, not in the server's order,
                        // and HashMap does not promise any particular order.
                        Iterator<Map.Entry<Integer, List<JSONObject>>> iterator = sortedMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, List<JSONObject>> entry = iterator.next();
                            sortedData.addAll(entry.getValue());
                        }

                        // The second pass turns rows into items. Because each group list starts
                        // with its parent when there is one, pHeaderMap holds the parent's name
                        // before its children are reached.
                        for (int index = 0; index < sortedData.size(); index++) {
                            JSONObject dataJSON = sortedData.get(index);

                            //判断是否是一级分类
                            if (dataJSON.getInteger("pid").intValue() == -1) {
                                //父级数据
                                pHeaderMap.put(dataJSON.getInteger("id"), dataJSON.getString("name"));
                                DeviceCategoryGroupedItem header = new DeviceCategoryGroupedItem(true, dataJSON.getString("name"));
                                deviceCategoryList.add(header);
                            } else {
                                //非父级数据
                                int pid = dataJSON.getInteger("pid");
                                // If no top-level row has this pid, group is null and the child
                                // appears with no header before it.
                                String group = pHeaderMap.get(pid);
                                DeviceCategoryGroupedItem.ItemInfo itemInfo = new DeviceCategoryGroupedItem.ItemInfo(dataJSON.getString("name"), group);
                                itemInfo.setCategoryId(dataJSON.getInteger("id"));
                                itemInfo.setDeviceCategoryName(dataJSON.getString("name"));
                                itemInfo.setDeviceCategoryIconUrl(dataJSON.getString("img"));

                                DeviceCategoryGroupedItem item = new DeviceCategoryGroupedItem(itemInfo);
                                deviceCategoryList.add(item);
                            }
                        }
                    }
                    return deviceCategoryList;
                });
    }

    public static Observable<DataResponse> submitSuggestion(String content) {
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("content", content);

        // Sends only the content text and returns the raw response.
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.submitSuggestionUrl, bodyJSON);
    }

    public static Observable<DataResponse> getAppLatestVersion() {
        JSONObject bodyJSON = new JSONObject();
        //客户端类型-Android-IOS-Harmony
        bodyJSON.put("clientType", "Android");

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.getAppLatestVersionUrl, bodyJSON);
    }

    public static Observable<DataResponse> getPluginLatestVersion() {
        JSONObject bodyJSON = new JSONObject();
        //客户端类型-Android-IOS-Harmony
        bodyJSON.put("version", "1.0.0");
        bodyJSON.put("versionIdentify", 35);
        bodyJSON.put("clientType", "Android");
        // The app id comes from RetrofitSDK's configuration. The version fields above are
        // constants, not values read from the installed app.
        bodyJSON.put("appId", RetrofitSDK.getInstance().getAppId());

        // The raw data string replaces the plugin cache before the caller receives the response.
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.getPluginLatestVersionUrl, bodyJSON)
                .map(dataResponse -> {
                    //update plugin cache
                    PluginCacheBean.getInstance().setPluginList(dataResponse.getData());
                    return dataResponse;
                });
    }

    public static Observable<DataResponse> getAreaWeather(String area) {
        JSONObject bodyJSON = new JSONObject();
        //area地区：经纬度、城镇名称
        bodyJSON.put("area", area);

        // The area string is sent unchanged; it may hold coordinates or a place name.
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.getAreaWeatherUrl, bodyJSON);
    }

    //查询设备配网指令
    public static Observable<DataResponse> getDeviceConfigInstruction(String id) {
        JSONObject bodyJSON = new JSONObject();
        // The id is sent as a string under "id".
        bodyJSON.put("id", id);

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.getDeviceConfigInstructionUrl, bodyJSON);
    }

    //更新设备空间信息
    public static Observable<DataResponse> updateDeviceSpace(JSONObject spaceJSON) {
        // The caller's JSONObject is posted directly as the body, so its keys must already match
        // what the space endpoint expects.
        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.updateDeviceSpaceUrl, spaceJSON);
    }

    public static Observable<DataResponse> uploadLogToServer(String text) {
        JSONObject bodyJSON = new JSONObject();
        //0.Debug
        //1.Info
        //2.Error
        //3.Warn
        //4.Verbose
        bodyJSON.put("type", 2);
        bodyJSON.put("text", text);

        return RetrofitSDK.getInstance().getApiService().post(HttpPathConstant.logUploadUrl, bodyJSON);
    }
}
