/*
 * Holds the code, message and payload of one server reply and decides success by comparing the
 * code with SUCCESS_CODE.
 */
package com.melmeren.tk.common.http.entity;

/**
 * The server's reply envelope {code, msg, data}. Code 0 means success.
 * Written as a Java bean so that Kotlin callers may read each value either as a property
 * (code, msg, data, isSuccess) or through its getter (getData(), isSuccess()): both forms are used.
 */
public class ApiResponse<T> {
    public static final int SUCCESS_CODE = 0;

    private int code;
    private String msg;
    private T data;

    /**
     * The code field defaults to 0, so an instance whose code is never set reports success.
     */
    public ApiResponse() {
    }

    public ApiResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
