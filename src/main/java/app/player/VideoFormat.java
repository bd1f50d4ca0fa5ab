package app.player;

/**
 * A video format the camera can deliver.
 */
public class VideoFormat {
}
