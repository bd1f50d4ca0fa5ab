/*
 * Collects int codes for modes, flags, kinds, levels, states, types, shapes, poses, qualities and
 * errors as compile-time constants, so each using class gets the value copied in when it is
 * compiled. Many names share a value, both within a family and across families, so code that reads
 * an int back cannot know which name produced it. Entries of different families are interleaved
 * line by line, so each family is easiest to follow by its prefix rather than by position.
 */
package app.face;

public class FaceCodes {

    /**
     * MODE_0 to MODE_7 take only six distinct values, 0 to 5: MODE_1 and MODE_2 both hold 1, and
     * MODE_3 and MODE_4 both hold 2.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 1;
    public static final int MODE_3 = 2;
    public static final int MODE_4 = 2;
    /**
     * ERROR_BASE_A, 0x20000017, equals the bitwise OR of ERROR_BASE_B, C, D and F below
     * (0x20000000 plus 0x01, 0x02, 0x04 and 0x10), without E's 0x08 bit.
     */
    public static final int ERROR_BASE_A = 0x20000017;
    public static final int MODE_5 = 3;
    public static final int MODE_6 = 4;
    public static final int MODE_7 = 5;

    public static final int FLAG_0 = 0x00000000;
    public static final int FLAG_1 = 0x00000001;

    /**
     * The KIND, LEVEL and STATE families each count up from 0 in steps of one: KIND_0–KIND_4,
     * LEVEL_0–LEVEL_7 and STATE_0–STATE_1.
     */
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_5 = 5;
    public static final int LEVEL_6 = 6;
    public static final int LEVEL_7 = 7;
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int TYPE_0 = 0x00000000;
    public static final int TYPE_1 = 0x00000001;
    public static final int TYPE_2 = 0x00000002;
    /**
     * From here on, each TYPE, SHAPE or number-word constant sits next to a partner of equal
     * value; for example, ZERO and TYPE_3 both hold 0.
     */
    public static final int ZERO = 0x00000000;
    public static final int TYPE_3 = 0x00000000;
    public static final int ONE = 0x00000001;
    public static final int TYPE_4 = 0x00000001;
    public static final int TWO = 0x00000002;
    public static final int TYPE_5 = 0x00000000;
    /**
     * The number-word names stop matching their values at THREE, because the values restart at 0
     * every few entries: THREE is 0, NINE is 3 and TWELVE is 2.
     */
    public static final int THREE = 0x00000000;
    public static final int TYPE_6 = 0x00000001;
    public static final int FOUR = 0x00000001;
    public static final int TYPE_7 = 0x00000002;
    public static final int FIVE = 0x00000002;
    public static final int TYPE_8 = 0x00000000;
    public static final int SIX = 0x00000000;
    public static final int TYPE_9 = 0x00000001;
    public static final int SEVEN = 0x00000001;
    public static final int TYPE_10 = 0x00000002;
    public static final int EIGHT = 0x00000002;
    public static final int TYPE_11 = 0x00000003;
    public static final int NINE = 0x00000003;
    /**
     * SHAPE_0 to SHAPE_3 hold 0 to 3, the same numbers as the first four FaceShape codes, but
     * nothing in the code ties these ints to that enum.
     */
    public static final int SHAPE_0 = 0x00000000;
    public static final int TEN = 0x00000000;
    public static final int SHAPE_1 = 0x00000001;
    public static final int ELEVEN = 0x00000001;
    public static final int SHAPE_2 = 0x00000002;
    public static final int TWELVE = 0x00000002;
    public static final int SHAPE_3 = 0x00000003;
    /**
     * CODE_0 to CODE_12 count from 0 to 12 without gaps. The POSE and QUALITY entries between them
     * reuse 0 to 3 and 0 to 2.
     */
    public static final int CODE_0 = 0x00000000;
    public static final int POSE_0 = 0x00000000;
    public static final int CODE_1 = 0x00000001;
    public static final int POSE_1 = 0x00000001;
    public static final int CODE_2 = 0x00000002;
    public static final int POSE_2 = 0x00000002;
    public static final int CODE_3 = 0x00000003;
    public static final int POSE_3 = 0x00000003;
    public static final int CODE_4 = 0x00000004;
    public static final int QUALITY_0 = 0x00000000;
    public static final int CODE_5 = 0x00000005;
    public static final int QUALITY_1 = 0x00000001;
    public static final int CODE_6 = 0x00000006;
    public static final int QUALITY_2 = 0x00000002;
    public static final int CODE_7 = 0x00000007;
    /**
     * ERROR_BASE_B to ERROR_BASE_F each set one distinct low bit on top of 0x20000000 (0x01, 0x02,
     * 0x04, 0x08, 0x10). They can therefore be combined with | and tested with &.
     */
    public static final int ERROR_BASE_B = 0x20000001;
    public static final int CODE_8 = 0x00000008;
    public static final int ERROR_BASE_C = 0x20000002;
    public static final int CODE_9 = 0x00000009;
    public static final int ERROR_BASE_D = 0x20000004;
    public static final int CODE_10 = 0x0000000A;
    public static final int ERROR_BASE_E = 0x20000008;
    public static final int CODE_11 = 0x0000000B;
    public static final int ERROR_BASE_F = 0x20000010;
    public static final int CODE_12 = 0x0000000C;
    /**
     * NONE is 0, the same as ZERO, TYPE_0, CODE_0 and the other zero-valued entries.
     */
    public static final int NONE = 0x00000000;
}
