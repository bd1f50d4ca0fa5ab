/*
 * Yields creation extras for a ViewModel lookup: the given producer's result when one exists,
 * otherwise the hosting activity's default extras.
 */
package com.melmeren.tk.home.ui.home.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback applies only when no producer was given, because the producer's result is
        // non-null and is never replaced.
        return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
