package com.syvitia.app.music.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Delivers each value once: it is cleared after handling, so an observer added later, such as a
 * recreated screen's, does not receive it again.
 */
fun <T : Any> MutableLiveData<T?>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) =
    observe(owner) { event ->
        event ?: return@observe
        value = null
        onEvent(event)
    }
