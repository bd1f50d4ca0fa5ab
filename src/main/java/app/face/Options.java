/*
 * Defines option codes as int compile-time constants, plus two flag values in the nested Option
 * class. Apart from OPTION_W, the lettered entries occupy 0x190 to 0x203. The number-named entries
 * are small values whose names give their decimal value, such as OPTION_TWENTY = 0x14 = 20.
 * Several lettered values equal codes in EventCodes (OPTION_B and EVENT_S are both 0x191), so an
 * int on its own does not show which set it came from.
 */
package app.face;

public class Options {

    /**
     * The letters advance with gaps in the numbers: A–E are 400–404, F–H are 410–412, I–J are
     * 414–415, K–L are 420–421 and M–P are 430–433.
     */
    public static final int OPTION_A = 0x00000190;
    public static final int OPTION_B = 0x00000191;
    public static final int OPTION_C = 0x00000192;
    public static final int OPTION_D = 0x00000193;
    public static final int OPTION_E = 0x00000194;
    public static final int OPTION_F = 0x0000019A;
    public static final int OPTION_G = 0x0000019B;
    public static final int OPTION_H = 0x0000019C;
    public static final int OPTION_I = 0x0000019E;
    public static final int OPTION_J = 0x0000019F;
    public static final int OPTION_K = 0x000001A4;
    public static final int OPTION_L = 0x000001A5;
    public static final int OPTION_M = 0x000001AE;
    public static final int OPTION_N = 0x000001AF;
    public static final int OPTION_O = 0x000001B0;
    public static final int OPTION_P = 0x000001B1;
    public static final int OPTION_Q = 0x000001C2;
    public static final int OPTION_R = 0x000001CC;
    public static final int OPTION_S = 0x000001CD;
    public static final int OPTION_T = 0x000001CE;
    public static final int OPTION_U = 0x000001CF;
    public static final int OPTION_V = 0x000001F4;
    /**
     * OPTION_W is 0xD3 (211), far below the 0x190–0x203 span of the letters around it, so a single
     * range check over that span would not include it.
     */
    public static final int OPTION_W = 0x000000D3;
    public static final int OPTION_X = 0x000001FE;
    public static final int OPTION_Y = 0x000001FF;
    public static final int OPTION_Z = 0x00000200;
    public static final int OPTION_ZERO = 0x00000000;
    public static final int OPTION_A0 = 0x00000201;
    public static final int OPTION_ONE = 0x00000001;
    public static final int OPTION_B0 = 0x00000203;
    public static final int OPTION_TWO = 0x00000002;
    public static final int OPTION_THREE = 0x00000003;
    public static final int OPTION_FIVE = 0x00000005;
    public static final int OPTION_SIX = 0x00000006;
    public static final int OPTION_TWENTY = 0x00000014;
    public static final int OPTION_TWENTY_ONE = 0x00000015;
    public static final int OPTION_TWENTY_TWO = 0x00000016;
    public static final int OPTION_TWENTY_THREE = 0x00000017;
    public static final int OPTION_TWENTY_FOUR = 0x00000018;
    public static final int OPTION_TWENTY_SIX = 0x0000001A;
    /**
     * OPTION_101 to OPTION_303 are named after their decimal values: 0x65 is 101, 0xD2 is 210 and
     * 0x12C is 300.
     */
    public static final int OPTION_101 = 0x00000065;
    public static final int OPTION_102 = 0x00000066;
    public static final int OPTION_103 = 0x00000067;
    public static final int OPTION_104 = 0x00000068;
    public static final int OPTION_110 = 0x0000006E;
    public static final int OPTION_200 = 0x000000C8;
    public static final int OPTION_201 = 0x000000C9;
    public static final int OPTION_202 = 0x000000CA;
    public static final int OPTION_203 = 0x000000CB;
    public static final int OPTION_210 = 0x000000D2;
    public static final int OPTION_300 = 0x0000012C;
    public static final int OPTION_301 = 0x0000012D;
    public static final int OPTION_302 = 0x0000012E;
    public static final int OPTION_303 = 0x0000012F;

    /**
     * Option is a non-static inner class, but its fields are constant variables, so
     * Options.Option.FLAG_ONE can be read without any Options instance. Only creating an Option
     * object would need one.
     */
    public class Option {
        public static final int FLAG_ONE = 0x00000001;
        public static final int FLAG_TWO = 0x00000002;
    }

}
