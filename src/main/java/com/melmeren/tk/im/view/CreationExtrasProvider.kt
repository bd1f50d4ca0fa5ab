/*
 * Supplies ViewModel creation extras. It prefers the caller's producer, then the owner's default
 * extras when the owner offers a default factory, and otherwise uses CreationExtras.Empty.
 */
package com.melmeren.tk.im.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer, or one returning null, falls through to the owner.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
