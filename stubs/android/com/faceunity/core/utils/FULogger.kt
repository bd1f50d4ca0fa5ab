// Stand-in for FaceUnity core's FULogger (com.faceunity.core.utils.FULogger), a plain stand-in that
// lets the code run: the log levels used.
package com.faceunity.core.utils

object FULogger {
    enum class LogLevel {
        DEBUG
    }
}
