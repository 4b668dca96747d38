/*
 * Pairs two RxJava schedulers, named for the subscribe and observe sides.
 */
package com.syvitia.app.music.utils

data class Scheduler(val subscribeWorker: io.reactivex.Scheduler,
                     val observeWorker: io.reactivex.Scheduler)
