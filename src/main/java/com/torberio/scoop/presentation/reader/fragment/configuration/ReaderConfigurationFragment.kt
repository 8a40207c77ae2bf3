/*
 * Builds a settings sheet in code: a summary line and one row of buttons for each setting. Each
 * button calls a setter on the activity's ReaderCoreViewModel. Two jobs started with the view
 * watch that view model, and showSettings records the book's stored settings. The size and spacing
 * buttons step from those recorded values.
 */
package com.torberio.scoop.presentation.reader.fragment.configuration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.reader.configuration.ObserveCoreEventJob
import app.reader.configuration.ObserveCoreStateJob
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torberio.scoop.StringResources
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel
import kotlinx.coroutines.launch
import reader.font.ReaderFontFamily

/**
 * Reader settings of the open book: theme, font, font size, line height, alignment, page
 * animation and reading mode. Each change is stored for this book and user and applied at once.
 */
class ReaderConfigurationFragment : BottomSheetDialogFragment() {

    /**
     * Shares the reader's instance, so a change made here reaches the flows that ReaderActivity
     * collects.
     */
    val coreViewModel: ReaderCoreViewModel by activityViewModels()
    /**
     * Null until showSettings runs. Until then the size and spacing buttons step from 100.
     */
    private var current: ItemLibrary? = null
    private var summary: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Padding is in raw pixels, not dp.
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        summary = TextView(context).also { column.addView(it) }
        // Each theme button passes its index in THEMES, not its name.
        column.addRow(StringResources.text_reader_font_theme_title,
            ReaderCoreViewModel.THEMES.mapIndexed { index, name -> name to { coreViewModel.setColorScheme(index) } })
        column.addRow(StringResources.text_reader_font_title, listOf(
            StringResources.text_reader_font_default to ReaderFontFamily.DEFAULT,
            StringResources.text_reader_font_gelasio to ReaderFontFamily.GELASIO,
            StringResources.text_reader_font_lato to ReaderFontFamily.LATO,
            StringResources.text_reader_font_source to ReaderFontFamily.SOURCE,
            StringResources.text_reader_font_urbanist to ReaderFontFamily.URBANIST,
        ).map { (label, font) -> getString(label) to { coreViewModel.setFontFamily(font.fontResource.fontFamily) } })
        column.addRow(StringResources.text_reader_font_size_title, listOf(
            "A-" to { coreViewModel.setFontScale(((current?.fontScale ?: 100.0) - STEP).coerceAtLeast(MIN)) },
            "A+" to { coreViewModel.setFontScale(((current?.fontScale ?: 100.0) + STEP).coerceAtMost(MAX)) },
        ))
        column.addRow(StringResources.text_reader_font_spacing_title, listOf(
            "-" to { coreViewModel.setLineHeight(((current?.lineHeight ?: 100.0) - STEP).coerceAtLeast(MIN)) },
            "+" to { coreViewModel.setLineHeight(((current?.lineHeight ?: 100.0) + STEP).coerceAtMost(MAX)) },
        ))
        column.addRow(StringResources.text_reader_font_align_title, listOf(
            getString(StringResources.text_reader_font_align_left) to { coreViewModel.setTextAlign("left") },
            getString(StringResources.text_reader_font_align_justify) to { coreViewModel.setTextAlign("justify") },
        ))
        column.addRow(StringResources.text_reader_font_animation_style_title, listOf(
            getString(StringResources.text_reader_font_animation_swipe) to { coreViewModel.setAnimationStyle(ReaderCoreViewModel.ANIMATION_SWIPE) },
            getString(StringResources.text_reader_font_animation_flip) to { coreViewModel.setAnimationStyle(ReaderCoreViewModel.ANIMATION_FLIP) },
        ))
        column.addRow(StringResources.text_reader_font_reading_mode_title, listOf(
            getString(StringResources.text_reader_font_reading_mode_single) to { coreViewModel.setReadingMode(ReaderCoreViewModel.MODE_SINGLE) },
            getString(StringResources.text_reader_font_reading_mode_double) to { coreViewModel.setReadingMode(ReaderCoreViewModel.MODE_DOUBLE) },
            getString(StringResources.text_reader_font_reading_mode_scroll) to { coreViewModel.setReadingMode(ReaderCoreViewModel.MODE_SCROLL) },
        ))
        return ScrollView(context).apply { addView(column) }
    }

    /**
     * Adds a title, then a horizontal row of one button per option, each running its lambda when
     * tapped.
     */
    private fun LinearLayout.addRow(title: Int, options: List<Pair<String, () -> Unit>>) {
        addView(TextView(context).apply { setText(title) })
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        options.forEach { (label, action) ->
            row.addView(Button(context).apply { text = label; setOnClickListener { action() } })
        }
        addView(row)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both jobs run in the view's lifecycle scope, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ObserveCoreStateJob(this@ReaderConfigurationFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveCoreEventJob(this@ReaderConfigurationFragment).run() }
    }

    /** Shows the stored settings of the book. */
    fun showSettings(item: ItemLibrary) {
        current = item
        // Shows the stored theme, font, size, spacing and alignment on one line. The percentages
        // are truncated to whole numbers.
        summary?.text = listOf(item.theme, item.fontFamily, "${item.fontScale.toInt()}%", "${item.lineHeight.toInt()}%",
            item.textAlign).joinToString(" · ")
    }

    override fun onDestroyView() {
        // Cleared so that no TextView is kept after the view is destroyed. showSettings skips the
        // text update while it is null.
        summary = null
        super.onDestroyView()
    }

    private companion object {
        /**
         * Step and limits, in percent, for both font scale and line height.
         */
        const val STEP = 10.0
        const val MIN = 50.0
        const val MAX = 300.0
    }
}
