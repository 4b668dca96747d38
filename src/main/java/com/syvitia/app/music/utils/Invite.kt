/*
 * Builds a plain-text share message holding both store links and the caller's invitation code,
 * then opens the system share chooser with a localized subject so the user picks which app sends
 * it.
 */
package com.syvitia.app.music.utils

import android.content.Context
import android.content.Intent
import com.syvitia.app.music.R

const val IOS_APP_URL = "https://itunes.apple.com/us/app/syvitia-strobe-music/id1457903998"
const val ANDROID_APP_URL = "https://play.google.com/store/apps/details?id=com.syvitia.app.music"

fun inviteFriends(context: Context, code: String) {
    val message = "Download app \n iOS: $IOS_APP_URL \n Android: $ANDROID_APP_URL \n Invitation code: $code"
    val share = Intent(Intent.ACTION_SEND)
    share.type = "text/plain"
    share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject))
    share.putExtra(Intent.EXTRA_TEXT, message)

    context.startActivity(Intent.createChooser(share, context.getString(R.string.share_using)))
}
