// Stand-in for SVGAPlayer's SVGALogger (SVGAPlayer-Android, not served by Maven Central): the
// switch for the player's log.
package com.opensource.svgaplayer.utils.log

object SVGALogger {
    private var logEnabled = false

    fun setLogEnabled(isEnabled: Boolean): SVGALogger {
        // The flag is only stored here, since no code in these classes logs; the library's log
        // output follows it.
        logEnabled = isEnabled
        return this
    }

    fun isLogEnabled(): Boolean = logEnabled
}
