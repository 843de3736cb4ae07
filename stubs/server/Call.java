// Stand-in for the maker's API server (part of the server replacement): one incoming call, its
// params and the user its token belongs to.
package server;

import java.util.Map;

public class Call {

    final Server server;
    final String method;
    final Map<String, Object> params;
    /**
     * The user of the call's token; null for a call without one.
     */
    final State.User user;
    final String deviceId;
    /**
     * The Message of a successful answer; "" unless the method sets one.
     */
    String message = "";

    Call(Server server, String method, Map<String, Object> params, State.User user, String deviceId) {
        this.server = server;
        this.method = method;
        this.params = params;
        this.user = user;
        this.deviceId = deviceId;
    }

    State state() {
        return server.state();
    }

    /**
     * The param as text, "" when it is missing or null.
     */
    String text(String key) {
        Object value = params.get(key);
        return value == null ? "" : Json.text(value).trim();
    }

    int number(String key, int fallback) {
        String value = text(key);
        try {
            return value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The signed-in user; a call without a token fails.
     */
    State.User requireUser() throws ApiException {
        if (user == null) {
            throw ApiException.fail("请先登录");
        }
        return user;
    }
}
