/*
 * Defines two mode constants holding the consecutive values 4 and 5.
 */
package app.face;

public class Modes {

    public static final int MODE_A = 0x00000004;
    public static final int MODE_B = 0x00000005;
}
