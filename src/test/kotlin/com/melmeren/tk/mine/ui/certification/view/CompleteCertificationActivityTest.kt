/*
 * Signs in and stores a real name and ID number on the server, then signs in again. It asks the
 * real-name helper to go on and expects the verified page to show both values masked.
 */
package com.melmeren.tk.mine.ui.certification.view

import app.base.BaseRepo
import app.net.ApiClient
import app.user.PhoneVerifyHelper
import com.melmeren.tk.common.net.entity.IdCardRequest
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn

/** ID branch: once the server holds the real name, the real-name check opens the verified page with the masked name and ID. */
@RunWith(RobolectricTestRunner::class)
class CompleteCertificationActivityTest {
    @Test
    fun aVerifiedUserSeesTheMaskedNameAndId() {
        signIn("13800000005")
        nextStartedActivity()
        runBlocking { BaseRepo().request { ApiClient.userApi2.verifyIdCard(IdCardRequest("唐糖", "11010519491231002X", 1)) } }
        // Signs in a second time after the ID is stored, so the new session starts from the
        // server's updated state.
        signIn("13800000005")
        nextStartedActivity()
        PhoneVerifyHelper.instance.ensureRealName(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(CompleteCertificationActivity::class.java, nextStartedActivity()).setup().get()
        // The name keeps only its last character and stars the rest. The 18-character ID keeps its
        // first three and last four, leaving eleven stars.
        idleUntil { page.binding.nameTv.text == "*糖" && page.binding.idNumTv.text == "110***********002X" }
    }
}
