/*
 * Shows a party code in five character slots, each with an underline bar, and shows a user name as
 * the toolbar title; both come from the launching intent's extras. The share button logs an
 * analytics event and passes the code to inviteFriends. The create button opens PartyActivity as
 * host, passing the code and the event name from UserInfo, and then closes this screen. The
 * codeLetters and codeLines lists are filled in onCreate before updateCodeViews reads them.
 */
package com.syvitia.app.music.presentation.party

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.syvitia.app.music.R
import com.syvitia.app.music.databinding.ActivityCreateRenamePartyBinding
import com.syvitia.app.music.domain.UserInfo
import com.syvitia.app.music.utils.inviteFriends
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.app.music.utils.analytics.ScreenView
import com.syvitia.app.music.utils.extensions.changeHeight

import org.koin.android.ext.android.inject

class CreateRenamePartyActivity : AppCompatActivity() {

	companion object {
		const val TAG = "CreateRenamePartyActivity"
		const val PARTY_CODE = "PARTY_CODE"
		const val USER_NAME = "USER_NAME"
	}

	private lateinit var binding: ActivityCreateRenamePartyBinding

	private val userInfo: UserInfo by inject()
	private val analytics: Analytics by inject()

	private lateinit var codeLetters: List<TextView>
	private lateinit var codeLines: List<View>

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityCreateRenamePartyBinding.inflate(layoutInflater)
		val view = binding.root
		setContentView(view)

		setSupportActionBar(binding.toolbar)
		supportActionBar?.apply {
			setDisplayShowHomeEnabled(true)
			setDisplayHomeAsUpEnabled(true)
			setHomeButtonEnabled(true)
			title = ""
		}

		// List order maps code positions to views: code character 0 goes to the first entry in
		// each list.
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

		val userName = intent.extras?.getString(USER_NAME)
		val partyCode = intent.extras?.getString(PARTY_CODE)

		binding.toolbarTitle.text = userName

		// With no code in the extras, the slots keep their layout defaults.
		partyCode?.let {
			updateCodeViews(it)
		}

		// Listeners
		binding.share.setOnClickListener { shareCode(partyCode) }

		binding.createParty.setOnClickListener { createParty(partyCode) }
	}

	private fun shareCode(partyCode: String?) {
		// A null code sends no analytics event and shares nothing.
		partyCode?.let {
			analytics.trackShareCode(it, ScreenView.CREATE_PARTY)
			inviteFriends(this, it)
		}
	}

	/**
	 * A slot is active when its index is below the code length. For example, the code "AB1" makes
	 * slots 0 to 2 show A, B and 1 in white over tall white bars. Slots 3 and 4 show the code_zero
	 * placeholder at half white over shorter bars. Any character past the fifth is not shown.
	 */
	private fun updateCodeViews(partyCode: String) {
		codeLines.forEachIndexed { index, lineView ->
			if (index < partyCode.length) {
				lineView.changeHeight(
					resources.getDimensionPixelSize(R.dimen.code_line_height_active)
				)
				lineView.setBackgroundResource(R.color.white)
			} else {
				lineView.changeHeight(
					resources.getDimensionPixelSize(R.dimen.code_line_height_not_active)
				)
				lineView.setBackgroundResource(R.color.white_50)
			}
		}
		codeLetters.forEachIndexed { index, letterView ->
			val codeLetter = partyCode.getOrNull(index)
			if (codeLetter != null) {
				letterView.setTextColor(getColor(R.color.white))
				letterView.text = codeLetter.toString()
			} else {
				letterView.setTextColor(getColor(R.color.white_50))
				letterView.text = getString(R.string.code_zero)
			}
		}
	}

	private fun createParty(partyCode: String?) {
		val intent = Intent(this, PartyActivity::class.java)
		intent.putExtra(PARTY_CODE, partyCode)
		intent.putExtra(PartyActivity.PARTY_NAME, userInfo.eventName)
		intent.putExtra(PartyActivity.IS_HOST, true)
		startActivity(intent)
		// Finishing here removes this screen from the back stack, so going back from PartyActivity
		// does not return to it.
		finish()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean =
		if (item.itemId == android.R.id.home) {
			onBackPressed()
			true
		} else {
			super.onOptionsItemSelected(item)
		}
}
