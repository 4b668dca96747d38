/*
 * Exercises the party screen's chat, GIF and report flows, the track picker, the host's playlist
 * panel, network time by SNTP against a local UDP responder, and the load of device tracks from a
 * faked media store. UI steps go through real views of activities built by Robolectric, while the
 * backend's state is read back with PartyInteractor.ping, which returns the chat and the current
 * track. Requests are seen by putting an interceptor on the app's OkHttpClient in Koin, which has
 * to happen before the screens that use the client are created.
 */
package com.syvitia.app.music

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.data.database.repository.PlaylistRepository
import com.syvitia.app.music.domain.party.CommonPartyInteractor
import com.syvitia.app.music.domain.model.TrackInteractor
import com.syvitia.app.music.domain.party.PartyInteractor
import com.syvitia.app.music.presentation.party.PartyActivity
import com.syvitia.app.music.presentation.tracks.SelectTrackActivity
import com.syvitia.app.music.presentation.tracks.SelectTrackViewModel
import com.syvitia.sdk.common.TimeSyncManager
import com.syvitia.sdk.network.entities.ChatMessageType
import com.syvitia.sdk.truetime.TrueTimeRx
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.time.Duration
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChatAndTracksTest : AppTest() {

    private val common: CommonPartyInteractor get() = get(CommonPartyInteractor::class.java)
    private val party: PartyInteractor get() = get(PartyInteractor::class.java)
    private val playlist: PlaylistRepository get() = get(PlaylistRepository::class.java)

    /**
     * Creates a party as the current device and opens its screen as host, with the extras the
     * party screen reads.
     */
    private fun hostParty(): Pair<String, PartyActivity> {
        val created = common.createParty().await()
        val intent = Intent(app, PartyActivity::class.java).putExtra("PARTY_CODE", created.code)
            .putExtra("PARTY_NAME", created.name).putExtra("IS_HOST", true)
        val activity = open(PartyActivity::class.java, intent)
        // The host screen starts another activity on opening; taking it off the queue here lets
        // later nextStartedActivity calls see only intents the test causes, such as the add-track
        // screen.
        shadowOf(activity).nextStartedActivity
        return created.code to activity
    }

    /** Records the paths and queries the app's HTTP client sends. */
    private fun recordRequests(): List<String> {
        // Synchronized because OkHttp runs interceptors on its own threads while the test reads
        // the list on the main thread.
        val seen = Collections.synchronizedList(mutableListOf<String>())
        intercept { chain -> seen += chain.request().url.toString(); chain.proceed(chain.request()) }
        return seen
    }

    @Test
    fun chatMessagesGifsAndReports() {
        asDevice("chatter")
        // Installed before hostParty so that the party screen's chat and report requests pass the
        // interceptor.
        val requests = recordRequests()
        val (code, activity) = hostParty()
        val field = activity.findViewById<View>(R.id.sendMessageLayout).findViewById<EditText>(R.id.messageEditText)
        // A blank message is dropped: the chat below reaches two entries, the create event and the
        // one real message.
        field.setText("   ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        field.setText("hi there & you")
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { party.ping(code).await().chat!!.size == 2 }
        // The text is encoded twice: form encoding turns "hi there & you" into hi+there+%26+you,
        // and the URL encodes that again, so + becomes %2B and % becomes %25.
        assertTrue(requests.any { it.contains("setChatMsg") && it.contains("msg=hi%2Bthere%2B%2526%2Byou") })

        // The mode button opens the GIF dialog; single() fails unless exactly one such fragment is
        // shown.
        activity.findViewById<View>(R.id.modeButton).performClick()
        idle()
        val gifs = activity.supportFragmentManager.fragments.filterIsInstance<GiphyDialogFragment>().single()
        val gifDialog = gifs.dialog as AlertDialog
        // The dialog's only text field takes a GIF id, and its positive button sends it as a
        // giphy_msg.
        gifDialog.window!!.decorView.allViews().filterIsInstance<EditText>().single().setText("xT9IgzoKnwFNmISR8I")
        gifDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { party.ping(code).await().chat!!.size == 3 }
        assertEquals(listOf(ChatMessageType.create_event, ChatMessageType.msg, ChatMessageType.giphy_msg), party.ping(code).await().chat!!.map { it.type })

        // Each pass of the wait below moves the clock 1 s so that one of the screen's pings brings
        // all three messages; the rows must also be laid out before one can be picked by its text.
        val list = activity.findViewById<RecyclerView>(R.id.chatMessagesList)
        // The party screen pings every 3 s.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); list.adapter!!.itemCount == 3 && list.childCount > 0 }
        val messageRow = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.message).text.toString() == "hi there & you" }
        // A long press on a message opens the report dialog; its negative button sends
        // reportContent with reportType=user.
        messageRow.performLongClick()
        val report = ShadowDialog.getLatestDialog() as AlertDialog
        report.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { requests.any { it.contains("reportContent") && it.contains("reportType=user") } }
    }

    /**
     * Depth first, children before their parent, the view itself included; a plain view gives a
     * list of just itself.
     */
    private fun View.allViews(): List<View> =
        if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } + this else listOf(this)

    @Test
    fun selectTrackSearchesSuggestsAndAddsToThePlaylist() {
        // The picker starts with the 8 popular tracks of the catalogue.
        val screen = open(SelectTrackActivity::class.java)
        val tracks = screen.findViewById<RecyclerView>(R.id.trackList)
        val suggestions = screen.findViewById<RecyclerView>(R.id.suggestList)
        val search = screen.findViewById<EditText>(R.id.search)
        waitFor { tracks.adapter!!.itemCount == 8 }

        search.setText("sugar")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { tracks.adapter!!.itemCount == 1 }
        // A search with no match leaves the 8 popular tracks shown.
        search.setText("no such song")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { tracks.adapter!!.itemCount == 8 }

        // Typing alone, with no search action, asks for suggestions; "shape" gives one.
        search.setText("shape")
        waitFor { suggestions.visibility == View.VISIBLE && suggestions.childCount == 1 }
        // Picking the suggestion fills the field and runs the search, so one track is listed.
        suggestions.getChildAt(0).performClick()
        waitFor { tracks.adapter!!.itemCount == 1 && tracks.childCount == 1 }
        // Compared in lower case, as the casing of the filled-in text is not what is checked.
        assertEquals("shape of you", search.text.toString().lowercase())

        screen.findViewById<View>(R.id.clearSearch).performClick()
        waitFor { tracks.adapter!!.itemCount == 8 }
        search.setText("shape")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { tracks.childCount == 1 }
        // Tapping a track stores it in the playlist and closes the picker.
        tracks.getChildAt(0).performClick()
        assertTrue(screen.isFinishing)
        val stored = playlist.getPlaylist()
        // The LiveData gets an observer so that its value is filled in; the wait below reads that
        // value.
        stored.observeForever {}
        waitFor { stored.value?.map { it.uri } == listOf("yt_JGwWNGJdvx8") }
    }

    @Test
    fun playlistPanelSelectsRemovesAndAdds() {
        asDevice("panel")
        // Three tracks, the last with ready 2, so one row of the panel shows a remove button.
        playlist.addTrack(listOf(Track("yt_kJQP7kiw5Fk", "Despacito", "YouTube", "Despacito", null, 282, 1),
            Track("yt_OPf0YbXqDm0", "Uptown Funk", "YouTube", "Uptown Funk", null, 271, 1),
            Track("yt_missing", "Lost", "YouTube", "Lost", null, 100, 2)))
        val (code, activity) = hostParty()
        // Opening the panel disables the strobe button until the panel is closed at the end.
        activity.findViewById<View>(R.id.playList).performClick()
        idle()
        assertTrue(!activity.findViewById<View>(R.id.strobe).isEnabled)
        val list = activity.findViewById<View>(R.id.viewContainer).findViewById<RecyclerView>(R.id.trackList)
        waitFor { list.childCount == 3 }
        // Tapping the second row makes Uptown Funk the party's track, and the timer then reads 3
        // as after pressing play.
        list.getChildAt(1).performClick()
        idle()
        waitFor { party.ping(code).await().trackPath == "yt_OPf0YbXqDm0" }
        assertEquals("3", activity.findViewById<TextView>(R.id.timerText).text.toString())

        // A track the backend could not find (ready 2) has a remove button instead of the menu.
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.remove).visibility)
        // Removing the third row leaves the two ready tracks in the stored playlist.
        list.getChildAt(2).findViewById<View>(R.id.remove).performClick()
        val stored = playlist.getPlaylist()
        stored.observeForever {}
        waitFor { stored.value?.map { it.uri } == listOf("yt_kJQP7kiw5Fk", "yt_OPf0YbXqDm0") }

        activity.findViewById<View>(R.id.viewContainer).findViewById<View>(R.id.addTrack).performClick()
        // The add button opens the picker with the party's code, so its choice goes to this party.
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(SelectTrackActivity::class.java.name, add.component!!.className)
        assertEquals(code, add.getStringExtra(SelectTrackActivity.KEY_PARTY_CODE))
        // Closing the panel enables strobe and flash again.
        activity.findViewById<View>(R.id.down).performClick()
        idle()
        assertTrue(activity.findViewById<View>(R.id.strobe).isEnabled && activity.findViewById<View>(R.id.flash).isEnabled)
    }

    @Test
    fun networkTimeBySntp() {
        // The responder's clock runs 5,000 ms ahead; SNTP should measure that offset within 1 s.
        val offset = 5_000L
        // Port 0 takes a free loopback port, which reaches TrueTimeRx through the truetime.port
        // property.
        val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
        val responder = Thread {
            val packet = DatagramPacket(ByteArray(48), 48)
            socket.receive(packet)
            val request = packet.data.copyOf()
            // SNTP packets are 48 bytes; bytes 24, 32 and 40 hold the originate, receive and
            // transmit timestamps, 8 bytes each.
            val reply = ByteArray(48)
            reply[0] = 0x24 // version 4, server
            // Byte 1 is the stratum; 1 marks a server with its own reference clock.
            reply[1] = 1
            System.arraycopy(request, 40, reply, 24, 8) // originate = client's transmit time
            // Receive and transmit carry the same shifted time, so the client's
            // ((T2-T1)+(T3-T4))/2 with T2=T3=now+5000 and T1≈T4≈now gives about 5,000 ms.
            val now = ntp(System.currentTimeMillis() + offset)
            System.arraycopy(now, 0, reply, 32, 8)
            System.arraycopy(now, 0, reply, 40, 8)
            socket.send(DatagramPacket(reply, 48, packet.socketAddress))
        }.apply { start() }
        // Must be set before build(), because port reads the property once when the object is
        // made.
        System.setProperty("truetime.port", socket.localPort.toString())
        val date = TrueTimeRx.build().initializeRx("127.0.0.1").blockingGet()
        // Waits until the responder has sent its reply and ended.
        responder.join()
        assertTrue(date.time - System.currentTimeMillis() in offset - 1_000..offset + 1_000)
    }

    private fun ntp(millis: Long): ByteArray {
        // NTP counts seconds from 1900; adding 2,208,988,800 moves Unix seconds to that epoch. The
        // fraction is in units of 2^-32 s: 1,500 ms gives second 1 and fraction 500 × 2^32 / 1000
        // = 0x80000000, which toInt keeps as the same 32 bits.
        val seconds = millis / 1000 + 2_208_988_800L
        val fraction = (millis % 1000) * 0x100000000L / 1000
        return java.nio.ByteBuffer.allocate(8).putInt(seconds.toInt()).putInt(fraction.toInt()).array()
    }

    @Test
    fun withoutNetworkTheSyncWaitsForIt() {
        // The state is reset so syncTime starts afresh; the test expects it to end NOT_SYNCED with
        // no offset published.
        TimeSyncManager.state = TimeSyncManager.State.NOT_SYNCED
        TimeSyncManager.syncTime()
        waitFor { TimeSyncManager.state == TimeSyncManager.State.NOT_SYNCED }
        assertEquals(null, TimeSyncManager.timeOffset.value)
    }

    /**
     * Open so that NoCursorProvider can override query.
     */
    open class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * MatrixCursor takes the caller's projection, so the five values of each row fill the
         * requested columns by position; the expected tracks below show how the app maps them.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? =
            MatrixCursor(projection).apply {
                addRow(arrayOf<Any?>(7L, "a.mp3", "Title A", "Artist A", 7L))
                addRow(arrayOf<Any?>(9L, "b.mp3", "Title B", "Artist B", 9L))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Answers every query with null instead of a cursor.
     */
    class NoCursorProvider : MediaProvider() {
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
    }

    @Test
    fun deviceTracksComeFromTheMediaStore() {
        // A media provider that gives no cursor: the load ends with an error.
        Robolectric.setupContentProvider(NoCursorProvider::class.java, MediaStore.AUTHORITY)
        // test() subscribes at once; the load must end with exactly one error.
        val none = get<TrackInteractor>(TrackInteractor::class.java).loadAllTracksFromDevice().test()
        waitFor { none.errorCount() == 1 }
        // Registering a provider under the same authority replaces the one that gave no cursor.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val viewModel = get<SelectTrackViewModel>(SelectTrackViewModel::class.java)
        viewModel.loadAllTrackFromDevice()
        waitFor { viewModel.allLocalTracks.value != null }
        // Each uri is the audio content URI with the row's id appended; the last two fields are 0
        // for device tracks.
        assertEquals(listOf(
            Track("${MediaStore.Audio.Media.EXTERNAL_CONTENT_URI}/7", "a.mp3", "Artist A", "Title A", null, 0, 0),
            Track("${MediaStore.Audio.Media.EXTERNAL_CONTENT_URI}/9", "b.mp3", "Artist B", "Title B", null, 0, 0)
        ), viewModel.allLocalTracks.value)
    }
}
