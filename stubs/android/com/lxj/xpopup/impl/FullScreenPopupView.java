// Stand-in for XPopup's FullScreenPopupView (com.lxj:xpopup, not served by Maven Central): a popup
// whose content fills the screen.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }
}
