/*
 * Returns the hosting activity's default ViewModel factory, read again through requireActivity on
 * every invocation, so it needs an attached fragment.
 */
package com.melmeren.tk.home.ui.home.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
