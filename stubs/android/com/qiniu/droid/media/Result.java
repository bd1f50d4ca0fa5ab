// Stand-in for the Qiniu media library's call result: a code (0 = success) and a value.
package com.qiniu.droid.media;

public class Result {
    public final int code;
    public final Object value;

    public Result(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
