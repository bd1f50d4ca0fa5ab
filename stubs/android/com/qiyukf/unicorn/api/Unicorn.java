// Stand-in for the Qiyu (NetEase) customer-service SDK (com.qiyukf.unicorn.api.Unicorn), whose chat
// runs on Qiyu's servers: a plain stand-in that lets the code run. The init options and the user
// info are kept (the request reported done on the main thread); opening the service chat records
// where it was opened from and shows nothing. A feature of the chat window that needs permissions
// (requestPermission) first hands the app's event handler the request, as the SDK does.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import java.util.List;

public class Unicorn {
    private static final String TAG = "Unicorn";

    /** The SDK event asking the app before a permission request (the type the app registers for). */
    private static final int EVENT_REQUEST_PERMISSION = 5;

    private static YSFOptions options;

    private static YSFUserInfo userInfo;

    private static ConsultSource openedFrom;

    /**
     * The context and the app key are ignored here, while the real SDK registers with them.
     */
    public static boolean init(Context context, String appKey, YSFOptions options) {
        Unicorn.options = options;
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedFrom = source;
        Log.i(TAG, "customer service \"" + title + "\" from \"" + source.sourceTitle + "\" for user "
                + (userInfo == null ? null : userInfo.userId) + ": not available here");
    }

    /** The source the service chat was last opened from, or null. */
    public static ConsultSource getOpenedSource() {
        return openedFrom;
    }

    /** The user info last set, or null after logout. */
    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * What the service chat does before asking for [permissions] for a feature ([scenesType] as in
     * RequestPermissionEventEntry): the app's handler for the event, if any, answers [callback].
     * Returns false when the app registered none.
     */
    @SuppressWarnings("unchecked")
    public static boolean requestPermission(Context context, int scenesType, List<String> permissions,
            EventCallback<RequestPermissionEventEntry> callback) {
        if (options == null || options.sdkEvents == null || options.sdkEvents.eventProcessFactory == null) return false;
        UnicornEventBase<RequestPermissionEventEntry> handler = options.sdkEvents.eventProcessFactory.eventOf(EVENT_REQUEST_PERMISSION);
        if (handler == null) return false;
        handler.onEvent(new RequestPermissionEventEntry(scenesType, permissions), context, callback);
        return true;
    }

    public static void logout() {
        userInfo = null;
    }
}
