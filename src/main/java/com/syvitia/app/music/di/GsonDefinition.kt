package com.syvitia.app.music.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Определение инстанса Gson. */
internal val GsonDefinition: Scope.(ParametersHolder) -> Gson = {
    GsonBuilder().setLenient().create()
}
