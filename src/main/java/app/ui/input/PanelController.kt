package app.ui.input

import android.widget.AutoCompleteTextView

/** A drop-down end icon over an AutoCompleteTextView: closes its panel (ClickListener kind 2) and follows the popup's state (DispatchRunnable kind 2). */
interface PanelController {
    val autoCompleteView: AutoCompleteTextView
    var popupShowing: Boolean

    fun updateState(popupVisible: Boolean)

    fun close()
}
