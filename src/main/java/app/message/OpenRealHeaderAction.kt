package app.message

import router.RouteNavigator

/**
 * Opens the /user/realHeader route. It can be passed as a no-argument callback.
 */
internal object OpenRealHeaderAction : Function0<Unit> {
    override fun invoke() {
        RouteNavigator.navigate("/user/realHeader")
    }
}
