/*
 * Displays the reading streaks from a ReadingStreaksUiModel, read from the fragment arguments,
 * inside an expanded bottom sheet. setupView runs from onViewCreated, fills in the counts, dates
 * and hearts, and wires the buttons, which switch between three view groups through
 * handleStreaksUiState. A separate share layout is inflated without a parent so it can be drawn to
 * a bitmap and shared as an Instagram story.
 */
package com.torberio.scoop.presentation.streaks

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberio.scoop.domain.model.streaks.ReadingStreaksUiModel
import com.torberio.scoop.presentation.databinding.DialogFragmentReadingStreaksBinding
import com.torberio.scoop.presentation.databinding.ViewShareStreaksStoryBinding
import com.torberio.scoop.presentation.uikit.extension.createBitmapFromView
import com.torberio.scoop.presentation.uikit.extension.createImageUriFromBitmap
import com.torberio.scoop.presentation.uikit.extension.handleShareInstagramStory
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.resource.StringResources
import app.resource.StyleRes
import androidx.core.text.HtmlCompat
import streak.DailyStreaksAdapter
import util.orZero

@AndroidEntryPoint
class ReadingStreaksBottomSheetDialog : Hilt_ReadingStreaksBottomSheetDialog() {
    /**
     * _binding is set only between onCreateView and onDestroyView, and binding throws if it is
     * read outside that window.
     */
    private var _binding: DialogFragmentReadingStreaksBinding? = null
    private val binding get() = _binding!!

    private var mainTitle: CharSequence? = null

    /**
     * Read lazily from the KEY_STREAKS argument on first access. It stays null when there are no
     * arguments or no model under that key, and every use below goes through safe calls.
     */
    private val readingStreaks: ReadingStreaksUiModel? by lazy {
        arguments?.let {
            // API 33 added the typed getParcelable overload, while older releases need the
            // deprecated untyped call plus a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_STREAKS, ReadingStreaksUiModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(KEY_STREAKS) as? ReadingStreaksUiModel
            }
        }
    }

    private val dailyStreaksAdapter: DailyStreaksAdapter by lazy {
        DailyStreaksAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, StyleRes.TransparentBackgroundDialog)
    }

    /**
     * Passes STATE_EXPANDED and true to setupState. The cast relies on the superclass returning a
     * BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).setupState(
            BottomSheetBehavior.STATE_EXPANDED,
            true,
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogFragmentReadingStreaksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()

    }

    private fun setupView() = with(binding) {
        mainTitle = tvTitle.text
        val shareBinding =
            ViewShareStreaksStoryBinding.inflate(LayoutInflater.from(requireContext()))
        shareBinding.tvCountStreaks.text = readingStreaks?.currentStreak.toString()

        ivShareReadingStreaks.setAnimatedOnClickListener {
            this@ReadingStreaksBottomSheetDialog.handleStreaksUiState(ShareStreaksUiState)
        }

        tvShareIgStory.setAnimatedOnClickListener {
            onShareStreaksClick(this@ReadingStreaksBottomSheetDialog, shareBinding, it)
        }

        ivHelpQuestion.setAnimatedOnClickListener {
            this@ReadingStreaksBottomSheetDialog.handleStreaksUiState(InformationUiState)
        }

        ivBack.setAnimatedOnClickListener {
            this@ReadingStreaksBottomSheetDialog.handleStreaksUiState(MainStreaksUiState)
        }

        tvStreaksDefinition.text =
            HtmlCompat.fromHtml(
                getString(StringResources.streaks_definition),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        rvDailyAchieveStreaks.adapter = dailyStreaksAdapter
        rvDailyAchieveStreaks.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        dailyStreaksAdapter.submitList(readingStreaks?.dates)

        tvCountStreaks.text = readingStreaks?.currentStreak.toString()
        tvValueBestStreak.text = readingStreaks?.recordBestStreak.toString()
        // With a count of 0, all three hearts end up disabled.
        handleHeartStreakSaver(readingStreaks?.streakSaver.orZero())
    }

    private fun handleHeartStreakSaver(heartCount: Int) {
        binding.apply {
            val views = listOf(ivHeart1, ivHeart2, ivHeart3)

            // Disables every heart and then re-enables the first heartCount. For example, 2 leaves
            // ivHeart1 and ivHeart2 enabled and ivHeart3 disabled. A count above 3 skips both
            // steps and leaves the hearts unchanged.
            if (heartCount <= views.size) {
                views.forEach { it.isEnabled = false }
                views.take(heartCount).forEach { it.isEnabled = true }
            }
        }
    }

    /**
     * Shows exactly one of the three groups. The information and share states set tvTitle,
     * and MainStreaksUiState restores the title the layout first showed.
     */
    private fun handleStreaksUiState(viewState: ReadingStreaksViewState) {
        when (viewState) {

            /**
             * show the main streaks group
             */
            is MainStreaksUiState -> {
                binding.groupMainStreaks.setVisible()
                binding.groupDefinitions.setGone()
                binding.groupShareStreaks.setGone()
                binding.tvTitle.text = mainTitle
            }

            /**
             * show the streaks definition group
             */
            is InformationUiState -> {
                binding.groupMainStreaks.setGone()
                binding.groupShareStreaks.setGone()

                binding.groupDefinitions.setVisible()
                binding.tvTitle.text = getString(StringResources.whats_reading_streaks)
            }

            /**
             * show the share streaks group
             */
            is ShareStreaksUiState -> {
                binding.groupMainStreaks.setGone()
                binding.groupDefinitions.setGone()

                binding.groupShareStreaks.setVisible()
                binding.tvTitle.text = getString(StringResources.share)
            }
        }
    }

    companion object {
        private const val KEY_STREAKS = "streaks"

        @JvmStatic
        fun createDefault() = ReadingStreaksBottomSheetDialog()

        /** The streaks handed to the sheet under "streaks". */
        @JvmStatic
        fun provideValue(dialog: ReadingStreaksBottomSheetDialog) = dialog.readingStreaks

        /** Renders the story card and shares it as an Instagram story. */
        @JvmStatic
        fun onShareStreaksClick(dialog: ReadingStreaksBottomSheetDialog, shareBinding: ViewShareStreaksStoryBinding, view: View) {
            val storyView = shareBinding.root
            // When createImageUriFromBitmap returns null, the share stops silently; otherwise the
            // uri goes to handleShareInstagramStory.
            dialog.createBitmapFromView(storyView) { bitmap ->
                val uri = dialog.createImageUriFromBitmap(
                    dialog.requireContext(),
                    bitmap
                ) ?: return@createBitmapFromView
                dialog.handleShareInstagramStory(uri)
            }
        }
    }

    /**
     * Implemented by InformationUiState, MainStreaksUiState and ShareStreaksUiState. Because the
     * class is sealed, the when in handleStreaksUiState needs no else branch.
     */
    sealed class ReadingStreaksViewState
}
