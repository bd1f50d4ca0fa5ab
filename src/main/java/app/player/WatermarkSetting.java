/*
 * Stores a watermark's image source, placement, size and opacity for another class to read.
 * Nothing here loads the image or checks a range. Resource id and bitmap are separate fields, so
 * both can be set at once, and this class does not choose between them.
 */
package app.player;

import android.graphics.Bitmap;

/**
 * A picture laid over the video: from a resource or a bitmap, placed and sized relative to the
 * frame, with an 8-bit alpha.
 */
@SuppressWarnings("unused")
public class WatermarkSetting {
    private int resourceId;
    private Bitmap bitmap;
    /**
     * Position and size start at 0 and are set in pairs through setPosition and setSize.
     */
    private float positionX;
    private float positionY;
    private float width;
    private float height;
    /**
     * 255 is fully opaque and 128 is about half. Values outside 0 to 255 are stored unchecked.
     */
    private int alpha = 255;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setPosition(float x, float y) {
        this.positionX = x;
        this.positionY = y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
