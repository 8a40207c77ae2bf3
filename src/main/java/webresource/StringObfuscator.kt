/*
 * Holds one fixed table from file extension, given without its dot, to a media type string;
 * nothing in it is computed or changed at run time.
 */
package webresource

/**
 * Media types by file extension, for resources whose provider names none.
 */
internal object StringObfuscator {
    /**
     * Keys are lower case and looked up as given, so "PNG" finds no entry; jpg and jpeg, and htm
     * and html, map to the same type.
     */
    val mediaTypes: Map<String, String> = mapOf(
        "html" to "text/html", "htm" to "text/html", "xhtml" to "application/xhtml+xml",
        "xml" to "application/xml", "opf" to "application/oebps-package+xml",
        "ncx" to "application/x-dtbncx+xml", "smil" to "application/smil+xml",
        "css" to "text/css", "js" to "text/javascript", "json" to "application/json",
        "svg" to "image/svg+xml", "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg",
        "gif" to "image/gif", "webp" to "image/webp", "bmp" to "image/bmp",
        "otf" to "font/otf", "ttf" to "font/ttf", "woff" to "font/woff", "woff2" to "font/woff2",
        "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "mp4" to "video/mp4", "aac" to "audio/aac",
        "ogg" to "audio/ogg", "wav" to "audio/wav", "pdf" to "application/pdf", "txt" to "text/plain"
    )
}
