// Stand-in for the Qiniu media library's time base (numerator / denominator seconds per tick).
package com.qiniu.droid.media;

public class TimeBase {
    private final int num;
    private final int den;

    public TimeBase(int num, int den) {
        this.num = num;
        this.den = den;
    }

    @Override
    public String toString() {
        return num + "/" + den;
    }
}
