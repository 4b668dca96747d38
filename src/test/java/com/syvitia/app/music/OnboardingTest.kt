/*
 * Launches the onboarding screen through its whole start-up and checks that the next button moves
 * from the first page's title to the second's.
 */
package com.syvitia.app.music

import android.os.Looper
import android.widget.TextView
import com.syvitia.app.music.presentation.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest : AppTest() {

    @Test
    fun launcherOpensOnFirstPageAndNextShowsSecond() {
        val app = RuntimeEnvironment.getApplication()
        // The app under test runs with its own Application class.
        assertEquals(MusicApplication::class.java, app.javaClass)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Reads the title of the first resumed fragment, which the test takes to be the page on
        // screen.
        fun shownTitle() = activity.supportFragmentManager.fragments.first { it.isResumed }
            .requireView().findViewById<TextView>(R.id.label1).text.toString()

        assertEquals(app.getString(R.string.on_boarding_title_1), shownTitle())
        activity.findViewById<TextView>(R.id.next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.on_boarding_title_2), shownTitle())
    }
}
