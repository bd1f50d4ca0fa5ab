// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve (nor can its
// native library load on a JVM). The client talks over HTTP to the IM part of the stand-in backend
// (stubs/server/standin/ImStandIn.kt) at the base URL of the system property tk.server (default
// http://127.0.0.1:8866): sign-in checks the userSig that the backend issued, messages, history,
// read marks, revokes, deletions, pins and unread counts live on that server, and while signed in
// a background thread polls it for what other users did and calls the listeners on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NETWORK = 9501;
    static final int ERR_USER_SIG = 70001;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "V2TIM-worker");
        t.setDaemon(true);
        return t;
    });
    private volatile String loginUser;
    private volatile String userSig;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private volatile long serverOffset;
    private volatile Object session;
    private volatile long lastUnread = -1;

    /** One client per instance; the app uses the shared one, a test may make a second. */
    V2TIMManager() {}

    public static V2TIMManager getInstance() { return INSTANCE; }

    public static V2TIMMessageManager getMessageManager() { return INSTANCE.messageManager; }

    public static V2TIMConversationManager getConversationManager() { return INSTANCE.conversationManager; }

    public static V2TIMOfflinePushManager getOfflinePushManager() { return INSTANCE.offlinePushManager; }

    /**
     * Does nothing and always returns true, and login works without it; the IM SDK's initSDK sets
     * up its native client for sdkAppID and can fail.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) { return true; }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) { sdkListeners.remove(listener); }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginStatus = V2TIM_STATUS_LOGINING;
        post(() -> { for (V2TIMSDKListener l : sdkListeners) l.onConnecting(); });
        run(callback, () -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("userID", userID);
                JsonObject r = request("POST", "/im/login", body, userSig).getAsJsonObject();
                serverOffset = r.get("serverTime").getAsLong() - System.currentTimeMillis();
                this.userSig = userSig;
                loginUser = userID;
                loginStatus = V2TIM_STATUS_LOGINED;
                Object token = new Object();
                session = token;
                long cursor = r.get("cursor").getAsLong();
                Thread poller = new Thread(() -> poll(token, cursor), "V2TIM-poll");
                poller.setDaemon(true);
                poller.start();
                post(() -> { for (V2TIMSDKListener l : sdkListeners) l.onConnectSuccess(); });
            } catch (ImError e) {
                loginStatus = V2TIM_STATUS_LOGOUT;
                post(() -> { for (V2TIMSDKListener l : sdkListeners) l.onConnectFailed(e.code, e.getMessage()); });
                throw e;
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        run(callback, this::endSession);
    }

    public String getLoginUser() { return loginUser; }

    public int getLoginStatus() { return loginStatus; }

    /** Seconds, server time. */
    public long getServerTime() { return (System.currentTimeMillis() + serverOffset) / 1000; }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        call(callback, () -> {
            JsonArray a = request("GET", "/im/users?ids=" + enc(String.join(",", userIDList)), null).getAsJsonArray();
            List<V2TIMUserFullInfo> list = new ArrayList<>();
            for (JsonElement e : a) {
                JsonObject o = e.getAsJsonObject();
                // Only userID, nickName and faceUrl come from the server; the IM SDK also fills
                // signature, gender and other profile fields.
                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                info.userID = V2TIMMessage.str(o, "userID");
                info.nickName = V2TIMMessage.text(o, "nickName");
                info.faceUrl = V2TIMMessage.text(o, "faceUrl");
                list.add(info);
            }
            return list;
        });
    }

    private void endSession() {
        session = null;
        loginUser = null;
        userSig = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        lastUnread = -1;
    }

    // ---- polling: what other users did reaches the listeners on the main thread ----

    private void poll(Object token, long cursor) {
        // Events come by polling every tk.im.poll milliseconds (500 by default), where the IM SDK
        // has them pushed over its long-lived connection, so listeners here hear of an event only
        // after the next poll returns.
        long interval = Long.getLong("tk.im.poll", 500L);
        while (session == token) {
            try {
                JsonObject r = request("GET", "/im/poll?after=" + cursor, null).getAsJsonObject();
                cursor = r.get("cursor").getAsLong();
                JsonArray events = r.getAsJsonArray("events");
                long unread = r.get("unread").getAsLong();
                if (events.size() > 0 || unread != lastUnread) post(() -> { if (session == token) dispatch(events, unread); });
            } catch (ImError e) {
                if (e.code == ERR_USER_SIG && session == token) {
                    endSession();
                    post(() -> { for (V2TIMSDKListener l : sdkListeners) l.onUserSigExpired(); });
                    return;
                }
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void dispatch(JsonArray events, long unread) {
        List<V2TIMMessageReceipt> receipts = new ArrayList<>();
        List<V2TIMConversation> created = new ArrayList<>();
        List<V2TIMConversation> changed = new ArrayList<>();
        for (JsonElement element : events) {
            JsonObject e = element.getAsJsonObject();
            switch (e.get("type").getAsString()) {
                case "msg": {
                    V2TIMMessage msg = new V2TIMMessage().apply(e.getAsJsonObject("message"));
                    for (V2TIMAdvancedMsgListener l : messageManager.listeners) l.onRecvNewMessage(msg);
                    break;
                }
                case "revoke": {
                    String msgID = e.get("msgID").getAsString();
                    for (V2TIMAdvancedMsgListener l : messageManager.listeners) l.onRecvMessageRevoked(msgID);
                    break;
                }
                case "receipt":
                    receipts.add(new V2TIMMessageReceipt(e.get("userID").getAsString(), e.get("timestamp").getAsLong()));
                    break;
                case "conv":
                    (e.get("isNew").getAsBoolean() ? created : changed).add(V2TIMConversation.fromJson(e.getAsJsonObject("conversation")));
                    break;
                default:
            }
        }
        if (!receipts.isEmpty()) {
            for (V2TIMAdvancedMsgListener l : messageManager.listeners) l.onRecvC2CReadReceipt(receipts);
        }
        if (!created.isEmpty()) {
            for (V2TIMConversationListener l : conversationManager.listeners) l.onNewConversation(created);
        }
        if (!changed.isEmpty()) {
            for (V2TIMConversationListener l : conversationManager.listeners) l.onConversationChanged(changed);
        }
        if (unread != lastUnread) {
            lastUnread = unread;
            for (V2TIMConversationListener l : conversationManager.listeners) l.onTotalUnreadMessageCountChanged(unread);
        }
    }

    // ---- plumbing shared by the managers ----

    interface Work {
        void run() throws ImError;
    }

    static class ImError extends Exception {
        final int code;

        ImError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs work off the main thread and reports to callback on the main thread. */
    void run(V2TIMCallback callback, Work work) {
        worker.execute(() -> {
            try {
                work.run();
                if (callback != null) post(callback::onSuccess);
            } catch (ImError e) {
                if (callback != null) post(() -> callback.onError(e.code, e.getMessage()));
            } catch (RuntimeException e) {
                if (callback != null) post(() -> callback.onError(ERR_NETWORK, e.toString()));
            }
        });
    }

    <T> void call(V2TIMValueCallback<T> callback, Callable<T> work) {
        worker.execute(() -> {
            try {
                T result = work.call();
                if (callback != null) post(() -> callback.onSuccess(result));
            } catch (ImError e) {
                if (callback != null) post(() -> callback.onError(e.code, e.getMessage()));
            } catch (Exception e) {
                if (callback != null) post(() -> callback.onError(ERR_NETWORK, e.toString()));
            }
        });
    }

    String requireLogin() throws ImError {
        String user = loginUser;
        if (user == null) throw new ImError(ERR_NOT_LOGGED_IN, "not logged in");
        return user;
    }

    JsonElement request(String method, String pathAndQuery, JsonObject body) throws ImError {
        requireLogin();
        return request(method, pathAndQuery, body, userSig);
    }

    static String base() {
        String base = System.getProperty("tk.server", "http://127.0.0.1:8866");
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One call to the stand-in backend; its {code, msg, data} reply gives data or an ImError. */
    private static JsonElement request(String method, String pathAndQuery, JsonObject body, String sig) throws ImError {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base() + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            if (sig != null) c.setRequestProperty("Authorization", "Bearer " + sig);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            String text;
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            int code = o.get("code").getAsInt();
            if (code != 0) throw new ImError(code, V2TIMMessage.str(o, "msg"));
            return o.get("data");
        } catch (ImError e) {
            throw e;
        } catch (Exception e) {
            throw new ImError(ERR_NETWORK, e.toString());
        }
    }

    void download(String url, String path, V2TIMDownloadCallback callback) {
        worker.execute(() -> {
            try {
                if (url == null) throw new ImError(ERR_INVALID_PARAMETERS, "no url");
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                byte[] bytes;
                try (InputStream in = c.getInputStream()) {
                    bytes = in.readAllBytes();
                }
                File file = new File(path);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                // Progress is reported once, after the whole file is written, with both sizes
                // equal to the byte count (a 2048-byte file gives 2048 of 2048); the IM SDK
                // reports progress during the download.
                V2TIMElem.V2ProgressInfo done = new V2TIMElem.V2ProgressInfo(bytes.length, bytes.length);
                post(() -> {
                    callback.onProgress(done);
                    callback.onSuccess();
                });
            } catch (ImError e) {
                post(() -> callback.onError(e.code, e.getMessage()));
            } catch (Exception e) {
                post(() -> callback.onError(ERR_NETWORK, e.toString()));
            }
        });
    }
}
