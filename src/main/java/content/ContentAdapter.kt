package content

import android.widget.TextView

/** A list of content items; each row shows a title and a description. */
class ContentAdapter {
    /** One row's views, which SwitchCallback kind 24 fills with a (title, description) pair. */
    class PdfSuccessCallback(val titleView: TextView, val descriptionView: TextView)
}
