/*
 * Flash controller contract: turning the flash on or off may throw CameraAccessException.
 */
package com.syvitia.sdk.flash

import android.hardware.camera2.CameraAccessException

internal interface CameraFlashUtility {
    @Throws(CameraAccessException::class)
    fun turnOnFlash()

    @Throws(CameraAccessException::class)
    fun turnOffFlash()

    fun release()
}
