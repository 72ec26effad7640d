// Replacement cloud server stand-in (not the real one): in-memory accounts, houses, rooms, devices and messages.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The work behind every API path. All methods run under the instance lock. */
final class CloudLogic {
    static final String P = "/api/tecovie-smart-app";
    private static final String DIGITS = "0123456789";
    private static final String KEY_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final String HEX = "0123456789abcdef";

    /** An error reply: any code other than 200, with a Chinese message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    static final class Req {
        String token = "";
        String base = "";
        JSONObject body = new JSONObject();
        List<Object[]> files = new ArrayList<>(); // {fieldName, fileName, bytes}
    }

    static final class User {
        long id;
        String mobile, password, nickname, avatar = "", sex = "", birthday = "";
    }

    static final class Session {
        long userId;
        String access, refresh, appDeviceId;
        long accessExp, refreshExp;
        boolean kicked;
    }

    static final class House {
        long id, ownerId;
        String name, cityCode = "", cityName = "";
        final LinkedHashMap<Long, Long> members = new LinkedHashMap<>(); // userId -> join time
    }

    static final class Room {
        long id, houseId;
        String name;
        int sort;
    }

    static final class Device {
        String id, productKey, deviceKey, deviceName, bindCode = "", gatewayId = "";
        JSONObject product;
        long ownerId, houseId, roomId;
        int sort;
        boolean online;
        int status; // 0 normal, 1 fault, 2 exception, 3 warning
        final JSONObject params = new JSONObject(true);
        JSONObject space = new JSONObject();
    }

    static final class Invite {
        int id;
        long houseId, fromUserId, toUserId;
        int status; // 0 pending, 1 agreed, 2 rejected
    }

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // mobile:funcType -> {code, expiry}
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<Long, House> houses = new LinkedHashMap<>();
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private static final Comparator<Room> ROOM_ORDER = Comparator.comparingInt((Room x) -> x.sort).thenComparingLong(x -> x.id);
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Invite> invites = new HashMap<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final Map<String, String> gatewayKeys = new HashMap<>(); // bindKey -> gateway device id
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> logs = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final JSONArray categories = SeedData.categories();
    final JSONArray products = SeedData.products();
    final JSONObject appVersion = new JSONObject(true);
    final Map<Integer, JSONObject> plugins = new LinkedHashMap<>();
    long accessTtl = 2 * 3600_000L, refreshTtl = 30L * 24 * 3600_000L;
    private long nextUser = 10001, nextHouse = 1001, nextRoom = 2001, nextDevice = 30001, nextMessage = 1;
    private int nextInvite = 1;

    CloudLogic(StubServer server) {
        this.server = server;
        int[] colours = {0x2E7D32, 0x1565C0, 0xEF6C00, 0x6A1B9A, 0x00838F};
        int i = 0;
        for (Object o : categories) {
            files.put("img/" + ((JSONObject) o).getString("img"), SeedData.png(colours[i++ % colours.length]));
        }
        for (Object o : products) {
            JSONObject p = (JSONObject) o;
            files.put("img/" + p.getString("deviceIcon"), SeedData.png(colours[i++ % colours.length]));
            files.put("img/" + p.getString("guideImage"), SeedData.png(colours[i++ % colours.length]));
        }
        files.put("img/weather.png", SeedData.png(0xFFB300));
        setAppVersion(35, "1.0.0", "首个正式版本");
        publishPlugin(1, 1, "1.0.0", "HeatPumpPanel");
    }

    // ---------------------------------------------------------------- dispatch

    /** Returns the reply data for a path, or null when the path is unknown. */
    Object handle(String path, Req r) {
        JSONObject b = r.body;
        switch (path) {
            case P + "/app/user/send/verify/code": return sendSms(b);
            case P + "/app/user/register": return register(b);
            case P + "/app/user/reset/password": return resetPassword(b);
            case P + "/app/user/validate/account": return validateAccount(b);
            case P + "/app/user/cancel": return cancelAccount(b);
            case P + "/app/user/login": return login(b);
            case P + "/app/user/logoff": return logoff(r);
            case P + "/app/user/refresh/token": return refresh(b);
            case P + "/app/user/get/profile": return profile(auth(r));
            case P + "/app/user/modify/profile": return modifyProfile(auth(r), b);
            case P + "/app/user/upload/avatar": return uploadAvatar(auth(r), r);
            case P + "/app/get/random/code": auth(r); return randomCode(32);
            case P + "/app/user/device/get/by/random": auth(r); return randomCode(32);
            case P + "/app/user/device/get/by/bind/key": return bindByKey(auth(r), b, r.base);
            case P + "/app/user/device/find/by/product/key": return findDevice(auth(r), b, r.base);
            case P + "/app/user/device/submit": return submitDevice(auth(r), b, r.base);
            case P + "/app/user/device/list": return deviceList(auth(r), b, r.base);
            case P + "/app/user/device/ctrl": return control(auth(r), b);
            case P + "/app/user/device/detail": return deviceJson(visibleDevice(auth(r), b.getString("deviceId")), r.base, null);
            case P + "/app/product/info/list": return productList(b, r.base);
            case P + "/app/product/category/list": return categoryList(r.base);
            case P + "/app/user/product/setting/detail": return guide(b, r.base);
            case P + "/app/user/device/update/space/detail": return updateSpace(auth(r), b);
            case P + "/app/debugger/log": return store(logs, r, b);
            case P + "/app/user/house/save": return createHouse(auth(r), b);
            case P + "/app/user/house/remove": return deleteHouse(auth(r), b);
            case P + "/app/user/house/submit": return updateHouse(auth(r), b);
            case P + "/app/user/house/list/all": return houseList(auth(r));
            case P + "/app/user/house/share": return shareHouse(auth(r), b);
            case P + "/app/user/house/members/list": return members(auth(r), b);
            case P + "/app/user/house/revoke": return revokeMember(auth(r), b);
            case P + "/app/user/house/quit": return quitHouse(auth(r), b);
            case P + "/app/user/house/reply": return replyInvite(auth(r), b);
            case P + "/app/user/room/save": return createRoom(auth(r), b);
            case P + "/app/user/room/remove": return deleteRoom(auth(r), b);
            case P + "/app/user/room/list": return roomList(auth(r), b);
            case P + "/app/user/room/update": return updateRoom(auth(r), b);
            case P + "/app/user/push/history/page": return messagePage(auth(r), b);
            case P + "/app/application/management/latest/app/version": return appVersion(r.base);
            case P + "/app/application/management/latest/plugin/version": return pluginList(r.base);
            case P + "/app/weather/area/to/weather": return weather(b, r.base);
            case P + "/suggestion/save": return store(feedback, r, b);
            case "/user/device/bind": return bindByProductKey(auth(r), b, r.base);
            case "/device/add/nf": return gatewayAddSubDevice(r, b);
            case "/stub/sms": return smsFor(b.getString("phone"));
            case "/stub/device/online": return deviceOnline(b);
            case "/stub/device/report": return deviceReport(b);
            case "/stub/device/state": return deviceState(b);
            default: return null;
        }
    }

    private static ApiError err(int code, String msg) {
        return new ApiError(code, msg);
    }

    private static String need(JSONObject b, String key, String what) {
        String v = b.getString(key);
        if (v == null || v.trim().isEmpty()) {
            throw err(400, what + "不能为空");
        }
        return v.trim();
    }

    private static long needLong(JSONObject b, String key) {
        try {
            Long v = b.getLong(key);
            if (v != null) {
                return v;
            }
        } catch (Exception ignored) {
        }
        throw err(400, "参数" + key + "错误");
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private String randomString(String chars, int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- accounts

    private User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private static String mobile(JSONObject b) {
        String m = need(b, "account", "手机号");
        if (!m.matches("1\\d{10}")) {
            throw err(400, "手机号格式不正确");
        }
        return m;
    }

    private Object sendSms(JSONObject b) {
        String mobile = mobile(b);
        Integer funcType = b.getInteger("funcType");
        if (funcType == null || funcType < 0 || funcType > 3) {
            throw err(400, "验证码类型错误");
        }
        boolean registered = userByMobile(mobile) != null;
        if (funcType == 0 && !registered) {
            funcType = 1; // 未注册的号码登录时改发注册验证码，回复中告知 funcType 1
        } else if (funcType == 1 && registered) {
            throw err(409, "该手机号已注册，请直接登录");
        } else if (funcType >= 2 && !registered) {
            throw err(404, "该手机号未注册");
        }
        String code = randomString(DIGITS, 6);
        smsCodes.put(mobile + ":" + funcType, new String[]{code, String.valueOf(System.currentTimeMillis() + 300_000L)});
        lastSms.put(mobile, code + ":" + funcType);
        System.out.println("[stub-cloud] 短信验证码 phone=" + mobile + " funcType=" + funcType + " code=" + code);
        JSONObject d = new JSONObject(true);
        d.put("funcType", funcType);
        d.put("registered", registered);
        return d;
    }

    private void checkSms(String mobile, int funcType, String code) {
        String[] s = smsCodes.get(mobile + ":" + funcType);
        if (s == null || code == null || !s[0].equals(code.trim())) {
            throw err(400, "验证码错误");
        }
        if (System.currentTimeMillis() > Long.parseLong(s[1])) {
            throw err(410, "验证码已过期，请重新获取");
        }
        smsCodes.remove(mobile + ":" + funcType);
    }

    private static String checkPassword(JSONObject b) {
        String pwd = need(b, "password", "密码");
        if (pwd.length() < 6) {
            throw err(400, "密码长度不能少于6位");
        }
        if (b.containsKey("confirmPassword") && !pwd.equals(b.getString("confirmPassword"))) {
            throw err(400, "两次输入的密码不一致");
        }
        return pwd;
    }

    private Object register(JSONObject b) {
        String mobile = mobile(b);
        if (userByMobile(mobile) != null) {
            throw err(409, "该手机号已注册，请直接登录");
        }
        String pwd = checkPassword(b);
        checkSms(mobile, 1, b.getString("verifyCode"));
        User u = new User();
        u.id = nextUser++;
        u.mobile = mobile;
        u.password = pwd;
        u.nickname = "用户" + mobile.substring(7);
        users.put(u.id, u);
        return profile(u);
    }

    private Object resetPassword(JSONObject b) {
        String mobile = mobile(b);
        User u = registeredUser(mobile);
        String pwd = checkPassword(b);
        checkSms(mobile, 2, b.getString("verifyCode"));
        u.password = pwd;
        return new JSONObject();
    }

    private User registeredUser(String mobile) {
        User u = userByMobile(mobile);
        if (u == null) {
            throw err(404, "该手机号未注册");
        }
        return u;
    }

    private Object validateAccount(JSONObject b) {
        User u = userByMobile(mobile(b));
        if (u == null || !u.password.equals(b.getString("password"))) {
            throw err(400, "密码错误");
        }
        return new JSONObject();
    }

    private Object cancelAccount(JSONObject b) {
        String mobile = mobile(b);
        User u = registeredUser(mobile);
        checkSms(mobile, 3, b.getString("verifyCode"));
        for (House h : new ArrayList<>(houses.values())) {
            if (h.ownerId == u.id) {
                removeHouse(h);
            } else {
                h.members.remove(u.id);
            }
        }
        for (Device d : devices.values()) {
            if (d.ownerId == u.id) {
                unbind(d);
            }
        }
        byAccess.values().removeIf(s -> s.userId == u.id);
        byRefresh.values().removeIf(s -> s.userId == u.id);
        users.remove(u.id);
        return new JSONObject();
    }

    private Object login(JSONObject b) {
        String mobile = mobile(b);
        User u = registeredUser(mobile);
        String code = b.getString("verifyCode");
        if (code != null && !code.isEmpty()) {
            checkSms(mobile, 0, code);
        } else if (!u.password.equals(b.getString("password"))) {
            throw err(400, "账号或密码错误");
        }
        kickOut(u.id); // 同一账号在别处登录，之前的登录被挤下线
        Session s = new Session();
        s.userId = u.id;
        JSONObject push = b.getJSONObject("pushData");
        s.appDeviceId = push == null ? "" : push.getString("appDeviceId");
        return issueTokens(s, u);
    }

    void kickOut(long userId) {
        for (Session s : byAccess.values()) {
            if (s.userId == userId) {
                s.kicked = true;
            }
        }
    }

    private JSONObject issueTokens(Session s, User u) {
        long now = System.currentTimeMillis();
        s.access = randomString(HEX, 32);
        s.refresh = randomString(HEX, 32);
        s.accessExp = now + accessTtl;
        s.refreshExp = now + refreshTtl;
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        JSONObject d = new JSONObject(true);
        d.put("accessToken", s.access);
        d.put("tokenType", "Bearer");
        d.put("refreshToken", s.refresh);
        d.put("expiresIn", accessTtl / 1000);
        d.putAll(profile(u));
        return d;
    }

    private Object refresh(JSONObject b) {
        Session s = byRefresh.get(b.getString("refreshToken"));
        if (s == null || !users.containsKey(s.userId)) {
            throw err(11016, "登录已失效，请重新登录");
        }
        if (s.kicked) {
            throw err(11015, "您的账号已在其他设备登录");
        }
        if (System.currentTimeMillis() > s.refreshExp) {
            throw err(11016, "登录已过期，请重新登录");
        }
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
        return issueTokens(s, users.get(s.userId));
    }

    private Object logoff(Req r) {
        User u = auth(r);
        Session s = byAccess.remove(r.token);
        if (s != null) {
            byRefresh.remove(s.refresh);
        }
        return new JSONObject();
    }

    User auth(Req r) {
        if (r.token == null || r.token.isEmpty()) {
            throw err(401, "请先登录");
        }
        Session s = byAccess.get(r.token);
        if (s != null && s.kicked) {
            throw err(11015, "您的账号已在其他设备登录");
        }
        if (s == null || System.currentTimeMillis() > s.accessExp || !users.containsKey(s.userId)) {
            throw err(11017, "访问令牌已过期");
        }
        return users.get(s.userId);
    }

    /** Test hooks: make the user's live tokens expire now. */
    void expire(String mobile, boolean refreshToo) {
        User u = userByMobile(mobile);
        for (Session s : byAccess.values()) {
            if (u != null && s.userId == u.id && !s.kicked) {
                s.accessExp = 0;
                if (refreshToo) {
                    s.refreshExp = 0;
                }
            }
        }
    }

    User user(String mobile) {
        return userByMobile(mobile);
    }

    private JSONObject profile(User u) {
        JSONObject d = new JSONObject(true);
        d.put("userId", u.id);
        d.put("mobile", u.mobile);
        d.put("account", u.mobile);
        d.put("nickname", u.nickname);
        d.put("avatar", u.avatar);
        d.put("sex", u.sex);
        d.put("birthday", u.birthday);
        return d;
    }

    private Object modifyProfile(User u, JSONObject b) {
        if (b.containsKey("nickname")) {
            u.nickname = need(b, "nickname", "昵称");
        }
        if (b.containsKey("sex")) {
            String sex = b.getString("sex");
            if (!"0".equals(sex) && !"1".equals(sex)) {
                throw err(400, "性别错误");
            }
            u.sex = sex;
        }
        if (b.containsKey("birthday")) {
            String day = b.getString("birthday");
            if (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw err(400, "生日格式错误");
            }
            u.birthday = day;
        }
        return profile(u);
    }

    private Object uploadAvatar(User u, Req r) {
        Object[] file = null;
        for (Object[] f : r.files) {
            if (f[1] != null) {
                file = f;
            }
        }
        if (file == null || ((byte[]) file[2]).length == 0) {
            throw err(400, "请选择图片");
        }
        String name = (String) file[1];
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String path = "avatar/" + u.id + "_" + randomString(HEX, 8) + ext;
        files.put(path, (byte[]) file[2]);
        u.avatar = r.base + "/files/" + path;
        JSONObject d = new JSONObject(true);
        d.put("avatar", u.avatar);
        d.put("url", u.avatar);
        return d;
    }

    private JSONObject randomCode(int n) {
        JSONObject d = new JSONObject(true);
        d.put("random", randomString(HEX, n));
        return d;
    }

    private Object smsFor(String phone) {
        String s = lastSms.get(phone == null ? "" : phone);
        if (s == null) {
            throw err(404, "没有发给该号码的验证码");
        }
        JSONObject d = new JSONObject(true);
        d.put("phone", phone);
        d.put("code", s.split(":")[0]);
        d.put("funcType", Integer.parseInt(s.split(":")[1]));
        return d;
    }

    String smsCode(String phone) {
        String s = lastSms.get(phone);
        return s == null ? null : s.split(":")[0];
    }

    // ---------------------------------------------------------------- houses, members, invites

    private House house(long id) {
        House h = houses.get(id);
        if (h == null) {
            throw err(404, "房屋不存在");
        }
        return h;
    }

    private House memberHouse(User u, long id) {
        House h = house(id);
        if (!h.members.containsKey(u.id)) {
            throw err(403, "您不是该家庭的成员");
        }
        return h;
    }

    private House ownerHouse(User u, long id) {
        House h = house(id);
        if (h.ownerId != u.id) {
            throw err(403, "仅房主可以操作");
        }
        return h;
    }

    private void checkHouseName(User u, String name, long exceptId) {
        for (House h : houses.values()) {
            if (h.ownerId == u.id && h.id != exceptId && h.name.equals(name)) {
                throw err(409, "房屋名称已存在");
            }
        }
    }

    private JSONObject houseJson(House h, User u) {
        JSONObject o = new JSONObject(true);
        o.put("houseId", h.id);
        o.put("houseName", h.name);
        o.put("isOwner", h.ownerId == u.id ? 1 : 0);
        o.put("cityCode", h.cityCode);
        o.put("cityName", h.cityName);
        o.put("roomCount", rooms.values().stream().filter(x -> x.houseId == h.id).count());
        o.put("memberCount", h.members.size());
        o.put("deviceCount", devices.values().stream().filter(d -> d.houseId == h.id).count());
        return o;
    }

    private Object createHouse(User u, JSONObject b) {
        String name = need(b, "name", "房屋名称");
        checkHouseName(u, name, -1);
        House h = new House();
        h.id = nextHouse++;
        h.ownerId = u.id;
        h.name = name;
        h.members.put(u.id, System.currentTimeMillis());
        houses.put(h.id, h);
        return houseJson(h, u);
    }

    private Object updateHouse(User u, JSONObject b) {
        House h = ownerHouse(u, needLong(b, "id"));
        if (b.containsKey("name")) {
            String name = need(b, "name", "房屋名称");
            checkHouseName(u, name, h.id);
            h.name = name;
        }
        if (b.containsKey("cityName")) {
            h.cityName = need(b, "cityName", "城市");
            h.cityCode = b.getString("cityCode") == null ? "" : b.getString("cityCode");
        }
        return houseJson(h, u);
    }

    private Object deleteHouse(User u, JSONObject b) {
        removeHouse(ownerHouse(u, needLong(b, "id")));
        return new JSONObject();
    }

    private void removeHouse(House h) {
        houses.remove(h.id);
        rooms.values().removeIf(x -> x.houseId == h.id);
        for (Device d : devices.values()) {
            if (d.houseId == h.id) {
                unbind(d);
            }
        }
    }

    private Object houseList(User u) {
        JSONArray a = new JSONArray();
        for (House h : houses.values()) {
            if (h.members.containsKey(u.id)) {
                a.add(houseJson(h, u));
            }
        }
        return a;
    }

    private Object shareHouse(User u, JSONObject b) {
        House h = ownerHouse(u, needLong(b, "houseId"));
        String mobile = need(b, "mobile", "手机号");
        User to = userByMobile(mobile);
        if (to == null) {
            throw err(404, "该用户不存在");
        }
        if (to.id == u.id) {
            throw err(400, "不能邀请自己");
        }
        if (h.members.containsKey(to.id)) {
            throw err(409, "该用户已是家庭成员");
        }
        Invite inv = new Invite();
        inv.id = nextInvite++;
        inv.houseId = h.id;
        inv.fromUserId = u.id;
        inv.toUserId = to.id;
        invites.put(inv.id, inv);
        JSONObject ext = new JSONObject(true);
        ext.put("shareId", inv.id);
        ext.put("houseId", h.id);
        ext.put("houseName", h.name);
        addMessage(to.id, "家庭邀请", u.nickname + "邀请您加入家庭“" + h.name + "”", ext.toJSONString());
        JSONObject d = new JSONObject(true);
        d.put("shareId", inv.id);
        return d;
    }

    private void addMessage(long userId, String title, String content, String extAttr) {
        JSONObject m = new JSONObject(true);
        m.put("id", nextMessage++);
        m.put("userId", userId);
        m.put("title", title);
        m.put("content", content);
        m.put("pushTime", time(System.currentTimeMillis()));
        m.put("extAttr", extAttr);
        messages.add(m);
    }

    private Object replyInvite(User u, JSONObject b) {
        Integer status = b.getInteger("replyStatus");
        Invite inv = invites.get(b.getInteger("shareId"));
        if (inv == null || inv.toUserId != u.id) {
            throw err(404, "该邀请不存在");
        }
        if (status == null || (status != 1 && status != 2)) {
            throw err(400, "回复状态错误");
        }
        if (inv.status != 0) {
            throw err(409, "该邀请已处理");
        }
        House h = houses.get(inv.houseId);
        if (h == null) {
            throw err(404, "该家庭已被删除");
        }
        inv.status = status;
        if (status == 1) {
            h.members.put(u.id, System.currentTimeMillis());
        }
        return new JSONObject();
    }

    private Object members(User u, JSONObject b) {
        House h = memberHouse(u, needLong(b, "id"));
        JSONArray a = new JSONArray();
        for (Map.Entry<Long, Long> e : h.members.entrySet()) {
            User m = users.get(e.getKey());
            if (m == null) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("id", m.id);
            o.put("isOwner", m.id == h.ownerId ? 1 : 0);
            o.put("account", m.mobile);
            o.put("nickname", m.nickname);
            o.put("avatar", m.avatar);
            o.put("joinTime", time(e.getValue()));
            a.add(o);
        }
        return a;
    }

    private Object revokeMember(User u, JSONObject b) {
        House h = ownerHouse(u, needLong(b, "houseId"));
        long userId = needLong(b, "userId");
        if (userId == h.ownerId) {
            throw err(400, "不能移除房主");
        }
        if (h.members.remove(userId) == null) {
            throw err(404, "该成员不存在");
        }
        return new JSONObject();
    }

    private Object quitHouse(User u, JSONObject b) {
        House h = memberHouse(u, needLong(b, "houseId"));
        if (h.ownerId == u.id) {
            throw err(400, "房主不能退出家庭");
        }
        h.members.remove(u.id);
        return new JSONObject();
    }

    private Object messagePage(User u, JSONObject b) {
        int current = Math.max(1, b.getIntValue("current"));
        int size = b.getIntValue("size") > 0 ? b.getIntValue("size") : 15;
        List<JSONObject> mine = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getLongValue("userId") == u.id) {
                mine.add(messages.get(i));
            }
        }
        JSONArray records = new JSONArray();
        for (int i = (current - 1) * size; i < Math.min(mine.size(), current * size); i++) {
            records.add(mine.get(i));
        }
        JSONObject d = new JSONObject(true);
        d.put("records", records);
        d.put("total", mine.size());
        d.put("size", size);
        d.put("current", current);
        d.put("pages", (mine.size() + size - 1) / size);
        return d;
    }

    // ---------------------------------------------------------------- rooms

    private void checkRoomName(long houseId, String name, long exceptId) {
        for (Room x : rooms.values()) {
            if (x.houseId == houseId && x.id != exceptId && x.name.equals(name)) {
                throw err(409, "房间名称已存在");
            }
        }
    }

    private Room room(House h, long id) {
        Room x = rooms.get(id);
        if (x == null || x.houseId != h.id) {
            throw err(404, "房间不存在");
        }
        return x;
    }

    private JSONObject roomJson(Room x) {
        JSONObject o = new JSONObject(true);
        o.put("id", x.id);
        o.put("name", x.name);
        o.put("houseId", x.houseId);
        o.put("sort", x.sort);
        o.put("deviceCount", devices.values().stream().filter(d -> d.houseId == x.houseId && d.roomId == x.id).count());
        return o;
    }

    private Object createRoom(User u, JSONObject b) {
        House h = memberHouse(u, needLong(b, "houseId"));
        String name = need(b, "name", "房间名称");
        checkRoomName(h.id, name, -1);
        Room x = new Room();
        x.id = nextRoom++;
        x.houseId = h.id;
        x.name = name;
        x.sort = (int) rooms.values().stream().filter(o -> o.houseId == h.id).count();
        rooms.put(x.id, x);
        return roomJson(x);
    }

    private Object updateRoom(User u, JSONObject b) {
        House h = memberHouse(u, needLong(b, "houseId"));
        Room x = room(h, needLong(b, "id"));
        if (b.containsKey("name")) {
            String name = need(b, "name", "房间名称");
            checkRoomName(h.id, name, x.id);
            x.name = name;
        }
        if (b.containsKey("sort")) {
            x.sort = b.getIntValue("sort");
        }
        return roomJson(x);
    }

    private Object deleteRoom(User u, JSONObject b) {
        House h = memberHouse(u, needLong(b, "houseId"));
        Room x = room(h, needLong(b, "id"));
        rooms.remove(x.id);
        for (Device d : devices.values()) {
            if (d.roomId == x.id) {
                d.roomId = 0;
            }
        }
        return new JSONObject();
    }

    private Object roomList(User u, JSONObject b) {
        House h = memberHouse(u, needLong(b, "houseId"));
        JSONArray a = new JSONArray();
        rooms.values().stream().filter(x -> x.houseId == h.id).sorted(ROOM_ORDER).forEach(x -> a.add(roomJson(x)));
        return a;
    }

    /** The first room of the house as its room list gives them; 0 when it has none. */
    private long firstRoom(long houseId) {
        return rooms.values().stream().filter(x -> x.houseId == houseId).min(ROOM_ORDER).map(x -> x.id).orElse(0L);
    }

    // ---------------------------------------------------------------- products

    private static JSONObject withUrls(JSONObject src, String base, String... keys) {
        JSONObject o = new JSONObject(true);
        o.putAll(src);
        for (String k : keys) {
            o.put(k, base + "/files/img/" + src.getString(k));
        }
        return o;
    }

    private JSONObject productByKey(String productKey) {
        for (Object o : products) {
            if (((JSONObject) o).getString("productKey").equals(productKey)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private Object categoryList(String base) {
        JSONArray a = new JSONArray();
        for (Object o : categories) {
            a.add(withUrls((JSONObject) o, base, "img"));
        }
        return a;
    }

    private Object productList(JSONObject b, String base) {
        int categoryId = b.getIntValue("categoryId");
        JSONArray a = new JSONArray();
        for (Object o : products) {
            JSONObject p = (JSONObject) o;
            int c = p.getIntValue("categoryId");
            boolean under = false;
            for (Object co : categories) {
                JSONObject cat = (JSONObject) co;
                under |= cat.getIntValue("id") == c && cat.getIntValue("pid") == categoryId;
            }
            if (categoryId == 0 || c == categoryId || under) {
                JSONObject x = withUrls(p, base, "deviceIcon", "guideImage");
                x.remove("steps");
                a.add(x);
            }
        }
        return a;
    }

    private Object guide(JSONObject b, String base) {
        String id = need(b, "id", "产品ID");
        for (Object o : products) {
            JSONObject p = (JSONObject) o;
            if (p.getString("id").equals(id)) {
                JSONObject d = new JSONObject(true);
                d.put("id", id);
                d.put("productName", p.getString("name"));
                d.put("image", base + "/files/img/" + p.getString("guideImage"));
                d.put("steps", p.getJSONArray("steps"));
                return d;
            }
        }
        throw err(404, "产品不存在");
    }

    // ---------------------------------------------------------------- devices

    private boolean canSee(User u, Device d) {
        if (d.ownerId == u.id) {
            return true;
        }
        House h = houses.get(d.houseId);
        return h != null && h.members.containsKey(u.id);
    }

    private Device visibleDevice(User u, String id) {
        Device d = id == null ? null : devices.get(id);
        if (d == null || !canSee(u, d)) {
            throw err(404, "设备不存在");
        }
        return d;
    }

    private Device deviceByKey(String productKey, String deviceKey) {
        for (Device d : devices.values()) {
            if (d.productKey.equals(productKey) && d.deviceKey.equals(deviceKey)) {
                return d;
            }
        }
        return null;
    }

    /** Finds or creates the record of a device of a known product. */
    private Device register(String productKey, String deviceKey) {
        Device d = deviceByKey(productKey, deviceKey);
        if (d == null) {
            JSONObject p = productByKey(productKey);
            if (p == null) {
                throw err(404, "产品不存在");
            }
            d = new Device();
            d.id = String.valueOf(nextDevice++);
            d.productKey = productKey;
            d.deviceKey = deviceKey;
            d.deviceName = deviceKey;
            d.product = p;
            d.params.put("onoff", 0);
            devices.put(d.id, d);
        }
        return d;
    }

    private void bindTo(Device d, User u) {
        if (d.ownerId != 0 && d.ownerId != u.id) {
            throw err(409, "设备已被其他用户绑定");
        }
        if (d.ownerId == 0) {
            long houseId = 0;
            for (House h : houses.values()) {
                if (h.members.containsKey(u.id)) {
                    houseId = h.id;
                    break;
                }
            }
            own(d, u.id, houseId);
        }
    }

    /** Gives a device with no owner to the user, last in the user's order, in the house's first room. */
    private void own(Device d, long ownerId, long houseId) {
        d.sort = (int) devices.values().stream().filter(x -> x.ownerId == ownerId).count();
        d.ownerId = ownerId;
        d.houseId = houseId;
        d.roomId = firstRoom(houseId);
    }

    private void unbind(Device d) {
        d.ownerId = 0;
        d.houseId = 0;
        d.roomId = 0;
        d.bindCode = "";
    }

    JSONObject deviceJson(Device d, String base, JSONArray wanted) {
        JSONObject o = new JSONObject(true);
        o.put("id", d.id);
        o.put("deviceId", d.id);
        o.put("deviceName", d.deviceName);
        o.put("deviceKey", d.deviceKey);
        o.put("productKey", d.productKey);
        o.put("houseId", d.houseId);
        o.put("roomId", d.roomId);
        o.put("nodeType", d.product.getIntValue("nodeType"));
        o.put("gatewayId", d.gatewayId);
        o.put("sort", d.sort);
        JSONObject detail = new JSONObject(true);
        detail.put("deviceIcon", base + "/files/img/" + d.product.getString("deviceIcon"));
        detail.put("online", d.online ? 1 : 0);
        detail.put("deviceStatus", d.status);
        detail.put("appPluginId", d.product.getIntValue("appPluginId"));
        detail.put("productId", d.product.getString("id"));
        detail.put("productName", d.product.getString("name"));
        JSONArray services = new JSONArray();
        for (Map.Entry<String, Object> e : d.params.entrySet()) {
            if (wanted == null || wanted.isEmpty() || wanted.contains(e.getKey())) {
                JSONObject s = new JSONObject(true);
                s.put("code", e.getKey());
                s.put("value", String.valueOf(e.getValue()));
                services.add(s);
            }
        }
        detail.put("services", services);
        detail.put("space", d.space);
        o.put("detail", detail);
        return o;
    }

    private Object bindByKey(User u, JSONObject b, String base) {
        String key = need(b, "bindKey", "绑定码");
        for (Device d : devices.values()) {
            if (key.equals(d.bindCode)) {
                bindTo(d, u);
                return deviceJson(d, base, null);
            }
        }
        throw err(11301, "设备尚未联网，请稍候");
    }

    private Object bindByProductKey(User u, JSONObject b, String base) {
        Device d = register(need(b, "productKey", "产品Key"), need(b, "deviceName", "设备名称"));
        bindTo(d, u);
        return deviceJson(d, base, null);
    }

    private Object findDevice(User u, JSONObject b, String base) {
        String key = need(b, "deviceKey", "设备Key");
        for (Device d : devices.values()) {
            if ((d.deviceKey.equals(key) || d.id.equals(key)) && canSee(u, d)) {
                return deviceJson(d, base, null);
            }
        }
        throw err(404, "设备不存在");
    }

    /** Gateway call: the body names the gateway; the reply's bindKey is the pairing code for the sub-device. */
    private Object gatewayAddSubDevice(Req r, JSONObject b) {
        User u = auth(r);
        String productKey = need(b, "productKey", "产品Key");
        String name = need(b, "deviceName", "设备名称");
        Device gw = null;
        for (Device d : devices.values()) {
            if (d.productKey.equals(productKey) && canSee(u, d) && (gw == null || !gw.deviceKey.equals(name))
                    && (d.deviceKey.equals(name) || d.deviceName.equals(name))) {
                gw = d;
            }
        }
        if (gw == null || gw.product.getIntValue("nodeType") != 1) {
            throw err(404, "网关不存在");
        }
        if (!gw.online) {
            throw err(11302, "网关不在线");
        }
        String key = randomString(KEY_CHARS, 6);
        gatewayKeys.put(key, gw.id);
        JSONObject d = new JSONObject(true);
        d.put("bindKey", key);
        return d;
    }

    private Object submitDevice(User u, JSONObject b, String base) {
        Device d = visibleDevice(u, b.getString("deviceId"));
        if (b.containsKey("houseId")) {
            House h = memberHouse(u, needLong(b, "houseId"));
            long roomId = b.getLongValue("roomId");
            if (roomId > 0) {
                room(h, roomId);
            }
            d.houseId = h.id;
            d.roomId = Math.max(0, roomId);
        }
        if (b.containsKey("deviceName")) {
            d.deviceName = need(b, "deviceName", "设备名称");
        }
        if (b.containsKey("sort")) {
            d.sort = b.getIntValue("sort");
        }
        return deviceJson(d, base, null);
    }

    private Object deviceList(User u, JSONObject b, String base) {
        long houseId = b.getLongValue("houseId");
        if (houseId > 0) {
            memberHouse(u, houseId);
        }
        JSONArray a = new JSONArray();
        devices.values().stream()
                .filter(d -> houseId > 0 ? d.houseId == houseId && d.ownerId != 0 : canSee(u, d))
                .sorted(Comparator.comparingInt((Device d) -> d.sort).thenComparing(d -> Long.parseLong(d.id)))
                .forEach(d -> a.add(deviceJson(d, base, b.getJSONArray("services"))));
        return a;
    }

    private Object control(User u, JSONObject b) {
        Device d = visibleDevice(u, b.getString("deviceId"));
        if (!d.online) {
            throw err(11303, "设备不在线");
        }
        JSONArray models = b.getJSONArray("models");
        if (models == null || models.isEmpty()) {
            throw err(400, "控制参数不能为空");
        }
        JSONObject changed = new JSONObject(true);
        for (Object o : models) {
            JSONObject m = (JSONObject) o;
            String code = m.getString("code");
            if ("onoff".equals(code)) {
                int v = m.getIntValue("value");
                if (v != 0 && v != 1) {
                    throw err(400, "开关取值错误");
                }
                changed.put(code, v);
            } else if (code != null) {
                changed.put(code, m.get("value"));
            }
        }
        d.params.putAll(changed);
        pushStatus(d, changed);
        JSONObject r = new JSONObject(true);
        r.put("deviceId", d.id);
        r.put("params", changed);
        return r;
    }

    /** Sends {"data":{"device":{"deviceId":..},"params":{..}}} to everyone who sees the device. */
    private void pushStatus(Device d, JSONObject params) {
        JSONObject dev = new JSONObject(true);
        dev.put("deviceId", d.id);
        dev.put("productKey", d.productKey);
        dev.put("deviceName", d.deviceName);
        JSONObject data = new JSONObject(true);
        data.put("device", dev);
        data.put("params", params);
        JSONObject msg = new JSONObject(true);
        msg.put("data", data);
        String text = msg.toJSONString();
        for (User u : users.values()) {
            if (canSee(u, d) && d.ownerId != 0) {
                server.sendToUser(u.id, text);
            }
        }
    }

    private Object updateSpace(User u, JSONObject b) {
        Device d = visibleDevice(u, b.getString("deviceId"));
        JSONObject space = new JSONObject(true);
        space.putAll(b);
        space.remove("deviceId");
        d.space = space;
        return new JSONObject();
    }

    // ---------------------------------------------------------------- replacement device side

    private Object deviceOnline(JSONObject b) {
        Device d = register(need(b, "productKey", "产品Key"), need(b, "deviceName", "设备名称"));
        String code = b.getString("code");
        if (code != null && !code.isEmpty()) {
            d.bindCode = code;
            String gwId = gatewayKeys.get(code);
            if (gwId != null && devices.containsKey(gwId)) {
                Device gw = devices.get(gwId);
                d.gatewayId = gw.id;
                if (gw.ownerId != 0 && d.ownerId == 0) {
                    own(d, gw.ownerId, gw.houseId);
                }
            }
        }
        d.online = true;
        return deviceState(b);
    }

    private Object deviceReport(JSONObject b) {
        Device d = deviceByKey(need(b, "productKey", "产品Key"), need(b, "deviceName", "设备名称"));
        if (d == null) {
            throw err(404, "设备不存在");
        }
        if (b.containsKey("online")) {
            d.online = b.getIntValue("online") == 1;
        }
        if (b.containsKey("deviceStatus")) {
            d.status = b.getIntValue("deviceStatus");
        }
        JSONObject params = b.getJSONObject("params");
        if (params != null && !params.isEmpty()) {
            d.params.putAll(params);
            pushStatus(d, params);
        }
        return deviceState(b);
    }

    private Object deviceState(JSONObject b) {
        Device d = deviceByKey(need(b, "productKey", "产品Key"), need(b, "deviceName", "设备名称"));
        if (d == null) {
            throw err(404, "设备不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("deviceId", d.id);
        o.put("online", d.online ? 1 : 0);
        o.put("bound", d.ownerId != 0);
        o.put("params", d.params);
        return o;
    }

    // ---------------------------------------------------------------- versions, weather, feedback, logs

    void setAppVersion(int versionIdentify, String versionNo, String content) {
        String file = "app/heatpump-" + versionNo + "-" + versionIdentify + ".apk";
        files.put(file, SeedData.appPackage(versionNo, 256 * 1024));
        appVersion.clear();
        appVersion.put("versionIdentify", versionIdentify);
        appVersion.put("versionNo", versionNo);
        appVersion.put("versionContent", content);
        appVersion.put("clientType", "Android");
        appVersion.put("file", file);
        appVersion.put("fileSize", files.get(file).length);
    }

    void publishPlugin(int psId, int versionCompare, String versionIdentify, String componentName) {
        String file = "plugin/" + psId + "-" + versionCompare + ".zip";
        files.put(file, SeedData.pluginPackage(psId, componentName, versionIdentify));
        JSONObject p = new JSONObject(true);
        p.put("psId", psId);
        p.put("name", componentName);
        p.put("versionCompare", versionCompare);
        p.put("versionIdentify", versionIdentify);
        p.put("clientType", "Android");
        p.put("file", file);
        p.put("fileSize", files.get(file).length);
        plugins.put(psId, p);
    }

    private static JSONObject withDownUrl(JSONObject src, String base) {
        JSONObject o = new JSONObject(true);
        o.putAll(src);
        o.put("downUrl", base + "/files/" + o.remove("file"));
        return o;
    }

    private Object appVersion(String base) {
        return withDownUrl(appVersion, base);
    }

    private Object pluginList(String base) {
        JSONArray a = new JSONArray();
        for (JSONObject p : plugins.values()) {
            a.add(withDownUrl(p, base));
        }
        return a;
    }

    /** Weather stand-in: a stable reading per area and day, no outside service. */
    private Object weather(JSONObject b, String base) {
        String area = need(b, "area", "地区");
        long day = System.currentTimeMillis() / 86_400_000L;
        int h = Math.abs((area + day).hashCode());
        String[] kinds = {"晴", "多云", "阴", "小雨"};
        String[] air = {"优", "良", "轻度污染"};
        JSONObject d = new JSONObject(true);
        d.put("area", area);
        if (!area.matches("-?[\\d.]+,-?[\\d.]+")) { // coordinates name no place
            d.put("location", area);
        }
        d.put("temp", String.valueOf(8 + h % 25));
        d.put("weather", kinds[h % kinds.length]);
        d.put("airQuality", air[(h / 7) % air.length]);
        d.put("aqi", 20 + (h / 3) % 120);
        d.put("humidity", (30 + (h / 11) % 60) + "%");
        d.put("icon", base + "/files/img/weather.png");
        d.put("updateTime", time(System.currentTimeMillis()));
        return d;
    }

    private Object store(List<JSONObject> into, Req r, JSONObject b) {
        JSONObject o = new JSONObject(true);
        if (into == feedback) {
            o.put("content", need(b, "content", "反馈内容"));
        } else {
            o.put("type", b.getIntValue("type"));
            o.put("text", need(b, "text", "日志内容"));
        }
        Session s = byAccess.get(r.token);
        o.put("userId", s == null ? 0 : s.userId);
        o.put("time", time(System.currentTimeMillis()));
        into.add(o);
        return new JSONObject();
    }
}
