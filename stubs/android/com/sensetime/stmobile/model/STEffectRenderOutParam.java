// Stand-in for SenseTime STMobile's STEffectRenderOutParam (a plain stand-in that lets the code
// run): the texture that a render call draws into; the parameters the code passes as null are kept
// as plain objects.
package com.sensetime.stmobile.model;

public class STEffectRenderOutParam {
    private final STEffectTexture texture;

    public STEffectRenderOutParam(STEffectTexture texture, Object humanAction, Object image) {
        this.texture = texture;
    }

    public STEffectTexture getTexture() {
        return texture;
    }
}
