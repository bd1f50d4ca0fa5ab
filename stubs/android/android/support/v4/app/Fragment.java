// Compile-time shim, not a library stand-in: arouter-compiler 1.5.2 looks up
// android.support.v4.app.Fragment unconditionally while processing @Route classes and fails
// without it. Nothing in the app uses this class.
package android.support.v4.app;

public class Fragment {
}
