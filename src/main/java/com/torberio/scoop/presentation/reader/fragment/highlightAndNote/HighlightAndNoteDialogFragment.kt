/*
 * Shows a bottom sheet where the reader picks a highlight color and, in note modes, writes a note
 * for a selected passage. The choice goes back to the caller through the fragment result API.
 * newInstance packs a request key, a HighlightAnnotation mode and a background theme name into the
 * arguments. onCreate copies the mode into the locator, selection, color, theme and note fields,
 * and onViewCreated styles the views from those fields before attaching listeners that keep color
 * and note current. Each result is a HighlightResult stored under RESULT_KEY and sent with the
 * request key: in HighlightModel mode a color change or the close button sends one, and Save sends
 * one in any mode.
 */
package com.torberio.scoop.presentation.reader.fragment.highlightAndNote

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.torberio.scoop.R
import com.torberio.scoop.databinding.BottomSheetReaderHighlightBinding
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import highlight.HighlightColor
import reader.highlight.EditModel
import reader.highlight.HighlightAndNoteModel
import reader.highlight.HighlightAnnotation
import reader.highlight.HighlightModel
import reader.highlight.ReaderTheme
import app.reader.handlers.ParcelExtras
import styles.ReaderStyle

class HighlightAndNoteDialogFragment() : BottomSheetDialogFragment() {

    /**
     * Re-reads the arguments on every access; the !! throws if the fragment was built without a
     * request key.
     */
    private val requestKey get() = requireArguments().getString(ARG_REQUEST_KEY)!!
    /**
     * Falls back to "WHITE" when absent; initViews treats only "BROWN", "GREEN" and "BLACK"
     * specially, and any other string gets the white styling.
     */
    private val backgroundTheme: String by lazy { arguments?.getString(ARG_THEME) ?: "WHITE" }
    /**
     * Non-null only between onCreateView and onDestroyView; touching binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: BottomSheetReaderHighlightBinding? = null
    private val binding get() = _binding!!

    /**
     * These lateinit fields are filled by extractArguments in onCreate; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var locatorUrl: String
    private lateinit var locatorSelectors: List<String>
    private lateinit var selectionText: String
    /**
     * Null means no color radio button is checked; the radio group listener also sets it to null
     * when the checked id matches no known button.
     */
    private var currentHighlightColor: HighlightColor? = null
    private lateinit var theme: ReaderTheme
    /**
     * Left null by HighlightModel, whose mode carries no note, and replaced by the full field text
     * once the user edits the note.
     */
    private var note: String? = null

    companion object {
        const val TAG = "HightlightAndNoteBottomSheet"

        /**
         * Inflates a separate binding from the instance's layoutInflater; the result is not stored
         * in _binding, so binding and its lifecycle are unaffected.
         */
        fun provideValue(instance: HighlightAndNoteDialogFragment) =
            BottomSheetReaderHighlightBinding.inflate(instance.layoutInflater)
        private const val ARG_REQUEST_KEY = "request_key"
        private const val ARG_MODE = "mode"
        private const val ARG_THEME = "theme"
        const val RESULT_KEY = "result_key"


        /**
         * The mode is stored as a bundle value under ARG_MODE, and getArgMode later reads it back
         * as a Parcelable.
         */
        fun newInstance(
            requestKey: String,
            mode: HighlightAnnotation,
            backgroundTheme: String
        ): HighlightAndNoteDialogFragment {
            val fragment = HighlightAndNoteDialogFragment()
            with(fragment) {
                arguments = bundleOf(
                    ARG_REQUEST_KEY to requestKey,
                    ARG_MODE to mode,
                    ARG_THEME to backgroundTheme
                )
            }
            return fragment
        }
    }

    /**
     * All three branches copy the same five fields; only the note modes also copy a note, so in
     * HighlightModel mode note starts as null.
     */
    private fun extractArguments() {
        when (val mode = getArgMode()) {
            is HighlightModel -> {
                locatorUrl = mode.locatorUrl
                locatorSelectors = mode.locatorSelectors
                selectionText = mode.selectionText
                currentHighlightColor = mode.highlightColor
                theme = mode.theme
            }

            is HighlightAndNoteModel -> {
                locatorUrl = mode.locatorUrl
                locatorSelectors = mode.locatorSelectors
                selectionText = mode.selectionText
                currentHighlightColor = mode.highlightColor
                theme = mode.theme
                note = mode.note
            }

            is EditModel -> {
                locatorUrl = mode.locatorUrl
                locatorSelectors = mode.locatorSelectors
                selectionText = mode.selectionText
                currentHighlightColor = mode.highlightColor
                theme = mode.theme
                note = mode.note
            }
        }
    }

    /**
     * On API 34 and above the read is delegated to ParcelExtras.getMode; below that the deprecated
     * getParcelable is used with a safe cast. A missing mode throws at the !!, and the final cast
     * throws ClassCastException if the newer path returns another Parcelable. Every call reads the
     * arguments bundle again.
     */
    private fun getArgMode(): HighlightAnnotation {
        val args = requireArguments()
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ParcelExtras.getMode(args) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>(ARG_MODE) as? HighlightAnnotation
        }
        return mode!! as HighlightAnnotation
    }

    private fun initListeners() {
        with(binding) {
            etNote.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                // Stores the whole text after each edit, so clearing the field yields an empty
                // string rather than null.
                override fun afterTextChanged(s: Editable?) {
                    note = s.toString()
                }
            })

            // Checked ids map to colors, and any other id, such as -1 when the group is cleared,
            // gives null. In HighlightModel mode there is no Save button, so each change is sent
            // at once. The initial check made by initViews sends nothing, because this listener is
            // attached after it.
            rgHighlightColor.setOnCheckedChangeListener { _, checkedId ->
                currentHighlightColor = when (checkedId) {
                    R.id.rbHighlightColorRed -> HighlightColor.Red
                    R.id.rbHighlightColorBlue -> HighlightColor.Blue
                    R.id.rbHighlightColorGreen -> HighlightColor.Green
                    R.id.rbHighlightColorOrange -> HighlightColor.Orange
                    R.id.rbHighlightColorPurple -> HighlightColor.Purple
                    else -> null
                }
                if (getArgMode() is HighlightModel) {
                    setFragmentResult(
                        requestKey,
                        bundleOf(
                            RESULT_KEY to HighlightResult(
                                locatorUrl,
                                locatorSelectors,
                                selectionText,
                                currentHighlightColor,
                                note,
                            )
                        ),
                    )
                }
            }
            // In HighlightModel mode the current state is sent before dismissing. In the note
            // modes closing sends no result, so unsaved note or color edits are dropped.
            ivClose.setOnClickListener {
                if (getArgMode() is HighlightModel) {
                    setFragmentResult(
                        requestKey,
                        bundleOf(
                            RESULT_KEY to HighlightResult(
                                locatorUrl,
                                locatorSelectors,
                                selectionText,
                                currentHighlightColor,
                                note,
                            )
                        ),
                    )
                }
                dismiss()
            }
            // Sends the current state in every mode; initViews hides this button outside the note
            // modes.
            tvSave.setOnClickListener {
                setFragmentResult(
                    requestKey,
                    bundleOf(
                        RESULT_KEY to HighlightResult(
                            locatorUrl,
                            locatorSelectors,
                            selectionText,
                            currentHighlightColor,
                            note,
                        )
                    ),
                )
                dismiss()
            }
        }
    }

    /**
     * Example: backgroundTheme "BLACK" tints the sheet #303030 and turns the save text, title,
     * close icon and note text white, while any other value gives blue_primary save text and
     * new_neutral_700 for the rest.
     */
    private fun initViews() {
        val backgroundTint =
            ColorStateList.valueOf(
                Color.parseColor(
                    when (backgroundTheme) {
                        "BROWN" -> "#F9F5E7"
                        "GREEN" -> "#C5E7CE"
                        "BLACK" -> "#303030"
                        else -> "#FFFFFF"
                    }
                )
            )

        binding.root.backgroundTintList = backgroundTint
        binding.tvSave.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (backgroundTheme == "BLACK") {
                    R.color.white
                } else {
                    R.color.blue_primary
                }
            )
        )

        val textColor = if (backgroundTheme == "BLACK") {
            R.color.white
        } else {
            R.color.new_neutral_700
        }

        binding.tvLabelTitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                textColor
            )
        )

        binding.ivClose.imageTintList = ContextCompat.getColorStateList(
            requireContext(),
            textColor
        )

        binding.etNote.setTextColor(ContextCompat.getColor(requireContext(), textColor))


        // Radio styling follows the ReaderTheme from the mode, not the backgroundTheme string, so
        // the two can differ. DARK uses the dark selectors with white labels; every other theme
        // uses the light selectors with new_neutral_500 labels.
        when (theme) {
            ReaderTheme.DARK ->
                with(binding) {
                    rbHighlightColorBlue.background =
                        ContextCompat.getDrawable(
                            rbHighlightColorBlue.context,
                            R.drawable.radio_btn_highlight_color_blue_dark_selector
                        )
                    rbHighlightColorBlue.setTextColor(
                        ContextCompat.getColor(
                            rbHighlightColorBlue.context,
                            R.color.white
                        )
                    )

                    rbHighlightColorRed.background = ContextCompat.getDrawable(
                        rbHighlightColorRed.context,
                        R.drawable.radio_btn_highlight_color_red_dark_selector
                    )

                    rbHighlightColorRed.setTextColor(
                        ContextCompat.getColor(
                            rbHighlightColorRed.context,
                            R.color.white
                        )
                    )

                    rbHighlightColorGreen.background =
                        ContextCompat.getDrawable(
                            rbHighlightColorGreen.context,
                            R.drawable.radio_btn_highlight_color_green_dark_selector
                        )
                    rbHighlightColorGreen.setTextColor(
                        ContextCompat.getColor(
                            rbHighlightColorGreen.context,
                            R.color.white
                        )
                    )

                    rbHighlightColorOrange.background =
                        ContextCompat.getDrawable(
                            rbHighlightColorOrange.context,
                            R.drawable.radio_btn_highlight_color_orange_dark_selector
                        )
                    rbHighlightColorOrange.setTextColor(
                        ContextCompat.getColor(
                            rbHighlightColorOrange.context,
                            R.color.white
                        )
                    )

                    rbHighlightColorPurple.background =
                        ContextCompat.getDrawable(
                            rbHighlightColorPurple.context,
                            R.drawable.radio_btn_highlight_color_purple_dark_selector
                        )
                    rbHighlightColorPurple.setTextColor(
                        ContextCompat.getColor(
                            rbHighlightColorPurple.context,
                            R.color.white
                        )
                    )
                }

            else -> with(binding) {
                rbHighlightColorBlue.background = ContextCompat.getDrawable(
                    rbHighlightColorBlue.context,
                    R.drawable.radio_btn_highlight_color_blue_selector
                )
                rbHighlightColorBlue.setTextColor(
                    ContextCompat.getColor(
                        rbHighlightColorBlue.context,
                        R.color.new_neutral_500
                    )
                )

                rbHighlightColorRed.background = ContextCompat.getDrawable(
                    rbHighlightColorRed.context,
                    R.drawable.radio_btn_highlight_color_red_selector
                )
                rbHighlightColorRed.setTextColor(
                    ContextCompat.getColor(
                        rbHighlightColorRed.context,
                        R.color.new_neutral_500
                    )
                )

                rbHighlightColorGreen.background =
                    ContextCompat.getDrawable(
                        rbHighlightColorGreen.context,
                        R.drawable.radio_btn_highlight_color_green_selector
                    )
                rbHighlightColorGreen.setTextColor(
                    ContextCompat.getColor(
                        rbHighlightColorGreen.context,
                        R.color.new_neutral_500
                    )
                )

                rbHighlightColorOrange.background =
                    ContextCompat.getDrawable(
                        rbHighlightColorOrange.context,
                        R.drawable.radio_btn_highlight_color_orange_selector
                    )
                rbHighlightColorOrange.setTextColor(
                    ContextCompat.getColor(
                        rbHighlightColorOrange.context,
                        R.color.new_neutral_500
                    )
                )

                rbHighlightColorPurple.background =
                    ContextCompat.getDrawable(
                        rbHighlightColorPurple.context,
                        R.drawable.radio_btn_highlight_color_purple_selector
                    )
                rbHighlightColorPurple.setTextColor(
                    ContextCompat.getColor(
                        rbHighlightColorPurple.context,
                        R.color.new_neutral_500
                    )
                )
            }
        }

        // The title depends on the mode: a color prompt for HighlightModel, an add-note text for
        // HighlightAndNoteModel and an edit-note text for EditModel.
        binding.tvLabelTitle.text = when (getArgMode()) {
            is HighlightModel -> {
                getString(R.string.text_reader_highlight_choose_color)
            }

            is HighlightAndNoteModel -> {
                getString(R.string.text_reader_add_note)
            }

            is EditModel -> {
                getString(R.string.text_reader_edit_note)
            }
        }

        // The note field and save button are only shown when a note is added or edited
        binding.etNote.isVisible = getArgMode() is HighlightAndNoteModel || getArgMode() is EditModel
        binding.tvSave.isVisible = getArgMode() is HighlightAndNoteModel || getArgMode() is EditModel

        // Runs before initListeners attaches the TextWatcher, so filling the field does not write
        // back into note; a null note leaves the field empty.
        binding.etNote.setText(note)
        // Checks only the button matching currentHighlightColor, so a null color leaves every
        // button unchecked. No result is sent here because the group listener is not attached yet.
        binding.rbHighlightColorBlue.isChecked = currentHighlightColor == HighlightColor.Blue
        binding.rbHighlightColorGreen.isChecked = currentHighlightColor == HighlightColor.Green
        binding.rbHighlightColorRed.isChecked = currentHighlightColor == HighlightColor.Red
        binding.rbHighlightColorOrange.isChecked = currentHighlightColor == HighlightColor.Orange
        binding.rbHighlightColorPurple.isChecked = currentHighlightColor == HighlightColor.Purple
    }

    /**
     * Gives the dialog the reader background style in place of the default bottom sheet theme.
     */
    override fun getTheme(): Int = ReaderStyle.ReaderBackgroundDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate so the fields are set before onViewCreated runs initViews and
        // initListeners, which read them.
        extractArguments()
    }

    /**
     * Opens the sheet fully expanded and lets the user cancel it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).setupState(
            BottomSheetBehavior.STATE_EXPANDED,
            cancelAble = true
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetReaderHighlightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the view binding when the view is destroyed, so the fragment does not keep views
        // past their lifetime.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must come first, so that setting the initial note text and color does not
        // trigger the listeners and send a result.
        initViews()
        initListeners()
    }

    /**
     * Holds what is sent back to the caller under RESULT_KEY: the passage's locator and text, plus
     * the chosen color and note, either of which may be null.
     */
    data class HighlightResult(
        val locatorUrl: String,
        val locatorSelectors: List<String>,
        val selectionText: String,
        val highlightColor: HighlightColor? = null,
        val note: String? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        @Suppress("DEPRECATION")
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // The write order must match the read order in createFromParcel exactly, or the
                // fields are read back shifted.
                writeString(locatorUrl)
                writeStringList(locatorSelectors)
                writeString(selectionText)
                // Writes a presence flag and then the enum name. Example: Red writes 1 then "Red",
                // while a null color writes only 0 and no string follows.
                highlightColor?.let {
                    writeInt(1)
                    writeString(it.name)
                } ?: run {
                    writeInt(0)
                }
                writeString(note)
            }
        }

        companion object CREATOR : Parcelable.Creator<HighlightResult> {
            override fun createFromParcel(input: Parcel): HighlightResult {
                // Reads fields back in write order; the !! on the required strings throws if the
                // parcel holds nulls there.
                val locatorUrl = input.readString()!!
                // Pairs with writeStringList and builds a new ArrayList from the written list.
                val locatorSelectors = input.createStringArrayList()!!
                val selectionText = input.readString()!!
                val hasHighlightColor = input.readInt() != 0
                val highlightColor =
                    if (hasHighlightColor) HighlightColor.valueOf(input.readString()!!) else null
                val note = input.readString()
                return HighlightResult(
                    locatorUrl,
                    locatorSelectors,
                    selectionText,
                    highlightColor,
                    note
                )
            }

            override fun newArray(size: Int): Array<HighlightResult?> {
                // Returns an array of nulls with the requested length, as Parcelable.Creator
                // requires.
                return arrayOfNulls(size)
            }
        }
    }
}
