// Stand-in for the Giphy UI SDK's media view: the hosted Giphy service cannot be reached, so the
// view shows a plain placeholder colour for the GIF and names its id for accessibility.
package com.giphy.sdk.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.giphy.sdk.core.models.Media

class GPHMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setMediaWithId(id: String, onCompletion: ((Media?, Throwable?) -> Unit)? = null) {
        contentDescription = "GIF $id"
        setBackgroundColor(Color.rgb(0x6E, 0x3F, 0xD9))
        onCompletion?.invoke(GiphyDialogFragment.media(id), null)
    }
}
