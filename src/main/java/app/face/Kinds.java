/*
 * Holds KIND_NONE, a single zero-valued kind constant for other classes.
 */
package app.face;

public class Kinds {
    public static final int KIND_NONE = 0x00000000;
}
