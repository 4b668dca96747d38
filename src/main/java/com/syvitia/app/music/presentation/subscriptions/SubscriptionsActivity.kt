/*
 * Shows the user's active subscription and lets them leave it by opening the store's subscription
 * page. The activity starts loading through the view model's onCreate and then observes two
 * LiveData streams. The active subscription drives the unsubscribe label and its click handler.
 * The link stream carries the URL that unsubscribe produces, and the activity opens it in an
 * external viewer.
 */
package com.syvitia.app.music.presentation.subscriptions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syvitia.app.music.R
import com.syvitia.app.music.databinding.ActivitySubscriptionsBinding
import com.syvitia.app.music.utils.extensions.observeEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySubscriptionsBinding
    private val viewModel: SubscriptionsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        viewModel.onCreate()

        viewModel.activeSubscription.observe(this) {
            it?.let {
                // The click handler is attached only once a non-null subscription arrives, so
                // tapping the label does nothing before loading finishes.
                binding.subscriptionsUnsubscribeTv.setOnClickListener {
                    viewModel.unsubscribe()
                }
            }

            binding.subscriptionsUnsubscribeTv.text = getString(R.string.subscription_unsubscribe, it?.name ?: "")
        }

        // Each posted link is launched once as a VIEW intent, then cleared so a recreated screen
        // does not open it again; if no app can handle it, a toast is shown instead of a crash.
        viewModel.linkLiveData.observeEvent(this) {
            openLink(it)

        }

    }

    private fun openLink(link: String){
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this,"Cant open the browser", Toast.LENGTH_LONG).show()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = getString(R.string.subscriptions)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
