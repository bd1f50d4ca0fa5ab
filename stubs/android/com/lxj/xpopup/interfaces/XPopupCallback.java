// Stand-in for XPopup's XPopupCallback (com.lxj:xpopup, not served by Maven Central): the
// popup's life-cycle callbacks, set with XPopup.Builder.setPopupCallback.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
