/*
 * Lists the ebook formats, each with a string code, a numeric code and badge color resources; the
 * two getType lookups map either code back to a format.
 */
package com.torberio.scoop.domain.model.metaitem

import app.resources.ids.ColorResources as ColorIds

enum class MetaFileType ( val type: String, val typeInt: Int, val bgColor: Int, val textColor: Int) {

    PDF(type = "pdf", typeInt = 1, bgColor = ColorIds.bg_pdf_color, textColor = ColorIds.text_pdf_color),
    EPUB(type = "epub", typeInt = 2, bgColor = ColorIds.bg_epub_color, textColor = ColorIds.text_epub_color);

    companion object {
        fun getType(type: String): MetaFileType {
           return entries.firstOrNull { it.type == type } ?:  PDF
        }
        fun getType(type: Int?): MetaFileType {
            // A null or unmatched code, such as 3, falls back to PDF.
            return entries.firstOrNull { type != null && it.typeInt == type } ?:  PDF
        }
    }
}
