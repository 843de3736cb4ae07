// Stand-in for the maker's API server (part of the server replacement): the state in memory,
// loaded from the seed files business.json, stores.json, users.json and app.json. Seed passwords
// are plain text; the server keeps and compares their MD5 hex, which is what the app sends.
package server;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {

    static final long TOKEN_LIFETIME_MS = 24L * 60 * 60 * 1000;
    static final long CODE_LIFETIME_MS = 10L * 60 * 1000;

    /**
     * A customer account.
     */
    static class User {
        int customerId;
        String mobile;
        String phoneAreaCode;
        /**
         * MD5 hex of the password; "" for an account without one.
         */
        String passwordHash;
        String userNick;
        String realName;
        String logo;
        String storeId;
        int guiderId;
        int pointNum;
        /**
         * The WeChat identity (openid) bound to the account; null for none.
         */
        String wechatOpenId;
        /**
         * The device of the last log-in; a token refresh must come from it.
         */
        String deviceId;
        String token;
        String secret;
        String refreshToken;
        long tokenExpires;
        /**
         * The wallet: balance, MD5 hex of the pay password ("" until set) and the
         * records (kind "recharge", "pay" or "refund", title, money, tradeNo, time).
         */
        BigDecimal balance = BigDecimal.ZERO;
        String payPasswordHash = "";
        final List<Map<String, Object>> walletRecords = new ArrayList<>();

        /**
         * Adds money (negative for a payment) to the balance with a record; a payment beyond the
         * balance fails.
         */
        void changeBalance(BigDecimal money, String kind, String title, String tradeNo) throws ApiException {
            if (balance.add(money).signum() < 0) {
                throw ApiException.fail("余额不足");
            }
            balance = balance.add(money);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("kind", kind);
            record.put("title", title);
            record.put("money", money.toPlainString());
            record.put("tradeNo", tradeNo);
            record.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            walletRecords.add(record);
        }

        /**
         * Fails unless password is the pay password set (with ModifyPayPwdActivity).
         */
        void checkPayPassword(String password) throws ApiException {
            if (payPasswordHash.isEmpty()) {
                throw ApiException.fail("请先设置交易密码");
            }
            if (!payPasswordHash.equals(Server.md5(password))) {
                throw ApiException.fail("交易密码错误");
            }
        }
    }

    /**
     * An SMS code sent and not yet used.
     */
    static class SmsCode {
        String code;
        int type;
        long expires;
    }

    final Map<String, Object> business;
    final Map<String, Object> app;
    final List<Map<String, Object>> stores;
    final List<User> users = new ArrayList<>();
    private final Map<String, SmsCode> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextCustomerId = 1;

    private State(Map<String, Object> business, Map<String, Object> app, List<Map<String, Object>> stores) {
        this.business = business;
        this.app = app;
        this.stores = stores;
    }

    @SuppressWarnings("unchecked")
    static State load(File dir) throws IOException {
        State state = new State((Map<String, Object>) read(dir, "business.json"),
                (Map<String, Object>) read(dir, "app.json"),
                (List<Map<String, Object>>) read(dir, "stores.json"));
        for (Map<String, Object> seed : (List<Map<String, Object>>) read(dir, "users.json")) {
            User user = new User();
            user.customerId = Integer.parseInt(Json.text(seed.get("customerId")));
            user.mobile = Json.text(seed.get("mobile"));
            user.phoneAreaCode = seed.get("phoneAreaCode") == null ? "" : Json.text(seed.get("phoneAreaCode"));
            user.passwordHash = seed.get("password") == null ? "" : Server.md5(Json.text(seed.get("password")));
            user.userNick = string(seed, "userNick");
            user.realName = string(seed, "realName");
            user.logo = string(seed, "logo");
            user.storeId = string(seed, "storeId");
            user.guiderId = seed.get("guiderId") == null ? 0 : Integer.parseInt(Json.text(seed.get("guiderId")));
            user.pointNum = seed.get("pointNum") == null ? 0 : Integer.parseInt(Json.text(seed.get("pointNum")));
            user.wechatOpenId = seed.get("wechatOpenId") == null ? null : Json.text(seed.get("wechatOpenId"));
            state.users.add(user);
            state.nextCustomerId = Math.max(state.nextCustomerId, user.customerId + 1);
        }
        return state;
    }

    private static Object read(File dir, String name) throws IOException {
        File file = new File(dir, name);
        if (!file.isFile()) {
            throw new IOException("seed file missing: " + file.getAbsolutePath()
                    + " (set -Dzalletix.server.data to the stubs/server/data directory)");
        }
        return Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static String string(Map<String, Object> map, String key) {
        return map.get(key) == null ? "" : Json.text(map.get(key));
    }

    User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    User userByOpenId(String openId) {
        for (User user : users) {
            if (openId.equals(user.wechatOpenId)) {
                return user;
            }
        }
        return null;
    }

    User userById(int customerId) {
        for (User user : users) {
            if (user.customerId == customerId) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user holding this token while it is valid, else null.
     */
    User userByToken(String token) {
        for (User user : users) {
            if (token.equals(user.token)) {
                return System.currentTimeMillis() < user.tokenExpires ? user : null;
            }
        }
        return null;
    }

    /**
     * A new account in the business's default store, without a guider.
     */
    User addUser(String mobile, String phoneAreaCode, String passwordHash) {
        User user = new User();
        user.customerId = nextCustomerId++;
        user.mobile = mobile;
        user.phoneAreaCode = phoneAreaCode;
        user.passwordHash = passwordHash;
        user.userNick = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        user.realName = "";
        user.logo = "";
        user.storeId = string(business, "defaultStoreId");
        users.add(user);
        return user;
    }

    /**
     * Gives the user a fresh token, secret and refresh token, bound to the device.
     */
    void issueToken(User user, String deviceId) {
        user.token = randomHex(16);
        user.secret = randomHex(16);
        user.refreshToken = randomHex(16);
        user.tokenExpires = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        user.deviceId = deviceId;
    }

    /**
     * A new six-digit code for mobile (replacing any earlier one), printed on stdout as the SMS.
     */
    String sendCode(String mobile, int type) {
        SmsCode sms = new SmsCode();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.type = type;
        sms.expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
        codes.put(mobile, sms);
        System.out.println("[server] SMS to " + mobile + " (type " + type + "): verify code " + sms.code);
        return sms.code;
    }

    /**
     * True (and the code is used up) when code is the valid code sent to mobile for type.
     */
    boolean useCode(String mobile, int type, String code) {
        SmsCode sms = codes.get(mobile);
        if (sms == null || sms.type != type || !sms.code.equals(code) || System.currentTimeMillis() > sms.expires) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    /**
     * Keeps a code just used as a pending code of another type (its time runs anew).
     */
    void keepCode(String mobile, int type, String code) {
        SmsCode sms = new SmsCode();
        sms.code = code;
        sms.type = type;
        sms.expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
        codes.put(mobile, sms);
    }

    String pendingCode(String mobile) {
        SmsCode sms = codes.get(mobile);
        return sms == null || System.currentTimeMillis() > sms.expires ? null : sms.code;
    }

    Map<String, Object> store(String storeId) {
        for (Map<String, Object> store : stores) {
            if (string(store, "storeId").equals(storeId)) {
                return store;
            }
        }
        return stores.isEmpty() ? new LinkedHashMap<String, Object>() : stores.get(0);
    }

    /**
     * The user as the app's UserBean reads it, without token and secret.
     */
    Map<String, Object> profile(User user) {
        Map<String, Object> store = store(user.storeId);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("customerId", String.valueOf(user.customerId));
        profile.put("customerName", user.mobile);
        profile.put("customerRealName", user.realName);
        profile.put("customerLogo", user.logo);
        profile.put("name", user.userNick);
        profile.put("userNick", user.userNick);
        profile.put("mobile", user.mobile);
        profile.put("businessId", string(business, "businessId"));
        profile.put("businessName", string(business, "businessName"));
        profile.put("businessLogo", string(business, "businessLogo"));
        profile.put("storeId", string(store, "storeId"));
        profile.put("storeName", string(store, "storeName"));
        profile.put("guiderId", String.valueOf(user.guiderId));
        Map<String, Object> guider = guider(user.guiderId);
        profile.put("guiderNick", string(guider, "guiderNick"));
        profile.put("guiderAlias", string(business, "guiderAlias"));
        profile.put("guiderLogo", string(guider, "guiderLogo"));
        profile.put("guiderBack", string(guider, "guiderBack"));
        profile.put("currentCity", string(store, "cityCode"));
        profile.put("selectedCityPhoneCode", string(store, "cityPhoneCode"));
        profile.put("selectedLatitude", string(store, "latitude"));
        profile.put("selectedLongitude", string(store, "longitude"));
        // a store may show the classify tab in its own form
        if (store.get("itemListShowType") != null) {
            profile.put("itemListShowType", store.get("itemListShowType"));
        }
        return profile;
    }

    /**
     * The guider with this id from the stores' guider lists; empty when there is none.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> guider(int guiderId) {
        for (Map<String, Object> store : stores) {
            Object guiders = store.get("guiders");
            if (guiders instanceof List) {
                for (Map<String, Object> guider : (List<Map<String, Object>>) guiders) {
                    if (string(guider, "guiderId").equals(String.valueOf(guiderId))) {
                        return guider;
                    }
                }
            }
        }
        return new LinkedHashMap<>();
    }

    /**
     * The app settings (business.json "appConfig"), with {server} in values replaced by the
     * server's base URL.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> appConfig(String serverUrl) {
        Map<String, Object> config = new LinkedHashMap<>();
        Object seed = business.get("appConfig");
        if (seed instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) seed).entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    value = ((String) value).replace("{server}", serverUrl);
                }
                config.put(entry.getKey(), value);
            }
        }
        config.put("businessMobile", string(business, "businessMobile"));
        config.put("guiderAlias", string(business, "guiderAlias"));
        return config;
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
