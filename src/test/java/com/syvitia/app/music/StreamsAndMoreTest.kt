/*
 * Runs the app's screens end to end under Robolectric against a backend set up through the
 * inherited AppTest helpers (open, start, waitFor, idle, asDevice, intercept). asDevice switches
 * which device the calls act as, so one test can play hosts, guests and a visitor. The tests cover
 * onboarding, the streams list and its paywall, stream playlists and party creation, invites, the
 * light show, the leaderboard, review prompts and purchases. The purchase tests swap the store
 * manager in Koin for PaidStore with loadKoinModules, so the activity resolves the replacement
 * when it opens.
 */
package com.syvitia.app.music

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.syvitia.app.music.presentation.purchase.ActiveSubscription
import com.syvitia.app.music.presentation.purchase.InAppPurchaseManager
import com.syvitia.app.music.presentation.purchase.OnPurchaseListener
import com.syvitia.app.music.presentation.purchase.SubscriptionType
import com.syvitia.app.music.presentation.leaderboard.LeaderboardViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvitia.app.music.data.database.repository.PlaylistRepository
import com.syvitia.app.music.data.entities.PlayListItem
import com.syvitia.app.music.domain.party.CommonPartyInteractor
import com.syvitia.app.music.presentation.party.CreateRenamePartyActivity
import com.syvitia.app.music.presentation.party.PartyActivity
import com.syvitia.app.music.presentation.streams.ExtendedStreamsViewModel
import com.syvitia.app.music.utils.ANDROID_APP_URL
import com.syvitia.app.music.utils.IOS_APP_URL
import com.syvitia.app.music.utils.listToString
import com.syvitia.app.music.domain.settings.SettingsInteractor
import com.syvitia.app.music.presentation.home.HomeActivity
import com.syvitia.app.music.presentation.onboarding.OnboardingActivity
import com.syvitia.app.music.presentation.purchase.PurchaseActivity
import com.syvitia.app.music.presentation.streams.StreamYouTubeActivity
import com.syvitia.app.music.presentation.streams.StreamsActivity
import com.syvitia.app.music.presentation.subscriptions.SubscriptionsActivity
import com.syvitia.app.music.utils.analytics.ScreenView
import com.syvitia.sdk.common.load
import com.syvitia.sdk.network.entities.Stream
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Each test works through screens and shadows and waits by polling, because results arrive from
 * background work.
 */
@RunWith(RobolectricTestRunner::class)
class StreamsAndMoreTest : AppTest() {

    /**
     * A getter rather than a stored value, so every use asks Koin again and follows any module
     * swap.
     */
    private val common: CommonPartyInteractor get() = get(CommonPartyInteractor::class.java)

    @Test
    fun onboardingRunsThroughFourPagesThenHomeAndThePaywall() {
        val onboarding = open(OnboardingActivity::class.java)
        val next = onboarding.findViewById<Button>(R.id.next)
        val titles = listOf(R.string.on_boarding_title_1, R.string.on_boarding_title_2, R.string.on_boarding_title_3, R.string.on_boarding_title_4)
        val subtitles = listOf(R.string.on_boarding_subtitle_1, R.string.on_boarding_subtitle_2, R.string.on_boarding_subtitle_3, R.string.on_boarding_subtitle_4)
        // Polls until a value exists under that stored key, so the page texts are checked only
        // after it is present.
        waitFor { app.load<Int>("0e87b9be") != null } // the settings have arrived
        // There are four pages, 0 to 3. The button reads next on the first three and lets_start on
        // page 3.
        for (page in 0..3) {
            // The page on show is the only resumed fragment, so the other pages' fragments are
            // skipped.
            val shown = onboarding.supportFragmentManager.fragments.first { it.isResumed }.requireView()
            assertEquals(app.getString(titles[page]), shown.findViewById<TextView>(R.id.label1).text.toString())
            assertEquals(app.getString(subtitles[page]), shown.findViewById<TextView>(R.id.label2).text.toString())
            assertEquals(app.getString(if (page == 3) R.string.lets_start else R.string.next), next.text.toString())
            next.performClick()
            idle()
        }
        // Robolectric hands back the latest start first: the paywall opened over home.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertEquals(HomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        // Onboarding closes itself once it has handed over to home.
        assertTrue(onboarding.isFinishing)

        // A fresh onboarding started after a completed run records home as its first start, with
        // no pages to click through.
        val again = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun streamsListOpensFreeStreamsAndPaywallsProOnes() {
        val screen = open(StreamsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.streamsList)
        // The list holds two rows: row 0 is a free stream and row 1 is a pro one.
        waitFor { list.childCount == 2 }
        val free = list.getChildAt(0)
        assertEquals("Friday Night Live", free.findViewById<TextView>(R.id.streamName).text.toString())
        assertTrue(free.findViewById<TextView>(R.id.streamDetails).text.endsWith(" - YouTube"))
        list.getChildAt(1).performClick()
        val paywall = shadowOf(screen).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, paywall.component!!.className)
        // The paywall is told it was opened from a stream, under key_screen_view.
        assertEquals(ScreenView.STREAM, paywall.getSerializableExtra("key_screen_view"))
        // A cancelled paywall result starts nothing.
        shadowOf(screen).receiveResult(paywall, android.app.Activity.RESULT_CANCELED, null)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        list.getChildAt(1).performClick()
        // An OK result from the paywall goes on to the pro stream, whose code is PRO01.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, android.app.Activity.RESULT_OK, null)
        val pro = shadowOf(screen).nextStartedActivity
        assertEquals("PRO01", pro.getParcelableExtra<Stream>(StreamYouTubeActivity.STREAM_KEY)!!.code)
        // A free row opens the stream screen directly, with no paywall between.
        free.performClick()
        val stream = shadowOf(screen).nextStartedActivity
        assertEquals(StreamYouTubeActivity::class.java.name, stream.component!!.className)

        asDevice("stream-fan")
        val watching = open(StreamYouTubeActivity::class.java, stream)
        assertEquals("Friday Night Live", watching.findViewById<TextView>(R.id.streamName).text.toString())
        // Each poll advances the clock one second so timed refreshes run. The count reaches 1 once
        // this device has joined.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); watching.findViewById<TextView>(R.id.userCount).text.toString() == "1" }
        // Joining LIVE1 again answers already_joined, which shows the screen joined the party
        // under the stream's code.
        assertEquals("already_joined", common.joinParty("LIVE1").await().status)
        val songName = watching.findViewById<View>(R.id.youtubePlayer).findViewById<TextView>(R.id.songName)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); songName.text.isNotEmpty() }

        // Another screen over the list: the list's view goes, the fragment stays.
        val adapter = list.adapter!!
        // Replacing the list fragment and keeping it on the back stack destroys the list's view
        // but keeps the fragment.
        screen.supportFragmentManager.beginTransaction().replace(R.id.streamsFragment, Fragment()).addToBackStack(null).commit()
        idle()
        // No observers left means the adapter was detached when the view went.
        assertFalse(adapter.hasObservers())
        // A stream screen started without a stream closes without a crash.
        start(StreamYouTubeActivity::class.java).destroy()
    }

    @Test
    fun streamTrackGoesToTheOwnPartyOrAsksToCreateOne() {
        // This device has no party, so adding a track must ask to create one.
        asDevice("no-party-yet")
        val intent = Intent(app, StreamYouTubeActivity::class.java).putExtra(StreamYouTubeActivity.STREAM_KEY,
            Stream("Friday Night Live", "LIVE1", "yt_kJQP7kiw5Fk", 0, "0", "Despacito", "YouTube", listToString(listOf(PlayListItem(1, "YouTube", "Despacito", "Despacito", "yt_kJQP7kiw5Fk", "", 282)))))
        val screen = start(StreamYouTubeActivity::class.java, intent)
        val watching = screen.get()
        watching.findViewById<View>(R.id.playList).performClick()
        idle()
        val list = watching.findViewById<View>(R.id.viewContainer).findViewById<RecyclerView>(R.id.trackList)
        // The playlist panel shows the stream's single track.
        waitFor { list.childCount == 1 }
        val viewModel = ViewModelProvider(watching)[ExtendedStreamsViewModel::class.java]
        val track = viewModel.streamPlaylist.value!!.single()
        // Calls the view model directly, as the row's menu would, to avoid driving the popup.
        viewModel.addTrack(track) // the row menu's "add track"
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.create_party_question), question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Accepting the question starts CreateRenamePartyActivity.
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var started: Intent? = null
        waitFor { started = shadowOf(watching).nextStartedActivity; started != null }
        assertEquals(CreateRenamePartyActivity::class.java.name, started!!.component!!.className)
        val stored = get<PlaylistRepository>(PlaylistRepository::class.java).getPlaylist()
        // The empty observer keeps the LiveData active so its value can be polled.
        stored.observeForever {}
        // The track is stored locally under its uri even without a party.
        waitFor { stored.value?.map { it.uri } == listOf("yt_kJQP7kiw5Fk") }
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.track_successful_added) }
        screen.recreate()
        idle()
        // After recreation the latest dialog is still the same instance, so the question is not
        // shown a second time.
        assertTrue(ShadowDialog.getLatestDialog() === question)
    }

    @Test
    fun inviteButtonsShareBothStoreLinksAndTheCode() {
        val party = open(PartyActivity::class.java, Intent(app, PartyActivity::class.java).putExtra("PARTY_CODE", "AB12C")
            .putExtra("PARTY_NAME", "Ann's party").putExtra("IS_HOST", false))
        val stream = open(StreamYouTubeActivity::class.java, Intent(app, StreamYouTubeActivity::class.java).putExtra(StreamYouTubeActivity.STREAM_KEY,
            Stream("Night", "LIVE1", "yt_kJQP7kiw5Fk", 0, "0", "Despacito", "YouTube", listToString(emptyList()))))
        // The party screen and the stream screen share one invite button. Each must share both
        // store links and end with its own code: AB12C for the party, LIVE1 for the stream.
        for ((activity, code) in listOf(party to "AB12C", stream to "LIVE1")) {
            activity.findViewById<View>(R.id.sendMessageLayout).findViewById<View>(R.id.inviteFriends).performClick()
            // The share goes through a chooser, and the real share intent sits in its
            // EXTRA_INTENT.
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text.contains(IOS_APP_URL) && text.contains(ANDROID_APP_URL) && text.endsWith("Invitation code: $code"))
        }
    }

    @Test
    fun streamLightshowFlashesAndStrobesInColour() {
        // The torch is enabled before the screen opens and is passed to torchFlashes below.
        val torch = enableTorch()
        asDevice("stream-flash")
        val intent = Intent(app, StreamYouTubeActivity::class.java).putExtra(StreamYouTubeActivity.STREAM_KEY,
            Stream("Friday Night Live", "LIVE1", "yt_kJQP7kiw5Fk", 0, "0", "Despacito", "YouTube", listToString(emptyList())))
        val watching = open(StreamYouTubeActivity::class.java, intent)
        watching.findViewById<View>(R.id.strobe).performClick()
        val overlay = watching.findViewById<View>(R.id.strobeBackground)
        // Tapping strobe makes the colour overlay visible.
        assertEquals(View.VISIBLE, overlay.visibility)
        assertTrue(torchFlashes(torch, 5))
        val colours = listOf(R.color.red, R.color.pink, R.color.orange, R.color.yellow, R.color.green, R.color.cyan, R.color.blue, R.color.purple, R.color.white).map { app.getColor(it) }
        var strobed = false
        // Forty steps of 50 ms cover 2 s of simulated time. One sample showing any of the nine
        // colours is enough.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if ((overlay.background as android.graphics.drawable.ColorDrawable).color in colours) strobed = true
        }
        assertTrue(strobed)
    }

    @Test
    fun leaderboardPodiumAndList() {
        // Hosts get 3, 1, 2 and 4 guests. Ranked by score that is delta 4, alpha 3, gamma 2 and
        // beta 1, so the podium reads 4, 3, 2 and the list starts with fourth place.
        for ((host, guests) in listOf("alpha" to 3, "beta" to 1, "gamma" to 2, "delta" to 4)) {
            asDevice(host)
            val code = common.createParty().await().code
            repeat(guests) { asDevice("$host-guest-$it"); common.joinParty(code).await() }
        }
        // The visitor has no party of its own, so create_party must be visible.
        asDevice("visitor")
        val home = open(HomeActivity::class.java)
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Returns to nav_join first because the leaderboard action leaves from that destination.
        nav.popBackStack(R.id.nav_join, false)
        nav.navigate(R.id.action_nav_join_to_leaderboardFragment)
        waitFor { home.findViewById<TextView>(R.id.place1_score)?.text?.toString() == "4" }
        assertEquals("4", home.findViewById<TextView>(R.id.place1_score).text.toString())
        assertEquals("3", home.findViewById<TextView>(R.id.place2_score).text.toString())
        assertEquals("2", home.findViewById<TextView>(R.id.place3_score).text.toString())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.create_party).visibility)
        val rest = home.findViewById<RecyclerView>(R.id.leaderboard_list)
        waitFor { rest.childCount > 0 }
        // The first list row is the fourth place, just below the podium.
        assertEquals("4", rest.getChildAt(0).findViewById<TextView>(R.id.place).text.toString())
    }

    @Test
    fun leaderboardWithoutPartiesOffersToCreateOne() {
        // A parties answer that carries no events at all.
        intercept { chain ->
            if (!chain.request().url.encodedPath.endsWith("getEvents")) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody("application/json".toMediaType())).build()
        }
        val home = open(HomeActivity::class.java)
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.popBackStack(R.id.nav_join, false)
        host.navController.navigate(R.id.action_nav_join_to_leaderboardFragment)
        idle()
        // The leaderboard is the host's primary navigation fragment, so this is the same view
        // model the screen uses.
        val model = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[LeaderboardViewModel::class.java]
        val answers = mutableListOf<Any?>()
        // Records every emission, including any delivered when the observer subscribes.
        model.isThereOwnParty.observeForever { answers += it }
        model.getParties()
        // A second emission shows the fresh request has been answered.
        waitFor { answers.size > 1 }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.create_party).visibility)
    }

    @Test
    fun reviewIsAskedWhenTheServerWantsOne() {
        // Settings are fetched and the main looper drained before home opens, so home starts on
        // the review destination.
        get<SettingsInteractor>(SettingsInteractor::class.java).getSettings().await()
        idle()
        val home = open(HomeActivity::class.java)
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.reviewFragment, nav.currentDestination?.id)
        // No store here: the request fails and is recorded as an attempt six days ago.
        waitFor { home.load<Long>("737fafd0") != null }
        val age = System.currentTimeMillis() - home.load<Long>("737fafd0")!!
        // Six days from now, plus a minute for time spent in the test.
        assertTrue(age in TimeUnit.DAYS.toMillis(6)..TimeUnit.DAYS.toMillis(6) + 60_000)
        // title3 opens the store page for this package.
        home.findViewById<View>(R.id.title3).performClick()
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), shadowOf(home).nextStartedActivity.data)
        // done leaves the review and returns to the join screen.
        home.findViewById<View>(R.id.done).performClick()
        idle()
        assertEquals(R.id.nav_join, nav.currentDestination?.id)
    }

    /** A store that has the two plans and sells them: test code only, the app's own manager stays unpaid. */
    private class PaidStore(private val active: ActiveSubscription? = null) : InAppPurchaseManager {
        /**
         * Set by the purchase screen and called back from launchBillingFlow.
         */
        override var onPurchaseUpdateListener: OnPurchaseListener? = null
        override val hasSubscription = false
        /**
         * Builds SkuDetails from a JSON string in the form the billing library parses.
         */
        private fun plan(id: String, price: String, period: String) = SkuDetails(
            """{"productId":"$id","type":"subs","price":"$price","price_amount_micros":1,"price_currency_code":"USD","subscriptionPeriod":"$period","title":"$id","description":""}""")
        /**
         * Two plans: month at $4.99 with period P1M, and year at $29.99 with period P1Y.
         */
        override suspend fun getSubscriptions() = Result.success(listOf(plan("month", "$4.99", "P1M"), plan("year", "$29.99", "P1Y")))
        override suspend fun getActiveSubscription() = Result.success(active)
        /**
         * Reports success at once, for the chosen product, before returning. Nothing is charged.
         */
        override suspend fun launchBillingFlow(activity: AppCompatActivity, product: SkuDetails): Result<Unit> {
            onPurchaseUpdateListener?.onPurchaseSuccess(Purchase(
                """{"orderId":"1","packageName":"${activity.packageName}","productId":"${product.sku}","purchaseTime":1,"purchaseState":0,"purchaseToken":"t","acknowledged":true}""", ""))
            return Result.success(Unit)
        }
    }

    @Test
    fun paidStoreSelectsPlansAndSucceeds() {
        // Loaded before the activity opens, so the screen resolves PaidStore.
        loadKoinModules(module { single<InAppPurchaseManager> { PaidStore() } })
        val purchase = open(PurchaseActivity::class.java, PurchaseActivity.createLaunchIntent(Robolectric.buildActivity(android.app.Activity::class.java).get(), ScreenView.SIDEBAR))
        val notice = purchase.findViewById<TextView>(R.id.purchaseAutomaticBillTv)
        waitFor { notice.text.isNotEmpty() }
        // The year plan is the one selected when the screen opens.
        assertEquals(app.getString(R.string.automatic_bill_attention_year, "$29.99"), notice.text.toString())
        assertEquals(app.getString(R.string.month_price, "$4.99"), purchase.findViewById<TextView>(R.id.purchaseMonthPrice).text.toString())
        purchase.findViewById<View>(R.id.purchaseMonthSubscription).performClick()
        waitFor { notice.text.toString() == app.getString(R.string.automatic_bill_attention_month, "$4.99") }
        // The purchase succeeds and the screen finishes with RESULT_OK.
        purchase.findViewById<View>(R.id.purchaseFreeTrialButton).performClick()
        waitFor { purchase.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(purchase).resultCode)
    }

    @Test
    fun unsubscribeOpensTheStorePageOnce() {
        // An active month subscription gives the unsubscribe text its plan name.
        loadKoinModules(module { single<InAppPurchaseManager> { PaidStore(ActiveSubscription(SubscriptionType.MONTH, "month", "month")) } })
        val screen = start(SubscriptionsActivity::class.java)
        val unsubscribe = screen.get().findViewById<TextView>(R.id.subscriptionsUnsubscribeTv)
        waitFor { unsubscribe.text.toString() == app.getString(R.string.subscription_unsubscribe, "month") }
        unsubscribe.performClick()
        waitFor { shadowOf(screen.get()).peekNextStartedActivity() != null }
        // The store page carries both the plan's sku and the app package.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=month&package=com.syvitia.app.music", shadowOf(screen.get()).nextStartedActivity.dataString)
        screen.recreate()
        idle()
        // After recreation nothing new starts, so the store page opens once per tap.
        assertEquals(null, shadowOf(screen.get()).nextStartedActivity)
    }

    @Test
    fun purchaseAndSubscriptionsWithoutAStore() {
        val purchase = open(PurchaseActivity::class.java, PurchaseActivity.createLaunchIntent(Robolectric.buildActivity(android.app.Activity::class.java).get(), ScreenView.SIDEBAR))
        waitFor { ShadowToast.getLatestToast() != null }
        // With no working store, the screen shows a retry toast and fills in no billing notice.
        assertEquals(app.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast())
        assertEquals("", purchase.findViewById<TextView>(R.id.purchaseAutomaticBillTv).text.toString())
        purchase.findViewById<View>(R.id.purchaseFreeTrialButton).performClick()
        idle()
        // Tapping the trial button with no plans loaded does not finish the screen.
        assertTrue(!purchase.isFinishing)
        // The privacy policy text holds tappable links.
        assertTrue(purchase.findViewById<TextView>(R.id.purchasePrivacyPolicyTv).movementMethod is android.text.method.LinkMovementMethod)

        val subscriptions = open(SubscriptionsActivity::class.java)
        waitFor { subscriptions.findViewById<TextView>(R.id.subscriptionsUnsubscribeTv).text.isNotEmpty() }
        // With no active subscription, the unsubscribe text is formatted with an empty plan name.
        assertEquals(app.getString(R.string.subscription_unsubscribe, ""), subscriptions.findViewById<TextView>(R.id.subscriptionsUnsubscribeTv).text.toString())
    }
}
