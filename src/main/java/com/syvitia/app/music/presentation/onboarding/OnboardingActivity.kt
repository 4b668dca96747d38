/*
 * Runs a four-page onboarding flow: a ViewPager2 of page fragments whose page changes drive two
 * Lottie animations, and a button that either advances the pager or, on the last page, stores a
 * finished flag and opens the home screen. onCreate first reads that stored flag and heads to home
 * when it is set. It also subscribes to settings to decide whether a paywall opens after home.
 * Each page selection moves the main animation to a page-specific intro frame range, then narrows
 * it to a looping range once playback passes that range's start. The flash animation runs only on
 * page 0.
 */
package com.syvitia.app.music.presentation.onboarding

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.syvitia.app.music.R
import com.syvitia.app.music.databinding.ActivityOnboardingBinding
import com.syvitia.app.music.domain.settings.SettingsInteractor
import com.syvitia.app.music.presentation.home.HomeActivity
import com.syvitia.app.music.presentation.purchase.InAppPurchaseManager
import com.syvitia.app.music.presentation.purchase.PurchaseActivity
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.app.music.utils.analytics.ScreenView
import com.syvitia.sdk.common.PREFS_UID
import com.syvitia.sdk.common.save
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

class OnboardingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOnboardingBinding
    private var openPaywall = false
    private var page = 0
    private val settingsInteractor: SettingsInteractor by inject()
    private val inAppPurchaseManager: InAppPurchaseManager by inject()
    private val analytics: Analytics by inject()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag is stored as a JSON string and parsed with Gson; an absent key gives false.
        val onboardingFinished = getSharedPreferences(PREFS_UID, Context.MODE_PRIVATE)
            .getString(ONBOARDING_KEY, null)
            ?.let { Gson().fromJson(it, Boolean::class.java) }
            ?: false

        // openHome finishes the activity, but onCreate keeps running, so the views below are still
        // inflated.
        if (onboardingFinished)
            openHome()

        settingsInteractor.getSettings()
            .subscribe(
                {
                    // This is true only when the setting equals 1 and no subscription is held; the
                    // empty error handler leaves it false.
                    openPaywall = it.isIntroPaywallEnabled == 1 && !inAppPurchaseManager.hasSubscription
                },
                {}
            )
            .let(disposables::add)

        window.statusBarColor = getColor(R.color.black)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.next.setOnClickListener {
            next()
        }

        with(binding.viewPager) {
            adapter = OnboardingViewPagerAdapter(supportFragmentManager, lifecycle)
            registerOnPageChangeCallback(pageListener)
        }
        binding.dotsIndicator.setViewPager2(binding.viewPager)

        binding.animationView.playAnimation()
    }

    override fun onDestroy() {
        // Disposing the settings subscription stops its callback from writing openPaywall after
        // destruction.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * This stays true until the first onPageSelected finishes, so only the initial selection of
     * page 0 plays frames 0–60 forward.
     */
    private var firstLaunch = true
    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Log.d(TAG, "onPageSelected: $position")
            // Position 3 is the last of the adapter's 4 pages.
            if (position == 3) binding.next.text = getString(R.string.lets_start)
            else binding.next.text = getString(R.string.next)
            page = position
            // page is set before the resets, and firstLaunch is cleared only after them, so the
            // initial call still sees true.
            resetMainAnimation(page)
            resetFlashAnimation(page)
            firstLaunch = false
        }
    }

    private fun resetMainAnimation(page: Int) {
        val lottieAnimationView = binding.animationView
        // A previous page's loop listener that has not fired yet would narrow this page's range.
        lottieAnimationView.removeAllUpdateListeners()
        val (start, end) = getStartEnd(page, firstLaunch)
        // This converts the start frame to progress; for page 2, 122 / 242 ≈ 0.504.
        val progress: Float = start / MAX_FRAME

        lottieAnimationView.frame = start
        // Page 0 plays its range once without looping; returning to it plays frames 80–100 at
        // speed −1, in reverse.
        if (page == 0) {
            lottieAnimationView.repeatCount = 0
            lottieAnimationView.setMinAndMaxFrame(start, end)
            lottieAnimationView.speed = if (firstLaunch) {
                1f
            } else -1f
            Log.d(
                TAG,
                "setup: speed = ${lottieAnimationView.speed}, progress = ${lottieAnimationView.progress}"
            )
        } else {
            // The range runs from the page's intro start to the end of the composition and
            // repeats. For page 1, playback starts at frame 96, and once it passes frame 104 the
            // listener narrows the loop to 104–118.
            lottieAnimationView.setMinAndMaxProgress(progress, 1f)
            lottieAnimationView.repeatCount = -1
            lottieAnimationView.speed = 1f
            lottieAnimationView.addAnimatorUpdateListener(UpdateListener(lottieAnimationView, page))
        }
        lottieAnimationView.playAnimation()
    }

    // Once playback passes the loop start, narrows the animation to the page's loop range
    private class UpdateListener(
        private val lottieAnimationView: LottieAnimationView,
        private val page: Int
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val (start, end) = getStartEndLoop(page)
            Log.d(
                TAG,
                "${lottieAnimationView.frame} - frame, prog: ${lottieAnimationView.progress}, minFrame: ${lottieAnimationView.minFrame}, maxFrame: ${lottieAnimationView.maxFrame}, page: $page"
            )
            // Each page's intro end equals its loop start, so this fires as playback leaves the
            // intro range.
            if (lottieAnimationView.frame > start) {
                Log.d(TAG, "_set loop for page $page, from frame ${lottieAnimationView.frame}")
                // Removing itself before narrowing means the range is changed only once per page
                // selection.
                lottieAnimationView.removeUpdateListener(this)
                lottieAnimationView.setMinAndMaxFrame(start, end)
            }
        }
    }

    private fun resetFlashAnimation(page: Int) {
        val lottieAnimationView = binding.animationView2
        if (page == 0) {
            lottieAnimationView.visibility = View.VISIBLE
            lottieAnimationView.setMinAndMaxProgress(0f, 1f)
            lottieAnimationView.frame = 0
            lottieAnimationView.speed = 0.8f
            lottieAnimationView.repeatCount = -1
            // The first pass plays from frame 0, and then the listener holds the loop at frames
            // 24–73.
            lottieAnimationView.addAnimatorUpdateListener(FlashUpdateListener(lottieAnimationView))
            lottieAnimationView.playAnimation()
        } else {
            lottieAnimationView.visibility = View.GONE
            lottieAnimationView.cancelAnimation()
        }
    }

    private class FlashUpdateListener(
        private val lottieAnimationView: LottieAnimationView
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val (start, end) = Pair(24, 73)
            if (lottieAnimationView.frame > start) {
                lottieAnimationView.removeUpdateListener(this)
                lottieAnimationView.setMinAndMaxFrame(start, end)
            }
        }
    }

    private fun next() {
        if (binding.viewPager.currentItem == 3) {
            save(ONBOARDING_KEY, true)
            openHome()
        } else {
            // Incrementing through the property setter moves the pager, which triggers
            // onPageSelected for the new page.
            binding.viewPager.currentItem++
            binding.viewPager.currentItem = binding.viewPager.currentItem
        }
    }

    private fun openHome() {
        val screenView = ScreenView.ONBOARDING
        startActivity(Intent(this, HomeActivity::class.java))
        // The paywall starts after home, so it opens on top of it. Both start before this activity
        // finishes.
        if (openPaywall) {
            analytics.trackProViewOpen(screenView)
            startActivity(PurchaseActivity.createLaunchIntent(this, screenView))
        }
        finish()
    }

    class OnboardingViewPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {

        private val titles = intArrayOf(
            R.string.on_boarding_title_1,
            R.string.on_boarding_title_2,
            R.string.on_boarding_title_3,
            R.string.on_boarding_title_4
        )

        private val subtitles = intArrayOf(
            R.string.on_boarding_subtitle_1,
            R.string.on_boarding_subtitle_2,
            R.string.on_boarding_subtitle_3,
            R.string.on_boarding_subtitle_4
        )

        /**
         * position indexes both arrays, so it must stay within 0..3 to match getItemCount.
         */
        override fun createFragment(position: Int) = OnboardingPageFragment.newInstance(
            titles[position],
            subtitles[position],
            position
        )

        override fun getItemCount() = 4
    }

    companion object {
        const val TAG = "Onboarding"
        /**
         * This is the key for the finished flag in the PREFS_UID preferences, used both for
         * reading and for save.
         */
        private const val ONBOARDING_KEY = "9347bb28"
        /**
         * This is the last frame of the main animation. It is used to turn frames into progress
         * and as the fallback range end.
         */
        const val MAX_FRAME = 242f
        /**
         * Returns each page's intro range. Page 0 uses frames 0–60 on the first selection and
         * 80–100 afterwards. Any page outside 0..3 logs an error and gets the full 0–242 range.
         */
        fun getStartEnd(page: Int, firstLaunch: Boolean = true): Pair<Int, Int> {
            return when (page) {
                3 -> Pair(164, 176)
                2 -> Pair(122, 132)
                1 -> Pair(96, 104)
                0 -> if (firstLaunch) Pair(0, 60) else Pair(80, 100)
                else -> {
                    Log.e(TAG, "Something is wrong!")
                    Pair(0, MAX_FRAME.toInt())
                }
            }
        }

        /**
         * Returns each page's looping range, which begins where its intro ends. Page 3 runs to
         * frame 242, the last frame. Page 0 has no entry and falls to the full range, but it never
         * gets an UpdateListener.
         */
        fun getStartEndLoop(page: Int): Pair<Int, Int> {
            return when (page) {
                3 -> Pair(176, 242)
                2 -> Pair(132, 164)
                1 -> Pair(104, 118)
                else -> {
                    Log.e(TAG, "Something is wrong!")
                    Pair(0, MAX_FRAME.toInt())
                }
            }
        }
    }
}
