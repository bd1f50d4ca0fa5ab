package app.player;

/**
 * A status listener the recorders hold for their caller; the recorder cores keep it as given.
 */
public interface FeedLoveStatus {
}
