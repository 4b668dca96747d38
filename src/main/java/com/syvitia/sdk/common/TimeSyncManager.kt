/*
 * Measures how far the device clock is from a network time server using TrueTimeRx, stores that
 * offset in a LiveData and passes it to subscribed callbacks. syncTime runs the request on an IO
 * thread and handles the result on the main thread, moving state from IN_PROGRESS to SYNCED or
 * NOT_SYNCED. When the host cannot be resolved, the object registers itself as a
 * default-network-active listener. onNetworkActive then unregisters it and calls syncTime again.
 */
package com.syvitia.sdk.common

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.syvitia.app.music.utils.addDefaultNetworkActiveListener
import com.syvitia.app.music.utils.isNetworkConnected
import com.syvitia.app.music.utils.removeDefaultNetworkActiveListener
import com.syvitia.sdk.truetime.TrueTimeRx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object TimeSyncManager : ConnectivityManager.OnNetworkActiveListener, KoinComponent {

    private const val TIME_SERVER = "time.apple.com"

    interface TimeSyncCallback {
        fun onSynced(timeOffset: Long)
    }

    enum class State {
        IN_PROGRESS, SYNCED, NOT_SYNCED
    }

    private val context: Context by inject()
    /**
     * A synchronized wrapper, so adding and removing callbacks from different threads does not
     * corrupt the set.
     */
    private val callbacks: MutableSet<TimeSyncCallback> = Collections.synchronizedSet(mutableSetOf())

    private val handler: Handler = Handler(Looper.getMainLooper())

    val timeOffset: MutableLiveData<Long> = MutableLiveData()

    fun subscribe(c: TimeSyncCallback) {
        callbacks.add(c)
    }

    fun unsubscribe(c: TimeSyncCallback) {
        callbacks.remove(c)
    }

    fun getCurrentTimeWithOffset(): Long {
        // The offset is local minus server time, so subtracting it gives server time: local 10,000
        // with offset 300 yields 9,700. Before a sync the value is null and local time is returned
        // unchanged.
        return System.currentTimeMillis() - (timeOffset.value ?: 0L)
    }

    var state: State = State.NOT_SYNCED

    fun syncTime() {
        // Only NOT_SYNCED proceeds, so a second call during a request is ignored and a successful
        // sync is never repeated.
        val isNeed = !(state == State.IN_PROGRESS || state == State.SYNCED)
        log("Sync time, is need = $isNeed")

        if (isNeed.not()) {
            return
        }

        state = State.IN_PROGRESS

        // Results are observed on the main thread because the LiveData value is set directly
        // there.
        TrueTimeRx.build().initializeRx(TIME_SERVER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ date: Date ->
                val timeDifference: Long = System.currentTimeMillis() - date.time
                timeOffset.value = timeDifference
                state = State.SYNCED
                callbacks.forEach {
                    it.onSynced(timeDifference)
                }
            }, { throwable ->
                state = State.NOT_SYNCED
                throwable.printStackTrace()
                log(throwable.message ?: throwable.toString())
                // No network: retry once the default network becomes active
                if (throwable is UnknownHostException) {
                    addDefaultNetworkActiveListener(context, this)
                    // Lets onNetworkActive know whether there is a listener to remove.
                    isRegisteredNetworkListener = true
                }
            })
    }

    fun getTimeFormat(): SimpleDateFormat {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        // Uses UTC so formatted timestamps do not depend on the device time zone.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format
    }

    private var isRegisteredNetworkListener = false

    override fun onNetworkActive() {
        handler.postDelayed(
            {
                // If still offline after the 2-second delay, the listener stays registered and the
                // next activation tries again.
                if (context.isNetworkConnected()) {
                    if (isRegisteredNetworkListener) {
                        removeDefaultNetworkActiveListener(context, this)
                        isRegisteredNetworkListener = false
                    }
                    syncTime()
                }
            }, 2000L
        )
    }

    // Logging is disabled.
    private fun log(message: String) {
    }
}
