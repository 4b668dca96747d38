/*
 * Lets the user pick one track for a party. It shows popular tracks at start, offers suggestions
 * while the user types, and runs a search on the keyboard's search action or on a tapped
 * suggestion. The view model publishes progress, suggestions, results and a not-found flag as live
 * data, which onCreate binds to the views. Picking a track hands it to the view model, logs it
 * when a party code extra is present, and closes the screen.
 */
package com.syvitia.app.music.presentation.tracks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.syvitia.app.music.R
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.databinding.ActivitySelectTrackBinding
import com.syvitia.app.music.presentation.common.StartActivity
import com.syvitia.app.music.presentation.party.playlist.SearchSuggestAdapter
import com.syvitia.app.music.utils.KeyboardUtil
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.app.music.utils.extensions.changeHeight
import com.syvitia.app.music.utils.extensions.visibleOrGone
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectTrackActivity : AppCompatActivity() {

    companion object : StartActivity {
        const val KEY_PARTY_CODE = "key_party_code"
    }

    private lateinit var binding: ActivitySelectTrackBinding

    private val trackListAdapter by inject<SelectTrackListAdapter>()
    private val searchSuggestAdapter by inject<SearchSuggestAdapter>()
    private val analytics by inject<Analytics>()
    private val viewModel: SelectTrackViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectTrackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clearing the translucent flag and adding the system-bar-backgrounds flag are both needed
        // for the black status bar color to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = ""
        }

        // A tap adds the track as a one-element list. Analytics runs only when the launching
        // intent carries KEY_PARTY_CODE. The screen then finishes in either case.
        trackListAdapter.onItemClick = {
            viewModel.addTracks(listOf(it))
            intent.getStringExtra(KEY_PARTY_CODE)?.let { code ->
                analytics.trackTrackAdded(code, "${it.artistName} - ${it.songName}")
            }
            finish()
        }
        binding.trackList.adapter = trackListAdapter

        // setText fires the text watcher, which requests suggestions for the tapped text.
        // searchTrack then clears them, so the suggestion list hides before the results load. The
        // selection moves the cursor to the end of the new text.
        searchSuggestAdapter.onItemClick = {
            binding.search.setText(it)
            binding.search.setSelection(binding.search.text?.length ?: 0)
            searchTrack(it)
        }
        binding.suggestList.adapter = searchSuggestAdapter

        binding.search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action. Any other IME action returns false,
                // so it keeps its default handling.
                searchTrack(v.text.toString())
                KeyboardUtil.hideKeyboard(v)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This runs on every change, including the programmatic setText and clear calls.
                viewModel.suggest(s.toString())
                updateSearchUi(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.clearSearch.setOnClickListener {
            // Setting null reaches the watcher as empty text, which reloads the popular list.
            binding.search.text = null
        }

        viewModel.inProgress.observe(this) { binding.progressLayout.visibleOrGone(it) }
        viewModel.suggests.observe(this) {
            // An empty result hides the list and submits null, so the adapter holds no old
            // suggestions.
            if (it.isNotEmpty()) {
                binding.suggestList.visibility = View.VISIBLE
                searchSuggestAdapter.submitList(it)
            } else {
                binding.suggestList.visibility = View.GONE
                searchSuggestAdapter.submitList(null)
            }
        }
        viewModel.searchTracks.observe(this) { trackListAdapter.submitList(it) }
        viewModel.notFound.observe(this) { binding.noFiles.visibility = if (it) View.VISIBLE else View.GONE }

        // Fills the list before the user types anything.
        viewModel.loadPopular()
    }

    private fun searchTrack(query: String) {
        // An empty query clears the suggestions, so the list hides while the search runs.
        viewModel.suggest("")
        viewModel.searchTrack(query)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts like the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun updateSearchUi(s: Editable?) {
        // Empty text shows a shadow divider at margin_least height, the search icon, margin_normal
        // padding and no clear button. Any text switches to a white divider at margin_extra_small
        // height, no icon, search_padding_text padding and a visible clear button.
        val empty = s.toString().isEmpty()
        if (empty) {
            viewModel.loadPopular()
        }
        binding.divider.setBackgroundResource(if (empty) R.color.shadow else R.color.white)
        binding.divider.changeHeight(resources.getDimensionPixelSize(if (empty) R.dimen.margin_least else R.dimen.margin_extra_small))
        binding.search.setCompoundDrawablesWithIntrinsicBounds(if (empty) R.drawable.ic_search else 0, 0, 0, 0)
        binding.search.setPadding(resources.getDimensionPixelSize(if (empty) R.dimen.margin_normal else R.dimen.search_padding_text), 0, 0, 0)
        binding.clearSearch.visibleOrGone(!empty)
    }

}
