/*
 * Hosts a navigation drawer around a NavHostFragment. onCreate wires the toolbar toggle, the
 * drawer item routing and the header buttons, then may open the review screen on a fresh start.
 * Drawer items either move inside the nav graph, always popping back to home first through
 * navigateFromHome, or start separate activities. navController is assigned in onCreate before any
 * listener or navigateFromHome can use it. Whether a review is due is read through load() from two
 * stored keys.
 */
package com.syvitia.app.music.presentation.home

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import com.syvitia.app.music.R
import com.syvitia.app.music.databinding.NavHeaderHomeBinding
import com.syvitia.app.music.presentation.purchase.PurchaseActivity
import com.syvitia.app.music.presentation.subscriptions.SubscriptionsActivity
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.app.music.utils.analytics.ScreenView
import com.syvitia.sdk.common.load
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject

/**
 * The drawer screen: home (nav_join) is the graph's start, the other drawer items are reached
 * through its actions.
 */
class HomeActivity : AppCompatActivity() {

    private val analytics: Analytics by inject()
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        // findFragmentById returns null if the container is missing, and the non-null cast then
        // throws, so the layout must hold a NavHostFragment under this id.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(toggle)
        // syncState makes the toolbar icon match the drawer's current open or closed state, for
        // example after a restore.
        toggle.syncState()

        navView.setNavigationItemSelectedListener { item ->
            drawerLayout.closeDrawers()
            when (item.itemId) {
                // With inclusive set to false, home stays and everything above it is removed; when
                // home is already on top nothing changes.
                R.id.nav_join -> navController.popBackStack(R.id.nav_join, false)
                R.id.nav_live_music -> navigateFromHome(R.id.action_nav_join_to_streamsFragment)
                R.id.nav_leaderboard -> navigateFromHome(R.id.action_nav_join_to_leaderboardFragment)
                // Subscriptions is a separate activity, so the fragment back stack is left as it
                // is.
                R.id.nav_subscriptions -> startActivity(Intent(this, SubscriptionsActivity::class.java))
            }
            // Returning true marks every item as handled, including ids not matched above.
            true
        }

        // Index 0 is the drawer's first header view.
        val header = NavHeaderHomeBinding.bind(navView.getHeaderView(0))
        header.close.setOnClickListener { drawerLayout.closeDrawers() }
        header.headerProBtn.setOnClickListener {
            analytics.trackProViewOpen(ScreenView.SIDEBAR)
            startActivity(PurchaseActivity.createLaunchIntent(this, ScreenView.SIDEBAR))
        }

        // savedInstanceState is null only on the first creation, so a rotation does not open the
        // review screen again.
        if (savedInstanceState == null && isReviewDue()) {
            navigateFromHome(R.id.action_nav_join_to_reviewFragment)
        }
    }

    /** The actions start at home, so any other destination is left first. */
    private fun navigateFromHome(action: Int) {
        navController.popBackStack(R.id.nav_join, false)
        navController.navigate(action)
    }

    /** The server asked for a review (flag 1) and the last attempt, if any, is 7 days old or more. */
    private fun isReviewDue(): Boolean {
        val requested = load<Int>(REQUEST_REVIEW_KEY) == 1
        // A missing timestamp counts as 0, so a request that was never attempted is due at once.
        val lastAttempt = load<Long>(LAST_REVIEW_KEY) ?: 0L
        // Seven days is 604,800,000 ms; for example, an attempt made 3 days ago gives a gap below
        // that, so the result is false.
        return requested && System.currentTimeMillis() - lastAttempt >= TimeUnit.DAYS.toMillis(7)
    }

    companion object {
        private const val REQUEST_REVIEW_KEY = "0e87b9be"
        private const val LAST_REVIEW_KEY = "737fafd0"
    }
}
