/*
 * A single getter, so an implementer may return a different PreviewConfig on each call.
 */
package app.player;

/**
 * Supplies the current preview settings.
 */
public interface ConfigObserver {
    PreviewConfig getConfig();
}
