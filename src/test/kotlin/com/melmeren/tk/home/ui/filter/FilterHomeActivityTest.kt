/*
 * Signs in as the phone of account 10004, opens the filter page, waits for the loaded conditions,
 * moves the age bar's upper value and saves through the title bar. The saved range is then read
 * back from the backend's copy of user 10004's filter.
 */
package com.melmeren.tk.home.ui.filter

import com.melmeren.tk.home.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.RouteNavigator
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap

/** The home filter (/home/filter) reads the conditions, and a changed age range is saved to the server. */
@RunWith(RobolectricTestRunner::class)
class FilterHomeActivityTest {
    @Test
    fun aChangedAgeRangeIsSavedAndClosesThePage() {
        signIn("13800000004")
        nextStartedActivity()
        RouteNavigator.navigate("/home/filter")
        val filter = Robolectric.buildActivity(FilterHomeActivity::class.java, nextStartedActivity()).setup().get()
        idleUntil { filter.viewModel.filterState.value?.isSuccess == true }
        // the age bar dragged from 18 to half way (39)
        filter.seekBarListener.onProgressChanged(null, 0.0, 50.0)
        tap(filter.binding.titleBar.findViewById(R.id.title_right))
        idleUntil { filter.isFinishing }
        val saved = TestServer.backend.users.getValue("10004").filter
        // A left value of 0 keeps the start at 18, and a right value of 50 gives the 39 that the
        // drag comment names.
        assertEquals(listOf(18, 39), listOf(saved["ageStart"].asInt, saved["ageEnd"].asInt))
    }
}
