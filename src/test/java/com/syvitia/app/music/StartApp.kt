package com.syvitia.app.music

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric with its own Application and saves what it shows:
 * `mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false` (the manifest's launcher);
 * `-Dapp.activity=<class>` opens that activity instead. The screenshot is target/screen.png. The app
 * talks to the backend replacement that `-Dsyvitia.api.url` names, else to one started here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        val context = app
        val className = System.getProperty("app.activity")
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!.className
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(className) as Class<Activity>).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        saveScreen(activity, File("target/screen.png"))
        println("Started $className, screenshot: target/screen.png")
    }

    companion object {
        fun saveScreen(activity: Activity, file: File) {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
