package app.player;

/**
 * The display the preview is shown on; the recorder core keeps it as given.
 */
public interface DisplayUtils {
}
