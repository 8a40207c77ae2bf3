package app.manifest

import android.net.Uri
import org.jsoup.nodes.Document

/**
 * The HTML entry page that a WebPub manifest was extracted from: its address and its parsed
 * document (for its title, language, direction and doc-toc element).
 */
class ManifestSource(
    val entryPageUrl: Uri,
    val document: Document,
)
