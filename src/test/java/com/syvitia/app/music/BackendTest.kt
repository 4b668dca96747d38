/*
 * Drives the backend replacement through the app's own Koin-built interactors rather than raw
 * HTTP, so each check covers both the server's rules and the app's mapping of requests and
 * answers. Each test sets the sending device with asDevice before its calls, because the backend
 * tells host from guest by that id, and every Single is awaited while the main looper runs.
 */
package com.syvitia.app.music

import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.domain.model.TrackInteractor
import com.syvitia.app.music.domain.party.CommonPartyInteractor
import com.syvitia.app.music.domain.party.PartyInteractor
import com.syvitia.app.music.domain.search.YoutubeTrackInteractor
import com.syvitia.app.music.domain.youtubesuggest.YouTubeSuggestInteractor
import com.syvitia.sdk.common.TimeSyncManager
import com.syvitia.sdk.network.entities.ChatMessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** The backend replacement, driven through the app's own Koin graph and interactors. */
@RunWith(RobolectricTestRunner::class)
class BackendTest : AppTest() {

    private val common: CommonPartyInteractor get() = get(CommonPartyInteractor::class.java)
    private val party: PartyInteractor get() = get(PartyInteractor::class.java)

    @Test
    fun createJoinPlayAndPing() {
        asDevice("host-1")
        val created = common.createParty().await()
        // Party codes are five characters long, one per slot of the create screen.
        assertEquals(5, created.code.length)
        // The host's party list holds just the party made above.
        assertEquals(listOf(created.code), common.getParties().await().events!!.map { it.code })

        asDevice("guest-1")
        assertEquals("done", common.joinParty(created.code).await().status)
        // Joining again with the same device id answers already_joined instead of failing.
        assertEquals("already_joined", common.joinParty(created.code).await().status)
        var ping = party.ping(created.code).await()
        // The member count comes back as a string: the host plus this guest give "2".
        assertEquals("2", ping.count)
        assertEquals(listOf(ChatMessageType.create_event, ChatMessageType.join_event), ping.chat!!.map { it.type })

        asDevice("host-1")
        val track = Track("yt_dQw4w9WgXcQ", "Never Gonna Give You Up", "YouTube", "Never Gonna Give You Up", null, 213, 1)
        party.selectTrack(track, created.code, listOf(track), track.duration).await()
        party.play(created.code, 0).await()
        ping = party.ping(created.code).await()
        assertEquals("play", ping.status)
        assertEquals(track.uri, ping.trackPath)
        // startTime uses the format of TimeSyncManager and must lie at most 5 s before now, so
        // play stamps the moment of the call.
        val start = TimeSyncManager.getTimeFormat().parse(ping.startTime)!!.time
        assertTrue(System.currentTimeMillis() - start in 0..5_000)

        val now = System.currentTimeMillis()
        val triggers = party.getLightshow(created.code, 0, 1).await().first().triggers
        // At least 30 triggers of the first batch must still lie ahead of now.
        assertTrue(triggers.count { TimeSyncManager.getTimeFormat().parse(it.start)!!.time > now } >= 30)
    }

    @Test
    fun unknownCodeIsRefused() {
        asDevice("guest-2")
        // No party has this code, so the answer is neither of the two success statuses.
        val status = common.joinParty("QQQQQ").await().status
        assertNotEquals("done", status)
        assertNotEquals("already_joined", status)
    }

    @Test
    fun searchPopularAndSuggestAnswerFromTheCatalogue() {
        val search = get<YoutubeTrackInteractor>(YoutubeTrackInteractor::class.java)
        // Search ignores case: "sUgAr" finds only "Sugar".
        assertEquals(listOf("Sugar"), search.search("sUgAr").await().map { it.songName })
        assertEquals(8, search.getPopular().await().size)
        assertEquals(listOf("Shape of You"), get<YouTubeSuggestInteractor>(YouTubeSuggestInteractor::class.java).suggest("shape").await())
    }
}
