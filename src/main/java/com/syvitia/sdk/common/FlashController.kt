/*
 * Turns timed triggers into camera-flash on and off callbacks. activate parses each start time,
 * corrects it by the synced time offset and converts it to uptime. Future triggers are emitted in
 * batches of 30, and the main thread posts each batch to a handler. pause and resume gate only
 * switching the flash on, while release cancels callbacks and unregisters the offset observer
 * added at construction.
 */
package com.syvitia.sdk.common

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Observer
import com.syvitia.sdk.flash.CameraFlashDelegate
import com.syvitia.sdk.network.endpoint.EndpointEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import timber.log.Timber

class FlashController(
    private val cameraFlashDelegate: CameraFlashDelegate,
    private val format: SimpleDateFormat,
    private val listener: FlashControllerListener?
) {
    companion object {
        const val TAG = "FlashController"
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Mirrors TimeSyncManager's offset into timeOffset; observeForever keeps it registered until
     * release.
     */
    private val timeObserver = Observer<Long> {
        timeOffset = it
    }

    private var isPause = false
    private var timeOffset = 0L

    init {
        TimeSyncManager.timeOffset.observeForever(timeObserver)
    }

    fun activate(triggers: List<EndpointEvent.Trigger>): Flowable<List<Pair<Long, Long>>> {
        stop()

        return Flowable
            .create<Pair<List<Pair<Long, Long>>, Long>>({ e ->
                kotlin.runCatching {
                    // Only complete batches of 30 upcoming triggers are scheduled
                    val listTimes = triggers
                        .filterNotNull()
                        .mapNotNull {
                            // SimpleDateFormat is not thread-safe, so the shared format is locked;
                            // a parse failure ends the stream through onError.
                            val millis = synchronized(format) { format.parse(it.start)!!.time }
                            // Milliseconds until the start by the corrected clock: start 10_000,
                            // now 9_700 and offset 200 give 500, and with uptime 1_000 and
                            // duration 2 the pair becomes (1_500, 3_500).
                            val roundRemaining = (millis - (System.currentTimeMillis() - timeOffset))
                            if (roundRemaining > 0) {
                                val startTime = SystemClock.uptimeMillis() + roundRemaining
                                val endTime = startTime + (it.duration * 1000).toLong()
                                startTime to endTime
                            } else {
                                null
                            }
                        }
                        .windowed(30, 30)
                        .map { batch ->
                            val value = (batch.last().first - batch.first().first) / 2
                            // With first and last starts of 1_000 and 30_000, the batch carries
                            // 14_500.
                            batch to value
                        }

                    // Stops emitting once the subscriber cancels.
                    listTimes.forEach { record ->
                        if (e.isCancelled) return@forEach
                        e.onNext(record)
                    }
                    e.onComplete()
                }.onFailure(e::onError)
            }, BackpressureStrategy.BUFFER)
            .publish {
                // The first batch passes at once, later ones are delayed by half their span
                Flowable.concat(
                    it.limit(1),
                    // limit(1) has taken the first batch, so this subscription starts at the second.
                    it.flatMap { message ->
                        Flowable.just(message).delay(
                            message.second,
                            TimeUnit.MILLISECONDS
                        )
                    }
                ).map { it.first }
            }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { batch ->
                batch.forEach { record ->
                    val duration = record.second - record.first
                    // postAtTime takes uptime, matching the uptime-based times computed above.
                    handler.postAtTime({
                        listener?.onFlash(duration = duration)
                        // isPause is read when the callback fires, so pausing affects flashes that
                        // are already scheduled, while the duration is reported either way.
                        if (!isPause) {
                            listener?.onFlash(isFlash = true)
                            runCatching {
                                // Flash errors are only logged, so later callbacks still run.
                                cameraFlashDelegate.setEnabled(true)
                            }.exceptionOrNull()?.let(Timber::d)
                        }
                    }, record.first)

                    // The off callback ignores isPause, so a paused controller still turns the
                    // flash off at each end time.
                    handler.postAtTime({
                        listener?.onFlash(isFlash = false)
                        runCatching {
                            cameraFlashDelegate.setEnabled(false)
                        }.exceptionOrNull()?.let(Timber::d)
                    }, record.second)
                }
            }
    }

    fun pause() {
        isPause = true
    }

    fun resume() {
        isPause = false
    }

    /**
     * Removes every pending callback on this handler, including those from an earlier activate,
     * and forces the flash off.
     */
    private fun stop() {
        handler.removeCallbacksAndMessages(null)
        cameraFlashDelegate.setEnabled(value = false)
    }

    /**
     * Both methods have empty defaults, so a listener overrides only what it needs.
     */
    interface FlashControllerListener {
        fun onFlash(duration: Long) {}
        fun onFlash(isFlash: Boolean) {}
    }

    /**
     * Subscriptions to Flowables returned by activate are left for the caller to dispose.
     */
    fun release() {
        stop()
        TimeSyncManager.timeOffset.removeObserver(timeObserver)
    }

}
