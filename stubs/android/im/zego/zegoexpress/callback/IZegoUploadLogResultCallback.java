// Stand-in for ZEGO Express's IZegoUploadLogResultCallback (a plain stand-in that lets the code
// run): the result of a log upload (0 = uploaded).
package im.zego.zegoexpress.callback;

public interface IZegoUploadLogResultCallback {
    void onUploadLogResult(int errorCode);
}
