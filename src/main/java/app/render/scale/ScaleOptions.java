/*
 * Only holds the Mode enum, whose single value is FIT; there are no fields or methods.
 */
package app.render.scale;

/**
 * How a picture is scaled into a viewport of another shape.
 */
public class ScaleOptions {
    public enum Mode {
        // the whole picture inside the viewport, keeping its aspect ratio
        FIT,
    }
}
