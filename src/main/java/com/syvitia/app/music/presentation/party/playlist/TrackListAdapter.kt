/*
 * Shows a playlist of Track items in a RecyclerView, with list diffs computed on the supplied
 * background executor. Each bound row highlights the selected track and shows a menu or a remove
 * button depending on whether the track failed to load. Artwork comes from imageUri through
 * Picasso, or else from metadata embedded at the track's uri. Button clicks always go to the
 * listener, but row selection clicks are wired only while isHost is true, and setting
 * selectedTrack rebinds every row.
 */
package com.syvitia.app.music.presentation.party.playlist

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syvitia.app.music.R
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.databinding.ItemPlaylistBinding
import com.syvitia.app.music.utils.MetadataUtil
import com.syvitia.app.music.utils.extensions.gone
import com.syvitia.app.music.utils.extensions.visible
import com.squareup.picasso.Picasso
import java.util.concurrent.Executor

class TrackListAdapter(
    private val context: Context,
    backgroundExecutor: Executor
) : ListAdapter<Track, TrackListAdapter.TrackViewHolder>(
    AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<Track>() {
        /**
         * Both checks use equals, so any edited Track is treated as one item removed and another
         * inserted, not as a changed row.
         */
        override fun areItemsTheSame(oldItem: Track, newItem: Track) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Track, newItem: Track) = oldItem == newItem
    })
        .setBackgroundThreadExecutor(backgroundExecutor)
        .build()
) {

    // Read only when a row is bound and nothing here triggers a rebind, so changing it affects
    // rows only as they are next bound.
    var isHost = true

    interface OnItemClickListener {
        fun onItemSelected(track: Track)

        fun onRemoveTrack(track: Track)
        fun onOpenMenu(anchor: View, track: Track)
    }

    // Nullable, so clicks made before a listener is set are dropped.
    var listener: OnItemClickListener? = null

    var selectedTrack: Track? = null
        set(value) {
            field = value
            // A full rebind is used because both the old and the new highlighted rows must redraw,
            // and their positions are not tracked.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val binding = ItemPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val track = getItem(position)
        with(holder.binding) {
            // Compared with equals, so a duplicate equal track in the list is highlighted as well.
            if (selectedTrack == track) {
                root.setBackgroundResource(R.color.shadow)
                equalizerIcon.visible()
            } else {
                root.setBackgroundResource(R.color.black)
                equalizerIcon.gone()
            }

            // Listeners are reset on every bind and capture this row's track, so a recycled holder
            // never reports its previous item.
            more.setOnClickListener {
                listener?.onOpenMenu(it,track)
            }

            remove.setOnClickListener {
                listener?.onRemoveTrack(track)
            }

            songName.text = track.artistName ?: context.getString(R.string.unknown)
            artistName.text = when {
                track.songName != null -> track.songName
                // A blank fileName falls through to the unknown string, but a songName is shown
                // even when it is blank.
                track.fileName != null && track.fileName.isNotBlank() -> track.fileName
                else -> context.getString(R.string.unknown)
            }

            // ready == 2 marks a track that failed to load
            if (track.ready == 2) {
                more.visibility = View.GONE
                remove.visibility = View.VISIBLE
                imageLayout.setCardBackgroundColor(Color.BLACK)
                image.scaleType = ImageView.ScaleType.CENTER
            } else {
                more.visibility = View.VISIBLE
                remove.visibility = View.GONE
                imageLayout.setCardBackgroundColor(Color.GRAY)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
            }

            when {
                // Hides the equalizer even for a selected failed track, overriding the highlight
                // branch above.
                track.ready == 2 -> {
                    equalizerIcon.visibility = View.GONE
                    image.setImageResource(R.drawable.ic_error_outline_24dp)
                }
                // A non-blank imageUri takes priority over embedded artwork, and Picasso shows the
                // broken-image drawable if the load fails.
                !track.imageUri.isNullOrBlank() -> Picasso.get()
                    .load(track.imageUri)
                    .error(R.drawable.ic_broken_image_black)
                    .into(image)

                else -> {
                    // Embedded artwork is read synchronously during bind, and any exception from
                    // parsing or reading is logged and shown as the broken-image drawable.
                    try {
                        val uri = Uri.parse(track.uri)
                        val picture = MetadataUtil.getMetadata(uri, context).picture
                        if (picture != null) {
                            image.setImageBitmap(picture)
                        } else {
                            image.setImageResource(R.drawable.ic_broken_image_black)
                        }
                    } catch (e: Exception) {
                        Log.d("Playlist", "MetadataUtil: $e")
                        image.setImageResource(R.drawable.ic_broken_image_black)
                    }
                }
            }

            if (isHost) {
                root.setOnClickListener {
                    listener?.onItemSelected(track)
                }
            } else {
                // Clearing the listener stops a recycled row from keeping a click handler set
                // while in host mode.
                root.setOnClickListener(null)
            }
        }
    }

    class TrackViewHolder(val binding: ItemPlaylistBinding) : RecyclerView.ViewHolder(binding.root)
}
