// Stand-in for SVGAPlayer's SVGACallback (SVGAPlayer-Android, not served by Maven Central): told
// of each frame, each repeat and the end of an SVGAImageView's animation.
package com.opensource.svgaplayer

/**
 * The library's callback also has onPause, which this one lacks.
 */
interface SVGACallback {
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
}
