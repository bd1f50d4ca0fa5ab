package app.player;

/**
 * A recording status listener; the recorder core keeps it as given.
 */
public interface RecordStatusListener {
}
