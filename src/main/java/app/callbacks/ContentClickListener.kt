package app.callbacks

import com.telnetro.readingsystem.base.SearchResultItem

/** Told which search result the user tapped in the reader's search list. */
typealias ContentClickListener = (SearchResultItem) -> Unit
