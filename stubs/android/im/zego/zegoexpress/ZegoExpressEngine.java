// Stand-in for the ZEGO Express engine (im.zego.zegoexpress.ZegoExpressEngine), whose native media
// library is not served and needs a device: a plain stand-in that lets the code run, with no camera,
// microphone, network or media. Rooms are kept in this process: a login reports the room connected,
// a published stream is announced (ADD, and DELETE when it stops) to the other engines logged into
// the same room and reported as publishing, a stream that is in the room is reported as playing,
// and a preview with custom video processing starts and stops the processing handler (which gets no
// frames). Every event is posted to the main thread, as the real engine reports them.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class ZegoExpressEngine {
    /** Error code of a log upload: there is no log server here. */
    private static final int UPLOAD_LOG_UNAVAILABLE = -1;

    private static ZegoExpressEngine engine;
    /** Room id to the engines logged into it, across every engine of this process. */
    private static final Map<String, List<ZegoExpressEngine>> rooms = new HashMap<>();

    private IZegoEventHandler eventHandler;
    private String roomID;
    private ZegoUser user;
    private ZegoStream published;
    private boolean customProcessing;
    private IZegoCustomVideoProcessHandler processHandler;
    private boolean previewing;

    private ZegoExpressEngine(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        // The profile is ignored, so no app ID or app sign is ever checked here, while the real
        // engine authenticates them with its server.
        engine = new ZegoExpressEngine(eventHandler);
        return engine;
    }

    public static synchronized ZegoExpressEngine getEngine() {
        return engine;
    }

    public static synchronized void destroyEngine(IZegoDestroyCompletionCallback callback) {
        if (engine != null) {
            engine.stopPreview();
            engine.logoutRoom();
            engine = null;
        }
        if (callback != null) post(callback::onDestroyCompletion);
    }

    /** The room and media retry timeouts have no network to apply to here. */
    public static void setEngineConfig(ZegoEngineConfig config) {
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    // Audio processing, camera and audio route: there is no audio or camera here.
    public void enableAEC(boolean enable) {
    }

    public void enableHeadphoneAEC(boolean enable) {
    }

    public void setAECMode(ZegoAECMode mode) {
    }

    public void enableAGC(boolean enable) {
    }

    public void enableANS(boolean enable) {
    }

    public void enableTransientANS(boolean enable) {
    }

    public void setANSMode(ZegoANSMode mode) {
    }

    public void enableCamera(boolean enable) {
    }

    public void muteMicrophone(boolean mute) {
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
    }

    public void useFrontCamera(boolean enable) {
    }

    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {
    }

    public void setVideoConfig(ZegoVideoConfig config) {
    }

    public void loginRoom(String roomID, ZegoUser user) {
        ArrayList<ZegoStream> others = new ArrayList<>();
        synchronized (rooms) {
            this.roomID = roomID;
            this.user = user;
            List<ZegoExpressEngine> members = rooms.get(roomID);
            if (members == null) rooms.put(roomID, members = new ArrayList<>());
            for (ZegoExpressEngine other : members) if (other.published != null) others.add(other.published);
            members.add(this);
        }
        IZegoEventHandler handler = eventHandler;
        if (handler == null) return;
        // Reports CONNECTED at once; the real engine reports CONNECTING first and CONNECTED only
        // once the server answers.
        post(() -> handler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject()));
        if (!others.isEmpty()) post(() -> handler.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, others, new JSONObject()));
    }

    public void logoutRoom() {
        if (roomID != null) logoutRoom(roomID);
    }

    public void logoutRoom(String roomID) {
        if (!roomID.equals(this.roomID)) return;
        stopPublishingStream();
        synchronized (rooms) {
            List<ZegoExpressEngine> members = rooms.get(roomID);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) rooms.remove(roomID);
            }
            this.roomID = null;
        }
        IZegoEventHandler handler = eventHandler;
        if (handler != null) post(() -> handler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject()));
    }

    public void startPublishingStream(String streamID) {
        if (published != null) stopPublishingStream();
        ZegoStream stream = new ZegoStream();
        stream.streamID = streamID;
        stream.user = user;
        published = stream;
        IZegoEventHandler handler = eventHandler;
        // Goes straight to PUBLISHING; the real engine reports PUBLISH_REQUESTING first and
        // PUBLISHING once the stream is up.
        if (handler != null) post(() -> handler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
        announce(stream, ZegoUpdateType.ADD);
    }

    public void stopPublishingStream() {
        ZegoStream stream = published;
        if (stream == null) return;
        published = null;
        IZegoEventHandler handler = eventHandler;
        if (handler != null) post(() -> handler.onPublisherStateUpdate(stream.streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
        announce(stream, ZegoUpdateType.DELETE);
    }

    public void startPlayingStream(String streamID) {
        startPlayingStream(streamID, null);
    }

    /** Reports PLAYING when the stream is published in this engine's room, else PLAY_REQUESTING. */
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        boolean found = false;
        synchronized (rooms) {
            List<ZegoExpressEngine> members = roomID == null ? null : rooms.get(roomID);
            if (members != null) {
                for (ZegoExpressEngine other : members) {
                    if (other.published != null && other.published.streamID.equals(streamID)) found = true;
                }
            }
        }
        ZegoPlayerState state = found ? ZegoPlayerState.PLAYING : ZegoPlayerState.PLAY_REQUESTING;
        IZegoEventHandler handler = eventHandler;
        // One report only, with no later change; the real engine reports PLAY_REQUESTING first and
        // PLAYING once the stream plays.
        if (handler != null) post(() -> handler.onPlayerStateUpdate(streamID, state, 0, new JSONObject()));
    }

    public void stopPlayingStream(String streamID) {
        IZegoEventHandler handler = eventHandler;
        if (handler != null) post(() -> handler.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
    }

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        customProcessing = enable;
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        processHandler = handler;
    }

    /** Processed frames would go to the stream; there is no stream media here. */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
    }

    public void startPreview(ZegoCanvas canvas) {
        if (previewing) return;
        previewing = true;
        IZegoCustomVideoProcessHandler handler = processHandler;
        if (customProcessing && handler != null) post(() -> handler.onStart(ZegoPublishChannel.MAIN));
    }

    public void stopPreview() {
        if (!previewing) return;
        previewing = false;
        IZegoCustomVideoProcessHandler handler = processHandler;
        if (customProcessing && handler != null) post(() -> handler.onStop(ZegoPublishChannel.MAIN));
    }

    public void uploadLog(IZegoUploadLogResultCallback callback) {
        // Always fails with -1, whereas the real engine reports 0 once the log is uploaded.
        post(() -> callback.onUploadLogResult(UPLOAD_LOG_UNAVAILABLE));
    }

    private void announce(ZegoStream stream, ZegoUpdateType type) {
        List<ZegoExpressEngine> others = new ArrayList<>();
        String room = roomID;
        synchronized (rooms) {
            List<ZegoExpressEngine> members = room == null ? null : rooms.get(room);
            if (members != null) for (ZegoExpressEngine other : members) if (other != this) others.add(other);
        }
        for (ZegoExpressEngine other : others) {
            IZegoEventHandler handler = other.eventHandler;
            if (handler == null) continue;
            ArrayList<ZegoStream> list = new ArrayList<>();
            list.add(stream);
            post(() -> handler.onRoomStreamUpdate(room, type, list, new JSONObject()));
        }
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
