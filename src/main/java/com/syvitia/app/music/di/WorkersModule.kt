package com.syvitia.app.music.di

import com.syvitia.app.music.utils.Scheduler
import org.koin.dsl.module
import java.util.concurrent.Executor
import java.util.concurrent.Executors

val workersModule =
    module {
        single<Scheduler> { Scheduler(get()) }
        // A cached pool makes threads on demand and reuses idle ones; it has no upper limit.
        single<Executor> { Executors.newCachedThreadPool() }
    }
