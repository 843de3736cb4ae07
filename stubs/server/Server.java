// Stand-in for the maker's API server: a small HTTP server on 127.0.0.1, JDK
// only. The app's ApiClient posts one JSON body per call to <base>api/ (EasySupport.*,
// CustomerApi.*, CommunityApi.*), <base>live/<method>, <base>service/<method> and
// <base>content/ (ContentApi); the body holds Method, Params, UserToken, AppKey, Version,
// DeviceId and, for signed calls, Sign and SignKeys. Every answer is
// {"Code":"000","Message":"","Result":"<JSON text>"}; a failure has another Code and a Message.
// Pictures in the seed directory (e.g. the welcome ad) are served by GET at <base>static/<name>.png,
// the app's packages and patches at <base>static/<name>.apk and .patch, uploaded pictures (kept in
// memory) at <base>static/upload/<name>.
// State lives in memory, loaded from the seed files in stubs/server/data/.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Server {

    /**
     * One server method: does its work on the state and returns the Result (a Map or List sent
     * as JSON text, a String as it is, null as ""), or throws ApiException for a failure.
     */
    public interface Method {
        Object call(Call call) throws ApiException;
    }

    private static final String[] BASES = {"api", "live", "service", "content"};

    private final HttpServer http;
    private final State state;
    private final Map<String, Method> methods = new HashMap<>();
    private final AtomicLong errorIds = new AtomicLong();
    /** Uploaded pictures by their path, /static/upload/<name>. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private Server(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    /**
     * Starts a server on 127.0.0.1 at port (0 takes a free port) with the seed data from the
     * directory in the system property zalletix.server.data (default stubs/server/data).
     */
    public static Server start(int port) throws IOException {
        File dataDir = new File(System.getProperty("zalletix.server.data", "stubs/server/data"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Server server = new Server(http, State.load(dataDir));
        AppMethods.register(server);
        AccountMethods.register(server);
        Shop shop = Shop.load(dataDir);
        ShopMethods.register(server, shop);
        MemberMethods.register(server, shop);
        HomeMethods.register(server, dataDir, shop);
        H5Methods.register(server, http, dataDir);
        OrderMethods.register(server, http, dataDir, shop);
        PromotionMethods promotions = PromotionMethods.register(server, dataDir, shop);
        LiveMethods.register(server, dataDir, shop, promotions);
        PointsMethods.register(server, dataDir, promotions);
        CentreMethods.register(server, dataDir);
        StoreMethods.register(server, dataDir, shop);
        CatalogMethods.register(server, dataDir, shop, promotions);
        ContentMethods.register(server, dataDir);
        MessageMethods.register(server, dataDir, shop);
        for (final String base : BASES) {
            http.createContext("/" + base + "/", exchange -> server.handle(base, exchange));
        }
        http.createContext("/static/", exchange -> serveFile(dataDir, server.uploads, exchange));
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The base URL, with a trailing slash; the app takes it as -Dzalletix.server.
     */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * The SMS code last sent to mobile and not yet used, or null; for tests (the server also
     * prints each code).
     */
    public String verifyCode(String mobile) {
        synchronized (state) {
            return state.pendingCode(mobile);
        }
    }

    State state() {
        return state;
    }

    /**
     * Adds a method under its base ("api", "live", "service" or "content") and name.
     */
    void register(String base, String name, Method method) {
        methods.put(base + ":" + name, method);
    }

    /**
     * The method registered under base and name, or null.
     */
    Method method(String base, String name) {
        return methods.get(base + ":" + name);
    }

    private void handle(String base, HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer = envelope("405", "只接受 POST 请求", null);
            } else {
                answer = answer(base, exchange);
            }
        } catch (RuntimeException e) {
            long id = errorIds.incrementAndGet();
            System.err.println("[server] error " + id);
            e.printStackTrace();
            answer = envelope("500", "后台服务异常，错误日志记录ID:" + id, null);
        }
        byte[] bytes = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * GET <base>static/<name>.png (.apk, .patch): the file of that name in the seed directory, or an
     * uploaded picture, or 404.
     */
    private static void serveFile(File dataDir, Map<String, byte[]> uploads, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(dataDir, path.substring(path.lastIndexOf('/') + 1));
        byte[] bytes = uploads.get(path);
        if (!"GET".equals(exchange.getRequestMethod()) || bytes == null && (!file.getName().matches(".+\\.(png|apk|patch)") || !file.isFile())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (bytes == null) bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> answer(String base, HttpExchange exchange) throws IOException {
        Object parsed;
        try {
            parsed = Json.parse(read(exchange.getRequestBody()));
        } catch (IllegalArgumentException e) {
            return envelope("400", "请求格式错误", null);
        }
        if (!(parsed instanceof Map)) {
            return envelope("400", "请求格式错误", null);
        }
        Map<String, Object> body = (Map<String, Object>) parsed;
        String name = body.get("Method") instanceof String ? (String) body.get("Method") : "";
        if (name.isEmpty()) {
            String path = exchange.getRequestURI().getPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        Method method = methods.get(base + ":" + name);
        if (method == null) {
            return envelope("404", "未知的接口方法: " + name, null);
        }
        Map<String, Object> params = body.get("Params") instanceof Map
                ? (Map<String, Object>) body.get("Params") : new LinkedHashMap<String, Object>();
        synchronized (state) {
            State.User user = null;
            String token = text(body.get("UserToken"));
            if (!token.isEmpty()) {
                user = state.userByToken(token);
                if (user == null) {
                    return envelope("888", "登录已过期", null);
                }
            }
            if (body.containsKey("Sign") && !signatureMatches(body, params, user)) {
                return envelope("002", "签名校验失败", null);
            }
            Call call = new Call(this, name, params, user, text(body.get("DeviceId")));
            try {
                Object result = method.call(call);
                return envelope("000", call.message, result);
            } catch (ApiException e) {
                return envelope(e.code, e.getMessage(), e.result);
            }
        }
    }

    /**
     * Sign is the MD5 hex of "k1=v1&k2=v2..." over SignKeys in order, then the user's secret
     * ("" without a user).
     */
    private static boolean signatureMatches(Map<String, Object> body, Map<String, Object> params, State.User user) {
        List<String> keys = new ArrayList<>();
        if (body.get("SignKeys") instanceof List) {
            for (Object key : (List<?>) body.get("SignKeys")) {
                keys.add(String.valueOf(key));
            }
        }
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(Json.text(params.get(key)));
        }
        text.append(user == null ? "" : user.secret);
        return md5(text.toString()).equals(text(body.get("Sign")));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> envelope(String code, String message, Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Code", code);
        answer.put("Message", message == null ? "" : message);
        String text;
        if (result == null) {
            text = "";
        } else if (result instanceof Map || result instanceof List) {
            text = Json.write(result);
        } else {
            text = Json.text(result);
        }
        answer.put("Result", text);
        return answer;
    }

    private static String text(Object value) {
        return value == null ? "" : Json.text(value);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * java server.Server [port]: runs until stopped; port 8090 by default, the app's default.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Server server = start(port);
        System.out.println("[server] listening on " + server.url());
    }
}
