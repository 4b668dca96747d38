/*
 * Holds the name, score and country flag text for one leaderboard row.
 */
package com.syvitia.app.music.presentation.leaderboard

data class LeaderboardUserModel(
    val name: String,
    val score: Int,
    val countryFlag: String
)
