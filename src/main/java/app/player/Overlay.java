package app.player;

@SuppressWarnings("unused")
public class Overlay {
    public String text;

    public float x;
    public float y;

    public float height;
    public float rotation;

    public int position;
    public long startTime;
    public long endTime;
    /**
     * Fully opaque by default; setAlpha keeps the value within 0..255.
     */
    public int alpha = 255;

    public int getAlpha() {
        return alpha;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getText() {
        return text;
    }

    public float getRotation() {
        return rotation;
    }

    public int getPosition() {
        return position;
    }

    public long getStartTime() {
        return startTime;
    }

    public float getHeight() {
        return height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public boolean equals(Object obj) {
        // Also false for null, because instanceof rejects null.
        if (!(obj instanceof Overlay)) {
            return false;
        }

        Overlay other = (Overlay) obj;
        // position is not compared, so overlays that differ only in position are equal. Floats are
        // compared with ==, so NaN never matches and 0.0 equals -0.0.
        return text.equals(other.getText())
               && alpha == other.getAlpha()
               && x == other.getX()
               && y == other.getY()
               && height == other.getHeight()
               && rotation == other.getRotation()
               && startTime == other.getStartTime()
               && endTime == other.getEndTime();
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; position is not included.
        int result = text == null ? 0 : text.hashCode();
        result = 31 * result + alpha;
        result = 31 * result + floatHash(x);
        result = 31 * result + floatHash(y);
        result = 31 * result + floatHash(height);
        result = 31 * result + floatHash(rotation);
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        return result;
    }

    private static int floatHash(float f) {
        // 0.0 and -0.0 are equal under ==, so they must hash alike.
        return f == 0f ? 0 : Float.floatToIntBits(f);
    }

    /**
     * Set the overlay transparency
     *
     * @param alpha [0...255]
     */
    public void setAlpha(int alpha) {
        // Bounds are inclusive. An out-of-range value throws and leaves the previous alpha
        // unchanged.
        if (alpha < 0 || alpha > 255) {
            throw new java.lang.IllegalArgumentException("alpha value should be [0...255]:" + alpha);
        }

        this.alpha = alpha;
    }

    /**
     * Set the start time and end time of text display
     *
     * @param startTime start time
     * @param endTime   end time
     */
    public void setTime(long startTime, long endTime) {
        // No ordering check; endTime may be earlier than startTime.
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Text content
     *
     * @param text text content
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Set the text position
     *
     * @param px x value
     * @param py y value
     */
    public void setPosition(float px, float py) {
        this.x = px;
        this.y = py;
    }

    /**
     * @param position text position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * @param height   font height
     * @param rotation rotation
     */
    public void setSize(float height, float rotation) {
        this.height = height;
        this.rotation = rotation;
    }
}
