package app.player;

/**
 * FaceBeautySetting
 */
@SuppressWarnings("unused")
public class FaceBeautySetting {

    public static final String TAG = "PLFaceBeautySetting";

    public float smoothness;
    public float whiteness;
    public float redness;
    /**
     * Enabled by default and the constructor leaves it true, so only setEnabled(false) turns the
     * effect off.
     */
    public boolean enabled = true;

    /**
     * @param smoothness The smoothness level of the face beauty
     * @param whiteness  The whiteness level of the face beauty
     * @param redness    The redness level of the face beauty
     */
    public FaceBeautySetting(float smoothness, float whiteness, float redness) {
        // No range checks: any float is stored as given, including negatives or NaN.
        this.smoothness = smoothness;
        this.redness = redness;
        this.whiteness = whiteness;
    }

    /**
     * @return The smoothness level of the face beauty
     */
    public float getSmoothness() {
        return smoothness;
    }

    /**
     * @return The redness level of the face beauty
     */
    public float getRedness() {
        return redness;
    }

    /**
     * @return The whiteness level of the face beauty
     */
    public float getWhiteness() {
        return whiteness;
    }

    /**
     * @return The face beauty setting is enabled or not
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param smoothness The smoothness level of the face beauty
     */
    public void setSmoothness(float smoothness) {
        this.smoothness = smoothness;
    }

    /**
     * @param enabled Enable/Disable the face beauty setting
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param redness The redness level of the face beauty
     */
    public void setRedness(float redness) {
        this.redness = redness;
    }

    /**
     * @param whiteness The whiteness level of the face beauty
     */
    public void setWhiteness(float whiteness) {
        this.whiteness = whiteness;
    }
}
