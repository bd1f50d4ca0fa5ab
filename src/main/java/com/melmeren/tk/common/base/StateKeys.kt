/*
 * Three string constants naming normal, loading and done states.
 */
package com.melmeren.tk.common.base

object StateKeys {

    const val normalState = "NORMAL_STATE"
    const val loadingState = "LOADING_STATE"
    const val doneState = "DONE_STATE"
}
