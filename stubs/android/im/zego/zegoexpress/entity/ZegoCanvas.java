// Stand-in for ZEGO Express's ZegoCanvas (a plain stand-in that lets the code run): the view that a
// preview or a played stream would be drawn on; nothing is drawn here.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FILL;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
