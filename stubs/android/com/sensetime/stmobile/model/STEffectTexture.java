// Stand-in for SenseTime STMobile's STEffectTexture (a plain stand-in that lets the code run): a GL
// texture id with its size and format.
package com.sensetime.stmobile.model;

public class STEffectTexture {
    private final int id;

    public STEffectTexture(int id, int width, int height, int format) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
