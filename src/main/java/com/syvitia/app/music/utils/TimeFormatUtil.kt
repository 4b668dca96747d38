/*
 * Both inputs are reduced to whole seconds, then split into minutes and zero-padded seconds.
 */
package com.syvitia.app.music.utils

import java.util.Locale

/** Formats a play time as "m:ss". */
object TimeFormatUtil {

    fun getMinAndSecFromMilliseconds(milliseconds: Long): String = format(milliseconds / 1000)

    fun getMinAndSecFromSeconds(seconds: Float): String = format(seconds.toLong())

    private fun format(totalSeconds: Long): String =
        String.format(Locale.US, "%d:%02d", totalSeconds / 60, totalSeconds % 60)
}
