/*
 * Central table of the server endpoints the app calls, grouped by area: user account and login,
 * device binding and control, houses, house members and sharing, rooms, push history, and other
 * lookups such as app and plugin versions, weather and feedback. Each entry is a plain String
 * field read statically, so callers name the field instead of repeating the literal. All entries
 * except the last two are relative paths that begin with "/" and carry no scheme or host, so the
 * code that sends a request has to join them to a base address. The privacy and user-agreement
 * entries are complete https URLs and must not be prefixed again.
 */
package com.mivivel.smart.heatpump.model.constant;

/**
 * The fields are public static but not final, so they are not compile-time constants. Any code can
 * reassign one at runtime, and every later reader then sees the new value. They also cannot be
 * used where a constant expression is required, such as a switch case label. Most paths share the
 * prefix "/api/tecovie-smart-app/app". However, submitSuggestionUrl sits directly under
 * "/api/tecovie-smart-app" without the "/app" segment, and getRandomCodeUrl lacks the "/user"
 * segment that the other device paths carry. Changing the prefix therefore means checking each
 * entry rather than doing a blind replace.
 */
public class HttpPathConstant {
    /*
     * user
     * */
    //获取短信验证码
    public static String getSmsCodeUrl = "/api/tecovie-smart-app/app/user/send/verify/code";
    //通过短信注册账号
    public static String registerBySmsUrl = "/api/tecovie-smart-app/app/user/register";
    //用户通过短信重置密码
    public static String resetPwdBySmsUrl = "/api/tecovie-smart-app/app/user/reset/password";
    //验证用户密码
    public static String verifyUserPwd = "/api/tecovie-smart-app/app/user/validate/account";
    //通过短信注销账号
    public static String deleteAccountBySmsUrl = "/api/tecovie-smart-app/app/user/cancel";
    //短信或密码登录
    public static String loginBySmsOrPwdUrl = "/api/tecovie-smart-app/app/user/login";
    //登出
    public static String logoutUrl = "/api/tecovie-smart-app/app/user/logoff";
    //自动登录，刷新token
    public static String autoLoginUrl = "/api/tecovie-smart-app/app/user/refresh/token";
    //获取用户信息
    public static String getUserProfileUrl = "/api/tecovie-smart-app/app/user/get/profile";
    //更新用户信息
    public static String updateUserProfileUrl = "/api/tecovie-smart-app/app/user/modify/profile";
    //上传用户头像
    public static String uploadUserAvatarUrl = "/api/tecovie-smart-app/app/user/upload/avatar";
    /*
     * device
     * */
    //获取绑定随机码
    public static String getRandomCodeUrl = "/api/tecovie-smart-app/app/get/random/code";
    //根据绑定key获取设备
    public static String bindByRandomCodUrl = "/api/tecovie-smart-app/app/user/device/get/by/bind/key";
    //根据产品key查询设备信息
    public static String findDeviceByDeviceKey = "/api/tecovie-smart-app/app/user/device/find/by/product/key";
    //根据随机码查询设备信息
    public static String getBindRandomUrl = "/api/tecovie-smart-app/app/user/device/get/by/random";
    //更新设备房间信息
    public static String updateDeviceRoomUrl = "/api/tecovie-smart-app/app/user/device/submit";
    //获取设备列表
    public static String deviceListUrl = "/api/tecovie-smart-app/app/user/device/list";
    //操作设备
    public static String controlDeviceUrl = "/api/tecovie-smart-app/app/user/device/ctrl";
    //获取设备详情
    public static String deviceDetailUrl = "/api/tecovie-smart-app/app/user/device/detail";
    //获取产品信息列表
    public static String deviceModelListUrl = "/api/tecovie-smart-app/app/product/info/list";
    //获取设备类别
    public static String getDeviceCategoryUrl = "/api/tecovie-smart-app/app/product/category/list";
    //获取设备配置界面详情
    public static String getDeviceConfigInstructionUrl = "/api/tecovie-smart-app/app/user/product/setting/detail";
    //更新设备所属空间
    public static String updateDeviceSpaceUrl = "/api/tecovie-smart-app/app/user/device/update/space/detail";
    //上传log到服务器
    public static String logUploadUrl = "/api/tecovie-smart-app/app/debugger/log";
    /*
     * house
     * */
    //创建房屋
    public static String createHouseUrl = "/api/tecovie-smart-app/app/user/house/save";
    //删除房屋
    public static String deleteHouseUrl = "/api/tecovie-smart-app/app/user/house/remove";
    //编辑房屋
    public static String updateHouseUrl = "/api/tecovie-smart-app/app/user/house/submit";
    //获取家庭列表
    public static String getHouseListUrl = "/api/tecovie-smart-app/app/user/house/list/all";
    /*
     * house member
     * */
    //分享房屋/邀请成员
    public static String shareHouseUrl = "/api/tecovie-smart-app/app/user/house/share";
    //家庭成员列表
    public static String houseMembersUrl = "/api/tecovie-smart-app/app/user/house/members/list";
    //移除成员
    public static String removeHouseMemberUrl = "/api/tecovie-smart-app/app/user/house/revoke";
    //退出家庭
    public static String quitHouseMemberUrl = "/api/tecovie-smart-app/app/user/house/quit";
    //同意邀请/拒绝邀请
    public static String replyInviteUrl = "/api/tecovie-smart-app/app/user/house/reply";
    /*
     * room
     * */
    //创建房间
    public static String createRoomUrl = "/api/tecovie-smart-app/app/user/room/save";
    //删除房间
    public static String deleteRoomUrl = "/api/tecovie-smart-app/app/user/room/remove";
    //获取房间列表
    public static String getRoomListUrl = "/api/tecovie-smart-app/app/user/room/list";
    //更新房间
    public static String updateRoomUrl = "/api/tecovie-smart-app/app/user/room/update";
    /*
     * push
     * */
    //通知消息列表
    public static String pushMessageListUrl = "/api/tecovie-smart-app/app/user/push/history/page";
    /*
     * other
     * */
    //获取最新软件版本
    public static String getAppLatestVersionUrl = "/api/tecovie-smart-app/app/application/management/latest/app/version";
    //获取最新插件版本
    public static String getPluginLatestVersionUrl = "/api/tecovie-smart-app/app/application/management/latest/plugin/version";
    //获取某区域的天气信息
    public static String getAreaWeatherUrl = "/api/tecovie-smart-app/app/weather/area/to/weather";
    //意见反馈
    public static String submitSuggestionUrl = "/api/tecovie-smart-app/suggestion/save";
    //隐私协议
    public static String privacyProtocolUrl = "https://web.vendor.example/privacy/dm_privacy.html";
    //用户使用协议
    public static String userAgreementUrl = "https://web.vendor.example/privacy/dm_service.html";

}
