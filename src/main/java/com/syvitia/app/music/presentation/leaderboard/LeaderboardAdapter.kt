/*
 * Renders the leaderboard entries below the podium as RecyclerView rows, numbering them from 4
 * upward. Lists passed to submitList are diffed on the supplied executor. Each bound row gets its
 * rank, a cycling background, a country flag, a name and a score.
 */
package com.syvitia.app.music.presentation.leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syvitia.app.music.R
import com.syvitia.app.music.databinding.ItemLeaderboardUserBinding
import com.murgupluoglu.flagkit.FlagKit
import java.util.concurrent.Executor

class LeaderboardAdapter(
    backgroundExecutor: Executor,
) : ListAdapter<LeaderboardUserModel, LeaderboardAdapter.ViewHolder>(
        AsyncDifferConfig
            .Builder(
                object : DiffUtil.ItemCallback<LeaderboardUserModel>() {
                    /**
                     * Identity is full equality, so a user whose score changes counts as a
                     * different item and is animated as a removal plus an insertion rather than as
                     * a content change.
                     */
                    override fun areItemsTheSame(
                        oldItem: LeaderboardUserModel,
                        newItem: LeaderboardUserModel,
                    ): Boolean = oldItem == newItem

                    override fun areContentsTheSame(
                        oldItem: LeaderboardUserModel,
                        newItem: LeaderboardUserModel,
                    ): Boolean = oldItem == newItem
                },
            ).setBackgroundThreadExecutor(backgroundExecutor)
            .build(),
    ) {
    private val bgList =
        listOf(
            R.drawable.bg_leaderboard_place_2,
            R.drawable.bg_leaderboard_place_3,
            R.drawable.bg_leaderboard_place_4,
        )

    class ViewHolder(
        val binding: ItemLeaderboardUserBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder =
        ItemLeaderboardUserBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .run { ViewHolder(this) }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.binding.apply {
            // Position 0 is labelled 4 because updateLeaderBoard submits only the users that come
            // after the top three.
            place.text = (position + 4).toString()
            // Cycles through the three drawables: positions 0 and 3 get place_2, positions 1 and 4
            // get place_3, and positions 2 and 5 get place_4.
            oval.setBackgroundResource(bgList[position % bgList.size])
            flag.setImageDrawable(FlagKit.getDrawable(holder.binding.root.context, item.countryFlag))
            name.text = item.name
            score.text = item.score.toString()
        }
    }
}
