/*
 * Two choices; ExportConfig defaults to FIT and RecordSetting to FULL.
 */
package app.player;

/**
 * How a picture is placed in a frame of another shape: whole inside it, or filling it.
 */
public enum DisplayMode {
    FIT,
    FULL,
}
