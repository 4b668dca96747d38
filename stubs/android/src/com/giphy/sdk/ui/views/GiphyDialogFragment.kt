// Stand-in for the Giphy UI SDK's picker dialog (the Giphy UI SDK and the hosted Giphy search are
// not to be had): the user types the id of a GIF, and the choice goes to the host activity's
// GifSelectionListener as a core Media with that id.
package com.giphy.sdk.ui.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.google.gson.Gson
import com.google.gson.JsonObject

class GiphyDialogFragment : DialogFragment() {

    interface GifSelectionListener {
        fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType)
        fun didSearchTerm(term: String)
        fun onDismissed(selectedContentType: GPHContentType)
    }

    private val listener: GifSelectionListener?
        get() = activity as? GifSelectionListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { hint = "GIF id" }
        return AlertDialog.Builder(requireContext())
            .setTitle("GIPHY")
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val id = input.text.toString().trim()
                if (id.isNotEmpty()) {
                    listener?.onGifSelected(media(id), null, GPHContentType.gif)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed(GPHContentType.gif)
    }

    companion object {
        fun newInstance(settings: GPHSettings): GiphyDialogFragment = GiphyDialogFragment()

        /** A core Media holding only its id (its setters are not public). */
        fun media(id: String): Media = Gson().fromJson(JsonObject().apply { addProperty("id", id) }, Media::class.java)
    }
}
