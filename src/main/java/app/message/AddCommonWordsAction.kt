/*
 * Navigates to the common-words route when invoked, e.g. as a click handler.
 */
package app.message

import router.RouteNavigator

class AddCommonWordsAction : () -> Unit {
    override fun invoke() {
        RouteNavigator.navigate("/add/commonWords")
    }
}
