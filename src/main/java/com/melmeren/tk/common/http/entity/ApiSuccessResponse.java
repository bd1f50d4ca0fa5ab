/*
 * Builds a reply whose code is always SUCCESS_CODE, so isSuccess is true.
 */
package com.melmeren.tk.common.http.entity;

/**
 * A successful reply (code 0). Callers tell it apart from a failed one with
 * `is ApiSuccessResponse` and then read the payload as response (the same value as data).
 */
public class ApiSuccessResponse<T> extends ApiResponse<T> {
    public ApiSuccessResponse(String msg, T response) {
        super(SUCCESS_CODE, msg, response);
    }

    public ApiSuccessResponse(T response) {
        // The message defaults to an empty string.
        this("", response);
    }

    public T getResponse() {
        return getData();
    }
}
