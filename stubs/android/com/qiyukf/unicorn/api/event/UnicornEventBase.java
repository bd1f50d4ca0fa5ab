// Stand-in for Qiyu customer service's UnicornEventBase (com.qiyukf.unicorn.api.event), a plain
// stand-in that lets the code run: an app-side handler of an SDK event.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T event, Context context, EventCallback<T> callback);
}
