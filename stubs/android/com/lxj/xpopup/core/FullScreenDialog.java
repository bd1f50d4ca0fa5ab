// Stand-in for XPopup's FullScreenDialog (com.lxj:xpopup, not served by Maven Central): the
// borderless full-screen dialog window a popup is shown in, above its activity.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class FullScreenDialog extends Dialog {
    private BasePopupView contentView;

    public FullScreenDialog(@NonNull Context context) {
        super(context);
    }

    public FullScreenDialog setContent(BasePopupView view) {
        contentView = view;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    @Override
    public void onBackPressed() {
        contentView.onBackKey();
    }
}
