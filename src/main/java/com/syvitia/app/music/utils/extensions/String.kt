/*
 * Shows the receiver string as a short or long Android toast in the given context.
 */
package com.syvitia.app.music.utils.extensions

import android.content.Context
import android.widget.Toast

fun String.showAsToast(context: Context) =
    Toast.makeText(context, this, Toast.LENGTH_SHORT).show()

fun String.showAsLongToast(context: Context) =
    Toast.makeText(context, this, Toast.LENGTH_LONG).show()
