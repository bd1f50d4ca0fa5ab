/*
 * Holds the camera choice and the preview shape and size as plain fields, read and written through
 * getters and setters that check nothing. Only Facing has two values, so a new instance starts at
 * the back camera, 16:9 and 480p. A setter given null stores null.
 */
package app.player;

/**
 * Which camera records and at what preview shape and size.
 */
@SuppressWarnings("unused")
public class CameraSetting {

    public enum Facing {
        CAMERA_FACING_BACK,
        CAMERA_FACING_FRONT,
    }

    public enum PreviewRatio {
        RATIO_16_9,
    }

    public enum PreviewLevel {
        PREVIEW_SIZE_LEVEL_480P,
    }

    private Facing facing = Facing.CAMERA_FACING_BACK;
    private PreviewRatio previewRatio = PreviewRatio.RATIO_16_9;
    private PreviewLevel previewLevel = PreviewLevel.PREVIEW_SIZE_LEVEL_480P;

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public PreviewRatio getPreviewRatio() {
        return previewRatio;
    }

    public void setPreviewRatio(PreviewRatio previewRatio) {
        this.previewRatio = previewRatio;
    }

    public PreviewLevel getPreviewLevel() {
        return previewLevel;
    }

    public void setPreviewLevel(PreviewLevel previewLevel) {
        this.previewLevel = previewLevel;
    }
}
