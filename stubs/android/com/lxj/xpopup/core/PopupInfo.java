// Stand-in for XPopup's PopupInfo (com.lxj:xpopup, not served by Maven Central): the options a
// XPopup.Builder hands to its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    public boolean hasShadowBg = true;
    public boolean isCenterHorizontal = false;
    public View atView;
    public PopupPosition popupPosition;
    public int offsetY;
    public int maxHeight;
    public XPopupCallback xPopupCallback;
}
