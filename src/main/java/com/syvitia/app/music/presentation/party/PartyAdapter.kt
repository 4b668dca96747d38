/*
 * Lists parties in a RecyclerView, each row showing the party name, current track and artist, and
 * a live user count. Lists are diffed on the given background executor. Each bind subscribes to
 * PartyInteractor.ping for that party's code and keeps the Disposable on the holder. Row taps go
 * to the one listener set through setOnItemClickListener.
 */
package com.syvitia.app.music.presentation.party

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syvitia.app.music.databinding.ItemPartyBinding
import com.syvitia.app.music.domain.party.PartyInteractor
import com.syvitia.sdk.network.entities.Party
import io.reactivex.disposables.Disposable
import java.util.concurrent.Executor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PartyAdapter(
    private var context: Context,
    backgroundExecutor: Executor
) : ListAdapter<Party, PartyAdapter.PartyViewHolder>(
    AsyncDifferConfig.Builder(
        object : DiffUtil.ItemCallback<Party>() {
            /**
             * Both checks return false, so on every submitted list each old row counts as removed
             * and each new one as inserted. Every shown row is then rebound and restarts its ping.
             */
            override fun areItemsTheSame(
                oldItem: Party,
                newItem: Party
            ) = false

            override fun areContentsTheSame(
                oldItem: Party,
                newItem: Party
            ) = false
        })
        .setBackgroundThreadExecutor(backgroundExecutor)
        .build()
), KoinComponent {

    // Resolved lazily from Koin on the first bind, so Koin must provide PartyInteractor by then.
    private val partyInteractor: PartyInteractor by inject()

    // Null until setOnItemClickListener runs, so taps before then do nothing; a later call
    // replaces it for all rows.
    private var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PartyViewHolder {
        val binding = ItemPartyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PartyViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PartyViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        with(holder.binding){
            // Each bind starts a ping per party and disposes the holder's earlier one, so a
            // recycled holder cannot get a count meant for an earlier item.
            holder.ping?.dispose()
            holder.ping = partyInteractor.ping(item.code)
                .subscribe({
                    userCount.text = it.count
                }, {
                    // On error the count is cleared rather than kept from an earlier item.
                    userCount.text = null
                    it?.printStackTrace()
                })
            partyName.text = item.name
            partyStatus.text = "${item.trackName} - ${item.trackArtist}"
            // The lambda captures this bind's item, so a recycled row reports the party it was
            // last bound to.
            root.setOnClickListener {
                listener?.onItemClick(item)
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    open class PartyViewHolder(val binding: ItemPartyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Latest bind's subscription, kept so the next bind of this holder can dispose it first.
         */
        var ping: Disposable? = null
    }

    interface OnItemClickListener {
        fun onItemClick(party: Party)
    }
}
