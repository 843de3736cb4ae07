// Stand-in for the maker's API server (part of the server replacement): a failed call, answered
// with its Code and Message.
package server;

public class ApiException extends Exception {

    final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * A plain failure: code "001" with the message the app shows.
     */
    public static ApiException fail(String message) {
        return new ApiException("001", message);
    }
}
