/*
 * Runs each suspend step of the login repository to completion with runBlocking, in order, and
 * then hands the reply to LoginManager.
 */
package testsupport

import app.user.LoginManager
import kotlinx.coroutines.runBlocking
import login.PhoneLoginRepo
import org.robolectric.RuntimeEnvironment

/**
 * Signs [phone] in the way the phone login screen does: the SMS code the stand-in backend issued,
 * the app's login repository, then LoginManager's completion (LOGIN_TOKEN, AppSession, IM_SIG).
 */
fun signIn(phone: String = "13800000001") {
    routeFromThisTest()
    val backend = TestServer.backend
    val repo = PhoneLoginRepo()
    runBlocking { repo.sendCode(phone) }
    // Throws when the backend recorded no code for this phone.
    val code = backend.lastSmsCode(phone)!!
    val login = runBlocking { repo.loginByPhone(phone, code) }.data!!
    LoginManager.handleLoginResponse(RuntimeEnvironment.getApplication(), login)
    // Login may complete on another thread, so the looper runs until the login state shows it.
    idleUntil { LoginManager.isLoggedIn() }
}
