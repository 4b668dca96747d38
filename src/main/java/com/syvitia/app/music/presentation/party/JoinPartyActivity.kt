/*
 * Collects a five-character party code from one text field and mirrors it into five letter views
 * and five underline views. Each text change redraws those ten views and enables the join button
 * only when exactly five characters are present. Pressing the button subscribes to the party
 * interactor's join call. A status of done or already_joined records an analytics event, opens
 * PartyActivity as a guest with the returned code, name and status, and closes this screen. The
 * pending join subscription is kept in a field so it can be disposed when the activity is
 * destroyed.
 */
package com.syvitia.app.music.presentation.party

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syvitia.app.music.R
import com.syvitia.app.music.databinding.ActivityJoinPartyBinding
import com.syvitia.app.music.domain.UserInfo
import com.syvitia.app.music.domain.party.CommonPartyInteractor
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.app.music.utils.extensions.changeHeight
import com.syvitia.app.music.utils.extensions.showAsToast
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

class JoinPartyActivity : AppCompatActivity() {

    private val userInfo: UserInfo by inject()
    private val commonPartyInteractor: CommonPartyInteractor by inject()
    private val analytics: Analytics by inject()

    private lateinit var binding: ActivityJoinPartyBinding
    /**
     * Position-matched with codeLines and with the character indexes of the typed code: index i of
     * each list shows character i.
     */
    private lateinit var codeLetters: List<TextView>
    private lateinit var codeLines: List<View>
    /**
     * Holds the latest join subscription, which is disposed in onDestroy.
     */
    private var joining: Disposable? = null

    companion object {
        const val TAG = "JoinPartyActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityJoinPartyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            // The empty title stops the default action bar title from showing alongside
            // toolbarTitle.
            title = ""
        }

        codeLetters = listOf(
            binding.c1,
            binding.c2,
            binding.c3,
            binding.c4,
            binding.c5
        )

        codeLines = listOf(
            binding.l1,
            binding.l2,
            binding.l3,
            binding.l4,
            binding.l5
        )

        binding.apply {
            toolbarTitle.text = userInfo.userName
            joinToParty.setOnClickListener {
                join(code.text.toString())
            }
            // afterTextChanged runs after every edit, so the display and the button state follow
            // the current full text.
            code.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateCodeViews(s)
                    updateJoinButton(s)
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        joining?.dispose()
    }

    private fun join(eventCode: String) {
        // Only done and already_joined count as success. Any other status is appended to the
        // connect error text in a toast, and the user stays here to retry. A stream error shows a
        // generic failure toast instead.
        joining = commonPartyInteractor.joinParty(eventCode)
            .subscribe({ response ->
                if (response.status != "done" && response.status != "already_joined") {
                    (getString(R.string.error_join_connect) + " " + response.status).showAsToast(this)
                } else {
                    analytics.trackJoinParty(response.code, response.name)
                    startActivity(
                        Intent(this, PartyActivity::class.java).apply {
                            // The code and name returned by the join call are passed on, not the
                            // typed text, and IS_HOST false opens the party as a guest.
                            putExtra(PartyActivity.PARTY_CODE, response.code)
                            putExtra(PartyActivity.PARTY_NAME, response.name)
                            putExtra(PartyActivity.PARTY_STATUS, response.status)
                            putExtra(PartyActivity.IS_HOST, false)
                        }
                    )
                    // Finishing removes code entry from the back stack, so going back from the
                    // party does not return here.
                    finish()
                }
            }, {
                Toast.makeText(this, "Failed to join", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * For the text AB3, underlines 0 to 2 get the active height and a white background, while 3
     * and 4 get the inactive height and white_50. Letters 0 to 2 show A, B and 3 in white, and
     * letters 3 and 4 show the code_zero string in white_50.
     */
    private fun updateCodeViews(s: Editable?) {
        val code = s.toString()

        codeLines.forEachIndexed { index, v ->
            if (index < code.length) {
                v.apply {
                    changeHeight(
                        resources.getDimensionPixelSize(R.dimen.code_line_height_active)
                    )
                    setBackgroundResource(R.color.white)
                }
            } else {
                v.apply {
                    changeHeight(
                        resources.getDimensionPixelSize(R.dimen.code_line_height_not_active)
                    )
                    setBackgroundResource(R.color.white_50)
                }
            }
        }

        codeLetters.forEachIndexed { index, tv ->
            val char = code.getOrNull(index)
            val text = char?.let {
                tv.setTextColor(getColor(R.color.white))
                it.toString()
            } ?: run {
                tv.setTextColor(getColor(R.color.white_50))
                getString(R.string.code_zero)
            }
            tv.text = text
        }
    }

    private fun updateJoinButton(s: Editable?) {
        // This is an exact-length check, so four or six characters both disable the button, and a
        // null Editable yields a null length, which also disables it.
        binding.joinToParty.isEnabled = s?.toString()?.length == 5
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts like the back action.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
