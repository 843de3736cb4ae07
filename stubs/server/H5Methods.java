// Stand-in for the maker's API server (part of the server replacement): the H5 pages the app opens
// in its web container (GET or POST <base>h5/<page>?...), the short links of shares
// (EasySupport.GetShortUrl, followed at <base>s/<code>) and following a business
// (EasySupport.SubmitFavorBusiness). Each page is plain HTML: its title, text, the hidden fields
// the app reads (hidAppTitle, share title/content/picture, hidAppLike, hidBusinessItemId), its
// links and its buttons, which call window.androidClick.clickOnAndroid(action, data).
// Seed: h5.json (pages by path, articles by id).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.CentreMethods.one;

final class H5Methods {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([A-Za-z]+)\\}");

    private final Server server;
    private final Map<String, Object> pages;
    private final List<Map<String, Object>> articles;
    /** The long URL of each short code, in the order given. */
    private final List<String> shortUrls = new ArrayList<>();
    /** The customers following each business. */
    private final Map<String, Set<Integer>> followers = new HashMap<>();

    @SuppressWarnings("unchecked")
    private H5Methods(Server server, File dataDir) throws IOException {
        this.server = server;
        Map<String, Object> seed = (Map<String, Object>) Json.parse(new String(
                Files.readAllBytes(new File(dataDir, "h5.json").toPath()), StandardCharsets.UTF_8));
        pages = (Map<String, Object>) seed.get("pages");
        articles = (List<Map<String, Object>>) seed.get("articles");
    }

    static void register(Server server, HttpServer http, File dataDir) throws IOException {
        H5Methods m = new H5Methods(server, dataDir);
        server.register("api", "EasySupport.GetShortUrl", m::shortUrl);
        server.register("api", "EasySupport.SubmitFavorBusiness", m::favorBusiness);
        http.createContext("/h5/", m::page);
        http.createContext("/s/", m::followShortUrl);
    }

    /** A short link of OriginalUrl; the same URL keeps its code. */
    private Object shortUrl(Call call) throws ApiException {
        String url = call.text("OriginalUrl");
        if (!url.startsWith("http")) {
            throw ApiException.fail("链接地址不正确");
        }
        synchronized (shortUrls) {
            int code = shortUrls.indexOf(url);
            if (code < 0) {
                shortUrls.add(url);
                code = shortUrls.size() - 1;
            }
            return one("shortUrl", server.url() + "s/" + Integer.toString(code + 1000, 36));
        }
    }

    /** Type 1 follows the business, 0 stops following; each only from the other state. */
    private Object favorBusiness(Call call) throws ApiException {
        State.User user = call.requireUser();
        String businessId = call.text("BusinessId");
        if (!businessId.equals(Json.text(call.state().business.get("businessId")))) {
            throw ApiException.fail("商家不存在");
        }
        Set<Integer> set = followers.computeIfAbsent(businessId, k -> new HashSet<Integer>());
        boolean follow = call.number("Type", -1) == 1;
        if (follow ? !set.add(user.customerId) : !set.remove(user.customerId)) {
            throw ApiException.fail(follow ? "您已收藏过了" : "您还没有收藏");
        }
        return null;
    }

    private void followShortUrl(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code;
        try {
            code = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1), 36) - 1000;
        } catch (NumberFormatException e) {
            code = -1;
        }
        String url;
        synchronized (shortUrls) {
            url = code >= 0 && code < shortUrls.size() ? shortUrls.get(code) : null;
        }
        if (url == null) {
            send(exchange, 404, page("页面不存在", "链接已失效", null, new LinkedHashMap<String, String>()));
            return;
        }
        exchange.getResponseHeaders().set("Location", url);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    @SuppressWarnings("unchecked")
    private void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/h5/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Map<String, Object> seed = (Map<String, Object>) pages.get(name);
        if ("articleDetail".equals(name)) {
            seed = article(query.get("id"));
        }
        if (seed == null) {
            send(exchange, 404, page("页面不存在", "没有找到这个页面", null, query));
            return;
        }
        Map<String, String> hidden = new LinkedHashMap<>();
        hidden.put("hidAppTitle", text(seed, "title"));
        hidden.put("hidAppShareTitle", text(seed, "title"));
        hidden.put("hidAppShareContent", text(seed, "text"));
        hidden.put("hidAppSharePicUrl", server.url() + "static/welcome_ad.png");
        hidden.put("hidBusinessItemId", query.containsKey("itemId") ? query.get("itemId") : "");
        String businessId = query.containsKey("tmallShopId") ? query.get("tmallShopId") : "";
        int customerId = number(query.get("easyAgentId"));
        synchronized (server.state()) {
            Set<Integer> set = followers.get(businessId);
            hidden.put("hidAppLike", String.valueOf(set != null && set.contains(customerId)));
        }
        StringBuilder body = new StringBuilder();
        for (Map<String, Object> link : list(seed.get("links"))) {
            body.append("<p><a href=\"").append(escape(server.url() + "h5/" + fill(text(link, "href"), query)))
                    .append("\">").append(escape(text(link, "label"))).append("</a></p>\n");
        }
        for (Map<String, Object> button : list(seed.get("buttons"))) {
            body.append("<p><button onclick=\"window.androidClick.clickOnAndroid(").append(text(button, "action"))
                    .append(", '").append(escape(fill(text(button, "data"), query).replace("'", "\\'")))
                    .append("')\">").append(escape(text(button, "label"))).append("</button></p>\n");
        }
        for (Map.Entry<String, String> field : hidden.entrySet()) {
            body.append("<input type=\"hidden\" id=\"").append(field.getKey()).append("\" value=\"")
                    .append(escape(field.getValue())).append("\">\n");
        }
        send(exchange, 200, page(text(seed, "title"), text(seed, "text"), body.toString(), query));
    }

    private Map<String, Object> article(String id) {
        for (Map<String, Object> article : articles) {
            if (text(article, "id").equals(id)) {
                return article;
            }
        }
        return null;
    }

    private static String page(String title, String text, String body, Map<String, String> query) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n<body><h3>"
                + escape(title) + "</h3>\n<p>" + escape(fill(text, query)) + "</p>\n" + (body == null ? "" : body) + "</body></html>\n";
    }

    /** Puts the request's query values in place of {name}; a missing one becomes "". */
    private static String fill(String text, Map<String, String> query) {
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value = query.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value));
        }
        return m.appendTail(sb).toString();
    }

    /** The values of a query string or a URL-encoded form. */
    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<Map<String, Object>>();
    }

    private static String text(Map<String, Object> map, String key) {
        return map.get(key) == null ? "" : Json.text(map.get(key));
    }

    private static int number(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

}
