package com.syvitia.app.music.presentation.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

interface StartActivity : SuperClassSleuth {
    /**
     * Стартуем активити
     * @param src - откуда стартуем, это не всегда Activity, поэтому нужно уметь работать с Context
     * @param bundle - аргументы активити
     * @param flags - дополнительные флаги, например, для очистки стека
     */
    fun start(src: Context, bundle: Bundle? = null, flags: Int? = null) {
        Intent(src, baseClass).apply {
            bundle?.let { this.putExtras(it) }
            flags?.let {
                // Ors into existing flags so the NEW_TASK flag added later is kept alongside
                // caller flags.
                this.flags = this.flags or it
            }
        }.also { intent ->
            setupIntentIfNotStartingFromActivity(intent, src)
            src.startActivity(intent)
        }
    }

    private fun setupIntentIfNotStartingFromActivity(intent: Intent, startFrom: Context) {
        // A non-Activity context has no task to join, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK there.
        if (startFrom is Activity) return
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
    }
}
