/*
 * Fetches the navigation resource on the IO dispatcher through the publication's backing provider,
 * decodes it as UTF-8 HTML with jsoup and turns its nested lists into one TOC collection. Entries
 * are read recursively from a shared id counter, with hrefs resolved against the navigation URL
 * and matched to spine documents. Any exception while fetching or parsing becomes an error result
 * naming the URL.
 */
package app.audiobook

import android.net.Uri
import app.manifest.UriUtils
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.select.Selector

/**
 * Reads the table of contents of an audio publication from its navigation resource (the element
 * with role doc-toc, else the first nav element): each list entry becomes an item that points at a
 * spine document, with the media fragment's start time (`#t=90`) as the offset into its audio. A
 * publication without a navigation resource has an empty navigation.
 */
internal suspend fun fetchPublicationNavigationResult(publication: AudioPublication): TelnetroResult<PublicationNavigation> =
    withContext(Dispatchers.IO) {
        val hash = publication.hashSignature
        val navigationUrl = publication.getNavigationResourceUrl()
            ?: return@withContext TelnetroResult.Success(ReaderPublicationNavigationImpl(hash, emptyList()))
        try {
            val bytes = publication.backingResourceProvider.fetch(navigationUrl.toString(), ResourceRequestOptions()).asBytes()
            val document = Jsoup.parse(String(bytes, Charsets.UTF_8), navigationUrl.toString())
            // If neither is present the whole body is used, so the first list anywhere in the page
            // becomes the table of contents.
            val tocRoot = Selector.select("[role=doc-toc]", document).first() ?: document.selectFirst("nav") ?: document.body()
            val spine = publication.getSpine()
            // Ids are pre-order: an entry takes its id before its children are read, so A (with
            // A1, A2) then B gives 0, 1, 2, 3.
            var nextId = 0

            fun readList(list: Element?, parentId: Int?): List<NavigationItemImpl> {
                list ?: return emptyList()
                // Only direct li children count; other elements are skipped.
                return list.children().filter { it.tagName() == "li" }.map { entry ->
                    val id = nextId++
                    val link = entry.children().firstOrNull { it.tagName() == "a" || it.tagName() == "span" }
                    // A missing href reads as empty, which takeIf turns into null, so the item has
                    // no target, no spine index and an offset of 0.
                    val href = link?.attr("href")?.takeIf { it.isNotEmpty() }
                    val target = href?.let { UriUtils.resolve(it, navigationUrl) }
                    val spineDocument = target?.let { uri ->
                        val address = UriUtils.withoutFragment(uri)
                        // Both sides drop their fragment, so #t=90 links still match; the first
                        // spine document with an equal address wins.
                        spine.firstOrNull { UriUtils.withoutFragment(UriUtils.resolve(it.contentUrl, null)) == address }
                    }
                    NavigationItemImpl(
                        id = id,
                        parentId = parentId,
                        href = target?.toString(),
                        textContent = link?.text() ?: entry.ownText(),
                        children = readList(entry.children().firstOrNull { it.tagName() == "ol" || it.tagName() == "ul" }, id),
                        readerDocumentIndexInSpine = spineDocument?.indexInSpine,
                        offsetWithinSegmentMs = target?.let { mediaFragmentStartMs(it) } ?: 0,
                        publicationHash = hash,
                    )
                }
            }

            val items = readList(tocRoot.selectFirst("ol, ul"), null)
            val toc = NavigationCollectionImpl(items, 0, tocRoot.selectFirst("h1, h2, h3")?.text(), NavigationCollectionType.TOC)
            TelnetroResult.Success(ReaderPublicationNavigationImpl(hash, listOf(toc)))
        } catch (e: Exception) {
            TelnetroResult.Error(TelnetroException("Unable to read the navigation of the publication at $navigationUrl: ${e.message}", cause = e))
        }
    }

/** The start of a temporal media fragment (`t=12.5`, `t=npt:12,20`), in milliseconds; 0 without one. */
private fun mediaFragmentStartMs(uri: Uri): Int {
    val fragment = uri.fragment ?: return 0
    val time = UriUtils.parseQuery(fragment).firstOrNull { it.key == "t" }?.value ?: return 0
    val start = time.removePrefix("npt:").substringBefore(',')
    // Each colon part is base 60 and an unreadable part counts as 0: npt:1:02.5,20 keeps 1:02.5,
    // folded as 1 then 1*60+2.5 = 62.5 s, so 62500 ms.
    val seconds = start.split(':').fold(0.0) { total, part -> total * 60 + (part.toDoubleOrNull() ?: 0.0) }
    return (seconds * 1000).toInt()
}
