// Stand-in for the ZEGO/SenseTime demo helper im.zego.sensetime.utils.STGLRender, which copies a
// camera texture into a pixel buffer with GL: a plain stand-in that lets the code run. There is no
// GL context here, so nothing is drawn or read back.
package im.zego.sensetime.utils;

import java.nio.ByteBuffer;

public class STGLRender {
    public void init(int width, int height) {
    }

    public void calculateVertexBuffer(int displayWidth, int displayHeight, int imageWidth, int imageHeight) {
    }

    public void saveTextureToFrameBuffer(int textureId, ByteBuffer buffer) {
    }

    public void destroyFrameBuffers() {
    }

    public void destroy() {
    }
}
