/*
 * Holds one recording draft, made of a tag, a stack of recorded sections and up to seven optional
 * capture, encoding and watermark settings, and converts it to and from an org.json JSONObject.
 * toJson writes each non-null setting under its own key through a private helper per type, and
 * fromJson reads back each key that is present through a matching static helper that fills absent
 * fields with fixed fallback values. The watermark image is kept only as a file path and is
 * decoded again on load. Drafts are equal when their tags are equal.
 */
package app.media.pool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;

import app.player.AudioEncodeSetting;
import app.player.CameraSetting;
import app.player.DisplayMode;
import app.player.ExportConfig;
import app.player.FaceBeautySetting;
import app.player.MicrophoneSetting;
import app.player.RecordSetting;
import app.player.WatermarkSetting;

import record.Section;
import androidx.annotation.NonNull;

import java.io.File;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordDraft {
    /**
     * Identity of the draft: equals and hashCode use only this field.
     */
    private String draftTag;
    /**
     * Final; setSections refills it in place, so the stack object itself never changes.
     */
    private final Stack<Section> sections = new Stack<>();

    private CameraSetting cameraSetting;
    private MicrophoneSetting microphoneSetting;
    private ExportConfig videoEncodeSetting;
    private AudioEncodeSetting audioEncodeSetting;
    private FaceBeautySetting faceBeautySetting;
    private RecordSetting recordSetting;

    private WatermarkSetting watermarkSetting;
    /**
     * Source file of the watermark image; toJson stores its absolute path as the watermark's
     * bitmapFilePath.
     */
    private File watermarkFile;

    public RecordDraft(@NonNull String draftTag) {
        this.draftTag = draftTag;
    }

    /**
     * Builds a new stack holding the same Section objects in the same bottom-to-top order, since
     * Stack iterates from its first pushed element; pushing or popping on the copy leaves the
     * draft's stack alone, but the sections themselves are shared.
     */
    public Stack<Section> copySections() {
        Stack<Section> copySections = new Stack<>();
        for (Section section : sections) {
            copySections.push(section);
        }
        return copySections;
    }

    public CameraSetting getCameraSetting() {
        return cameraSetting;
    }

    public FaceBeautySetting getFaceBeautySetting() {
        return faceBeautySetting;
    }

    public AudioEncodeSetting getAudioEncodeSetting() {
        return audioEncodeSetting;
    }

    public ExportConfig getVideoEncodeSetting() {
        return videoEncodeSetting;
    }

    public MicrophoneSetting getMicrophoneSetting() {
        return microphoneSetting;
    }

    public RecordSetting getRecordSetting() {
        return recordSetting;
    }

    public String getDraftTag() {
        return draftTag;
    }

    public WatermarkSetting getWatermarkSetting() {
        return watermarkSetting;
    }

    public void setAudioEncodeSetting(AudioEncodeSetting audioEncodeSetting) {
        this.audioEncodeSetting = audioEncodeSetting;
    }

    public void setCameraSetting(CameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
    }

    public void setFaceBeautySetting(FaceBeautySetting faceBeautySetting) {
        this.faceBeautySetting = faceBeautySetting;
    }

    public void setMicrophoneSetting(MicrophoneSetting microphoneSetting) {
        this.microphoneSetting = microphoneSetting;
    }

    public void setRecordSetting(RecordSetting recordSetting) {
        this.recordSetting = recordSetting;
    }

    /**
     * Copies the given stack's elements into the draft's own stack, so later changes to the
     * argument do not reach the draft.
     */
    public void setSections(Stack<Section> sections) {
        this.sections.clear();
        this.sections.addAll(sections);
    }

    public void setVideoEncodeSetting(ExportConfig videoEncodeSetting) {
        this.videoEncodeSetting = videoEncodeSetting;
    }

    public void setWatermarkSetting(WatermarkSetting watermarkSetting) {
        this.watermarkSetting = watermarkSetting;
    }

    public void setDraftTag(String draftTag) {
        this.draftTag = draftTag;
    }

    public void setWatermarkFile(File watermarkFile) {
        this.watermarkFile = watermarkFile;
    }

    /**
     * Writes draftTag, a fixed draftType and every non-null setting; the sections array is always
     * written, empty when there are none. Returns null if any put throws JSONException, as
     * org.json does for a NaN or infinite number, so callers must allow for null.
     */
    public JSONObject toJson() {
        try {
            JSONObject root = new JSONObject();
            root.put("draftTag", draftTag);
            // fromJson never reads draftType back.
            root.put("draftType", "record");

            if (cameraSetting != null) {
                root.put("PLCameraSetting", cameraToJson(cameraSetting));
            }
            if (microphoneSetting != null) {
                root.put("PLMicrophoneSetting", microphoneToJson(microphoneSetting));
            }
            if (videoEncodeSetting != null) {
                root.put("PLVideoEncodeSetting", videoEncodeToJson(videoEncodeSetting));
            }
            if (audioEncodeSetting != null) {
                root.put("PLAudioEncodeSetting", audioEncodeToJson(audioEncodeSetting));
            }
            if (faceBeautySetting != null) {
                root.put("PLFaceBeautySetting", faceBeautyToJson(faceBeautySetting));
            }
            if (recordSetting != null) {
                root.put("PLRecordSetting", recordToJson(recordSetting));
            }
            if (watermarkSetting != null) {
                root.put("PLWatermarkSetting", watermarkToJson(watermarkSetting, watermarkFile));
            }
            root.put("sections", sectionsToJson(sections));
            return root;
        } catch (JSONException e) {
            Logger.INSTANCE.e("Draft", "Error on toJson");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rebuilds a draft from JSON written by toJson. draftTag is required: getString throws when it
     * is missing, and that ends in a null return, as does a setting key whose value is not an
     * object. Missing setting keys just leave those settings null.
     */
    public static RecordDraft fromJson(Context context, JSONObject root) {
        try {
            RecordDraft recordDraft = new RecordDraft(root.getString("draftTag"));
            if (root.has("PLCameraSetting")) {
                recordDraft.setCameraSetting(cameraFromJson(root.getJSONObject("PLCameraSetting")));
            }
            if (root.has("PLMicrophoneSetting")) {
                recordDraft.setMicrophoneSetting(microphoneFromJson(root.getJSONObject("PLMicrophoneSetting")));
            }
            if (root.has("PLVideoEncodeSetting")) {
                recordDraft.setVideoEncodeSetting(videoEncodeFromJson(context, root.getJSONObject("PLVideoEncodeSetting")));
            }
            if (root.has("PLAudioEncodeSetting")) {
                recordDraft.setAudioEncodeSetting(audioEncodeFromJson(root.getJSONObject("PLAudioEncodeSetting")));
            }
            if (root.has("PLFaceBeautySetting")) {
                recordDraft.setFaceBeautySetting(faceBeautyFromJson(root.getJSONObject("PLFaceBeautySetting")));
            }
            if (root.has("PLRecordSetting")) {
                recordDraft.setRecordSetting(recordFromJson(root.getJSONObject("PLRecordSetting")));
            }
            if (root.has("PLWatermarkSetting")) {
                JSONObject watermarkJo = root.getJSONObject("PLWatermarkSetting");
                recordDraft.setWatermarkSetting(watermarkFromJson(watermarkJo));
                // Read here as well as in watermarkFromJson, so the file is kept and a later
                // toJson writes the same path again; an absent or empty path leaves watermarkFile
                // null.
                String bitmapFilePath = watermarkJo.optString("bitmapFilePath", "");
                if (!bitmapFilePath.isEmpty()) {
                    recordDraft.setWatermarkFile(new File(bitmapFilePath));
                }
            }
            if (root.has("sections")) {
                // optJSONArray gives null when the value is not an array; sectionsFromJson turns
                // that into an empty stack.
                recordDraft.setSections(sectionsFromJson(root.optJSONArray("sections")));
            }
            return recordDraft;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * optDouble with no fallback gives NaN for a missing key, so absent levels become Float.NaN;
     * the enabled flag falls back to true. The keys match faceBeautyToJson, which fills
     * beautyLevel from getSmoothness.
     */
    private static FaceBeautySetting faceBeautyFromJson(JSONObject root) {
        float beautyLevel = (float) root.optDouble("beautyLevel");
        float whiten = (float) root.optDouble("whiten");
        float redden = (float) root.optDouble("redden");

        FaceBeautySetting faceBeautySetting = new FaceBeautySetting(beautyLevel, whiten, redden);
        faceBeautySetting.setEnabled(root.optBoolean("enabled", true));
        return faceBeautySetting;
    }

    private static CameraSetting cameraFromJson(JSONObject root) {
        CameraSetting cameraSetting = new CameraSetting();
        // Each enum is stored by name(); a missing key falls back to CAMERA_FACING_BACK,
        // RATIO_16_9 and PREVIEW_SIZE_LEVEL_480P.
        cameraSetting.setFacing(CameraSetting.Facing.valueOf(root.optString("cameraFacingId", CameraSetting.Facing.CAMERA_FACING_BACK.name())));
        cameraSetting.setPreviewRatio(CameraSetting.PreviewRatio.valueOf(root.optString("cameraPreviewSizeRatio", CameraSetting.PreviewRatio.RATIO_16_9.name())));
        cameraSetting.setPreviewLevel(CameraSetting.PreviewLevel.valueOf(root.optString("cameraPreviewSizeLevel", CameraSetting.PreviewLevel.PREVIEW_SIZE_LEVEL_480P.name())));
        return cameraSetting;
    }

    /**
     * Absent keys fall back to the MIC source, 44100 Hz, mono input and 16-bit PCM, with audio PTS
     * optimisation on and the other three switches off.
     */
    private static MicrophoneSetting microphoneFromJson(JSONObject root) {
        MicrophoneSetting microphoneSetting = new MicrophoneSetting();
        microphoneSetting.setAudioSource(root.optInt("audioSource", android.media.MediaRecorder.AudioSource.MIC));
        microphoneSetting.setSampleRate(root.optInt("sampleRate", 44100));
        microphoneSetting.setChannelConfig(root.optInt("channelConfig", AudioFormat.CHANNEL_IN_MONO));
        microphoneSetting.setAudioFormat(root.optInt("audioFormat", AudioFormat.ENCODING_PCM_16BIT));
        microphoneSetting.setBluetoothSCOEnabled(root.optBoolean("bluetoothSCOEnabled", false));
        microphoneSetting.setAudioPtsOptimizeEnabled(root.optBoolean("audioPtsOptimizeEnabled", true));
        microphoneSetting.setNSEEnabled(root.optBoolean("NSEEnabled", false));
        microphoneSetting.setAECEnabled(root.optBoolean("AECEnabled", false));
        return microphoneSetting;
    }

    /**
     * Needs a Context because ExportConfig is built from one. A missing preferred size gives 0 by
     * 0; the other fallbacks are 30 fps, bitrate 1000000, an I-frame interval of 30, hardware
     * coding on and FIT display mode.
     */
    private static ExportConfig videoEncodeFromJson(Context context, JSONObject root) {
        ExportConfig setting=new ExportConfig(context);
        setting.setPreferredSize(root.optInt("preferredEncodingWidth", 0),
                root.optInt("preferredEncodingHeight", 0));
        setting.setFps(root.optInt("encodingFps", 30));
        setting.setBitrate(root.optInt("encodingBitrate", 1000000));
        setting.setIFrameInterval(root.optInt("iFrameInterval", 30));
        setting.setBitrateMode(ExportConfig.BitrateMode.valueOf(root.optString("bitrateMode", ExportConfig.BitrateMode.QUALITY_PRIORITY.name())));
        setting.setProfile(ExportConfig.Profile.valueOf(root.optString("profileMode", ExportConfig.Profile.BASELINE.name())));
        setting.setSizeLevel(ExportConfig.SizeLevel.valueOf(root.optString("encodingSizeLevel", ExportConfig.SizeLevel.VIDEO_ENCODING_SIZE_LEVEL_480P_1.name())));
        setting.setHWCodecEnabled(root.optBoolean("isHWCodecEnabled", true));
        setting.setRotationInMetadata(root.optInt("rotationInMetadata", 0));
        setting.setConstFrameRateEnabled(root.optBoolean("constFrameRateEnabled", false));
        setting.setDisplayMode(DisplayMode.valueOf(root.optString("displayMode", DisplayMode.FIT.name())));
        return setting;
    }

    /**
     * Fallbacks are a 44100 sample rate, 1 channel, bitrate 44100 and hardware coding on.
     */
    private static AudioEncodeSetting audioEncodeFromJson(JSONObject root) {
        AudioEncodeSetting audioEncodeSetting = new AudioEncodeSetting();
        audioEncodeSetting.setSampleRate(root.optInt("sampleRate", 44100));
        audioEncodeSetting.setChannels(root.optInt("channels", 1));
        audioEncodeSetting.setBitrate(root.optInt("bitrate", 44100));
        audioEncodeSetting.setHWCodecEnabled(root.optBoolean("isHWCodecEnabled", true));
        return audioEncodeSetting;
    }

    /**
     * optString without a fallback yields an empty string for a missing cache directory or file
     * path; display mode falls back to FULL here, unlike the FIT used for the encode setting.
     */
    private static RecordSetting recordFromJson(JSONObject root) {
        RecordSetting recordSetting = new RecordSetting();
        recordSetting.setMaxRecordDuration(root.optInt("maxRecordDuration", 10000));
        recordSetting.setVideoCacheDir(root.optString("videoCacheDir"));
        recordSetting.setRecordFilePath(root.optString("recordFilePath"));
        recordSetting.setDisplayMode(DisplayMode.valueOf(root.optString("displayMode", DisplayMode.FULL.name())));
        recordSetting.setRecordSpeedVariable(root.optBoolean("recordSpeedVariable", false));
        return recordSetting;
    }

    private static WatermarkSetting watermarkFromJson(JSONObject root) {
        WatermarkSetting watermarkSetting = new WatermarkSetting();
        watermarkSetting.setResourceId(root.optInt("resourceId", 0));
        // BitmapFactory.decodeFile returns null when the path cannot be decoded, an empty path
        // included, so the watermark may carry no bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(root.optString("bitmapFilePath", ""));
        watermarkSetting.setBitmap(bitmap);
        // Width and height come back as doubles and are narrowed to float; alpha falls back to
        // 255.
        watermarkSetting.setSize((float) root.optDouble("width", 0), (float) root.optDouble("height", 0));
        watermarkSetting.setPosition(root.optInt("positionX", 0), root.optInt("positionY", 0));
        watermarkSetting.setAlpha(root.optInt("alpha", 255));
        return watermarkSetting;
    }

    /**
     * Pushes in array order, so the last element ends on top, matching sectionsToJson, which
     * writes from bottom to top; a round trip keeps the order. A null array gives an empty stack,
     * and an element that is not an object makes getJSONObject throw.
     */
    private static Stack<Section> sectionsFromJson(JSONArray root) throws JSONException {
        Stack<Section> sections = new Stack<>();
        if (root != null) {
            for (int i = 0; i < root.length(); i++) {
                JSONObject sectionJo = root.getJSONObject(i);
                // Missing fields become an empty file name and zero numbers.
                sections.push(new Section(
                        sectionJo.optString("fileName"),
                        sectionJo.optInt("audioIndex"),
                        sectionJo.optInt("videoIndex"),
                        sectionJo.optLong("startTimeMs"),
                        sectionJo.optLong("durationMs"),
                        sectionJo.optInt("audioFrameNum"),
                        sectionJo.optInt("videoFrameNum")));
            }
        }
        return sections;
    }

    /**
     * Writes each enum's name, which cameraFromJson turns back with valueOf.
     */
    private JSONObject cameraToJson(CameraSetting cameraSetting) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("cameraFacingId", cameraSetting.getFacing().name());
        root.put("cameraPreviewSizeRatio", cameraSetting.getPreviewRatio().name());
        root.put("cameraPreviewSizeLevel", cameraSetting.getPreviewLevel().name());
        return root;
    }

    private JSONObject microphoneToJson(MicrophoneSetting microphoneSetting) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("audioSource", microphoneSetting.getAudioSource());
        root.put("sampleRate", microphoneSetting.getSampleRate());
        root.put("channelConfig", microphoneSetting.getChannelConfig());
        root.put("audioFormat", microphoneSetting.getAudioFormat());
        root.put("bluetoothSCOEnabled", microphoneSetting.isBluetoothSCOEnabled());
        root.put("audioPtsOptimizeEnabled", microphoneSetting.isAudioPtsOptimizeEnabled());
        root.put("NSEEnabled", microphoneSetting.isNSEEnabled());
        root.put("AECEnabled", microphoneSetting.isAECEnabled());
        return root;
    }

    private JSONObject videoEncodeToJson(ExportConfig encodeSetting) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("preferredEncodingWidth", encodeSetting.getPreferredWidth());
        root.put("preferredEncodingHeight", encodeSetting.getPreferredHeight());
        root.put("encodingFps", encodeSetting.getFps());
        root.put("encodingBitrate", encodeSetting.getBitrate());
        root.put("iFrameInterval", encodeSetting.getIFrameInterval());
        root.put("bitrateMode", encodeSetting.getBitrateMode().name());
        root.put("profileMode", encodeSetting.getProfile().name());
        root.put("encodingSizeLevel", encodeSetting.getSizeLevel().name());
        root.put("isHWCodecEnabled", encodeSetting.isHWCodecEnabled());
        root.put("rotationInMetadata", encodeSetting.getRotationInMetadata());
        root.put("constFrameRateEnabled", encodeSetting.isConstFrameRateEnabled());
        // Unlike the other enum fields this puts the DisplayMode object itself, not its name();
        // videoEncodeFromJson reads it with optString, which turns a non-string value into its
        // string form.
        root.put("displayMode", encodeSetting.getDisplayMode());
        return root;
    }

    private JSONObject audioEncodeToJson(AudioEncodeSetting audioEncodeSetting) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("sampleRate", audioEncodeSetting.getSampleRate());
        root.put("channels", audioEncodeSetting.getChannels());
        root.put("bitrate", audioEncodeSetting.getBitrate());
        root.put("isHWCodecEnabled", audioEncodeSetting.isHWCodecEnabled());
        return root;
    }

    private JSONObject faceBeautyToJson(FaceBeautySetting faceBeautySetting) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("enabled", faceBeautySetting.isEnabled());
        // The smoothness value goes under beautyLevel, the key faceBeautyFromJson reads for the
        // constructor's first argument.
        root.put("beautyLevel", faceBeautySetting.getSmoothness());
        root.put("whiten", faceBeautySetting.getWhiteness());
        root.put("redden", faceBeautySetting.getRedness());
        return root;
    }

    private JSONObject recordToJson(RecordSetting recordSetting) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("maxRecordDuration", recordSetting.getMaxRecordDuration());
        root.put("videoCacheDir", recordSetting.getVideoCacheDir());
        root.put("recordFilePath", recordSetting.getRecordFilePath());
        // Also stored as the DisplayMode object rather than its name.
        root.put("displayMode", recordSetting.getDisplayMode());
        root.put("recordSpeedVariable", recordSetting.isRecordSpeedVariable());
        return root;
    }

    private JSONObject watermarkToJson(WatermarkSetting watermarkSetting, File resFile) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("resourceId", watermarkSetting.getResourceId());
        // Stores the file path, not the image itself. watermarkFromJson decodes the bitmap again
        // from this path, so the file has to exist when the draft is read. A watermark with no file
        // stores no path.
        root.put("bitmapFilePath", resFile == null ? null : resFile.getAbsolutePath());
        root.put("positionX", watermarkSetting.getPositionX());
        root.put("positionY", watermarkSetting.getPositionY());
        root.put("width", watermarkSetting.getWidth());
        root.put("height", watermarkSetting.getHeight());
        root.put("alpha", watermarkSetting.getAlpha());
        return root;
    }

    /**
     * Writes from the bottom of the stack up, the order in which sectionsFromJson pushes them
     * back.
     */
    private JSONArray sectionsToJson(Stack<Section> sections) throws JSONException {
        JSONArray sectionsRoot = new JSONArray();
        for (Section section : sections) {
            JSONObject sectionJo = new JSONObject();
            sectionJo.put("fileName", section.getFileName());
            sectionJo.put("audioIndex", section.getAudioIndex());
            sectionJo.put("videoIndex", section.getVideoIndex());
            sectionJo.put("startTimeMs", section.getStartTimeMs());
            sectionJo.put("durationMs", section.getDurationMs());
            sectionJo.put("audioFrameNum", section.getAudioFrameNum());
            sectionJo.put("videoFrameNum", section.getVideoFrameNum());
            sectionsRoot.put(sectionJo);
        }
        return sectionsRoot;
    }

    /**
     * Two drafts with the same tag are equal whatever their settings and sections.
     */
    @Override
    public boolean equals(Object obj) {
        RecordDraft entry = (RecordDraft) obj;
        return entry.getDraftTag().equals(draftTag);
    }

    /**
     * Matches equals by using only draftTag; a null tag hashes to 0.
     */
    @Override
    public int hashCode() {
        return draftTag == null ? 0 : draftTag.hashCode();
    }
}
