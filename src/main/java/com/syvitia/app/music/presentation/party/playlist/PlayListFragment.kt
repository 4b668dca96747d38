/*
 * Shows the party's playlist in a vertical list, linking an activity-scoped PartyViewModel to a
 * Koin-injected TrackListAdapter. Adapter events go to the view model: a tap selects and plays,
 * and swipe or popup removal deletes. Observers push the current track, the playlist and the host
 * flag back into the adapter and toggle the empty-state and add-track views. The binding exists
 * only between onCreateView and onDestroyView, and the listener only between onAttach and
 * onDetach.
 */
package com.syvitia.app.music.presentation.party.playlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvitia.app.music.R
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.databinding.FragmentPlayListBinding
import com.syvitia.app.music.presentation.party.FragmentListener
import com.syvitia.app.music.presentation.party.PartyViewModel
import com.syvitia.app.music.presentation.tracks.SelectTrackActivity
import com.syvitia.app.music.utils.extensions.visibleOrGone
import org.koin.android.ext.android.inject

class PlayListFragment : Fragment() {

    private var _binding: FragmentPlayListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentPlayListBinding
        get() = _binding!!

    /**
     * activityViewModels gives this fragment the same instance as the host activity and its other
     * fragments, so playlist and host state are shared.
     */
    private val viewModel: PartyViewModel by activityViewModels()

    private val playListAdapter by inject<TrackListAdapter>()

    /**
     * Set only when the hosting activity implements FragmentListener; otherwise the close button
     * does nothing.
     */
    private var listener: FragmentListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlayListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("PlayListFragment", "PlayListFragment.onViewCreated, viewModel = $viewModel")

        // recycler view
        binding.trackList.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = playListAdapter
        }
        playListAdapter.listener = object : TrackListAdapter.OnItemClickListener {
            override fun onItemSelected(track: Track) {
                // A tap first selects the track in the view model, then calls playPauseClick, in
                // that order.
                viewModel.selectTrackHostLogic(track)
                viewModel.playPauseClick()
            }
            override fun onRemoveTrack(track: Track) {
                viewModel.removeTrack(track)
            }
            override fun onOpenMenu(anchor: View, track: Track) {
                val popupMenu = PopupMenu(requireActivity(), anchor, 8)
                popupMenu.inflate(R.menu.track)
                // Only action_remove is handled; it returns true to consume the click, and any
                // other item returns false.
                popupMenu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.action_remove -> {
                            viewModel.removeTrack(track)
                            true
                        }
                        else -> false
                    }
                }
                popupMenu.show()
            }
        }

        // view model
        viewModel.currentTrack.observe(viewLifecycleOwner) {
            playListAdapter.selectedTrack = it
        }
        viewModel.playList.observe(viewLifecycleOwner) {
            // hideMessage is true exactly when the playlist is empty, and in that case the adapter
            // receives a new empty list instead of the observed one.
            val hideMessage = it.isEmpty()
            if (hideMessage) {
                playListAdapter.submitList(emptyList())
            } else {
                playListAdapter.submitList(it)
            }
            // the stub label and the add-track text are shown only while the playlist is empty
            binding.stubLabel.visibleOrGone(hideMessage)
            binding.addTrackText.visibleOrGone(hideMessage)
        }
        viewModel.isHost.observe(viewLifecycleOwner) {
            // The add button is visible only for the host, and the adapter receives the same flag.
            binding.addTrack.visibleOrGone(it)
            playListAdapter.isHost = it
        }

        // button handlers
        binding.down.setOnClickListener {
            listener?.onClosePlaylist()
        }
        binding.addTrack.setOnClickListener {
            onAddTrack()
        }
        binding.addTrackText.setOnClickListener {
            onAddTrack()
        }
    }

    private fun onAddTrack() {
        val intent = Intent(requireActivity(), SelectTrackActivity::class.java)
        // The picker activity is started with this party's event code under its own key.
        intent.putExtra(SelectTrackActivity.KEY_PARTY_CODE, viewModel.eventCode)
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        // The context here is the hosting activity, and it is kept as the listener only if it
        // implements the interface.
        if (context is FragmentListener) {
            this.listener = context
        }

        super.onAttach(context)
    }

    override fun onDetach() {
        // Cleared on detach so the fragment holds no reference to the activity afterwards.
        listener = null

        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Nulled after the view is destroyed, so any later access through binding fails instead of
        // touching a stale view.
        _binding = null
    }
}
