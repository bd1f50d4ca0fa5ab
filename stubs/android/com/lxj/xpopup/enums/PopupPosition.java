// Stand-in for XPopup's PopupPosition (com.lxj:xpopup, not served by Maven Central). Only the
// value the app uses: Top puts an attached popup above its anchor.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top
}
