package app.player;

/**
 * Effect settings for recording; the recorder cores keep them as given.
 */
public class EffectConfig {
}
