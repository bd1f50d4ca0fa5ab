/*
 * The lazy delegate starts the Backend and sets ServerConfig.SETTING on first access only, and any
 * concurrent first access waits for that start.
 */
package testsupport

import app.bootstrap.ServerConfig
import standin.Backend

/**
 * The stand-in backend for app tests: started once per test sandbox on a free port, and the app's
 * server setting pointed at it before any request is made.
 */
object TestServer {
    val backend: Backend by lazy { Backend().start().also { System.setProperty(ServerConfig.SETTING, it.baseUrl) } }
}
