/*
 * Casts whatever the wrapped provider returns to a ViewModelStoreOwner; a null or a different type
 * throws on the call.
 */
package com.melmeren.tk.im.view

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val provider: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
