package app.player;

/**
 * Preview settings for the camera recorder; the recorder core keeps them as given.
 */
public class PreviewConfig {
}
