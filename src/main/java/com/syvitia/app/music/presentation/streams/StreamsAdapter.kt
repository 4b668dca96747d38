/*
 * Binds a list of Stream entities to item rows. Each row shows the stream's name, user count,
 * current track and artist, a pro badge and a background image loaded with Picasso, and passes
 * taps to itemClickListener. List diffing runs on the executor passed in, so submitList works out
 * the changes off the main thread before the rows update. The listener is read at tap time, so it
 * can be set after the adapter is attached.
 */
package com.syvitia.app.music.presentation.streams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syvitia.app.music.R
import com.syvitia.app.music.databinding.ItemStreamBinding
import com.syvitia.app.music.utils.extensions.visibleOrGone
import com.syvitia.sdk.network.NetworkConstants
import com.syvitia.sdk.network.entities.Stream
import com.squareup.picasso.Picasso
import java.util.concurrent.Executor
import kotlin.random.Random

class StreamsAdapter(backgroundExecutor: Executor) :
    ListAdapter<Stream, StreamsAdapter.StreamViewHolder>(
        AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<Stream>() {
            /**
             * Both identity and contents use full equality, so a stream whose count or track
             * changes counts as a different item: DiffUtil removes the old row and inserts a new
             * one instead of rebinding it in place.
             */
            override fun areItemsTheSame(oldItem: Stream, newItem: Stream): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Stream, newItem: Stream): Boolean {
                return oldItem == newItem
            }
        })
            .setBackgroundThreadExecutor(backgroundExecutor)
            .build()
    ) {

    var itemClickListener: ((Stream) -> Unit)? = null

    private val equalizerDrawables = listOf(R.drawable.ic_equalizer, R.drawable.ic_equalizer_2)

    class StreamViewHolder(val binding: ItemStreamBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamViewHolder {
        val binding = ItemStreamBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return StreamViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StreamViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            isProIv.visibility = if (item.onlyForProUsers) View.VISIBLE else View.GONE
            streamName.text = item.name
            userCount.text = item.count.toString()
            streamDetails.text = item.trackName + " - " + item.trackArtist

            // Picks one of the equalizer icons at random for each bind
            streamDetails.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    root.context,
                    equalizerDrawables[Random.nextInt(equalizerDrawables.size)]
                ), null, null, null
            )

            isPro.visibleOrGone(false)

            // The image path comes from the stream code: for code "jazz" it ends in
            // "/android/images/bg_jazz.jpg" under the base API URL.
            val url = NetworkConstants.BASE_API_URL + "/android/images/bg_${item.code}.jpg"
            Picasso.get().load(url).into(bgImage)

            // The listener is looked up on each tap, so replacing or clearing itemClickListener
            // also affects rows that are already bound.
            root.setOnClickListener {
                itemClickListener?.invoke(item)
            }
        }
    }
}
