// Stand-in for FaceUnity Nama's JNI wrapper (com.faceunity.wrapper.faceunity), a native library that
// is not served: a plain stand-in that lets the code run. The FaceUnity licence always refuses here
// (FURenderManager), so the library never runs: no file log is opened and no error is recorded.
package com.faceunity.wrapper;

public class faceunity {
    /** Returns 0: no log file is written here. */
    public static int fuOpenFileLog(String filePath, int maxFileSize, int maxFiles) {
        return 0;
    }

    /** Returns 0: the library never ran, so it has recorded no system error. */
    public static int fuGetSystemError() {
        return 0;
    }
}
