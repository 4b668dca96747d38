/*
 * Covers the party flows through their screens: creating from home, sharing and joining by code,
 * the host's play and lightshow, a guest following the host, host controls and renaming. Tests
 * switch the device id with asDevice before backend calls, because the backend tells host from
 * guest by it, and push the main looper's clock forward with idleFor to pass the 3-second
 * countdown and the screen's periodic pings. Started activities are read with nextStartedActivity,
 * which takes each intent off the queue, so an intent a screen fires on opening must be drained
 * before the one under test.
 */
package com.syvitia.app.music

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.data.database.repository.PlaylistRepository
import com.syvitia.app.music.domain.UserInfo
import com.syvitia.app.music.domain.party.CommonPartyInteractor
import com.syvitia.app.music.domain.party.PartyInteractor
import com.syvitia.app.music.presentation.home.HomeActivity
import com.syvitia.app.music.presentation.party.CreateRenamePartyActivity
import com.syvitia.app.music.presentation.party.JoinPartyActivity
import com.syvitia.app.music.presentation.party.PartyActivity
import com.syvitia.app.music.presentation.party.PartyViewModel
import com.syvitia.app.music.presentation.party.rename.RenamePartyActivity
import com.syvitia.app.music.presentation.tracks.SelectTrackActivity
import com.syvitia.sdk.common.FlashController
import com.syvitia.sdk.common.TimeSyncManager
import com.syvitia.sdk.flash.CameraFlashDelegate
import com.syvitia.sdk.network.endpoint.EndpointEvent
import java.io.IOException
import java.time.Duration
import java.util.Date
import java.util.Locale
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PartyTest : AppTest() {

    private val common: CommonPartyInteractor get() = get(CommonPartyInteractor::class.java)
    private val party: PartyInteractor get() = get(PartyInteractor::class.java)
    /**
     * The last field, ready, is 0: the server has not converted this track yet.
     */
    private val track = Track("yt_dQw4w9WgXcQ", "Never Gonna Give You Up", "YouTube", "Never Gonna Give You Up", null, 213, 0)

    /**
     * Takes the oldest started intent off the queue; a second call returns the next one.
     */
    private fun nextStarted(activity: FragmentActivity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * The extras the party screen reads; done is the status a joined party carries.
     */
    private fun partyIntent(code: String, name: String, host: Boolean) = Intent(app, PartyActivity::class.java)
        .putExtra("PARTY_CODE", code).putExtra("PARTY_NAME", name).putExtra("PARTY_STATUS", "done").putExtra("IS_HOST", host)

    @Test
    fun createPartyFromHomeSharesTheCodeAndOpensTheParty() {
        asDevice("creator")
        val home = open(HomeActivity::class.java)
        home.findViewById<android.view.View>(R.id.createParty).performClick()
        var started: Intent? = null
        // The next screen starts asynchronously, so the wait polls the queue until its intent
        // appears.
        waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        assertEquals(CreateRenamePartyActivity::class.java.name, started!!.component!!.className)
        val code = started!!.getStringExtra("PARTY_CODE")!!

        val create = open(CreateRenamePartyActivity::class.java, started!!)
        // Each of the five slots shows one character of the code.
        assertEquals(code.map { it.toString() }, listOf(R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5).map { create.findViewById<TextView>(it).text.toString() })
        create.findViewById<Button>(R.id.share).performClick()
        val chooser = nextStarted(create)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text is wrapped in a chooser and ends with the code.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Invitation code: $code"))
        create.findViewById<Button>(R.id.createParty).performClick()
        val partyStart = nextStarted(create)
        assertEquals(PartyActivity::class.java.name, partyStart.component!!.className)
        assertTrue(partyStart.getBooleanExtra("IS_HOST", false))
        // The party name comes from the event name kept by UserInfo.
        assertEquals(get<UserInfo>(UserInfo::class.java).eventName, partyStart.getStringExtra("PARTY_NAME"))
    }

    @Test
    fun emptyCodeSlotsAreDimmedZeros() {
        // A three-character code leaves slots 4 and 5 empty; they show the zero string in
        // half-white, while filled slots stay full white.
        val create = open(CreateRenamePartyActivity::class.java, Intent(app, CreateRenamePartyActivity::class.java).putExtra("PARTY_CODE", "AB7"))
        val fourth = create.findViewById<TextView>(R.id.c4)
        assertEquals(app.getString(R.string.code_zero), fourth.text.toString())
        assertEquals(app.getColor(R.color.white_50), fourth.currentTextColor)
        assertEquals(app.getColor(R.color.white), create.findViewById<TextView>(R.id.c3).currentTextColor)
    }

    @Test
    fun joinByCode() {
        // No SIM: the network country is empty, so the locale's country is sent.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("")
        asDevice("join-host")
        val created = common.createParty().await()
        asDevice("join-guest")
        val join = open(JoinPartyActivity::class.java)
        val code = join.findViewById<EditText>(R.id.code)
        val button = join.findViewById<Button>(R.id.joinToParty)
        // The button is enabled only for exactly five characters: four or six keep it off.
        assertFalse(button.isEnabled)
        code.setText(created.code.dropLast(1))
        assertFalse(button.isEnabled)
        code.setText(created.code + "X")
        assertFalse(button.isEnabled)

        // Five characters enable it, but no party has this code, so the backend answers not_found
        // and the toast appends that status to the error text.
        code.setText("ZZZZZ")
        button.performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.error_join_connect) + " not_found", ShadowToast.getTextOfLatestToast())

        code.setText(created.code)
        assertTrue(button.isEnabled)
        button.performClick()
        var started: Intent? = null
        waitFor { started = shadowOf(join).nextStartedActivity; started != null }
        assertEquals(PartyActivity::class.java.name, started!!.component!!.className)
        assertEquals(created.name, started!!.getStringExtra("PARTY_NAME"))
        assertEquals("done", started!!.getStringExtra("PARTY_STATUS"))
        assertFalse(started!!.getBooleanExtra("IS_HOST", true))
        // Both devices of this JVM send the locale's country, so the members hold one country.
        assertEquals(listOf(Locale.getDefault().country), party.ping(created.code).await().members!!.map { it.country }.distinct())
    }

    @Test
    fun joinFailureShowsToast() {
        // No network: every request of the app's HTTP client fails.
        loadKoinModules(module { single<OkHttpClient> { OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build() } })
        val join = open(JoinPartyActivity::class.java)
        join.findViewById<EditText>(R.id.code).setText("ABCDE")
        join.findViewById<Button>(R.id.joinToParty).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        // A failing request, rather than a refusal by the backend, gives this fixed text.
        assertEquals("Failed to join", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hostPicksATrackAndPlaysTheLightshow() {
        // Gives a flash unit and camera "0", whose torch mode torchFlashes polls.
        val torch = enableTorch()
        asDevice("dj")
        val created = common.createParty().await()
        val host = open(PartyActivity::class.java, partyIntent(created.code, created.name, true))
        // The host screen opens the track picker on start; the test passes it by and adds the
        // track straight to the repository.
        assertEquals(SelectTrackActivity::class.java.name, nextStarted(host).component!!.className)

        get<PlaylistRepository>(PlaylistRepository::class.java).addTrack(track)
        val songName = host.findViewById<android.view.View>(R.id.youtubePlayer).findViewById<TextView>(R.id.songName)
        // The player shows the song name once the playlist's LiveData delivers the track.
        waitFor { songName.text.isNotEmpty() }
        assertEquals(track.songName, songName.text.toString())
        // Play is pressed before the server has converted the new track.
        host.findViewById<android.view.View>(R.id.play).performClick()
        idle()
        // Play starts a countdown shown from 3 down before the track plays.
        assertEquals("3", host.findViewById<TextView>(R.id.timerText).text.toString())
        // Pings go out under another device id while the host waits.
        asDevice("listener")
        waitFor { party.ping(created.code).await().trackPath == track.uri }
        asDevice("dj")
        val stored = get<PlaylistRepository>(PlaylistRepository::class.java).getPlaylist()
        // The second operand attaches an observer while the value is still missing, so the
        // LiveData gets filled; the wait ends once the server has converted the track and its
        // ready flag is 1.
        waitFor { stored.value?.firstOrNull()?.ready == 1 || stored.also { it.observeForever {} }.value?.firstOrNull()?.ready == 1 }

        // 1.1 s on, the countdown shows 2; a further 2.1 s takes it past zero and the party plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals("2", host.findViewById<TextView>(R.id.timerText).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        waitFor { party.ping(created.code).await().status == "play" }
        assertTrue(torchFlashes(torch, 5))

        // Pressing play again while playing pauses the party.
        host.findViewById<android.view.View>(R.id.play).performClick()
        waitFor { party.ping(created.code).await().status == "pause" }
    }

    @Test
    fun guestFollowsTheHost() {
        val torch = enableTorch()
        asDevice("host-g")
        val created = common.createParty().await()
        // The host picks the track through the interactor, so the guest's screen finds it on its
        // first ping.
        party.selectTrack(track, created.code, listOf(track), track.duration).await()
        asDevice("guest-g")
        common.joinParty(created.code).await()
        // start keeps the controller, so the screen can be paused, stopped and destroyed later.
        val screen = start(PartyActivity::class.java, partyIntent(created.code, created.name, false))
        val guest = screen.get()
        // The member count reaches 2 once the screen has pinged after the join.
        waitFor { guest.findViewById<TextView>(R.id.userCount).text.toString() == "2" }

        asDevice("host-g")
        party.play(created.code, 0).await()
        asDevice("guest-g")
        // 3 s of clock covers the next ping, which sees the host's play and starts the guest's
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { guest.findViewById<TextView>(R.id.timerText).text.toString() == "3" }
        // 3.2 s passes the countdown, so the lightshow runs and the torch flashes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200))
        assertTrue(torchFlashes(torch, 5))

        asDevice("host-g")
        // Pauses at position 5; from then on the guest must stop flashing.
        party.pause(created.code, 5).await()
        asDevice("guest-g")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the next ping sees the pause
        // Real time lets background work on the flash batches finish before the clock moves again.
        Thread.sleep(1000)
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // a flash under way ends
        assertFalse(torchFlashes(torch, 3))

        asDevice("host-g")
        party.play(created.code, 0).await()
        asDevice("guest-g")
        // ViewModelProvider on the activity returns the model the screen already holds.
        val model = ViewModelProvider(guest)[PartyViewModel::class.java]
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); model.isPlaying.value == PartyViewModel.State.PLAYING }
        // Once destroyed, the screen's playback clock must stop: currentTime keeps its value over
        // 700 ms.
        screen.pause().stop().destroy()
        val position = model.currentTime.value
        Thread.sleep(700)
        idle()
        assertEquals(position, model.currentTime.value)
    }

    @Test
    fun everyBatchOfTheLightshowFlashes() {
        val format = TimeSyncManager.getTimeFormat()
        // First trigger 500 ms ahead and 90 triggers 10 ms apart, so the last starts 500 + 89 × 10
        // = 1,390 ms from now.
        val start = System.currentTimeMillis() + 500
        val triggers = (0 until 90).map { EndpointEvent.Trigger(format.format(Date(start + it * 10L)), 0.005f, 1f) }
        var flashes = 0
        val controller = FlashController(CameraFlashDelegate(app), format, object : FlashController.FlashControllerListener {
            override fun onFlash(isFlash: Boolean) { if (isFlash) flashes++ }
        })
        controller.activate(triggers).subscribe()
        // Each pass advances the clock 100 ms; the wait ends once every trigger has called
        // onFlash(true), 90 in all.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); flashes == 90 }
        controller.release()
    }

    @Test
    fun hostControlsNextPreviousFlashStrobeAndLeave() {
        asDevice("controls")
        val second = Track("yt_OPf0YbXqDm0", "Uptown Funk", "YouTube", "Uptown Funk", null, 271, 1)
        // The first track already has ready 1, so the party can play it without waiting for
        // conversion.
        get<PlaylistRepository>(PlaylistRepository::class.java).addTrack(listOf(track.copy(ready = 1), second))
        val created = common.createParty().await()
        val host = open(PartyActivity::class.java, partyIntent(created.code, created.name, true))
        nextStarted(host)
        // The host screen makes the first playlist track the party's track.
        waitFor { party.ping(created.code).await().trackPath == track.uri }

        host.findViewById<android.view.View>(R.id.play).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200))
        waitFor { party.ping(created.code).await().status == "play" }
        // Forward moves to the second track and starts its countdown.
        host.findViewById<android.view.View>(R.id.forward).performClick()
        idle()
        assertEquals("3", host.findViewById<TextView>(R.id.timerText).text.toString()) // keeps playing
        waitFor { party.ping(created.code).await().trackPath == second.uri }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200))
        // Rewind returns to the first track.
        host.findViewById<android.view.View>(R.id.rewind).performClick()
        waitFor { party.ping(created.code).await().trackPath == track.uri }

        val flash = host.findViewById<Button>(R.id.flash)
        // Index 1 of compoundDrawables is the top drawable; the flash toggle swaps it for another
        // drawable object.
        val flashOn = flash.compoundDrawables[1]
        flash.performClick()
        assertTrue(flash.compoundDrawables[1] !== flashOn)
        val overlay = host.findViewById<android.view.View>(R.id.strobeBackground)
        assertEquals(android.view.View.INVISIBLE, overlay.visibility)
        // The strobe button shows the overlay, and a tap on the overlay hides it.
        host.findViewById<android.view.View>(R.id.strobe).performClick()
        assertEquals(android.view.View.VISIBLE, overlay.visibility)
        overlay.performClick()
        assertEquals(android.view.View.INVISIBLE, overlay.visibility)

        // Close asks in a dialog; its positive button leaves and finishes the screen.
        host.findViewById<android.view.View>(R.id.close).performClick()
        val leave = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.leave_party), leave.findViewById<TextView>(android.R.id.message)!!.text.toString())
        leave.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(host.isFinishing)
    }

    @Test
    fun renameThePartyFromItsScreen() {
        asDevice("renamer")
        val created = common.createParty().await()
        val host = open(PartyActivity::class.java, partyIntent(created.code, created.name, true))
        nextStarted(host)
        host.findViewById<android.view.View>(R.id.rename).performClick()
        // The rename button starts the rename screen, which opens with the current name.
        val renameIntent = nextStarted(host)
        val rename = open(RenamePartyActivity::class.java, renameIntent)
        val field = rename.findViewById<EditText>(R.id.partyNameEditText)
        assertEquals(created.name, field.text.toString())
        // A blank name is refused with a toast and the screen stays open.
        field.setText("  ")
        rename.findViewById<android.view.View>(R.id.doneImageView).performClick()
        assertEquals(app.getString(R.string.party_name_cant_be_empty), ShadowToast.getTextOfLatestToast())
        field.setText("Disco")
        rename.findViewById<android.view.View>(R.id.doneImageView).performClick()
        waitFor { rename.isFinishing }
        // The backend holds the new name.
        assertEquals("Disco", common.getParties().await().events!!.single().name)
        // The rename screen's result is handed to the party screen by hand, which then shows the
        // new name.
        shadowOf(host).receiveResult(renameIntent, shadowOf(rename).resultCode, shadowOf(rename).resultIntent)
        assertEquals("Disco", host.findViewById<TextView>(R.id.partyName).text.toString())
        // The initials are the name's first two letters in upper case: "Disco" gives "DI".
        assertEquals("DI", host.findViewById<android.view.View>(R.id.sendMessageLayout).findViewById<TextView>(R.id.initials).text.toString())
    }
}
