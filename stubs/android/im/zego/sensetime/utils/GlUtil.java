// Stand-in for the ZEGO/SenseTime demo helper im.zego.sensetime.utils.GlUtil, a GL renderer helper:
// a plain stand-in that lets the code run. There is no GL context here, so no texture is made.
package im.zego.sensetime.utils;

public class GlUtil {
    public static void initEffectTexture(int width, int height, int[] textureId, int type) {
    }
}
