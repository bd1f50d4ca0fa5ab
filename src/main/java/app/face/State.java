package app.face;

/**
 * Holds three non-final static counters, starting at 0, 1 and 2, which any code can reassign.
 */
public class State {
    public static int counterA = 0x00000000;
    public static int counterB = 0x00000001;
    public static int counterC = 0x00000002;
}
