// Stand-in for FlagKit (not served): a plain round placeholder per country code instead of the
// flag art, its colour worked out from the code so that countries are told apart.
package com.murgupluoglu.flagkit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object FlagKit {

    fun getDrawable(context: Context, code: String): Drawable {
        val size = (24 * context.resources.displayMetrics.density).toInt()
        val hue = (code.uppercase().hashCode() and 0x7fffffff) % 360
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.HSVToColor(floatArrayOf(hue.toFloat(), 0.7f, 0.9f)))
            setSize(size, size)
        }
    }
}
