// Stand-in for XPopup's PopupAnimation (com.lxj:xpopup, not served by Maven Central). Only the
// value the app uses; the stand-in shows every popup without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
