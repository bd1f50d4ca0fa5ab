// Stand-in for Umeng U-Share's ShareContent (com.umeng.socialize.ShareContent), a plain stand-in that
// lets the code run: what one share sends.
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {
    public UMediaObject mMedia;
}
