/*
 * Sets a view's visibility directly or from a boolean, and changes its layout height.
 */
package com.syvitia.app.music.utils.extensions

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

fun View.changeHeight(newHeight: Int) {
    val params = layoutParams
    // The height is written into the existing params object, and reassigning that same object
    // makes the view request a new layout with it.
    layoutParams.height = newHeight
    layoutParams = params
}
