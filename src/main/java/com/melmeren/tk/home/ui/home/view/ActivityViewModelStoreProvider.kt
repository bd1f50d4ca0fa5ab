/*
 * Supplies the hosting activity's ViewModelStore on every call, so ViewModels resolved through it
 * are shared with the activity.
 */
package com.melmeren.tk.home.ui.home.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws if the fragment is not attached, so this must only be invoked
        // while it is attached.
        return fragment.requireActivity().viewModelStore
    }
}
