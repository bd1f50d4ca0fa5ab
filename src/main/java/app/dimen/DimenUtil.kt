/*
 * Logs one login-category event when login continues automatically after registration.
 */
package app.dimen

import logging.AppLogger
import logging.LogCategory

/**
 * 登录过程中的记录
 */
object DimenUtil {

    /** 注册资料提交后自动继续登录 */
    fun onAutoLogin() {
        AppLogger.event(LogCategory.login, "auto_login_after_register")
    }
}
