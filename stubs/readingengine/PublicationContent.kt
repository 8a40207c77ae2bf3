/*
 * Part of the stand-in for the reading system's JavaScript reading engine (see
 * ReadingEngineStandIn): what that engine reads out of a publication. An EPUB gives its package
 * metadata, its spine documents as plain text (with the offset of every element id), its table of
 * contents (EPUB 3 navigation document, else the NCX) and its encryption.xml entries; a PDF
 * (read with PDFBox, with its password) gives one document per page with the page's text, and its
 * outline as the table of contents.
 */
package readingengine

import java.net.URI
import java.security.MessageDigest
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode
import org.apache.pdfbox.text.PDFTextStripper
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.parser.Parser
import org.jsoup.select.NodeTraversor
import org.jsoup.select.NodeVisitor

/** One spine document: its URL, its text, and where each element id starts in that text. */
internal class Doc(val url: String, val mediaType: String, val linear: Boolean, val text: String, val ids: Map<String, Int>)

/** One table of contents entry: its title, the URL it points at, and its sub-entries. */
internal class TocEntry(val title: String, val href: String, val children: List<TocEntry>)

internal class PublicationContent(
    val isPdf: Boolean,
    /** The URL that names the publication: the package document, or the PDF. */
    val defaultLocatorUrl: String,
    val hash: String,
    val docs: List<Doc>,
    val toc: List<TocEntry>,
    /** Dublin Core metadata: element name (title, identifier, language...) and value. */
    val metadata: List<Pair<String, String>>,
    val coverUrl: String?,
    /** The resources that encryption.xml lists: algorithm and URL. */
    val encrypted: List<Pair<String, String>>,
) {
    companion object {
        const val BASE_URL = "https://appinternal.telnetro.com/publication/"

        fun sha1(bytes: ByteArray): String = MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }

        /** Reads an EPUB whose resources read(url) returns (null for a missing one). */
        fun epub(baseUrl: String, hash: String, read: (String) -> ByteArray?): PublicationContent {
            fun xml(url: String) = read(url)?.let { Jsoup.parse(String(it, Charsets.UTF_8), url, Parser.xmlParser()) }
            val container = xml(baseUrl + "META-INF/container.xml") ?: error("The EPUB has no META-INF/container.xml")
            val opfUrl = resolve(baseUrl, container.selectFirst("rootfile")?.attr("full-path") ?: error("No rootfile in container.xml"))
            val opf = xml(opfUrl) ?: error("The package document $opfUrl is missing")
            val manifest = opf.select("manifest > item").associateBy { it.attr("id") }
            val docs = opf.select("spine > itemref").mapNotNull { ref ->
                val item = manifest[ref.attr("idref")] ?: return@mapNotNull null
                val url = resolve(opfUrl, item.attr("href"))
                val (text, ids) = textOf(read(url)?.let { String(it, Charsets.UTF_8) }.orEmpty(), url)
                Doc(url, item.attr("media-type"), ref.attr("linear") != "no", text, ids)
            }
            val nav = manifest.values.firstOrNull { "nav" in it.attr("properties").split(" ") }
            val ncx = manifest[opf.selectFirst("spine")?.attr("toc").orEmpty()]
            val toc = when {
                nav != null -> resolve(opfUrl, nav.attr("href")).let { url ->
                    read(url)?.let { bytes ->
                        val page = Jsoup.parse(String(bytes, Charsets.UTF_8), url)
                        val list = page.select("nav").firstOrNull { it.attr("epub:type").split(" ").contains("toc") } ?: page.selectFirst("nav")
                        list?.selectFirst("ol")?.let { navEntries(it, url) }
                    }
                }
                ncx != null -> resolve(opfUrl, ncx.attr("href")).let { url -> xml(url)?.selectFirst("navMap")?.let { ncxEntries(it, url) } }
                else -> null
            }.orEmpty()
            val metadata = opf.select("metadata > *").filter { it.tagName().startsWith("dc:") }
                .map { it.tagName().removePrefix("dc:") to it.text() }
            val cover = manifest.values.firstOrNull { "cover-image" in it.attr("properties").split(" ") }
                ?: opf.selectFirst("meta[name=cover]")?.let { manifest[it.attr("content")] }
            val encrypted = xml(baseUrl + "META-INF/encryption.xml")?.select("EncryptedData")?.map {
                it.selectFirst("EncryptionMethod")?.attr("Algorithm").orEmpty() to
                    resolve(baseUrl, it.selectFirst("CipherReference")?.attr("URI").orEmpty())
            }.orEmpty()
            return PublicationContent(false, opfUrl, hash, docs, toc, metadata, cover?.let { resolve(opfUrl, it.attr("href")) }, encrypted)
        }

        /** Reads a PDF, opened with its password; a wrong password fails. */
        fun pdf(bytes: ByteArray, password: String?): PublicationContent {
            val hash = sha1(bytes)
            val url = "$BASE_URL$hash.pdf"
            Loader.loadPDF(bytes, password.orEmpty()).use { pdf ->
                val stripper = PDFTextStripper()
                val docs = (1..pdf.numberOfPages).map { page ->
                    stripper.startPage = page
                    stripper.endPage = page
                    Doc("$url#page=$page", "application/pdf", true, stripper.getText(pdf).trim(), emptyMap())
                }
                val toc = pdf.documentCatalog.documentOutline?.let { outlineEntries(it, pdf, url) }.orEmpty()
                val title = pdf.documentInformation?.title
                return PublicationContent(true, url, hash, docs, toc, listOfNotNull(title?.let { "title" to it }), null, emptyList())
            }
        }

        fun resolve(base: String, href: String): String = URI(base).resolve(href.replace(" ", "%20")).toString()

        /** The text of an (X)HTML document as a reader sees it, and the offset where each id starts. */
        private fun textOf(html: String, url: String): Pair<String, Map<String, Int>> {
            val text = StringBuilder()
            val ids = HashMap<String, Int>()
            val body = Jsoup.parse(html, url).body()
            NodeTraversor.traverse(object : NodeVisitor {
                override fun head(node: Node, depth: Int) {
                    if (node is Element && node.id().isNotEmpty()) ids[node.id()] = text.length
                    if (node is TextNode) {
                        val words = node.text().replace(Regex("\\s+"), " ")
                        text.append(if (text.isEmpty() || text.last().isWhitespace()) words.trimStart() else words)
                    }
                }

                override fun tail(node: Node, depth: Int) {
                    if (node is Element && node.isBlock && text.isNotEmpty() && text.last() != '\n') {
                        while (text.isNotEmpty() && text.last() == ' ') text.setLength(text.length - 1)
                        text.append('\n')
                    }
                }
            }, body)
            return text.toString().trimEnd() to ids
        }

        private fun navEntries(list: Element, url: String): List<TocEntry> = list.children().filter { it.tagName() == "li" }.map { li ->
            val label = li.children().firstOrNull { it.tagName() == "a" || it.tagName() == "span" }
            TocEntry(label?.text().orEmpty(), label?.attr("href")?.takeIf { it.isNotEmpty() }?.let { resolve(url, it) }.orEmpty(),
                li.children().firstOrNull { it.tagName() == "ol" }?.let { navEntries(it, url) }.orEmpty())
        }

        private fun ncxEntries(parent: Element, url: String): List<TocEntry> = parent.children().filter { it.tagName() == "navPoint" }.map { point ->
            TocEntry(point.selectFirst("navLabel > text")?.text().orEmpty(), resolve(url, point.selectFirst("content")?.attr("src").orEmpty()), ncxEntries(point, url))
        }

        private fun outlineEntries(node: PDOutlineNode, pdf: PDDocument, url: String): List<TocEntry> = node.children().map { item ->
            val page = item.findDestinationPage(pdf)?.let { pdf.pages.indexOf(it) + 1 } ?: 1
            TocEntry(item.title.orEmpty(), "$url#page=$page", outlineEntries(item, pdf, url))
        }
    }
}
