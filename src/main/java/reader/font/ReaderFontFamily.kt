package reader.font

import reader.model.FontResource

/** The fonts the reader settings offer; each but DEFAULT embeds a font file from assets/fonts. */
enum class ReaderFontFamily(val fontResource: FontResource) {
    DEFAULT(FontResource("Default", null)),
    GELASIO(FontResource("Gelasio", "fonts/gelasio.ttf")),
    LATO(FontResource("Lato", "fonts/lato.ttf")),
    SOURCE(FontResource("Source", "fonts/source.ttf")),
    URBANIST(FontResource("Urbanist", "fonts/urbanist.ttf"));

    companion object {
        /** The stored family name, any case; an unknown or empty name gives the book's own font. */
        fun fromString(name: String): FontResource =
            (entries.firstOrNull { it.fontResource.fontFamily.equals(name, ignoreCase = true) } ?: DEFAULT).fontResource
    }
}
