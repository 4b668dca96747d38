/*
 * Shows a party's chat as RecyclerView rows, choosing each row's text, icon and media view from
 * the message type. Lists are diffed on the given background executor by equality of Chat values.
 * Join and create labels come from string resources on the passed context, plain messages are
 * URL-decoded, and giphy messages load media by id. A long press passes the row's Chat to
 * onLongTouch if set.
 */
package com.syvitia.app.music.presentation.party.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syvitia.app.music.R
import com.syvitia.app.music.databinding.ItemChatMessageBinding
import com.syvitia.app.music.utils.extensions.gone
import com.syvitia.app.music.utils.extensions.visible
import com.syvitia.sdk.network.entities.Chat
import com.syvitia.sdk.network.entities.ChatMessageType
import java.net.URLDecoder
import java.util.concurrent.Executor

class ChatAdapter(
    private var context: Context,
    backgroundExecutor: Executor
) : ListAdapter<Chat, ChatAdapter.ChatViewHolder>(
    AsyncDifferConfig.Builder(
        object : DiffUtil.ItemCallback<Chat>() {
            /**
             * Equality decides both checks, so a Chat not equal to its old value is removed and
             * inserted rather than updated in place.
             */
            override fun areItemsTheSame(
                oldItem: Chat,
                newItem: Chat
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: Chat,
                newItem: Chat
            ) = oldItem == newItem
        })
        .setBackgroundThreadExecutor(backgroundExecutor)
        .build()
) {

    // Read at press time, not at bind time, so changing it affects rows already shown.
    var onLongTouch: ((Chat) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatViewHolder {
        val binding = ItemChatMessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChatViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ChatViewHolder,
        position: Int
    ) {
        val item = getItem(position)

        with(holder.binding){
            root.setOnLongClickListener {
                onLongTouch?.invoke(item)
                // Returning true consumes the long press.
                true
            }

            // Exactly one of message and giphy is visible per row, set on every bind so recycled
            // holders don't keep the old state.
            message.isVisible = item.type != ChatMessageType.giphy_msg
            giphy.isVisible = item.type == ChatMessageType.giphy_msg
            memberName.text = item.memberName
            when(item.type) {
                ChatMessageType.join_event -> {
                    // item.message is the format argument of the join string.
                    message.text = context.getString(R.string.join_member_fromat, item.message)
                    icon.visible()
                }
                ChatMessageType.create_event -> {
                    message.text = context.getString(R.string.party_created)
                    icon.visible()
                }
                ChatMessageType.msg -> {
                    message.text = try {
                        // Decoding turns hi+there%21 into hi there!; malformed escapes throw and
                        // the row shows blank text.
                        URLDecoder.decode(item.message, "utf-8")
                    } catch (e: Exception) {
                        ""
                    }
                    icon.gone()
                }
                // Unknown types leave icon visibility as the recycled holder last had it.
                ChatMessageType.giphy_msg -> {
                    // Here the message field carries the media id; the completion callback ignores
                    // its results.
                    giphy.setMediaWithId(item.message ?: "") { _, _ -> }
                    icon.gone()
                }
                else -> {

                }
            }
            // Takes up to two leading characters, uppercased: ann gives AN, a gives A; a null
            // username leaves initials empty.
            initials.text = item.username?.substring(startIndex = 0, endIndex = 2.coerceAtMost(item.username.length))?.uppercase()
        }
    }

    class ChatViewHolder(val binding: ItemChatMessageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
