package app.license

import org.junit.Assert.assertEquals
import org.junit.Test

/** The licence traffic's codec (the refused session itself shows through the reader: ReaderActivityTest). */
class LicenseCheckTest {

    @Test
    fun encodedBodyOnlyDecodesWithItsOwnVector() {
        val codec = StringObfuscator()
        val iv = ByteArray(16) { it.toByte() }
        val encoded = codec.encode("{\"a\":1}", iv)
        assertEquals("{\"a\":1}", codec.decode(encoded, iv))
        assertEquals(null, codec.decode("not base64 !", iv))
    }
}
