/*
 * Computes a 128-bit hash of a string and returns it as hex text. US-ASCII bytes are read
 * little-endian in 16-byte blocks, each split into two 64-bit words that are multiplied, rotated
 * and folded into two running states, h1 and h2. Leftover bytes are packed into the same two words
 * and mixed once. Then the character count and a multiply-xorshift finalizer spread the bits.
 */
package app.hash

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 128 bit string hash (two 64 bit hashes concatenated).
 */
class StringHash128 : StringHasher {
  /**
   * Returns the hash of the string `data`.
   */
  override fun hash(data: String): String {
    // Convert string to "ASCII" byte array:
    val bytes = data.toByteArray(Charsets.US_ASCII)

    // Character count, not byte count; it is folded into both states during finalization.
    val length = data.length
    val buffer = ByteBuffer.wrap(bytes)
    // ByteBuffer defaults to big-endian; this order makes buffer.long put the lowest-index byte in
    // the lowest bits.
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    val c1 = -8663945395140668459L
    val c2 = 5545529020109919103L

    var h1: Long = 0
    var h2: Long = 0
    // Each pass consumes 16 bytes, so 0 to 15 bytes remain for the tail.
    while (buffer.remaining() >= 16) {
      var k1 = buffer.long
      var k2 = buffer.long

      // h1 adds h2's previous value and h2 then adds the new h1, so the two lanes stay coupled
      // after every block.
      h1 = h1 xor ((k1 * c1).rotateLeft(31) * c2)
      h1 = h1.rotateLeft(27)
      h1 += h2
      h1 = h1 * 5 + 0x52dce729

      h2 = h2 xor ((k2 * c2).rotateLeft(33) * c1)
      h2 = h2.rotateLeft(31)
      h2 += h1
      h2 = h2 * 5 + 0x38495ab5
    }

    // Tail:

    buffer.compact()
    // compact moves the unread tail to index 0 and flip limits the buffer to it, so the absolute
    // get(i) calls index the tail from 0; a 20-byte input leaves bytes 16..19 at indices 0..3.
    buffer.flip()

    if (buffer.remaining() > 0) {
      var k1: Long = 0
      var k2: Long = 0

      // Kotlin's when has no fall-through, so each branch lists every byte; tail bytes 0..7 fill
      // k1 and 8..14 fill k2, lowest index in lowest bits.
      when (buffer.remaining()) {
        15 -> {
          k2 = k2 xor ((buffer.get(14).toLong() and 0xff) shl 48)
          k2 = k2 xor ((buffer.get(13).toLong() and 0xff) shl 40)
          k2 = k2 xor ((buffer.get(12).toLong() and 0xff) shl 32)
          k2 = k2 xor ((buffer.get(11).toLong() and 0xff) shl 24)
          k2 = k2 xor ((buffer.get(10).toLong() and 0xff) shl 16)
          k2 = k2 xor ((buffer.get(9).toLong() and 0xff) shl 8)
          k2 = k2 xor (buffer.get(8).toLong() and 0xff)
          // buffer.long reads indices 0..7 from position 0, the same packing the shorter branches
          // build by hand.
          k1 = buffer.long
        }

        14 -> {
          k2 = k2 xor ((buffer.get(13).toLong() and 0xff) shl 40)
          k2 = k2 xor ((buffer.get(12).toLong() and 0xff) shl 32)
          k2 = k2 xor ((buffer.get(11).toLong() and 0xff) shl 24)
          k2 = k2 xor ((buffer.get(10).toLong() and 0xff) shl 16)
          k2 = k2 xor ((buffer.get(9).toLong() and 0xff) shl 8)
          k2 = k2 xor (buffer.get(8).toLong() and 0xff)
          k1 = buffer.long
        }

        13 -> {
          k2 = k2 xor ((buffer.get(12).toLong() and 0xff) shl 32)
          k2 = k2 xor ((buffer.get(11).toLong() and 0xff) shl 24)
          k2 = k2 xor ((buffer.get(10).toLong() and 0xff) shl 16)
          k2 = k2 xor ((buffer.get(9).toLong() and 0xff) shl 8)
          k2 = k2 xor (buffer.get(8).toLong() and 0xff)
          k1 = buffer.long
        }

        12 -> {
          k2 = k2 xor ((buffer.get(11).toLong() and 0xff) shl 24)
          k2 = k2 xor ((buffer.get(10).toLong() and 0xff) shl 16)
          k2 = k2 xor ((buffer.get(9).toLong() and 0xff) shl 8)
          k2 = k2 xor (buffer.get(8).toLong() and 0xff)
          k1 = buffer.long
        }

        11 -> {
          k2 = k2 xor ((buffer.get(10).toLong() and 0xff) shl 16)
          k2 = k2 xor ((buffer.get(9).toLong() and 0xff) shl 8)
          k2 = k2 xor (buffer.get(8).toLong() and 0xff)
          k1 = buffer.long
        }

        10 -> {
          k2 = k2 xor ((buffer.get(9).toLong() and 0xff) shl 8)
          k2 = k2 xor (buffer.get(8).toLong() and 0xff)
          k1 = buffer.long
        }

        9 -> {
          k2 = k2 xor (buffer.get(8).toLong() and 0xff)
          k1 = buffer.long
        }

        8 -> {
          k1 = buffer.long
        }

        7 -> {
          k1 = k1 xor ((buffer.get(6).toLong() and 0xff) shl 48)
          k1 = k1 xor ((buffer.get(5).toLong() and 0xff) shl 40)
          k1 = k1 xor ((buffer.get(4).toLong() and 0xff) shl 32)
          k1 = k1 xor ((buffer.get(3).toLong() and 0xff) shl 24)
          k1 = k1 xor ((buffer.get(2).toLong() and 0xff) shl 16)
          k1 = k1 xor ((buffer.get(1).toLong() and 0xff) shl 8)
          k1 = k1 xor (buffer.get(0).toLong() and 0xff)
        }

        6 -> {
          k1 = k1 xor ((buffer.get(5).toLong() and 0xff) shl 40)
          k1 = k1 xor ((buffer.get(4).toLong() and 0xff) shl 32)
          k1 = k1 xor ((buffer.get(3).toLong() and 0xff) shl 24)
          k1 = k1 xor ((buffer.get(2).toLong() and 0xff) shl 16)
          k1 = k1 xor ((buffer.get(1).toLong() and 0xff) shl 8)
          k1 = k1 xor (buffer.get(0).toLong() and 0xff)
        }

        5 -> {
          k1 = k1 xor ((buffer.get(4).toLong() and 0xff) shl 32)
          k1 = k1 xor ((buffer.get(3).toLong() and 0xff) shl 24)
          k1 = k1 xor ((buffer.get(2).toLong() and 0xff) shl 16)
          k1 = k1 xor ((buffer.get(1).toLong() and 0xff) shl 8)
          k1 = k1 xor (buffer.get(0).toLong() and 0xff)
        }

        4 -> {
          k1 = k1 xor ((buffer.get(3).toLong() and 0xff) shl 24)
          k1 = k1 xor ((buffer.get(2).toLong() and 0xff) shl 16)
          k1 = k1 xor ((buffer.get(1).toLong() and 0xff) shl 8)
          k1 = k1 xor (buffer.get(0).toLong() and 0xff)
        }

        3 -> {
          k1 = k1 xor ((buffer.get(2).toLong() and 0xff) shl 16)
          k1 = k1 xor ((buffer.get(1).toLong() and 0xff) shl 8)
          k1 = k1 xor (buffer.get(0).toLong() and 0xff)
        }

        2 -> {
          k1 = k1 xor ((buffer.get(1).toLong() and 0xff) shl 8)
          k1 = k1 xor (buffer.get(0).toLong() and 0xff)
        }

        1 -> {
          k1 = k1 xor (buffer.get(0).toLong() and 0xff)
        }

        else -> {
          // Unreachable: the enclosing check and the loop keep the count between 1 and 15.
          throw AssertionError("Code should not reach here!")
        }
      }

      k1 *= c1
      k1 = k1.rotateLeft(31)
      k1 *= c2
      h1 = h1 xor k1

      // With 8 or fewer tail bytes k2 is still 0, and mixing 0 yields 0, so h2 is unchanged.
      k2 *= c2
      k2 = k2.rotateLeft(33)
      k2 *= c1
      h2 = h2 xor k2
    }

    // Finalization:

    h1 = h1 xor length.toLong()
    h2 = h2 xor length.toLong()

    // Cross-adding makes each state depend on the other; it is repeated after the finalizer.
    h1 += h2
    h2 += h1

    // Two rounds of xor with the top 31 bits shifted down and a wrapping 64-bit multiply spread
    // each input bit over the whole word.
    h1 = h1 xor (h1 ushr 33)
    h1 *= -0xae502812aa7333
    h1 = h1 xor (h1 ushr 33)
    h1 *= -0x3b314601e57a13ad
    h2 = h2 xor (h2 ushr 33)
    h2 *= -0xae502812aa7333
    h2 = h2 xor (h2 ushr 33)
    h2 *= -0x3b314601e57a13ad

    h1 = h1 xor (h1 ushr 33)
    h2 = h2 xor (h2 ushr 33)

    h1 += h2
    h2 += h1

    // Joins h1 then h2 as unsigned hex from Long.toHexString.
    return longArrayOf(h1, h2).fold("") { acc, long ->
      acc + java.lang.Long.toHexString(long)
    }
  }
}
