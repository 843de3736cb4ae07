// Stand-in for the maker's API server (part of the server replacement): a failed call, answered
// with its Code and Message.
package server;

public class ApiException extends Exception {

    final String code;
    /**
     * What the failure answers in Result; null for none.
     */
    final Object result;

    public ApiException(String code, String message) {
        this(code, message, null);
    }

    public ApiException(String code, String message, Object result) {
        super(message);
        this.code = code;
        this.result = result;
    }

    /**
     * A plain failure: code "001" with the message the app shows.
     */
    public static ApiException fail(String message) {
        return new ApiException("001", message);
    }
}
