/*
 * Switches the device torch through CameraManager on the first camera id. The manager is obtained
 * only when the device reports a flash; otherwise setEnabled does nothing. Errors are swallowed by
 * runCatching.
 */
package com.syvitia.sdk.flash

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager

class CameraFlashDelegate(
    private val appContext: Context
) {
    var isEnabled: Boolean = false
        private set

    private var cameraManager: CameraManager? = null

    private val hasFlash: Boolean
        get() = appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    init {
        runCatching {
            if (hasFlash) {
                cameraManager = appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            }
        }
    }

    fun setEnabled(value: Boolean) {
        runCatching {
            cameraManager?.let { manager ->
                manager.cameraIdList.firstOrNull()?.let {
                    manager.setTorchMode(it, value)
                    // Set only after setTorchMode returns, so a failure or an empty camera list
                    // keeps the previous value.
                    isEnabled = value
                }
            }
        }
    }
}
