/*
 * Defines three level constants holding the consecutive values 0, 1 and 2.
 */
package app.face;

public class Levels {

    public static final int LEVEL_LOW = 0x00000000;
    public static final int LEVEL_MID = 0x00000001;
    public static final int LEVEL_HIGH = 0x00000002;
}
