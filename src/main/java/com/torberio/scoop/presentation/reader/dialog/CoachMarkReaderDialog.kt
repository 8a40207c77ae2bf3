/*
 * Shows a three-step tips dialog. Next moves the counter on and shows the new step, and the OK
 * button, shown only on the last step, dismisses it.
 */
package com.torberio.scoop.presentation.reader.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torberio.scoop.presentation.databinding.LayoutCoachMarkReaderBinding
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

/** First-run tips over the reader, one step at a time; the last step closes them. */
class CoachMarkReaderDialog : DialogFragment() {

    private var _binding: LayoutCoachMarkReaderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Using it at any other time throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var step = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutCoachMarkReaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showStep()
        binding.ivNext.setOnClickListener { step++; showStep() }
        binding.ivOke.setOnClickListener { dismiss() }
    }

    private fun showStep() {
        // With three steps, step 2 reads "2/3". Next is hidden on step 3, which stops the counter
        // there.
        binding.tvStep.text = "$step/$STEPS"
        binding.ivNext.setVisibleOrGone(step < STEPS)
        binding.ivOke.setVisibleOrGone(step == STEPS)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val STEPS = 3

        /**
         * Inflates a separate binding that is not _binding.
         */
        fun provideValue(instance: CoachMarkReaderDialog) = LayoutCoachMarkReaderBinding.inflate(instance.layoutInflater)
    }
}
