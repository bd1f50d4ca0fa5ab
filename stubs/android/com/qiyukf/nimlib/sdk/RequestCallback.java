// Stand-in for Qiyu customer service's RequestCallback (com.qiyukf.nimlib.sdk), a plain stand-in
// that lets the code run: the result of a request.
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
