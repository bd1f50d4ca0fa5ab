/*
 * Grants the camera, enters real-person verification from the mine tab and agrees. It then checks
 * that the page started next is the result page, carrying the verify-token response under INFO_KEY
 * with auditState 0. Finally it sets that page up from the same intent.
 */
package com.melmeren.tk.mine.ui.avatarcertificate.view

import android.Manifest
import com.melmeren.tk.common.net.entity.RealPeopleVerifyTokenResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.nextStartedActivity
import testsupport.openMine
import testsupport.tap

/** Real-person verification from the mine tab: camera, a token from the server, the face check (never passes here), the result page. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationAgreeActivityTest {
    @Test
    fun aFaceCheckThatDoesNotPassOpensTheFailedResult() {
        // Granted before the tap, so the agree step is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        tap(openMine("13800000004").binding.tvRealPhoto)
        val agree = Robolectric.buildActivity(AuthorizationAgreeActivity::class.java, nextStartedActivity()).setup().get()
        tap(agree.binding.agreeText)
        val result = nextStartedActivity()
        assertEquals(AuthorizationResultActivity::class.java.name, result.component?.className)
        assertEquals(0, result.getParcelableExtra<RealPeopleVerifyTokenResponse>("INFO_KEY")?.auditState)
        // Setting up is the whole check here: the result page must be created from this intent
        // without throwing.
        Robolectric.buildActivity(AuthorizationResultActivity::class.java, result).setup()
    }
}
