// Stand-in for the OpenInstall attribution SDK (com.fm.openinstall.OpenInstall), whose install
// parameters come from OpenInstall's servers: a plain stand-in that lets the code run. No install
// link led here, so the parameters are empty (reported on the main thread).
package com.fm.openinstall;

import android.os.Handler;
import android.os.Looper;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void getInstall(AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("", "")));
    }
}
