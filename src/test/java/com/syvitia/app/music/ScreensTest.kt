/*
 * Opens each screen activity under Robolectric with the extras it reads and saves a PNG of each
 * window under target/screens through StartApp.saveScreen. The home test works the navigation
 * drawer like a user: it opens the drawer, picks a menu entry, runs the main looper until idle,
 * and then checks which destination the NavController shows. The subscriptions entry is checked
 * differently, because it starts a separate activity rather than moving to a fragment destination.
 */
package com.syvitia.app.music

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.syvitia.app.music.presentation.home.HomeActivity
import com.syvitia.app.music.presentation.party.CreateRenamePartyActivity
import com.syvitia.app.music.presentation.party.JoinPartyActivity
import com.syvitia.app.music.presentation.party.PartyActivity
import com.syvitia.app.music.presentation.party.rename.RenamePartyActivity
import com.syvitia.app.music.presentation.purchase.PurchaseActivity
import com.syvitia.app.music.presentation.streams.StreamYouTubeActivity
import com.syvitia.app.music.presentation.streams.StreamsActivity
import com.syvitia.app.music.presentation.subscriptions.SubscriptionsActivity
import com.syvitia.app.music.presentation.tracks.SelectTrackActivity
import com.syvitia.app.music.data.entities.PlayListItem
import com.syvitia.app.music.utils.analytics.ScreenView
import com.syvitia.app.music.utils.listToString
import com.syvitia.sdk.network.entities.Stream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Every screen opens from the intent its starter builds; a missing view, resource or style fails. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest : AppTest() {


    /**
     * Builds an Intent aimed at the class and lets the caller's lambda add extras to it. It hands
     * the intent to the inherited two-argument open, then writes the screenshot as
     * target/screens/<name>.png. Reusing a name overwrites the earlier image, and the empty
     * default lambda serves screens that read no extras.
     */
    private fun <T : Activity> open(type: Class<T>, name: String, setup: Intent.() -> Unit = {}): T {
        val activity = open(type, Intent(app, type).apply(setup))
        StartApp.saveScreen(activity, File("target/screens/$name.png"))
        return activity
    }

    @Test
    fun homeDrawerOpensEachDestination() {
        val home = open(HomeActivity::class.java, "home")
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Home starts on nav_join, so the loop below begins from the join screen.
        assertEquals(R.id.nav_join, nav.currentDestination?.id)
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        // Each pair maps a drawer item to the destination it should reach. nav_join maps to itself
        // because that menu item and the destination share one id. Ending on it brings home back
        // to its start before the subscriptions entry is tried.
        for ((item, destination) in listOf(R.id.nav_live_music to R.id.streamsFragment, R.id.nav_leaderboard to R.id.leaderboardFragment, R.id.nav_join to R.id.nav_join)) {
            // The drawer is reopened on every pass, so each entry is picked from an open drawer as
            // a user would.
            home.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(home.findViewById(R.id.nav_view))
            menu.performIdentifierAction(item, 0)
            // Runs the posted navigation and drawer work before the destination is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(destination, nav.currentDestination?.id)
            // getResourceEntryName turns the destination id into its resource name, so
            // streamsFragment is saved as home_streamsFragment.png.
            StartApp.saveScreen(home, File("target/screens/home_${app.resources.getResourceEntryName(destination)}.png"))
        }
        menu.performIdentifierAction(R.id.nav_subscriptions, 0)
        // nextStartedActivity takes the most recently recorded start, which must be the
        // subscriptions activity rather than a navigation.
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun everyActivityOpens() {
        open(JoinPartyActivity::class.java, "join_party")
        open(CreateRenamePartyActivity::class.java, "create_party") { putExtra("PARTY_CODE", "AB12C"); putExtra("USER_NAME", "Ann") }
        open(PartyActivity::class.java, "party") {
            putExtra("PARTY_CODE", "AB12C"); putExtra("PARTY_NAME", "Ann's party"); putExtra("PARTY_STATUS", "done"); putExtra("IS_HOST", true)
        }
        open(RenamePartyActivity::class.java, "rename_party") {
            putExtra(RenamePartyActivity.KEY_LAUNCH_ARGUMENTS, RenamePartyActivity.RenamePartyLaunchArguments("Ann's party", "AB12C"))
        }
        open(SelectTrackActivity::class.java, "select_track") { putExtra(SelectTrackActivity.KEY_PARTY_CODE, "AB12C") }
        // createLaunchIntent needs a Context, and a built but not created Activity serves.
        // putExtras copies only its extras, so the component stays PurchaseActivity.
        open(PurchaseActivity::class.java, "purchase") { putExtras(PurchaseActivity.createLaunchIntent(Robolectric.buildActivity(Activity::class.java).get(), ScreenView.SIDEBAR)) }
        open(SubscriptionsActivity::class.java, "subscriptions")
        open(StreamsActivity::class.java, "streams")
        val stream = open(StreamYouTubeActivity::class.java, "stream") {
            // The playlist travels as a string made by listToString from one PlayListItem.
            putExtra(StreamYouTubeActivity.STREAM_KEY, Stream("Night", "ST001", "yt_abc", 3, "0", "Song", "Artist",
                listToString(listOf(PlayListItem(1, "Artist", "Album", "Song", "yt_abc", "", 200)))))
        }
        // Beyond opening, the stream screen must have inflated its chat list.
        assertTrue(stream.findViewById<RecyclerView>(R.id.chatMessagesList) != null)
    }
}
