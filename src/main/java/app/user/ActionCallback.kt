/*
 * Declares a single no-argument callback, onAction, for an action that a caller supplies.
 */
package app.user

interface ActionCallback {
    fun onAction()
}
