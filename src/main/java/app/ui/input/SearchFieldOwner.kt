package app.ui.input

import android.widget.EditText

/** An end icon that clears its search field (ClickListener kind 1) and shows itself only while there is text (DispatchRunnable kind 1). */
interface SearchFieldOwner {
    val searchField: EditText?

    fun onSearchCleared()

    fun updateState(hasText: Boolean)
}
