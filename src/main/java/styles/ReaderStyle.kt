package styles

import com.torberio.scoop.R

/** Styles of the reader's sheets. */
object ReaderStyle {
    val ReaderBackgroundDialog: Int get() = R.style.ReaderBackgroundDialog
}
