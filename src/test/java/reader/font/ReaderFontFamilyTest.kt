package reader.font

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The font setting: each stored family name finds a font file that the app ships in assets/. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderFontFamilyTest {

    @Test
    fun everyOfferedFontOpensFromTheAppAssets() {
        val assets = RuntimeEnvironment.getApplication().assets
        ReaderFontFamily.entries.mapNotNull { it.fontResource.fontPath }.forEach { path ->
            val bytes = assets.open(path).use { it.readBytes() }
            // A TrueType file starts with the sfnt version 0x00010000.
            assertTrue(path, bytes.size > 4 && bytes[0] == 0.toByte() && bytes[1] == 1.toByte())
        }
    }

    @Test
    fun storedNamesMatchWithoutCaseAndUnknownOnesKeepTheBooksFont() {
        assertEquals("fonts/lato.ttf", ReaderFontFamily.fromString("lato").fontPath)
        assertNull(ReaderFontFamily.fromString("").fontPath)
        assertNull(ReaderFontFamily.fromString("Comic").fontPath)
    }
}
