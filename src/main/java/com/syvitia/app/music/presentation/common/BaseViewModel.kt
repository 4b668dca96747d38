/*
 * Collects a view model's subscriptions in one CompositeDisposable through track(), and disposes
 * all of them in onCleared; subclasses must also supply removeObservers.
 */
package com.syvitia.app.music.presentation.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.koin.core.component.KoinComponent

abstract class BaseViewModel : ViewModel(), KoinComponent {
    protected val disposables: CompositeDisposable = CompositeDisposable()

    protected fun Disposable.track() {
        disposables.add(this)
    }

    override fun onCleared() {
        // clear() disposes every tracked item but keeps the container usable, unlike dispose().
        disposables.clear()
        super.onCleared()
    }

    abstract fun removeObservers(owner: LifecycleOwner)
}
