/*
 * Home lists the device's parties from HomeViewModel and the active streams from an injected
 * StreamsViewModel in two lists. Parties are reloaded on every onResume, while streams are
 * requested once per view creation. A pro-only stream tapped without a subscription is kept in
 * pendingStream while the purchase screen runs for a result, and onActivityResult opens it on
 * RESULT_OK. The binding exists only between onCreateView and onDestroyView.
 */
package com.syvitia.app.music.presentation.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.syvitia.app.music.databinding.FragmentHomeBinding
import com.syvitia.app.music.presentation.party.CreateRenamePartyActivity
import com.syvitia.app.music.presentation.party.JoinPartyActivity
import com.syvitia.app.music.presentation.party.PartyActivity
import com.syvitia.app.music.presentation.party.PartyAdapter
import com.syvitia.app.music.presentation.streams.StreamsActivity
import com.syvitia.app.music.presentation.streams.StreamsAdapter
import com.syvitia.app.music.presentation.purchase.InAppPurchaseManager
import com.syvitia.app.music.presentation.purchase.PurchaseActivity
import com.syvitia.app.music.presentation.streams.StreamYouTubeActivity
import com.syvitia.app.music.presentation.streams.StreamsViewModel
import com.syvitia.app.music.utils.analytics.ScreenView
import com.syvitia.sdk.network.entities.Party
import com.syvitia.sdk.network.entities.Stream
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Home, the nav graph's start: the device's own parties, creating or joining one, and the active
 * streams.
 */
class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentHomeBinding get() = _binding!!
    private val viewModel: HomeViewModel by viewModel()
    /**
     * Obtained through Koin's plain inject, not through viewModel() like HomeViewModel.
     */
    private val streamsViewModel: StreamsViewModel by inject()
    private val partyAdapter: PartyAdapter by inject()
    private val streamsAdapter: StreamsAdapter by inject()
    private val inAppPurchaseManager: InAppPurchaseManager by inject()
    /**
     * Set only when a pro-only stream is tapped without a subscription.
     */
    private var pendingStream: Stream? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every party in this list is opened with IS_HOST set to true.
        partyAdapter.setOnItemClickListener(object : PartyAdapter.OnItemClickListener {
            override fun onItemClick(party: Party) {
                startActivity(Intent(requireContext(), PartyActivity::class.java).apply {
                    putExtra(PartyActivity.PARTY_CODE, party.code)
                    putExtra(PartyActivity.PARTY_NAME, party.name)
                    putExtra(PartyActivity.PARTY_STATUS, party.status)
                    putExtra(PartyActivity.IS_HOST, true)
                })
            }
        })
        binding.partyList.adapter = partyAdapter
        viewModel.parties.observe(viewLifecycleOwner) {
            partyAdapter.submitList(it)
            // The create-party prompt is shown only while the list is empty.
            binding.createPartyLayout.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        binding.createParty.setOnClickListener { createParty() }
        binding.title2.setOnClickListener { startActivity(Intent(requireContext(), JoinPartyActivity::class.java)) }

        binding.streamsList.adapter = streamsAdapter
        // As in StreamsFragment: a pro-only stream opens after a successful purchase.
        streamsAdapter.itemClickListener = { stream ->
            if (!stream.onlyForProUsers || inAppPurchaseManager.hasSubscription) {
                openStream(stream)
            } else {
                pendingStream = stream
                // The request code must match the check in onActivityResult, or the pending stream
                // is never opened.
                startActivityForResult(
                    PurchaseActivity.createLaunchIntent(requireActivity(), ScreenView.STREAM),
                    PURCHASE_REQUEST_CODE
                )
            }
        }
        streamsViewModel.streams.observe(viewLifecycleOwner) { streamsAdapter.submitList(it) }
        // Fetched once per view creation, unlike parties, which are fetched on each resume.
        streamsViewModel.getActiveStreams()
        binding.streamsHeader.setOnClickListener { startActivity(Intent(requireContext(), StreamsActivity::class.java)) }
    }

    private fun openStream(stream: Stream) {
        StreamYouTubeActivity.start(requireActivity(), bundleOf(StreamYouTubeActivity.STREAM_KEY to stream))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled purchase leaves pendingStream set until the next pro-only tap replaces it.
        if (resultCode == Activity.RESULT_OK && requestCode == PURCHASE_REQUEST_CODE) {
            pendingStream?.let { openStream(it) }
            pendingStream = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a party made or renamed in another screen appears on return.
        viewModel.getParties()
    }

    private fun createParty() {
        // The first lambda handles a created party and the second handles an error.
        viewModel.createParty(
            { party ->
                activity?.let {
                    startActivity(Intent(it, CreateRenamePartyActivity::class.java).apply {
                        putExtra(CreateRenamePartyActivity.PARTY_CODE, party.code)
                        putExtra(CreateRenamePartyActivity.USER_NAME, party.name)
                    })
                }
            },
            { error ->
                Log.d(TAG, "createParty bad: ${error.message}")
                // As above, the toast is skipped when no activity is attached.
                activity?.let { Toast.makeText(it, error.message, Toast.LENGTH_SHORT).show() }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed stops it from holding the old view
        // tree.
        _binding = null
    }

    companion object {
        private const val TAG = "HomeFragment"
        /**
         * Used only to match the purchase result.
         */
        private const val PURCHASE_REQUEST_CODE = 100
    }
}
