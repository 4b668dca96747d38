/*
 * Shows one onboarding page with two text labels. newInstance stores two string resource ids and a
 * position in the arguments bundle, onCreate reads them into fields, and onViewCreated turns the
 * ids into text for the labels.
 */
package com.syvitia.app.music.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.syvitia.app.music.databinding.FragmentOnboardingPageBinding

/**
 * These keys are written by newInstance and read by onCreate, so both sides must use the same key.
 */
private const val ARG_TITLE = "param1"
private const val ARG_SUBTITLE = "param2"
private const val ARG_POSITION = "param3"

class OnboardingPageFragment : Fragment() {

	private lateinit var binding: FragmentOnboardingPageBinding

	private var title: Int? = null
	private var subTitle: Int? = null
	private var pagePosition: Int? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			// Bundle.getInt returns 0 for a missing key, so the fields stay null only when
			// arguments is null.
			title = it.getInt(ARG_TITLE)
			subTitle = it.getInt(ARG_SUBTITLE)
			pagePosition = it.getInt(ARG_POSITION)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// onViewCreated reads binding, so it depends on this assignment running first, which the
		// fragment lifecycle guarantees.
		binding = FragmentOnboardingPageBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// A null id leaves the label text null, so the label shows nothing.
		binding.label1.text = title?.let { getString(it) }
		binding.label2.text = subTitle?.let { getString(it) }
	}


	companion object {

		@JvmStatic
		fun newInstance(titleRes: Int, subtitleRes: Int, position: Int) =
			OnboardingPageFragment().apply {
				arguments = Bundle().apply {
					putInt(ARG_TITLE, titleRes)
					putInt(ARG_SUBTITLE, subtitleRes)
					putInt(ARG_POSITION, position)
				}
			}
	}
}
