/*
 * Shows the stream's playlist as a read-only vertical list fed by the activity-scoped
 * ExtendedStreamsViewModel. Its streamPlaylist fills the adapter, and its currentTrack decides
 * which row is highlighted and scrolled to. Each row's popup menu forwards add-track and report
 * choices to the view model. A need-create-party event opens a yes/no dialog whose yes asks the
 * view model to create a party and, on success, opens CreateRenamePartyActivity. The view binding
 * exists only between onCreateView and onDestroyView, and the close button reaches the host only
 * if the host implements FragmentListener.
 */
package com.syvitia.app.music.presentation.streams

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvitia.app.music.R
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.databinding.FragmentPlayListBinding
import com.syvitia.app.music.domain.chat.ReportType
import com.syvitia.app.music.presentation.party.CreateRenamePartyActivity
import com.syvitia.app.music.presentation.party.FragmentListener
import com.syvitia.app.music.presentation.party.playlist.TrackListAdapter
import com.syvitia.app.music.utils.extensions.invisible
import com.syvitia.app.music.utils.extensions.observeEvent
import org.koin.android.ext.android.inject

class StreamPlayListFragment : Fragment() {

    private var _binding: FragmentPlayListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only from
     * view-lifecycle callbacks and from observers tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!
    private val playListAdapter: TrackListAdapter by inject()
    /**
     * Scoped to the host activity, so other fragments of that activity share the same playlist and
     * current track.
     */
    private val viewModel: ExtendedStreamsViewModel by activityViewModels()
    private var listener: FragmentListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlayListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden here; in this fragment a track is added through each row's popup menu instead.
        binding.addTrack.invisible()

        binding.trackList.run {
            layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
            adapter = playListAdapter
        }

        playListAdapter.run {
            // Non-host mode; the adapter is configured with isHost = false for this read-only
            // list.
            isHost = false
            listener = object : TrackListAdapter.OnItemClickListener {
                override fun onItemSelected(track: Track) {

                }

                override fun onRemoveTrack(track: Track) {

                }

                private fun changeItemColor(item: MenuItem, color: Int) {
                    val spanString = SpannableString(item.title)
                    val span = ForegroundColorSpan(color)
                    // The span covers the whole title; a null title gives an end of 0, so nothing
                    // is coloured.
                    spanString.setSpan(span, 0, item.title?.length?:0, 0)
                    item.title = spanString
                }

                override fun onOpenMenu(anchor: View, track: Track) {
                    val popup = PopupMenu(requireActivity(), anchor, 8)
                    popup.inflate(R.menu.track_additional_options_menu)
                    popup.menu.findItem(R.id.action_report_user).run {
                        changeItemColor(this, Color.RED)
                    }
                    popup.menu.findItem(R.id.action_report_track).run {
                        changeItemColor(this, Color.RED)
                    }
                    // Returns true for the three handled items so the click counts as consumed;
                    // any other item falls through to false.
                    popup.setOnMenuItemClickListener {
                        when(it.itemId) {
                            R.id.action_add_track -> {
                                viewModel.addTrack(track)
                                return@setOnMenuItemClickListener true
                            }
                            R.id.action_report_track -> {
                                viewModel.report(ReportType.TRACK)
                                return@setOnMenuItemClickListener true
                            }
                            R.id.action_report_user -> {
                                viewModel.report(ReportType.USER)
                                return@setOnMenuItemClickListener true
                            }
                        }
                        return@setOnMenuItemClickListener false
                    }
                    popup.show()
                }
            }
        }

        viewModel.currentTrack.observe(viewLifecycleOwner) {
            // Matches by comparing each track's uri with the current track's path. For example, if
            // the path equals the third track's uri, the list scrolls to index 2. If the playlist
            // is not loaded yet or nothing matches, no scroll happens and the adapter's selection
            // is set to null, clearing the highlight.
            val selectedTrack = viewModel.streamPlaylist.value?.firstOrNull { track -> track.uri == it?.path }
            selectedTrack?.let {
                val indexOf = viewModel.streamPlaylist.value?.indexOf(selectedTrack)
                indexOf?.let {
                    binding.trackList.scrollToPosition(indexOf)
                }
            }
            playListAdapter.selectedTrack = selectedTrack
        }

        viewModel.streamPlaylist.observe(viewLifecycleOwner) {
            playListAdapter.submitList(it)
        }

        viewModel.trackSuccessAddedLiveData.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireActivity(), R.string.track_successful_added, Toast.LENGTH_LONG).show()
        }

        viewModel.needCreatePartyLiveData.observeEvent(viewLifecycleOwner) {
            showCreatePartyDialog()
        }

        binding.down.setOnClickListener {
            listener?.onClosePlaylist()
        }
    }

    private fun showCreatePartyDialog() {
        val dlgBuilder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogCustom)

        // Declared before building so the positive-button lambda can dismiss the dialog; create()
        // assigns it before any button can be pressed.
        var dialog: AlertDialog? = null
        dialog = dlgBuilder.setMessage(R.string.create_party_question)
            .setNegativeButton(R.string.no) { _,_ ->

            }
            .setPositiveButton(R.string.yes) { _,_ ->
                viewModel.createParty({
                    // The success callback's object supplies the party code and user name as
                    // extras; the failure callback below shows its message as a toast.
                    val intent = Intent(requireActivity(), CreateRenamePartyActivity::class.java).apply {
                        putExtra(CreateRenamePartyActivity.PARTY_CODE, it.code)
                        putExtra(CreateRenamePartyActivity.USER_NAME, it.name)
                    }
                    startActivity(intent)
                }, {
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT).show()
                })
                // Runs as soon as createParty returns, not inside its success or failure
                // callbacks.
                dialog?.dismiss()

            }.create()
        dialog.show()
    }

    override fun onAttach(context: Context) {
        // The host is kept only if it implements FragmentListener; otherwise the down button does
        // nothing.
        if (context is FragmentListener) {
            listener = context
        }
        super.onAttach(context)
    }

    override fun onDetach() {
        // Cleared so the fragment keeps no reference to its former host.
        listener = null
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment object itself
        // may live on, for example on the back stack.
        _binding = null
    }
}
