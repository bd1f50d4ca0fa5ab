// Stand-in for Alipay real-person face verification's ZIMFacadeBuilder (com.alipay.face.api), a
// plain stand-in that lets the code run: makes the verifier.
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
