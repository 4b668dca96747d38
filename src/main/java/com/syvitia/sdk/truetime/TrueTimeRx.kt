package com.syvitia.sdk.truetime

import io.reactivex.Single
import java.net.InetAddress
import java.util.Date
import org.apache.commons.net.ntp.NTPUDPClient

/**
 * Network time by SNTP: asks the host once and gives its clock, corrected by the measured offset,
 * as a Date. An unknown host fails with UnknownHostException.
 */
class TrueTimeRx private constructor() {

    /** SNTP port of the host; 123 unless set (a local responder in tests). */
    var port: Int = System.getProperty("truetime.port")?.toIntOrNull() ?: 123

    fun initializeRx(host: String): Single<Date> = Single.fromCallable {
        val client = NTPUDPClient()
        client.setDefaultTimeout(5000)
        try {
            client.open()
            val info = client.getTime(InetAddress.getByName(host), port)
            info.computeDetails()
            Date(System.currentTimeMillis() + (info.offset ?: 0L))
        } finally {
            client.close()
        }
    }

    companion object {
        fun build() = TrueTimeRx()
    }
}
