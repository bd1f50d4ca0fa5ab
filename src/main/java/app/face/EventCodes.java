/*
 * Defines int event, channel and step codes as public static final fields for other code to
 * compare against or pass along. No methods or state are involved. The values are compile-time
 * constants, so javac copies them into every class that uses them, and a changed value only takes
 * effect once those classes are recompiled. Event and step values sit in separate numeric ranges,
 * while the channel values are small indices placed between the event entries.
 */
package app.face;

public class EventCodes {

    /**
     * EVENT_A through EVENT_N run consecutively from 0x138 (312) to 0x145 (325), directly after
     * STEP_18 at 0x137.
     */
    public static final int EVENT_A = 0x00000138;
    public static final int EVENT_B = 0x00000139;
    public static final int EVENT_C = 0x0000013A;
    public static final int EVENT_D = 0x0000013B;
    public static final int EVENT_E = 0x0000013C;
    public static final int EVENT_F = 0x0000013D;
    public static final int EVENT_G = 0x0000013E;
    public static final int EVENT_H = 0x0000013F;
    public static final int EVENT_I = 0x00000140;
    public static final int EVENT_J = 0x00000141;
    public static final int EVENT_K = 0x00000142;
    public static final int EVENT_L = 0x00000143;
    public static final int EVENT_M = 0x00000144;
    public static final int EVENT_N = 0x00000145;
    /**
     * EVENT_O to EVENT_R take 0x259 to 0x25C (601 to 604), and EVENT_D0 further down continues
     * this run at 0x25D.
     */
    public static final int EVENT_O = 0x00000259;
    public static final int EVENT_P = 0x0000025A;
    public static final int EVENT_Q = 0x0000025B;
    public static final int EVENT_R = 0x0000025C;
    /**
     * EVENT_S to EVENT_B0 form a run from 0x191 (401) to 0x19A (410), with the CHANNEL constants
     * placed between its later entries.
     */
    public static final int EVENT_S = 0x00000191;
    public static final int EVENT_T = 0x00000192;
    public static final int EVENT_U = 0x00000193;
    public static final int EVENT_V = 0x00000194;
    public static final int EVENT_W = 0x00000195;
    public static final int EVENT_X = 0x00000196;
    public static final int EVENT_Y = 0x00000197;
    public static final int EVENT_Z = 0x00000198;
    /**
     * CHANNEL_0 to CHANNEL_6 hold only 0, 1 or 2, so several share a value. Channels with equal
     * values cannot both be case labels in one switch, and a received int cannot tell them apart.
     */
    public static final int CHANNEL_0 = 0x00000000;
    public static final int EVENT_A0 = 0x00000199;
    public static final int CHANNEL_1 = 0x00000001;
    public static final int EVENT_B0 = 0x0000019A;
    public static final int CHANNEL_2 = 0x00000001;
    public static final int EVENT_C0 = 0x000001F5;
    public static final int CHANNEL_3 = 0x00000002;
    public static final int EVENT_D0 = 0x0000025D;
    public static final int CHANNEL_4 = 0x00000000;
    public static final int EVENT_E0 = 0x000002BD;
    public static final int CHANNEL_5 = 0x00000001;
    public static final int EVENT_F0 = 0x000002BE;
    public static final int CHANNEL_6 = 0x00000002;
    public static final int EVENT_G0 = 0x00000321;
    /**
     * Step codes fall into three groups by hundreds: 0x65–0x67 (101–103), 0xC9–0xCD (201–205) and
     * 0x12D–0x137 (301–311).
     */
    public static final int STEP_0 = 0x00000065;
    public static final int STEP_1 = 0x00000066;
    public static final int STEP_2 = 0x00000067;
    public static final int STEP_3 = 0x000000C9;
    public static final int STEP_4 = 0x000000CA;
    public static final int STEP_5 = 0x000000CB;
    public static final int STEP_6 = 0x000000CC;
    public static final int STEP_7 = 0x000000CD;
    public static final int STEP_8 = 0x0000012D;
    public static final int STEP_9 = 0x0000012E;
    public static final int STEP_10 = 0x0000012F;
    public static final int STEP_11 = 0x00000130;
    public static final int STEP_12 = 0x00000131;
    public static final int STEP_13 = 0x00000132;
    public static final int STEP_14 = 0x00000133;
    public static final int STEP_15 = 0x00000134;
    public static final int STEP_16 = 0x00000135;
    public static final int STEP_17 = 0x00000136;
    public static final int STEP_18 = 0x00000137;
}
