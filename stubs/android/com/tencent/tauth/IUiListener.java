// Stand-in for QQ Connect's IUiListener (com.tencent.tauth.IUiListener), a plain stand-in that lets
// the code run: the result of a QQ login or share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
