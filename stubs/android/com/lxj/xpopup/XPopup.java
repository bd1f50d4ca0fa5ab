// Stand-in for XPopup's entry point (com.lxj:xpopup, not served by Maven Central): the Builder
// the app's popups are configured and shown with. Only the setters the app calls are here.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            popupInfo.isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            popupInfo.popupPosition = position;
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder isCenterHorizontal(boolean center) {
            popupInfo.isCenterHorizontal = center;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            popupInfo.maxHeight = maxHeight;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        // The setters below style the real library's window, bars and animations. The stand-in
        // shows popups without animation or bar styling, so they only keep the chain going.

        public Builder hasBlurBg(boolean hasBlurBg) {
            return this;
        }

        public Builder hasStatusBar(boolean hasStatusBar) {
            return this;
        }

        public Builder navigationBarColor(int color) {
            return this;
        }

        public Builder isLightNavigationBar(boolean light) {
            return this;
        }

        public Builder isLightStatusBar(boolean light) {
            return this;
        }

        public Builder isDarkTheme(boolean dark) {
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public Builder animationDuration(int duration) {
            return this;
        }

        public Builder enableDrag(boolean enable) {
            return this;
        }

        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        /** Hands the options to the popup; show() on the result puts it on screen. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
