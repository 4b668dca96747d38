/*
 * Shows a review screen that opens the store listing when title3 is tapped and pops back when done
 * is tapped. On the first resume of an instance, it asks the Play in-app review API for a flow and
 * launches it. It then records a timestamp with saveAsync under a fixed key: the current time once
 * the launched flow completes, or a time six days earlier if the request fails.
 */
package com.syvitia.app.music.presentation.home

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.syvitia.app.music.databinding.FragmentReviewBinding
import com.syvitia.sdk.common.saveAsync
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.concurrent.TimeUnit

class ReviewFragment : Fragment() {

    companion object {
        const val TAG = "ReviewFragment"
    }

    private lateinit var binding: FragmentReviewBinding
    /**
     * Cleared before the request so that later resumes of the same instance, such as after
     * returning from the store, do not ask again. A recreated fragment starts with true again.
     */
    private var isNeedReview = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentReviewBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title3.setOnClickListener {
            activity?.let {
                // The market: scheme needs an installed store app. Without one,
                // ActivityNotFoundException sends the user to the web listing URL instead.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=${it.packageName}")))
                } catch (ex: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=${it.packageName}")))
                }
            }
        }

        binding.done.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()

        if (isNeedReview) {
            isNeedReview = false
            activity?.let {
                requestReviewFlow(it)
            }
        }
    }

    /**
     * Requests the in-app review flow for this application
     */
    private fun requestReviewFlow(activity: Activity) {
        Log.d(TAG, "requestReviewFlow")
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener {
            if (it.isSuccessful) {
                Log.d(TAG, "requestReviewFlow isSuccessful")
                // result is read only after isSuccessful is checked, because a failed task carries
                // no result.
                val reviewInfo = it.result

                activity.let {
                    manager.launchReviewFlow(it, reviewInfo)
                        .addOnCompleteListener {
                            // Runs on completion whether or not the launch succeeded, so the key
                            // is written after any launched flow ends.
                            activity.saveAsync("737fafd0", System.currentTimeMillis())
                        }
                }
            } else {
                val timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)
                activity.saveAsync("737fafd0", timestamp)
                Log.e(TAG, "Error to request review flow " +
                        "${it.exception?.message ?: it.exception?.toString() ?: ""}")
            }
        }
    }
}
