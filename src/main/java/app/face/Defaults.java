/*
 * Holds the default mode value, 0, as a compile-time int constant.
 */
package app.face;

public class Defaults {
    public static final int DEFAULT_MODE = 0;
}
