/*
 * Base for flash utilities, holding a context and a torch mode settable only within this module.
 */
package com.syvitia.sdk.flash

import android.content.Context

internal abstract class BaseCameraUtil(
    internal val context: Context
) : CameraFlashUtility {
    var torchMode: TorchMode = TorchMode.None
        internal set
}
