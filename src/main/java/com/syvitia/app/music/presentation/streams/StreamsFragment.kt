/*
 * Shows the active streams and opens the stream player screen when one is tapped. Once the view
 * exists, it observes the view model's streams LiveData, passes each list to the injected adapter
 * and asks the view model to load streams. When a user without a subscription taps a pro-only
 * stream, the launch is stored in openStreamAction and the purchase screen opens instead. A
 * successful purchase result then runs that stored launch and clears it.
 */
package com.syvitia.app.music.presentation.streams

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.syvitia.app.music.databinding.FragmentStreamsBinding
import com.syvitia.app.music.presentation.common.StartActivity
import com.syvitia.app.music.presentation.purchase.InAppPurchaseManager
import com.syvitia.app.music.presentation.purchase.PurchaseActivity
import com.syvitia.app.music.utils.analytics.ScreenView
import org.koin.android.ext.android.inject

class StreamsFragment : Fragment() {
    private var _binding: FragmentStreamsBinding? = null
    /**
     * Reading this throws outside the view's lifetime, because _binding is null before
     * onCreateView and after onDestroyView.
     */
    private val binding: FragmentStreamsBinding get() = _binding!!
    private val streamAdapter: StreamsAdapter by inject()
    private val viewModel: StreamsViewModel by inject()
    private val inAppPurchaseManager: InAppPurchaseManager by inject()

    // Stream launch postponed until the purchase screen returns successfully
    private var openStreamAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStreamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.streams.observe(viewLifecycleOwner) {
            streamAdapter.submitList(it)
        }

        with(binding) {
            streamsList.adapter = streamAdapter
            viewModel.getActiveStreams()
        }

        streamAdapter.itemClickListener = { stream ->
            if (stream.onlyForProUsers && inAppPurchaseManager.hasSubscription || !stream.onlyForProUsers) {
                StreamYouTubeActivity.start(
                    requireActivity(),
                    bundleOf(StreamYouTubeActivity.STREAM_KEY to stream)
                )
            } else {
                // Only the latest pending stream is kept, so tapping another locked stream
                // replaces it.
                openStreamAction = {
                    StreamYouTubeActivity.start(
                        requireActivity(),
                        bundleOf(StreamYouTubeActivity.STREAM_KEY to stream)
                    )
                }
                startActivityForResult(
                    PurchaseActivity.createLaunchIntent(requireActivity(), ScreenView.STREAM),
                    PURCHASE_REQUEST_CODE
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment; detached here, it no longer holds the old list.
        binding.streamsList.adapter = null
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed purchase leaves openStreamAction in place, so nothing opens until
        // a later result succeeds.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PURCHASE_REQUEST_CODE) {
                openStreamAction?.invoke()
                openStreamAction = null
            }
        }
    }

    companion object {
        private const val PURCHASE_REQUEST_CODE = 100
    }
}
