/*
 * Wraps a fixed fragment as a function returning it on every call.
 */
package com.melmeren.tk.im.view

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
