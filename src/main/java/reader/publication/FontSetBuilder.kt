/*
 * Reads a font file from the app's assets, encodes it as Base64 text and wraps it in a publication
 * font set whose single face and whose fallback and serif defaults all use the resource's family.
 * A resource without a font path yields null.
 */
package reader.publication

import android.content.Context
import android.util.Base64
import com.telnetro.core.io.base.MediaType
import com.telnetro.readingsystem.base.PublicationStyleFontDefaults
import com.telnetro.readingsystem.base.PublicationStyleFontFace
import com.telnetro.readingsystem.base.PublicationStyleFontSet
import reader.model.FontResource

class FontSetBuilder(private val context: Context) {

    fun buildFontSet(fontResource: FontResource): PublicationStyleFontSet? {
        fontResource.fontPath?.let {
            // Loads the whole asset into memory; use closes the stream even if reading throws.
            val fontByte = context.assets.open(it).use { stream -> stream.readBytes() }
            // NO_WRAP keeps line breaks out of the encoding, so src is one unbroken string.
            val fontData = Base64.encodeToString(fontByte, Base64.NO_WRAP)

            val faces = listOf(
                PublicationStyleFontFace(
                    family = fontResource.fontFamily,
                    src = fontData,
                    mediaType = MediaType.FONT_TTF
                )
            )

            // The embedded family is the serif default and the fallback that the defaults require.
            val defaultFontFamily = PublicationStyleFontDefaults(
                fallback = fontResource.fontFamily,
                serif = fontResource.fontFamily
            )

            // No selectors are given, so only the defaults and the single face apply.
            return PublicationStyleFontSet(
                defaults = defaultFontFamily,
                fontFaces = faces,
                selectors = listOf()
            )
        }

        return null
    }
}
