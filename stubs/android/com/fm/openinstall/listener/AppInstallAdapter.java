// Stand-in for OpenInstall's AppInstallAdapter (com.fm.openinstall.listener), a plain stand-in that
// lets the code run: receives the install parameters.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
