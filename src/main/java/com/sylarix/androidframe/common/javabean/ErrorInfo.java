package com.sylarix.androidframe.common.javabean;

/**
 * A failed request: code and the server's message.
 */
public class ErrorInfo {

    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
