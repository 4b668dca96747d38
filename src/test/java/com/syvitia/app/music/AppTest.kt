package com.syvitia.app.music

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.os.Looper
import java.time.Duration
import org.robolectric.shadows.ShadowCameraCharacteristics
import com.squareup.picasso.PicassoProvider
import com.syvitia.sdk.common.save
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: the backend replacement of stubs/backend runs on a free local port (one
 * per test JVM) and the app reaches it through its URL settings; Koin, started by the app's own
 * Application, is stopped after each test.
 */
abstract class AppTest {

    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backendUrl
        // Robolectric creates no providers of the manifest; the platform would create Picasso's.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
    }

    @After
    fun stopApp() = stopKoin()

    /** Later calls go out with this device id (UserInfo reads it from the preferences each time). */
    fun asDevice(id: String) = app.save("47a30f9f", id)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the activity through its whole start-up, as the platform would, then lets its posts run. */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { idle() }

    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T = start(type, intent).get()

    /** Later requests of the app's HTTP client pass through the interceptor. */
    fun intercept(interceptor: Interceptor) {
        val client = get<OkHttpClient>(OkHttpClient::class.java).newBuilder().addInterceptor(interceptor).build()
        loadKoinModules(module { single<OkHttpClient> { client } })
    }

    /** Runs the main looper until the request answers (its results are observed on the main thread). */
    fun <T : Any> Single<T>.await(): T {
        val observer = test()
        waitFor { observer.valueCount() > 0 || observer.errorCount() > 0 }
        observer.assertNoErrors()
        return observer.values().first()
    }

    fun Completable.await() {
        val observer = test()
        waitFor { observer.completions() > 0 || observer.errorCount() > 0 }
        observer.assertNoErrors()
    }

    fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    fun enableTorch(): CameraManager {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val manager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        return manager
    }

    /** Runs the main looper's clock forward in small steps and tells whether the torch went on and off. */
    fun torchFlashes(manager: CameraManager, seconds: Long): Boolean {
        var on = false
        var offAfterOn = false
        repeat((seconds * 20).toInt()) {
            Thread.sleep(30) // the batches of flashes are worked out on a background thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val torch = runCatching { shadowOf(manager).getTorchMode("0") }.getOrDefault(false)
            if (torch) on = true else if (on) offAfterOn = true
        }
        return on && offAfterOn
    }

    companion object {
        val backendUrl: String by lazy {
            System.getProperty("syvitia.api.url") ?: run {
                val process = ProcessBuilder("java", "stubs/backend/Backend.java", "--port", "0", "--request-review", "1", "--intro-paywall", "1")
                    .directory(File(".")).redirectError(ProcessBuilder.Redirect.INHERIT).start()
                Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
                val url = process.inputStream.bufferedReader().readLine().substringAfter("listening on ").trim()
                System.setProperty("syvitia.api.url", url)
                System.setProperty("syvitia.suggest.url", url)
                url
            }
        }
    }
}
