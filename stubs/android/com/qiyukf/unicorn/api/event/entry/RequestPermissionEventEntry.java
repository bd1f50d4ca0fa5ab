// Stand-in for Qiyu customer service's RequestPermissionEventEntry (com.qiyukf.unicorn.api.event.
// entry), a plain stand-in that lets the code run: a permission request, its scene and permissions.
package com.qiyukf.unicorn.api.event.entry;

import java.util.List;

public class RequestPermissionEventEntry {
    private int scenesType;
    private List<String> permissionList;

    public RequestPermissionEventEntry(int scenesType, List<String> permissionList) {
        this.scenesType = scenesType;
        this.permissionList = permissionList;
    }

    public int getScenesType() {
        return scenesType;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }
}
