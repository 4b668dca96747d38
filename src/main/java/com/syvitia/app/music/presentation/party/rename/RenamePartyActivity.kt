/*
 * Lets the user edit a party name, taking required launch arguments from the intent and handing
 * them to the view model. The view model loads the current name into the text field, reports
 * failures as toasts, and signals success with the saved name. On success the activity finishes
 * with RESULT_OK and the name under KEY_NEW_PARTY_NAME, while close finishes with RESULT_CANCELED.
 * The done button rejects blank input locally before asking the view model to save.
 */
package com.syvitia.app.music.presentation.party.rename

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syvitia.app.music.R
import com.syvitia.app.music.databinding.ActivityRenamePartyBinding
import com.syvitia.app.music.utils.extensions.observeEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RenamePartyActivity : AppCompatActivity() {

    private val viewModel by viewModel<RenamePartyViewModel> {
        // Evaluated lazily on the first viewModel access in onCreate, when the launch intent is
        // already available.
        parametersOf(getLaunchArguments())
    }

    private lateinit var binding: ActivityRenamePartyBinding

    companion object {
        const val REQUEST_CODE: Int = 102907

        const val KEY_LAUNCH_ARGUMENTS = "key_launch_argument_rename_party"
        const val KEY_NEW_PARTY_NAME = "key_new_party_name"
    }

    /**
     * The name is written first and the code second, and the parcel must be read back in the same
     * order.
     */
    data class RenamePartyLaunchArguments(val name: String, val code: String) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(code)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RenamePartyLaunchArguments> {
            override fun createFromParcel(parcel: Parcel): RenamePartyLaunchArguments {
                // If either string was written as null, the non-null assertion throws while
                // unparcelling.
                return RenamePartyLaunchArguments(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RenamePartyLaunchArguments?> {
                return arrayOfNulls(size)
            }
        }
    }

    private fun getLaunchArguments(): RenamePartyLaunchArguments {
        // A missing extra throws during onCreate, because the view model creation needs these
        // arguments.
        return intent.extras?.getParcelable(KEY_LAUNCH_ARGUMENTS)
            ?: run { throw IllegalArgumentException("Launch arguments required") }
    }

    private fun getNewPartyName(): String {
        // Null text becomes an empty string, which the blank check below rejects.
        return binding.partyNameEditText.text?.toString() ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRenamePartyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A recreated screen keeps the text its field restores instead of the original name.
        if (savedInstanceState == null) viewModel.onCreate()

        // Each emission overwrites the field, replacing whatever the user has typed.
        viewModel.partyNameLiveData.observe(this) {
            binding.partyNameEditText.setText(it)
        }

        viewModel.errorLiveData.observeEvent(this) {
            Toast.makeText(this, R.string.please_try_again, Toast.LENGTH_LONG).show()
        }

        viewModel.successLiveData.observe(this) {
            setResult(Activity.RESULT_OK, Intent().apply {
                // The result carries the name that was saved, not the field's text at success time.
                putExtra(KEY_NEW_PARTY_NAME, it)
            })

            finish()
        }

        binding.closeImageView.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        binding.doneImageView.setOnClickListener {
            // Whitespace-only input counts as blank, so it shows a toast and never reaches the
            // view model.
            if (getNewPartyName().isBlank()) {
                Toast.makeText(this, R.string.party_name_cant_be_empty, Toast.LENGTH_LONG).show()
            } else {
                viewModel.onSaveClicked(getNewPartyName())
            }
        }
    }
}
