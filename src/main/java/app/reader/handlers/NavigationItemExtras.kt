package app.reader.handlers

import android.os.Bundle
import com.torberio.scoop.presentation.reader.core.model.NavigationItem

/** The table of contents that ReaderTabFragment.newInstance put in its arguments. */
fun Bundle.getNavigationItem(): Array<NavigationItem>? =
    getParcelableArray("args_nav_item", NavigationItem::class.java)
