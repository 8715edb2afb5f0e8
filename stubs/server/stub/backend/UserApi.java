package stub.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.backend.Data.Address;
import stub.backend.Data.Order;
import stub.backend.Data.User;

import static stub.backend.Views.map;

/**
 * Sign-in stand-in (SMS codes, register, login, quick login, passwords, WeChat), the user's
 * profile, member data, sign-in days, point logs, feedback, addresses and the share counter.
 */
public class UserApi implements Backend.Api {

    /** Digits of a member code, its prefix included. */
    private static final int DYNAMIC_LENGTH = 16;

    private final State state;

    public UserApi(State state) {
        this.state = state;
    }

    @Override
    public Object handle(String path, Req req) {
        switch (path) {
            case "getVerificationCode": return sendCode(req);
            case "register": return register(req);
            case "login": return login(req);
            case "quickLogin": return quickLogin(req);
            case "forgotPassword": return forgotPassword(req);
            case "logout": return logout(req);
            case "setPassword": return setPassword(req);
            case "wechat/login": return wechatLogin(req);
            case "wechat/bind/phone": return wechatBind(req);
            case "user/main": return userPage(req);
            case "user/detail": return userInfo(req.requireUser(), req.header("token"));
            case "user/dynamicCode": return dynamicCode(req.requireUser());
            case "headImg/upload": return uploadHead(req);
            case "user/update": return update(req);
            case "user/member/info": return memberInfo(req.requireUser());
            case "user/getGrowthChangeLog": return pointLogs(req.requireUser().growthLogs);
            case "user/getScoreChangeLog": return pointLogs(req.requireUser().scoreLogs);
            case "user/getUserLevel": return level(req.requireUser());
            case "activity/signIn": return signIn(req);
            case "user/getFeedback": return feedbackPage(req);
            case "user/addFeedback": return addFeedback(req);
            case "address/list": return req.requireUser().addresses;
            case "address/add": return saveAddress(req, new Address(), true);
            case "address/update": return saveAddress(req, address(req), false);
            case "address/delete": return deleteAddress(req);
            case "address/position": return position(req);
            case "address/optimal": return optimal(req);
            case "act/constellation/collectShareTimes": return share(req);
            default: return Backend.NO_ROUTE;
        }
    }

    // ---- sign-in stand-in

    private String phone(Req req) {
        String phone = req.require("phoneNumber", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return phone;
    }

    private String password(Req req) {
        String password = req.require("password", "请输入密码");
        if (!password.matches("[0-9A-Za-z]{6,20}")) {
            throw new Fail("密码须为6-20位字母或数字");
        }
        return password;
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    private void checkCode(String phone, Req req) {
        String code = req.param("phoneCode");
        String sent = state.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Fail("验证码错误");
        }
        state.smsCodes.remove(phone);
    }

    private Object sendCode(Req req) {
        String phone = phone(req);
        String code = State.pad(state.random.nextInt(1000000), 6);
        state.smsCodes.put(phone, code);
        // The code is only printed to the server console and never texted to the phone, unlike a
        // real verification-code service, which delivers it by SMS; the reply still says it was
        // sent, and the code stays in smsCodes until checkCode uses it up.
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return "验证码已发送";
    }

    private Object register(Req req) {
        String phone = phone(req);
        String password = password(req);
        if (state.userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        checkCode(phone, req);
        User u = newUser(phone, null);
        u.password = password;
        u.userPromoterNum = req.param("userPromoterNum");
        return map("userId", u.userId, "phone", u.phone, "userCode", u.userCode);
    }

    /** A new account; it gets the newcomer coupons. */
    private User newUser(String phone, String nickName) {
        User u = new User();
        u.phone = phone;
        u.nickName = nickName;
        state.addUser(u);
        for (String templateId : state.seed.newcomerCoupons) {
            OrderApi.giveCoupon(state, u, state.template(templateId));
        }
        return u;
    }

    private Object login(Req req) {
        String phone = phone(req);
        User u = state.userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (u.password == null || !u.password.equals(req.param("password"))) {
            throw new Fail("手机号或密码错误");
        }
        return signedIn(req, u);
    }

    private Object quickLogin(Req req) {
        String phone = phone(req);
        checkCode(phone, req);
        User u = state.userByPhone(phone);
        return signedIn(req, u == null ? newUser(phone, null) : u);
    }

    private Map<String, Object> signedIn(Req req, User u) {
        return userInfo(u, session(req, u));
    }

    /** A new session token; the device's carts become the user's. */
    private String session(Req req, User u) {
        state.mergeDeviceCarts(req.header("uuid"), u);
        return state.newToken(u);
    }

    private Object forgotPassword(Req req) {
        String phone = phone(req);
        String password = password(req);
        User u = state.userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        checkCode(phone, req);
        u.password = password;
        return "密码已修改";
    }

    private Object logout(Req req) {
        req.requireUser();
        state.tokens.remove(req.header("token"));
        return "success";
    }

    /** After a WeChat sign-in of an account without password ("0001"); answers a token. */
    private Object setPassword(Req req) {
        User u = state.users.get(req.param("userId"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (u.password != null) {
            throw new Fail("密码已设置，请直接登录");
        }
        u.password = password(req);
        return session(req, u);
    }

    /** "0000" signed in, "0001" bound but no password yet, "0002" not bound to a phone. */
    private Object wechatLogin(Req req) {
        String openId = req.require("openId", "微信授权失败");
        User u = state.userByOpenId(openId);
        if (u == null) {
            return map("userId", "", "phone", "", "token", "", "statusCode", "0002");
        }
        if (u.password == null) {
            return map("userId", u.userId, "phone", u.phone, "token", "", "statusCode", "0001");
        }
        return map("userId", u.userId, "phone", u.phone, "token", session(req, u), "statusCode", "0000");
    }

    private Object wechatBind(Req req) {
        String openId = req.require("openId", "微信授权失败");
        String phone = phone(req);
        if (state.userByOpenId(openId) != null) {
            throw new Fail("该微信已绑定手机号");
        }
        User u = state.userByPhone(phone);
        if (u != null && u.openId != null) {
            throw new Fail("该手机号已绑定其他微信");
        }
        String password = req.param("password");
        if (password != null && !password.isEmpty()) {
            password = password(req);
        }
        checkCode(phone, req);
        if (u == null) {
            u = newUser(phone, req.param("nickName"));
        }
        u.openId = openId;
        if (u.userImg == null) {
            // WeChat's avatar address is not fetched (the stand-in reaches no network): the
            // account gets an avatar of the stand-in's own.
            u.userImg = state.url("img/avatar_" + u.userId + ".png");
        }
        if ("1".equals(req.param("sex")) || "2".equals(req.param("sex"))) {
            u.sex = Integer.parseInt(req.param("sex"));
        }
        if (u.password == null && password != null && !password.isEmpty()) {
            u.password = password;
        }
        return map("phone", u.phone, "userId", u.userId, "token", session(req, u), "statusCode", "0000");
    }

    // ---- profile

    static Map<String, Object> userInfo(User u, String token) {
        return map("userId", u.userId, "userImg", u.userImg, "nickName", u.nickName, "sex", u.sex,
                "birthday", u.birthday, "token", token, "phone", u.phone, "userCode", u.userCode,
                "education", u.education, "maritalStatus", u.maritalStatus, "city", u.city,
                "address", u.address, "userPromoterNum", u.userPromoterNum);
    }

    /**
     * Member code, by the rule the app's MemberCodeUtil follows offline: the salt digit, the octal
     * userCode's length + 10, the octal userCode, random digits up to the length less the prefix;
     * each digit shifted by the salt (mod 10); then the prefix "15".
     */
    private Object dynamicCode(User u) {
        String octal = Long.toOctalString(Long.parseLong(u.userCode));
        StringBuilder plain = new StringBuilder().append(u.dynamicSalt).append(octal.length() + 10).append(octal);
        while (plain.length() < DYNAMIC_LENGTH - 2) {
            plain.append(state.random.nextInt(10));
        }
        StringBuilder code = new StringBuilder("15");
        for (int i = 0; i < plain.length(); i++) {
            code.append((plain.charAt(i) - '0' + u.dynamicSalt) % 10);
        }
        return code.toString();
    }

    private Object userPage(Req req) {
        User u = req.user();
        int all = 0;
        int unpaid = 0;
        int waiting = 0;
        int over = 0;
        int cardsLeft = 0;
        int coupons = 0;
        if (u != null) {
            state.expireUnpaid();
            for (Order o : state.orders.values()) {
                if (!o.userId.equals(u.userId) || o.deleted) {
                    continue;
                }
                for (Data.Card c : o.cards) {
                    cardsLeft += c.cardStatus == 1 ? 1 : 0;
                }
                if (!OrderApi.listed(o)) {
                    continue;
                }
                all++;
                unpaid += OrderApi.inTab(o, 1) ? 1 : 0;
                waiting += OrderApi.inTab(o, 2) ? 1 : 0;
                over += OrderApi.inTab(o, 3) ? 1 : 0;
            }
            coupons = OrderApi.usable(u).size();
        }
        List<Object> wallet = new ArrayList<>();
        if (u != null) {
            wallet.add(map("name", "储值卡", "type", 1, "showText", cardsLeft + "张", "value", String.valueOf(cardsLeft), "url", ""));
            wallet.add(map("name", "余额", "type", 2, "showText", State.money(u.balance), "value", State.money(u.balance), "url", ""));
            wallet.add(map("name", "积分", "type", 3, "showText", String.valueOf(u.score), "value", String.valueOf(u.score), "url", ""));
            wallet.add(map("name", "优惠券", "type", 4, "showText", coupons + "张", "value", String.valueOf(coupons), "url", ""));
        }
        List<Object> activities = new ArrayList<>();
        for (Map<String, Object> a : state.seed.mineActivities) {
            activities.add(map("imgUrl", state.url((String) a.get("imgUrl")), "type", a.get("type"),
                    "name", a.get("name"), "open", a.get("open")));
        }
        List<Object> functions = new ArrayList<>();
        functions.add(map("open", 1, "sort", 1, "name", "收货地址", "type", 2));
        functions.add(map("open", 1, "sort", 2, "name", "客服电话", "type", 4));
        functions.add(map("open", 1, "sort", 3, "name", "意见反馈", "type", 5));
        functions.add(map("open", 1, "sort", 4, "name", "设置", "type", 6));
        List<Object> orderTypes = new ArrayList<>();
        orderTypes.add(map("num", all, "sort", 1, "name", "全部订单", "type", 1));
        orderTypes.add(map("num", unpaid, "sort", 2, "name", "待支付", "type", 2));
        orderTypes.add(map("num", waiting, "sort", 3, "name", "待取货", "type", 3));
        orderTypes.add(map("num", over, "sort", 4, "name", "已过期", "type", 4));
        return map("isLogin", u == null ? 0 : 1,
                "inviteCode", u == null ? "" : u.inviteCode,
                "dynamicSalt", u == null ? 0 : u.dynamicSalt,
                "dynamicLength", DYNAMIC_LENGTH,
                "phoneNumber", u == null ? "" : u.phone,
                "serviceNumber", state.seed.settings.serviceNumber,
                "title", "我的",
                "userImg", u == null ? "" : u.userImg,
                "nickName", u == null ? "" : u.nickName,
                "myWallet", map("show", u == null ? "0" : "1", "list", wallet),
                "myWalletUrl", "",
                "walletShow", u == null ? "0" : "1",
                "about", state.url("page/about"),
                "activityList", activities,
                "functionArea", functions,
                "orderType", orderTypes);
    }

    private Object uploadHead(Req req) {
        User u = req.requireUser();
        byte[] picture = req.file("picture");
        if (picture == null || picture.length == 0) {
            throw new Fail("请选择图片");
        }
        String name = "u" + u.userId + "_" + state.nextId() + ".png";
        state.uploads.put(name, picture);
        u.userImg = state.url("upload/" + name);
        return u.userImg;
    }

    private Object update(Req req) {
        User u = req.requireUser();
        if (req.param("nickName") != null) {
            u.nickName = req.require("nickName", "昵称不能为空");
        }
        if (req.param("sex") != null) {
            u.sex = req.intParam("sex", u.sex);
        }
        if (req.param("birthday") != null) {
            u.birthday = req.param("birthday");
        }
        if (req.param("education") != null) {
            u.education = req.param("education");
        }
        if (req.param("maritalStatus") != null) {
            u.maritalStatus = req.param("maritalStatus");
        }
        if (req.param("city") != null) {
            u.city = req.param("city");
        }
        if (req.param("address") != null) {
            u.address = req.param("address");
        }
        if (req.param("userImg") != null) {
            u.userImg = req.param("userImg");
        }
        return "修改成功";
    }

    // ---- member

    private Data.Level levelOf(User u) {
        Data.Level current = state.seed.memberLevels.get(0);
        for (Data.Level l : state.seed.memberLevels) {
            if (u.growth >= l.growth) {
                current = l;
            }
        }
        return current;
    }

    private Object memberInfo(User u) {
        Data.Level level = levelOf(u);
        int next = level.growth;
        for (Data.Level l : state.seed.memberLevels) {
            if (l.growth > u.growth) {
                next = l.growth;
                break;
            }
        }
        if (next <= u.growth) {
            next = u.growth;
        }
        List<Object> privileges = new ArrayList<>();
        for (Map<String, Object> p : state.seed.memberPrivileges) {
            privileges.add(map("image", state.url((String) p.get("image")), "action", state.url((String) p.get("action")),
                    "description", p.get("description"), "sort", p.get("sort")));
        }
        return map("image", state.url("img/level" + level.level + ".png"), "level", level.level,
                "nickName", u.nickName, "avatar", u.userImg, "signIn", State.today().equals(u.lastSignDay),
                "memberPrivilegeVOList", privileges, "currentGrowth", u.growth, "nextLevelGrowth", next - u.growth,
                "nextGrowth", next,
                "growthMap", map("value", String.valueOf(u.growth), "description", "成长值"),
                "scoreMap", map("value", String.valueOf(u.score), "description", "积分"));
    }

    private Object pointLogs(List<Data.PointLog> logs) {
        List<Object> list = new ArrayList<>();
        for (Data.PointLog log : logs) {
            list.add(map("desc", log.desc, "value", (log.value >= 0 ? "+" : "") + log.value,
                    "time", State.time(log.time)));
        }
        return list;
    }

    private Object level(User u) {
        return map("score", u.score, "growth", u.growth, "level", levelOf(u).level);
    }

    private Object signIn(Req req) {
        User u = req.requireUser();
        if (State.today().equals(u.lastSignDay)) {
            throw new Fail("今天已经签到过了");
        }
        u.lastSignDay = State.today();
        int reward = state.seed.settings.signInScore;
        u.score += reward;
        state.addPointLog(u.scoreLogs, "每日签到", reward);
        return map("rewardType", 4, "rewardValue", reward, "userId", u.userId, "vendorId", req.header("vendorId"));
    }

    // ---- feedback

    private Object feedbackPage(Req req) {
        User u = req.user();
        Map<String, String> last = u == null || u.feedbacks.isEmpty() ? null : u.feedbacks.get(u.feedbacks.size() - 1);
        return map("feedbackContent", last == null ? "" : last.get("feedbackContent"),
                "serviceExperience", last == null ? "" : last.get("serviceExperience"),
                "advice", "", "feedbackContentList", state.seed.feedbackTypes);
    }

    private Object addFeedback(Req req) {
        User u = req.requireUser();
        String content = req.param("feedbackContent");
        String experience = req.param("serviceExperience");
        String types = req.param("feedbackType");
        if (isEmpty(content) && isEmpty(types)) {
            throw new Fail("请填写反馈内容");
        }
        // feedbackType: the type codes of the chosen tags, "1000, 1002"
        for (String type : isEmpty(types) ? new String[0] : types.split(",")) {
            boolean known = false;
            for (Map<String, Object> t : state.seed.feedbackTypes) {
                known |= type.trim().equals(t.get("type"));
            }
            if (!known) {
                throw new Fail("反馈类型不存在");
            }
        }
        Map<String, String> f = new java.util.LinkedHashMap<>();
        f.put("feedbackContent", content);
        f.put("serviceExperience", experience);
        f.put("feedbackType", types);
        f.put("time", State.time(System.currentTimeMillis()));
        u.feedbacks.add(f);
        return "感谢您的反馈";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- addresses (answered as they are kept: the keys are the app's AddressBean fields)

    static Address address(User u, String id) {
        for (Address a : u.addresses) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The user's address nearest to the point, or null. */
    static Address nearest(User u, String lat, String lng) {
        Address best = null;
        double min = Double.MAX_VALUE;
        for (Address a : u.addresses) {
            double d = State.distance(lat, lng, a.latitude, a.longitude);
            if (d < min) {
                min = d;
                best = a;
            }
        }
        return best;
    }

    private Address address(Req req) {
        Address a = address(req.requireUser(), req.require("id", "地址不存在"));
        if (a == null) {
            throw new Fail("地址不存在");
        }
        return a;
    }

    private Object saveAddress(Req req, Address a, boolean add) {
        User u = req.requireUser();
        String name = req.require("name", "请填写收货人");
        String mobile = req.require("mobile", "请填写手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        String signArea = req.require("signArea", "请选择收货地址");
        String lat = req.param("latitude");
        String lng = req.param("longitude");
        if (!State.isNumber(lat) || !State.isNumber(lng)) {
            throw new Fail("请在地图上选择收货地址");
        }
        a.name = name;
        a.mobile = mobile;
        a.sex = req.intParam("sex", 0);
        a.address = req.param("address") == null ? "" : req.param("address");
        a.signArea = signArea;
        a.latitude = lat;
        a.longitude = lng;
        if (add) {
            a.id = state.nextId();
            u.addresses.add(a);
            return "添加成功";
        }
        return "修改成功";
    }

    private Object deleteAddress(Req req) {
        Address a = address(req);
        req.requireUser().addresses.remove(a);
        return "删除成功";
    }

    private Object position(Req req) {
        User u = req.user();
        return map("addressList", u == null ? new ArrayList<>() : u.addresses, "cityList", state.seed.cities);
    }

    /** The user's address nearest to the point, {} when there is none. */
    private Object optimal(Req req) {
        User u = req.user();
        String lat = req.param("latitude");
        String lng = req.param("longitude");
        Address best = u != null && State.isNumber(lat) && State.isNumber(lng) ? nearest(u, lat, lng) : null;
        return best == null ? map() : best;
    }

    // ---- share

    private Object share(Req req) {
        String userCode = req.require("userCode", "缺少用户");
        Integer times = state.shareTimes.get(userCode);
        times = times == null ? 1 : times + 1;
        state.shareTimes.put(userCode, times);
        return map("userCode", userCode, "shareTimes", times);
    }
}
