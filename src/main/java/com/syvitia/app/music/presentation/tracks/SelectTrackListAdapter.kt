/*
 * Shows Track items in a RecyclerView, binding each row to a search-playlist item layout with a
 * name, a formatted duration and a Picasso-loaded image. Submitted lists are diffed on the
 * supplied background executor through AsyncDifferConfig. Row taps go to the onItemClick callback,
 * which the owner sets.
 */
package com.syvitia.app.music.presentation.tracks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syvitia.app.music.R
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.databinding.ItemSearchPlaylistBinding
import com.syvitia.app.music.utils.TimeFormatUtil
import com.squareup.picasso.Picasso
import java.util.concurrent.Executor

class SelectTrackListAdapter(
    private val context: Context,
    backgroundExecutor: Executor
) :
    ListAdapter<Track, SelectTrackListAdapter.SelectTrackViewHolder>(
        AsyncDifferConfig.Builder(object :
            DiffUtil.ItemCallback<Track>() {
            override fun areItemsTheSame(
                oldItem: Track,
                newItem: Track
            ): Boolean {
                // Items match only when the two Tracks are equal, so a change in the equals result
                // shows as a removal plus an insertion, not an update.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Track,
                newItem: Track
            ): Boolean {
                // Only fileName and artistName are compared, so a change to other fields alone
                // does not rebind the row.
                return oldItem.fileName == newItem.fileName && oldItem.artistName == newItem.artistName
            }
        }).setBackgroundThreadExecutor(backgroundExecutor).build()
    ) {
    var onItemClick: ((Track) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTrackViewHolder {
        val binding =
            ItemSearchPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectTrackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectTrackViewHolder, position: Int) {
        val track = getItem(position)
        with(holder.binding) {
            artistName.text = track.fileName ?: context.getString(R.string.unknown)
            // Duration is multiplied by 1000 before being formatted as milliseconds, so 215
            // becomes 215000 ms.
            songDuration.text = TimeFormatUtil.getMinAndSecFromMilliseconds(track.duration * 1000L)

            // The listener is reset on each bind so that a recycled holder reports the track it
            // currently shows.
            root.setOnClickListener {
                onItemClick?.invoke(track)
            }
            Picasso.get()
                .load(track.imageUri)
                .error(R.drawable.ic_broken_image_black)
                .into(image)
        }
    }

    class SelectTrackViewHolder(val binding: ItemSearchPlaylistBinding) : RecyclerView.ViewHolder(binding.root)
}
