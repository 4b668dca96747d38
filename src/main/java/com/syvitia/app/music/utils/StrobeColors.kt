/*
 * Maps a duration to one of ten strobe color resources.
 */
package com.syvitia.app.music.utils

import com.syvitia.app.music.R

object StrobeColors {

    private val strobeColors = mapOf(
            1 to R.color.red,
            2 to R.color.pink,
            3 to R.color.orange,
            4 to R.color.yellow,
            5 to R.color.green,
            6 to R.color.cyan,
            7 to R.color.blue,
            8 to R.color.purple,
            9 to R.color.white,
            10 to R.color.white
    )

    /**
     * A tenth of the duration is truncated and clamped to 1..10, which always hits a map key, so
     * the result is never null: 35 gives 3 (orange), and 250 gives 10 (white).
     */
    fun chooseStrobeColor(duration: Long): Int? {
        val strobeSpace = (duration * 0.1).toInt()
        val colorValue = strobeSpace.coerceIn(1, 10)

        return strobeColors[colorValue]
    }
}
