// Stand-in for the media engine's usage telemetry (its collector is not on this machine): each
// tracked feature and each report is logged and kept in memory, and nothing is sent anywhere.
package core;

import android.util.Log;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

public final class UsageTracker {

    /**
     * track logs these names as they stand, because an enum constant prints its own name.
     */
    public enum Feature {
        draftbox,
        record_audio_mix,
        record_beauty,
        record_camera_capture,
        record_capture_frame,
        record_custom_effect,
        record_exposure,
        record_filter,
        record_flash,
        record_focus,
        record_image_rotate,
        record_init,
        record_microphone_capture,
        record_mirror,
        record_mute,
        record_preview,
        record_section,
        record_speed,
        record_switch_camera,
        record_watermark,
        record_zoom,
        reverse_video,
        transcode_clip_video,
        transcode_rotate,
        transcode_video,
        transition_make,
        trim_init,
        trim_video,
    }

    private static final String TAG = "UsageTracker";
    /**
     * A single eagerly created instance. The private constructor keeps it the only one.
     */
    private static final UsageTracker INSTANCE = new UsageTracker();

    /**
     * One count per feature for the life of the process. Nothing resets or removes a count.
     */
    private final Map<Feature, Integer> counts = new EnumMap<>(Feature.class);

    private UsageTracker() {
    }

    public static UsageTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so concurrent increments are not lost. The first call stores 1, and a third
     * call for trim_video logs "trim_video x3".
     */
    public synchronized void track(Feature feature) {
        Integer count = counts.get(feature);
        counts.put(feature, count == null ? 1 : count + 1);
        Log.d(TAG, feature + " x" + counts.get(feature));
    }

    /**
     * Reports only go to the log. They do not touch the counts and take no lock.
     */
    public void reportInfo(JSONObject info) {
        Log.d(TAG, "report " + info);
    }
}
