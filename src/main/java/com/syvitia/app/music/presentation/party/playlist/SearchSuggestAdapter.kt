/*
 * Shows plain suggestion strings in a ListAdapter whose diffing runs on the supplied executor
 * through AsyncDifferConfig. Both identity and content are string equality, so a changed string
 * counts as a removal plus an insertion. Each bound row sends its string to onItemClick when
 * tapped.
 */
package com.syvitia.app.music.presentation.party.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syvitia.app.music.R
import java.util.concurrent.Executor

/**
 * Rows of search suggestions, diffed on the supplied executor; a tap hands the suggestion to
 * onItemClick.
 */
class SearchSuggestAdapter(backgroundExecutor: Executor) :
    ListAdapter<String, SearchSuggestAdapter.SuggestViewHolder>(
        AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<String>() {
            /**
             * Two equal strings count as the same item.
             */
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        })
            .setBackgroundThreadExecutor(backgroundExecutor)
            .build()
    ) {

    // Read when a tap happens, so it can be set after rows are bound; while it is null, taps do
    // nothing.
    var onItemClick: ((String) -> Unit)? = null

    class SuggestViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_suggest, parent, false)
        /**
         * The cast throws unless item_suggest's root view is a TextView.
         */
        return SuggestViewHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: SuggestViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item
        // The listener is set again on each bind, so a recycled row reports its current item.
        holder.text.setOnClickListener { onItemClick?.invoke(item) }
    }
}
