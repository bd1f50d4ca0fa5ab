// Stand-in for ZEGO Express's IZegoDestroyCompletionCallback (a plain stand-in that lets the code
// run): called once the engine is destroyed.
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
