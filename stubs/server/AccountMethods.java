// Stand-in for the maker's API server (part of the server replacement): accounts. SMS codes,
// log-in by password or by code, register, password reset, token refresh, the "mine" page, the
// log-in screens' visitor settings, WeChat binding and one-key log-in, and the guider look-ups.
// Code and log-in Types: 0 register, 1 password (log-in and reset), 2 SMS log-in.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountMethods {

    static final int TYPE_REGISTER = 0;
    static final int TYPE_PASSWORD = 1;
    static final int TYPE_SMS = 2;

    private AccountMethods() {
    }

    static void register(final Server server) {
        server.register("api", "EasySupport.GetNewVerifyCode", AccountMethods::sendVerifyCode);
        server.register("api", "EasySupport.GetMobileLogin", call -> login(server, call));
        server.register("api", "EasySupport.GetMobileUpatePwd", AccountMethods::resetPassword);
        server.register("api", "EasySupport.GetUserTokenInfo", AccountMethods::refreshToken);
        server.register("api", "EasySupport.GetCustomerMineInfo", AccountMethods::mineInfo);
        server.register("api", "EasySupport.GetVisitorInfoByVersion", AccountMethods::visitorInfo);
        server.register("api", "EasySupport.SubmitThirdAuthorizeLoginIsBind", call -> thirdAuthorizeIsBind(server, call));
        server.register("api", "EasySupport.GetGuiderInfoByGuiderCode",
                call -> guiderInfo(call.state(), "guiderCode", call.text("GuiderCode")));
        server.register("api", "EasySupport.GetGuiderInfoByGuiderId",
                call -> guiderInfo(call.state(), "guiderId", call.text("GuiderId")));
    }

    /**
     * Sends (prints) a code: a register code only to a new number (or, with an AuthorizeCode, to
     * any number, to bind it to that WeChat identity), the others only to a known one.
     */
    private static Object sendVerifyCode(Call call) throws ApiException {
        String mobile = checkedMobile(call);
        int type = call.number("Type", -1);
        State.User user = call.state().userByMobile(mobile);
        if (type == TYPE_REGISTER) {
            if (user != null && call.text("AuthorizeCode").isEmpty()) {
                throw ApiException.fail("该手机号已注册，请直接登录");
            }
        } else if (type == TYPE_PASSWORD || type == TYPE_SMS) {
            if (user == null) {
                throw ApiException.fail("该手机号尚未注册");
            }
        } else {
            throw ApiException.fail("验证码类型错误");
        }
        call.state().sendCode(mobile, type);
        return null;
    }

    /**
     * Type 1 checks the password, type 2 the SMS code; type 0 registers the number with its code
     * (and a password and guider code if given), or with an AuthorizeCode (a WeChat openid) binds
     * that identity to the number, registered or new. A guider code on a type 1 or 2 log-in binds
     * that guider to a customer who has none. One-key log-in (onKeyLoginToken) takes the number
     * the carrier's access code names and registers it when new. Answers the user with a new
     * token and the app settings.
     */
    private static Object login(Server server, Call call) throws ApiException {
        State state = call.state();
        if (!call.text("onKeyLoginToken").isEmpty()) {
            String mobile = carrierMobile(call.text("onKeyLoginAccessToken"));
            State.User user = state.userByMobile(mobile);
            return loggedIn(server, call, user != null ? user : state.addUser(mobile, "", ""));
        }
        String openId = call.text("AuthorizeCode");
        String mobile = checkedMobile(call);
        int type = call.number("Type", -1);
        State.User user = state.userByMobile(mobile);
        if (type == TYPE_PASSWORD) {
            if (user == null) {
                throw ApiException.fail("该手机号尚未注册");
            }
            if (user.passwordHash.isEmpty() || !user.passwordHash.equalsIgnoreCase(call.text("Password"))) {
                throw ApiException.fail("账号或密码错误");
            }
        } else if (type == TYPE_SMS) {
            if (user == null) {
                throw ApiException.fail("该手机号尚未注册，请先注册");
            }
            if (!state.useCode(mobile, TYPE_SMS, call.text("VerifyCode"))) {
                throw ApiException.fail("验证码错误或已过期");
            }
            // An account without a password sets one next with this code (DynamicSettingPassword).
            if (user.passwordHash.isEmpty()) {
                state.keepCode(mobile, TYPE_PASSWORD, call.text("VerifyCode"));
            }
        } else if (type == TYPE_REGISTER) {
            if (user != null && openId.isEmpty()) {
                throw ApiException.fail("该手机号已注册，请直接登录");
            }
            int guiderId = 0;
            String guiderCode = call.text("GuiderCode");
            if (!guiderCode.isEmpty()) {
                guiderId = guiderIdByCode(state, guiderCode);
                if (guiderId == 0) {
                    throw ApiException.fail("邀请码不存在");
                }
            }
            if (!state.useCode(mobile, TYPE_REGISTER, call.text("VerifyCode"))) {
                throw ApiException.fail("验证码错误或已过期");
            }
            if (user == null) {
                user = state.addUser(mobile, call.text("PhoneAreaCode"), call.text("Password"));
                user.guiderId = guiderId;
                if (!call.text("NickName").isEmpty()) {
                    user.userNick = call.text("NickName");
                }
            }
        } else {
            throw ApiException.fail("登录类型错误");
        }
        if (!openId.isEmpty()) {
            State.User bound = state.userByOpenId(openId);
            if (bound != null && bound != user) {
                throw ApiException.fail("该微信已绑定其他手机号");
            }
            user.wechatOpenId = openId;
        }
        if (type != TYPE_REGISTER && !call.text("GuiderCode").isEmpty()) {
            int guiderId = guiderIdByCode(state, call.text("GuiderCode"));
            if (guiderId == 0) {
                throw ApiException.fail("邀请码不存在");
            }
            if (user.guiderId == 0) {
                user.guiderId = guiderId;
            }
        }
        return loggedIn(server, call, user);
    }

    /**
     * The user with a new token, the app settings and whether a password is set.
     */
    private static Map<String, Object> loggedIn(Server server, Call call, State.User user) {
        State state = call.state();
        state.issueToken(user, call.deviceId);
        Map<String, Object> result = state.appConfig(server.url());
        result.putAll(state.profile(user));
        result.put("userToken", user.token);
        result.put("userSecret", user.secret);
        result.put("refreshToken", user.refreshToken);
        result.put("isSettingPassword", user.passwordHash.isEmpty() ? 0 : 1);
        return result;
    }

    /**
     * The number a carrier's one-key access code stands for: the QuickLogin stand-in plays the
     * carrier and hands out "onepass:" and the number.
     */
    private static String carrierMobile(String accessCode) throws ApiException {
        if (!accessCode.matches("onepass:1\\d{10}")) {
            throw ApiException.fail("本机号码认证失败，请使用短信验证码登录");
        }
        return accessCode.substring("onepass:".length());
    }

    private static Object resetPassword(Call call) throws ApiException {
        String mobile = checkedMobile(call);
        State.User user = call.state().userByMobile(mobile);
        if (user == null) {
            throw ApiException.fail("该手机号尚未注册");
        }
        String password = call.text("Password");
        if (password.isEmpty()) {
            throw ApiException.fail("请输入新密码");
        }
        if (!call.state().useCode(mobile, TYPE_PASSWORD, call.text("VerifyCode"))) {
            throw ApiException.fail("验证码错误或已过期");
        }
        user.passwordHash = password.toLowerCase();
        return null;
    }

    /**
     * A new token for the customer, asked for without one (the old token has expired); only
     * from the device the customer last logged in on.
     */
    private static Object refreshToken(Call call) throws ApiException {
        State.User user = call.state().userById(call.number("CustomerId", -1));
        if (user == null || user.deviceId == null || !user.deviceId.equals(call.deviceId)) {
            throw new ApiException("009", "Token校验失败");
        }
        call.state().issueToken(user, call.deviceId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userToken", user.token);
        result.put("userSecret", user.secret);
        result.put("refreshToken", user.refreshToken);
        return result;
    }

    /**
     * The "mine" page of the signed-in customer.
     */
    private static Object mineInfo(Call call) throws ApiException {
        State.User user = call.requireUser();
        if (call.number("CustomerId", user.customerId) != user.customerId) {
            throw ApiException.fail("无权查看该用户信息");
        }
        State state = call.state();
        Map<String, Object> profile = state.profile(user);
        Map<String, Object> guider = state.guider(user.guiderId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nickName", user.userNick);
        info.put("logo", user.logo);
        info.put("pointNum", String.valueOf(user.pointNum));
        info.put("memberType", "1");
        info.put("businessId", profile.get("businessId"));
        info.put("businessName", profile.get("businessName"));
        info.put("businessLogo", profile.get("businessLogo"));
        info.put("storeId", profile.get("storeId"));
        info.put("guiderId", String.valueOf(user.guiderId));
        info.put("guiderNick", guider.get("guiderNick"));
        info.put("guiderLogo", guider.get("guiderLogo"));
        info.put("guiderBack", guider.get("guiderBack"));
        info.put("shareTitle", profile.get("businessName"));
        info.put("shareLogo", profile.get("businessLogo"));
        return info;
    }

    /**
     * The log-in screens' settings: whether visitors may enter by scanning a store code and
     * whether WeChat log-in is open. When BusinessId names a customer (the account-security page
     * sends the customer id there) also that customer's masked mobile and "1" in pwd if a password
     * is set.
     */
    @SuppressWarnings("unchecked")
    private static Object visitorInfo(Call call) {
        State state = call.state();
        Object flags = state.business.get("phoneAreaCodeType");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("isOpenStoreScanCode", flag(state.business.get("isOpenStoreScanCode")));
        info.put("isOpenWXLogin", flags instanceof Map ? flag(((Map<String, Object>) flags).get("wechatLogin")) : 0);
        State.User user = state.userById(call.number("BusinessId", -1));
        String mobile = user == null ? "" : user.mobile;
        if (mobile.length() >= 7) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
        }
        info.put("mobile", mobile);
        info.put("pwd", user == null || user.passwordHash.isEmpty() ? "" : "1");
        return info;
    }

    private static int flag(Object value) {
        return value != null && "1".equals(Json.text(value).trim()) ? 1 : 0;
    }

    /**
     * Whether a third-party (CheckType 1: WeChat) identity is bound to a customer: checkResult
     * "3" with customerInfo (the customer logged in, as a log-in answers) when bound, "1" when not
     * (the app then binds a number to it with a code).
     */
    private static Object thirdAuthorizeIsBind(Server server, Call call) throws ApiException {
        if (call.text("OpenId").isEmpty()) {
            throw ApiException.fail("授权信息缺失，请重新授权");
        }
        if (!"1".equals(call.text("CheckType"))) {
            throw ApiException.fail("不支持的授权类型");
        }
        State.User user = call.state().userByOpenId(call.text("OpenId"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("checkResult", user == null ? "1" : "3");
        if (user != null) {
            result.put("customerInfo", loggedIn(server, call, user));
        }
        return result;
    }

    /**
     * The guider whose field key ("guiderCode", any case, or "guiderId") is value, with the
     * guider's store and the business, as the app's GuideBean reads it.
     */
    @SuppressWarnings("unchecked")
    private static Object guiderInfo(State state, String key, String value) throws ApiException {
        if (value.isEmpty()) {
            throw ApiException.fail("请输入邀请码");
        }
        for (Map<String, Object> store : state.stores) {
            Object guiders = store.get("guiders");
            if (!(guiders instanceof java.util.List)) {
                continue;
            }
            for (Map<String, Object> guider : (java.util.List<Map<String, Object>>) guiders) {
                if (!value.equalsIgnoreCase(Json.text(guider.get(key)))) {
                    continue;
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("guiderId", Integer.parseInt(Json.text(guider.get("guiderId"))));
                info.put("guiderCode", Json.text(guider.get("guiderCode")));
                info.put("guiderNick", Json.text(guider.get("guiderNick")));
                info.put("guiderLogo", Json.text(guider.get("guiderLogo")));
                info.put("guiderAlias", Json.text(state.business.get("guiderAlias")));
                info.put("mobile", guider.get("mobile") == null ? "" : Json.text(guider.get("mobile")));
                info.put("storeId", Json.text(store.get("storeId")));
                info.put("storeName", Json.text(store.get("storeName")));
                info.put("businessId", Json.text(state.business.get("businessId")));
                info.put("businessName", Json.text(state.business.get("businessName")));
                return info;
            }
        }
        throw ApiException.fail("邀请码无效");
    }

    /**
     * The number from Mobile: 11 digits starting with 1 for the mainland (no or 86 area code),
     * 5 to 15 digits otherwise.
     */
    private static String checkedMobile(Call call) throws ApiException {
        String mobile = call.text("Mobile");
        String area = call.text("PhoneAreaCode").replace("+", "");
        boolean mainland = area.isEmpty() || "86".equals(area);
        if (mainland ? !mobile.matches("1\\d{10}") : !mobile.matches("\\d{5,15}")) {
            throw ApiException.fail("请输入正确的手机号");
        }
        return mobile;
    }

    @SuppressWarnings("unchecked")
    private static int guiderIdByCode(State state, String code) {
        for (Map<String, Object> store : state.stores) {
            Object guiders = store.get("guiders");
            if (guiders instanceof java.util.List) {
                for (Map<String, Object> guider : (java.util.List<Map<String, Object>>) guiders) {
                    if (code.equalsIgnoreCase(Json.text(guider.get("guiderCode")))) {
                        return Integer.parseInt(Json.text(guider.get("guiderId")));
                    }
                }
            }
        }
        return 0;
    }
}
