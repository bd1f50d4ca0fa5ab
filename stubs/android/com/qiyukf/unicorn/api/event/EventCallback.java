// Stand-in for Qiyu customer service's EventCallback (com.qiyukf.unicorn.api.event), a plain
// stand-in that lets the code run: how an event handler answers the SDK.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T result);

    void onInterceptEvent();
}
