// Stand-in for the maker's API server (part of the server replacement): the member centre's own
// methods: the profile and its picture uploads, feedback, changing the log-in phone, the phone area
// codes, the pay code, a grey release of a new app version (full package and patch served from the
// seed directory), and the business's offline activities with their sign-ups. Seed: centre.json.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CentreMethods {

    /** Code types of the phone change: 101 the old number, 102 the new one. */
    private static final int CODE_OLD_MOBILE = 101;
    private static final int CODE_NEW_MOBILE = 102;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Profile fields the state's users don't hold. */
    static final class Profile {
        String sex = "", birthDay = "", address = "", province = "", city = "", district = "", wechatQrcodeUrl = "";
    }

    private final Map<Integer, Profile> profiles = new HashMap<>();
    private final List<Map<String, Object>> advises = new ArrayList<>();
    private final Map<Integer, String> payCodes = new HashMap<>();
    private final List<Map<String, Object>> signUps = new ArrayList<>();
    private final Map<String, Object> seed;
    private final File dataDir;

    private CentreMethods(Map<String, Object> seed, File dataDir) {
        this.seed = seed;
        this.dataDir = dataDir;
    }

    @SuppressWarnings("unchecked")
    static void register(final Server server, File dataDir) throws IOException {
        Map<String, Object> seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(new File(dataDir, "centre.json").toPath()), StandardCharsets.UTF_8));
        final CentreMethods m = new CentreMethods(seed, dataDir);
        server.register("api", "EasySupport.GetCustomerInfo", m::customerInfo);
        server.register("api", "EasySupport.UpdateCustomerInfo", m::updateCustomerInfo);
        // The app uploads (Base64) without its token; the picture's address is what it saves afterwards.
        server.register("api", "EasySupport.PostEasyPostImageTwoUrl", call -> {
            String name = call.text("ImageName");
            if (name.isEmpty() || call.text("ImageData").isEmpty()) throw ApiException.fail("图片不能为空");
            server.uploads.put("/static/upload/" + name, java.util.Base64.getDecoder().decode(call.text("ImageData")));
            return one("all", server.url() + "static/upload/" + name);
        });
        server.register("api", "EasySupport.SubmitCustomerAdvise", m::advise);
        server.register("api", "EasySupport.GetNewModifyMobileVerifyCode", m::modifyMobileCode);
        server.register("api", "EasySupport.SubmitModifyMobile", m::modifyMobile);
        server.register("api", "EasySupport.GetPhoneAreaCodeList", call -> one("phoneAreaCodeList", seed.get("phoneAreaCodeList")));
        server.register("api", "EasySupport.GetCustomerPaymentCode", call -> {
            State.User user = call.requireUser();
            String code = "28" + String.format("%08d%08d", RANDOM.nextInt(100000000), RANDOM.nextInt(100000000));
            m.payCodes.put(user.customerId, code);
            return one("paymentCode", code);
        });
        server.register("api", "EasySupport.GetCustomerPaymentInfo", call -> {
            State.User user = call.requireUser();
            if (!call.text("PaymentCode").equals(m.payCodes.get(user.customerId))) throw ApiException.fail("付款码已失效，请刷新");
            Map<String, Object> info = one("statusName", "等待商家扫码");
            info.put("pointNum", user.pointNum);
            return info;
        });
        // No paid membership can be bought here (no payment), so no order has a success to show.
        server.register("api", "EasySupport.GetPaySVIPSuccessInfo", call -> {
            call.requireUser();
            throw ApiException.fail("订单不存在");
        });
        final ServiceMethods services = ServiceMethods.register(server, seed);
        final Server.Method version = server.method("api", "EasySupport.GetCustomerVersionInfo");
        server.register("api", "EasySupport.GetCustomerVersionInfo", call -> m.greyRelease(server, call, version));
        // Mine info: the uploaded WeChat QR picture and the service cards of the customer.
        final Server.Method mine = server.method("api", "EasySupport.GetCustomerMineInfo");
        server.register("api", "EasySupport.GetCustomerMineInfo", call -> {
            Object info = mine.call(call);
            if (info instanceof Map) {
                int cards = services.cardCount(call.user.customerId);
                ((Map<String, Object>) info).put("wechatQrcodeUrl", m.profile(call.user).wechatQrcodeUrl);
                ((Map<String, Object>) info).put("isHasBuyCard", cards > 0 ? "1" : "0");
                ((Map<String, Object>) info).put("cardNum", String.valueOf(cards));
            }
            return info;
        });
        server.register("api", "EasySupport.GetBusinessActivityList", call -> page(call, "businessActivityList", m.activities()));
        server.register("api", "EasySupport.GetBusinessActivityDetail", call -> {
            State.User user = call.requireUser();
            Map<String, Object> activity = new LinkedHashMap<>(m.activity(call.text("ActivityId")));
            activity.put("signUpNum", m.signUpsOf(activity.get("activityId")).size());
            activity.put("isSignUp", m.signUp(user, activity.get("activityId")) != null ? 1 : 0);
            return activity;
        });
        server.register("api", "EasySupport.SubmitBusinessActivitySignUp", m::signUp);
        server.register("api", "EasySupport.GetCustomerActivityList", call -> {
            State.User user = call.requireUser();
            List<Map<String, Object>> mine2 = new ArrayList<>();
            for (Map<String, Object> s : m.signUps) if (s.get("customerId").equals(user.customerId)) mine2.add(m.signUpJson(s));
            return page(call, "customerActivityList", mine2);
        });
        server.register("api", "EasySupport.GetCustomerActivityDetail", call -> {
            State.User user = call.requireUser();
            for (Map<String, Object> s : m.signUps) {
                if (s.get("activityDetailId").equals(call.text("ActivityDetailId")) && s.get("customerId").equals(user.customerId)) return m.signUpJson(s);
            }
            throw ApiException.fail("报名记录不存在");
        });
    }

    Profile profile(State.User user) {
        if (user == null) return new Profile();
        Profile p = profiles.get(user.customerId);
        if (p == null) profiles.put(user.customerId, p = new Profile());
        return p;
    }

    private static State.User own(Call call) throws ApiException {
        State.User user = call.requireUser();
        if (call.number("CustomerId", user.customerId) != user.customerId) throw ApiException.fail("无权操作该用户信息");
        return user;
    }

    private Object customerInfo(Call call) throws ApiException {
        State.User user = own(call);
        Profile p = profile(user);
        Map<String, Object> info = one("nickName", user.userNick);
        info.put("fullName", user.realName);
        info.put("sex", p.sex);
        info.put("birthDay", p.birthDay);
        info.put("phone", user.mobile);
        info.put("address", p.address);
        info.put("province", p.province);
        info.put("city", p.city);
        info.put("district", p.district);
        info.put("logo", user.logo);
        info.put("wechatQrcodeUrl", p.wechatQrcodeUrl);
        info.put("integralNum", 0);
        return info;
    }

    /** Saves the whole profile as sent; an empty Logo or WechatQrcodeUrl keeps the picture. */
    private Object updateCustomerInfo(Call call) throws ApiException {
        State.User user = own(call);
        String sex = call.text("Sex").toLowerCase();
        if (!sex.isEmpty() && !sex.equals("y") && !sex.equals("x")) throw ApiException.fail("性别只能是男或女");
        String birthDay = call.text("BirthDay");
        if (!birthDay.isEmpty() && !birthDay.matches("\\d{4}-\\d{2}-\\d{2}")) throw ApiException.fail("生日格式错误");
        Profile p = profile(user);
        user.userNick = call.text("NickName");
        user.realName = call.text("RealName");
        p.sex = sex;
        p.birthDay = birthDay;
        p.address = call.text("Address");
        p.province = call.text("Province");
        p.city = call.text("City");
        p.district = call.text("Area");
        if (!call.text("Logo").isEmpty()) user.logo = call.text("Logo");
        if (!call.text("WechatQrcodeUrl").isEmpty()) p.wechatQrcodeUrl = call.text("WechatQrcodeUrl");
        return one("integralNum", 0);
    }

    private Object advise(Call call) throws ApiException {
        State.User user = own(call);
        String content = call.text("AdviseContent");
        if (content.isEmpty()) throw ApiException.fail("请输入您的宝贵意见");
        if (content.length() > 200) throw ApiException.fail("意见描述已超过200字");
        Map<String, Object> advise = one("customerId", user.customerId);
        advise.put("content", content);
        advise.put("device", call.text("DeviceModel"));
        advises.add(advise);
        return null;
    }

    /** Type 1: a code to the bound number; type 2: a code to the new, unregistered number. */
    private Object modifyMobileCode(Call call) throws ApiException {
        State.User user = own(call);
        String mobile = call.text("Mobile");
        if (call.number("Type", 0) == 1) {
            if (!mobile.equals(user.mobile)) throw ApiException.fail("请输入当前绑定的手机号码");
            call.state().sendCode(mobile, CODE_OLD_MOBILE);
        } else {
            newMobile(call, mobile);
            call.state().sendCode(mobile, CODE_NEW_MOBILE);
        }
        return null;
    }

    private static void newMobile(Call call, String mobile) throws ApiException {
        String area = call.text("PhoneAreaCode").replace("+", "");
        if ((area.isEmpty() || area.equals("86")) ? !mobile.matches("1\\d{10}") : !mobile.matches("\\d{5,15}")) {
            throw ApiException.fail("请输入正确的手机号");
        }
        if (call.state().userByMobile(mobile) != null) throw ApiException.fail("该手机号已被注册");
    }

    /** Binds the new number when both codes (old number, new number) are right. */
    private Object modifyMobile(Call call) throws ApiException {
        State.User user = own(call);
        String mobile = call.text("Mobile");
        newMobile(call, mobile);
        State state = call.state();
        if (!call.text("NewVerifyCode").equals(state.pendingCode(mobile))) throw ApiException.fail("新手机号验证码错误或已过期");
        if (!state.useCode(user.mobile, CODE_OLD_MOBILE, call.text("OldVerifyCode"))) throw ApiException.fail("原手机号验证码错误或已过期");
        if (!state.useCode(mobile, CODE_NEW_MOBILE, call.text("NewVerifyCode"))) throw ApiException.fail("新手机号验证码错误或已过期");
        user.mobile = mobile;
        user.phoneAreaCode = call.text("PhoneAreaCode");
        return null;
    }

    /**
     * The new version of greyRelease goes to its customers first (the app sends the customer's id
     * as BusinessId): the full package and, from a version it has a patch for, the patch, with the
     * MD5s of the installed and the new package. Everyone else gets the general answer.
     */
    @SuppressWarnings("unchecked")
    private Object greyRelease(Server server, Call call, Server.Method general) throws ApiException {
        Map<String, Object> grey = (Map<String, Object>) seed.get("greyRelease");
        String installed = call.text("InnerVersion");
        boolean chosen = false;
        for (Object id : (List<Object>) grey.get("customerIds")) chosen |= Json.text(id).equals(call.text("BusinessId"));
        if (!chosen || AppMethods.compare(installed, Json.text(grey.get("versionCode"))) >= 0) return general.call(call);
        Map<String, Object> info = one("updateFlag", true);
        info.put("forceUpdate", false);
        info.put("unInstall", false);
        info.put("versionCode", grey.get("versionCode"));
        info.put("description", grey.get("description"));
        info.put("updateUrl", server.url() + "static/" + grey.get("package"));
        Object patch = ((Map<String, Object>) grey.get("patchFrom")).get(installed);
        info.put("pathUrl", patch == null ? "" : server.url() + "static/" + patch);
        info.put("newPackageName", "app.zalletix.ygsljx");
        info.put("newPackageMD5", md5Of(Json.text(grey.get("package"))));
        info.put("currentPackageMD5", md5Of("zalletix-" + installed + ".apk"));
        return info;
    }

    private String md5Of(String name) throws ApiException {
        try {
            File file = new File(dataDir, name);
            if (!file.isFile()) return "";
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(Files.readAllBytes(file.toPath()))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw ApiException.fail("安装包读取失败");
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> activities() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) seed.get("activities")) {
            Map<String, Object> row = new LinkedHashMap<>(a);
            row.put("signUpNum", signUpsOf(a.get("activityId")).size());
            list.add(row);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> activity(String id) throws ApiException {
        for (Map<String, Object> a : (List<Map<String, Object>>) seed.get("activities")) if (a.get("activityId").equals(id)) return a;
        throw ApiException.fail("活动不存在");
    }

    private List<Map<String, Object>> signUpsOf(Object activityId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : signUps) if (s.get("activityId").equals(activityId)) list.add(s);
        return list;
    }

    private Map<String, Object> signUp(State.User user, Object activityId) {
        for (Map<String, Object> s : signUpsOf(activityId)) if (s.get("customerId").equals(user.customerId)) return s;
        return null;
    }

    /** One sign-up a customer, up to the activity's limitNum; answers the check-in record's id. */
    private Object signUp(Call call) throws ApiException {
        State.User user = call.requireUser();
        Map<String, Object> activity = activity(call.text("ActivityId"));
        if (call.text("Name").isEmpty()) throw ApiException.fail("请输入姓名");
        if (!call.text("Moblie").matches("1\\d{10}")) throw ApiException.fail("请输入正确的手机号");
        if (signUp(user, activity.get("activityId")) != null) throw ApiException.fail("您已报名该活动，请勿重复报名");
        if (signUpsOf(activity.get("activityId")).size() >= Shop.integer(activity.get("limitNum"))) throw ApiException.fail("报名人数已满");
        Map<String, Object> s = one("activityDetailId", "18" + (5000 + signUps.size()));
        s.put("activityId", activity.get("activityId"));
        s.put("customerId", user.customerId);
        s.put("name", call.text("Name"));
        s.put("mobile", call.text("Moblie"));
        s.put("code", String.format("%08d", RANDOM.nextInt(100000000)));
        signUps.add(s);
        return one("activityDetailId", s.get("activityDetailId"));
    }

    private Map<String, Object> signUpJson(Map<String, Object> s) throws ApiException {
        Map<String, Object> row = new LinkedHashMap<>(activity(Json.text(s.get("activityId"))));
        row.putAll(s);
        row.put("status", 1);
        row.put("codeStatus", "1");
        row.put("codeStatusName", "待签到");
        return row;
    }

    /** The PageIndex (from 1) page of PageSize rows under key, with the total. */
    static Map<String, Object> page(Call call, String key, List<?> rows) {
        int size = Math.max(1, call.number("PageSize", 20));
        int from = Math.min(rows.size(), (Math.max(1, call.number("PageIndex", 1)) - 1) * size);
        Map<String, Object> result = one(key, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        result.put("total", rows.size());
        return result;
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
