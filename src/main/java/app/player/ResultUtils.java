package app.player;

/**
 * A custom effect applied to the recorded picture; the recorder core keeps it as given.
 */
public interface ResultUtils {
}
