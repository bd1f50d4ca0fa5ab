// Stand-in for the Weibo SDK's UiError (com.sina.weibo.sdk.common.UiError), a plain stand-in that
// lets the code run: an error reported to an auth or share callback.
package com.sina.weibo.sdk.common;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError{" + errorCode + ", " + errorMessage + ", " + errorDetail + "}";
    }
}
