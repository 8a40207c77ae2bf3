/*
 * Decides whether a Uri points to an EPUB or a PDF, first from the MIME type the content resolver
 * reports and then from the path suffix. Null means neither matched.
 */
package reader.publication

import android.content.ContentResolver
import android.net.Uri
import reader.model.DocumentFormat

private fun fromPath(uri: Uri): DocumentFormat? {
    val path = uri.path ?: return null
    if (path.endsWith(DocumentFormat.EPUB.value)) return DocumentFormat.EPUB
    if (path.endsWith(DocumentFormat.PDF.value)) return DocumentFormat.PDF
    return null
}

fun Uri.getPublicationType(contentResolver: ContentResolver): DocumentFormat? {
    contentResolver.getType(this)?.let {
        (if (it.contains(DocumentFormat.EPUB.value)) DocumentFormat.EPUB
        else if (it.contains(DocumentFormat.PDF.value)) DocumentFormat.PDF
        else fromPath(this))?.let { type -> return type }
    }

    // Reached when the resolver reports no type at all.
    return fromPath(this)
}
