// Stand-in for FaceUnity's demo-module FaceUnityEffectsView (never a Maven artifact): the beauty
// controls panel, here an empty frame for the children its layout declares.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FaceUnityEffectsView extends FrameLayout {
    public FaceUnityEffectsView(Context context) {
        super(context);
    }

    public FaceUnityEffectsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
