// Stand-in for SenseTime STMobile's STEffectRenderInParam (a plain stand-in that lets the code run):
// what a render call takes (detection result, rotations, mirroring, input texture); the stand-in
// renders nothing, so nothing of it is kept. The parameters the code passes as null are plain objects.
package com.sensetime.stmobile.model;

public class STEffectRenderInParam {
    public STEffectRenderInParam(STHumanAction humanAction, Object animalFaces, int rotate, int frontRotate, boolean needMirror, Object customParam, STEffectTexture texture, Object image) {
    }
}
