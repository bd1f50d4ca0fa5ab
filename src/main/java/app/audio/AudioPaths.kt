/*
 * Gives the directory for voice message files inside the app's cache directory, creating it on
 * first use.
 */
package app.audio

import com.melmeren.tk.common.base.BaseApplication
import java.io.File

/**
 * Where voice messages are recorded to and downloaded into: the app's cache dir, "audio/".
 */
object AudioPaths {
    fun getDirectory(): String {
        val dir = File(BaseApplication.instance.cacheDir, "audio")
        if (!dir.exists()) dir.mkdirs()
        // The trailing separator lets callers append a file name directly.
        return dir.absolutePath + File.separator
    }
}
