/*
 * Provides a single function that takes nothing, does nothing and returns Unit.
 */
package app.util

object NoOpHolder {
    fun noOp() {}
}
