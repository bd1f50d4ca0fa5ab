// Stand-in for the Qiniu media library's frame rate value (numerator / denominator).
package com.qiniu.droid.media;

public class FrameRate {
    private final int num;
    private final int den;

    public FrameRate(int num, int den) {
        this.num = num;
        this.den = den;
    }

    @Override
    public String toString() {
        return num + "/" + den;
    }
}
