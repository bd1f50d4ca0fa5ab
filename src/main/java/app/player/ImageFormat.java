/*
 * Defines four-character image format codes packed into ints, with INVALID set to -1.
 */
package app.player;

public final class ImageFormat {
    public static final int INVALID = -1;

    public static final int I420 = fourcc('I', '4', '2', '0');
    public static final int NV21 = fourcc('N', 'V', '2', '1');
    public static final int NV12 = fourcc('N', 'V', '1', '2');
    public static final int ABGR = fourcc('A', 'B', 'G', 'R');

    /**
     * Puts a in the lowest byte and d in the highest, so I420 packs to 0x30323449.
     */
    public static int fourcc(char a, char b, char c, char d) {
        return a | (b << 8) | (c << 16) | (d << 24);
    }
}
