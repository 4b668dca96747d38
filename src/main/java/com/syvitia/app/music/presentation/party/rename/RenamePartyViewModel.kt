/*
 * Drives the rename screen. onCreate publishes the party's current name from the launch arguments.
 * onSaveClicked asks the interactor to rename the party identified by its code, and posts either
 * the new name or Unit on failure.
 */
package com.syvitia.app.music.presentation.party.rename

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.syvitia.app.music.domain.party.CommonPartyInteractor
import com.syvitia.app.music.presentation.common.BaseViewModel

class RenamePartyViewModel(
    private val arguments: RenamePartyActivity.RenamePartyLaunchArguments,
    private val commonPartyInteractor: CommonPartyInteractor
) : BaseViewModel() {

    val partyNameLiveData: MutableLiveData<String> = MutableLiveData()

    val errorLiveData: MutableLiveData<Unit?> = MutableLiveData()
    val successLiveData: MutableLiveData<String> = MutableLiveData()

    override fun removeObservers(owner: LifecycleOwner) {
        // not used
    }

    fun onCreate() {
        partyNameLiveData.postValue(arguments.name)
    }

    fun onSaveClicked(name: String) {
        val disposable = commonPartyInteractor.renameParty(name, arguments.code)
            .subscribe({ successLiveData.postValue(name) }) { errorLiveData.postValue(Unit) }
        disposable.track()
    }
}
