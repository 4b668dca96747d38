/*
 * Shows the leaderboard screen, where the first three users fill fixed podium views and every
 * later user goes to a LeaderboardAdapter list. It observes two view-model LiveData streams with
 * the view lifecycle and reloads data through getParties on each resume. The create-party button
 * is hidden while the user already has a party. Tapping it asks the view model to create one, then
 * opens CreateRenamePartyActivity with the new code and name and leaves this screen, or shows the
 * error as a toast.
 */
package com.syvitia.app.music.presentation.leaderboard

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.syvitia.app.music.databinding.FragmentLeaderboardBinding
import com.syvitia.app.music.presentation.party.CreateRenamePartyActivity
import com.murgupluoglu.flagkit.FlagKit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeaderboardFragment : Fragment() {
    private lateinit var binding: FragmentLeaderboardBinding

    private val adapter: LeaderboardAdapter by inject()
    private val viewModel: LeaderboardViewModel by viewModel()

    /**
     * Placeholder for empty podium slots; its zero score makes updatePlace clear the score text.
     */
    private val emptyUser = LeaderboardUserModel("", 0, "")

    companion object {
        const val TAG = "LeaderboardFragment"

        @JvmStatic
        fun newInstance() = LeaderboardFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLeaderboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.leaderboardList.adapter = adapter
        // Observers are tied to viewLifecycleOwner, so updates stop once the view is destroyed,
        // even though the fragment itself may live on.
        viewModel.leaderboardUsers.observe(viewLifecycleOwner) { updateLeaderBoard(it) }
        viewModel.isThereOwnParty.observe(viewLifecycleOwner) { isExists ->
            binding.createParty.visibility = if (isExists) View.GONE else View.VISIBLE
        }
        binding.createParty.setOnClickListener { createParty() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getParties()
    }

    private fun createParty() {
        viewModel.createParty(
            { party ->
                Log.d(TAG, "createParty ok: $party")
                activity?.let {
                    val intent = Intent(it, CreateRenamePartyActivity::class.java)
                    intent.putExtra(CreateRenamePartyActivity.PARTY_CODE, party.code)
                    intent.putExtra(CreateRenamePartyActivity.USER_NAME, party.name)
                    startActivity(intent)
                    // Removes this screen from the navigation stack after launching the activity,
                    // so going back from the new activity does not return here.
                    findNavController().popBackStack()
                }
            },
            { error ->
                Log.d(TAG, "createParty bad: ${error.message}")
                activity?.let {
                    Toast.makeText(
                        it,
                        error.message,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            },
        )
    }

    private fun updateLeaderBoard(users: List<LeaderboardUserModel>) {
        // Example: with five users, indices 0 to 2 fill the podium and indices 3 and 4 go to the
        // adapter, shown as places 4 and 5. With one user, places 2 and 3 get emptyUser.
        for (pos in 0..2) {
            val player = users.getOrNull(pos) ?: emptyUser
            updatePlace(player, pos)
        }
        if (users.size > 3) {
            adapter.submitList(users.slice(3 until users.size))
        } else {
            // An empty list clears any rows left from an earlier, longer result.
            adapter.submitList(listOf())
        }
    }

    private fun updatePlace(
        user: LeaderboardUserModel,
        place: Int,
    ) {
        // Only places 0 to 2 are valid, matching the loop in updateLeaderBoard; any other value
        // throws.
        val name =
            when (place) {
                0 -> binding.place1Name
                1 -> binding.place2Name
                2 -> binding.place3Name
                else -> throw Exception("Wrong position for place")
            }
        val score =
            when (place) {
                0 -> binding.place1Score
                1 -> binding.place2Score
                2 -> binding.place3Score
                else -> throw Exception("Wrong position for scope")
            }
        val flag =
            when (place) {
                0 -> binding.place1Flag
                1 -> binding.place2Flag
                2 -> binding.place3Flag
                else -> throw Exception("Wrong position for flag")
            }
        name.text = user.name
        // A score of zero or less leaves the score text empty instead of showing the number.
        score.text = if (user.score > 0) user.score.toString() else null
        activity?.let { flag.setImageDrawable(FlagKit.getDrawable(it, user.countryFlag)) }
    }
}
