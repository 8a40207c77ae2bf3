/*
 * Base for checks that publish a scan outcome. report sets code 4 on the reporter, if there is
 * one, refreshes settings and mirrors the scan's debug state into clock's ERROR_HANDLER flag. It
 * then forwards the result and optional values under names produced by decode. isBlocking and
 * isPending both return false here, though isPending still triggers a settings refresh. decode
 * rewrites a byte array in place: whole four-byte blocks get 32 shift-and-add rounds over two
 * 16-bit halves, keyed by four 16-bit words built from key, and the trailing size % 4 bytes are
 * xored with key bytes.
 */
package com.zallador.talsec.security

import java.nio.charset.StandardCharsets

public abstract class ReportingCheck(
  listener: CheckListener,
  @JvmField public val clock: FlagRegistry,
  @JvmField public val settings: SettingsProvider
) : SecurityCheck(listener) {
  /**
   * Writes the same ERROR_HANDLER flag that report overwrites from each scan's debug state.
   */
  internal fun setEnabled(enable: Boolean) {
    val errorHandlerFlag: SecurityFlags.Flag = SecurityFlags.Flag.ERROR_HANDLER
    this.clock.setFlag(errorHandlerFlag, enable)
  }

  public fun report(scan: ScanResult) {
    val reporter: ReportHub.Callback? = this.settings.getReporter()
    if (reporter != null) {
      reporter.setCode(4)
    }

    this.settings.getSettings().refresh()
    val scanResult: Boolean = scan.isDebug()
    val errorHandlerFlag: SecurityFlags.Flag = SecurityFlags.Flag.ERROR_HANDLER
    // The flag follows isDebug on every report, replacing any value that setEnabled stored
    // earlier.
    this.clock.setFlag(errorHandlerFlag, scanResult)
    val resultText = byteArrayOf()
    decode(resultText, byteArrayOf())
    reportResult(String(resultText, StandardCharsets.UTF_8).intern(), scan)
    // reportValue and setValue each call refresh again and pass on its possibly null Int result.
    if (scan.isActive()) {
      val valueText = byteArrayOf()
      decode(valueText, byteArrayOf())
      reportValue(String(valueText, StandardCharsets.UTF_8).intern(), settings.getSettings().refresh())
    }

    if (scan.isDebug()) {
      val settings: SettingsProvider = this.settings
      val obj: Int? = settings.getSettings().refresh()
      val `argument` = byteArrayOf()
      decode(`argument`, byteArrayOf())
      settings.setValue(obj, String(`argument`, StandardCharsets.UTF_8).intern())
    }

  }

  override fun isBlocking(): Boolean {
    return false
  }

  override fun isPending(): Boolean {
    this.settings.getSettings().refresh()
    return false
  }

  companion object {
    public const val MAX_RESULTS: Int = 4

    @JvmField
    public val PRIMARY_TEXT: String

    @JvmField
    public val SECONDARY_TEXT: String

    /**
     * Both names are decoded once, when the companion is initialised. An exception thrown by
     * decode here would fail class initialisation.
     */
    init {
      val primary = byteArrayOf()
      decode(primary, byteArrayOf())
      PRIMARY_TEXT = String(primary, StandardCharsets.UTF_8).intern()
      val secondary = byteArrayOf()
      decode(secondary, byteArrayOf())
      SECONDARY_TEXT = String(secondary, StandardCharsets.UTF_8).intern()
    }

    // Rewrites [data] in place using [key]; the result is read back as UTF-8 text.
    private fun decode(data: ByteArray, key: ByteArray) {
      val seed: Int = ClassSalt.of(ReportingCheck::class.java, -1)
      var limit: Int = ((seed or 0x954fecc5.toInt()) - ((0x14decc5 or seed) xor 0x9402a001.toInt()) + 537399298) xor
        0xb40ab003.toInt()
      var keyWords: ShortArray? = null
      // Most cases set state and continue. The block-loading case and the round case instead fall
      // through to the end of the loop, which routes control to the round-count check.
      var state: Int = -1740520186
      var index: Int = 0
      var delta: Short = 0
      var left: Short = 0
      var right: Short = 0
      var round: Int = 0
      while (true) {
        var next: Int
        var salt: Int
        when (state) {
          -2143294076 -> {
            state = if (index < limit) -1809249287 else 974072829
            continue
          }
          -2038999444 -> {
            val mixedLeft: Int =
              (((left.toInt() shl IntMixer.mix(-1985986387, 2, -1985986391, -1985986387)) + keyWords!![2]).toShort()
                .toInt()) xor (left + delta)
            val word3: Short = keyWords[3]
            val negShift: Int = -(left.toInt() ushr 5)
            val merged: Int = negShift or word3.toInt()
            // With x = -(left ushr 5) and y = keyWords[3], merged - 2x + (x xor y xor merged)
            // equals y - x, that is keyWords[3] + (left ushr 5).
            val sum: Int = merged - negShift * 2 + (negShift xor word3.toInt() xor merged)
            val diff: Int = -(sum - mixedLeft - (sum or mixedLeft.inv()) * 2 - 2)
            right = IntFolder.fold(right.toInt(), 3, -(IntTwister.twist(right.toInt(), -4, 1, diff) or (diff and 2)), 1)
              .toShort()
            // The middle term reduces to delta + right, so left -= ((right shl 4) + k0) xor (delta
            // + right) xor ((right ushr 5) + k1), all truncated to 16 bits.
            left = (left - ((((right.toInt() shl 4) + keyWords[0]).toShort().toInt()) xor
              ((delta.toInt() or right.toInt()) - (0x1f and right.toInt().inv() and delta.toInt()) +
                ((0x1f or right.toInt()) and delta.toInt())) xor
              ((right.toInt() ushr 5) + keyWords[1]))).toShort()
            // delta starts at -14624 and drops by 40503 per round. After 32 rounds it has moved by
            // 1296096, and -14624 - 1296096 = -1310720 is a multiple of 65536, so it wraps back to
            // 0.
            delta = (delta - 40503).toShort()
            round++
          }
          -1809249287 -> {
            val type: Class<ReportingCheck> = ReportingCheck::class.java
            val first: Byte = data[index]
            left = ((255 - (first.toInt() or 0xff) + (ClassSalt.of(type, first.toInt()) + 31)) or
              ((data[(1 and index) * 2 + (1 xor index)].toInt() and
                ((ClassSalt.of(ReportingCheck::class.java, -27) - 1954201173) xor 0x8b85418e.toInt())) shl 8)).toShort()
            val negIndex: Int = -index
            val adjusted: Int = negIndex or 2
            // The index expression reduces to index + 2, so right is data[index + 2] or
            // (data[index + 3] shl 8), read as unsigned bytes.
            right = ((data[adjusted - negIndex * 2 + (negIndex xor 2 xor adjusted)].toInt() and 0xff) or
              ((data[index + 3].toInt() and 0xff) shl 8)).toShort()
            delta = (-14624).toShort()
            round = 0
          }
          -1740520186 -> {
            keyWords = ShortArray(4)
            state = 766056152
            index = 0
            continue
          }
          -1489518479 -> {
            // For index 0 to 3 the low byte comes from key[2 * index], that is positions 0, 2, 4
            // and 6. (high xor low) + (low and high) equals high or low.
            val low: Int = key[(index.inv() and 2) * (2.inv() and index) + (2 and index) * (2 or index)].toInt() and 0xff
            val high: Int = (key[index * 2 +
              (((ClassSalt.of(ReportingCheck::class.java, -1) or 0xfff7dfff.toInt()) - -67642971) xor 0x408265b)]
              .toInt() and 0xff) shl
              (((ClassSalt.of(ReportingCheck::class.java, -1) or 0xfdfffffe.toInt()) - 1040108733) xor 0xc2013349.toInt())
            keyWords!![index] = ((high xor low) + (low and high)).toShort()
            index++
            next = ((ClassSalt.of(ReportingCheck::class.java, -1) or 0xf60b90ce.toInt()) and 0x4505ac40) - 2004872944
            salt = -533943416
            state = salt xor next
            continue
          }
          -473033593 -> {
            val length: Int = data.size
            val negIndex: Int = -index
            val negLength: Int = -length
            val combined: Int = negLength or negIndex
            // The index reduces to size - index, so trailing bytes are handled from the end. With
            // size 10 and 2 trailing bytes, data[8] is xored with key[2] and data[9] with key[1].
            data[combined - negLength * 2 + (negLength xor negIndex xor combined)] =
              (data[data.size - index].toInt() xor key[index % 8].toInt()).toByte()
            index--
            next = IntCombiner.combine(2, -3, 268567684, (ClassSalt.of(ReportingCheck::class.java, -1) or 0x6d1bd13) and 0x468d5000)
            salt = 836032333
            state = salt xor next
            continue
          }
          766056152 -> {
            if (index < 4) {
              next = IntShuffler.shuffle(1913346235, 2, -1913346236, 1)
              salt = -717449014
              state = salt xor next
              continue
            }
            state = 998066383
            continue
          }
          974072829 -> {
            // index now counts the trailing bytes. When size is a multiple of four, the next state
            // returns at once.
            index = data.size % 4
            state = 1734050766
            continue
          }
          998066383 -> {
            index = (((ClassSalt.of(ReportingCheck::class.java, -1) or 0x12b95885) and 0x16208a48) - 1996488424) xor
              0x9f208b58.toInt()
            // limit stops the block loop before a partial word; for 14 bytes it is 12.
            limit = data.size - data.size % 4
            state = -2143294076
            continue
          }
          1314339506 -> return
          1734050766 -> {
            state = if (index > 0) -473033593 else 1314339506
            continue
          }
          1771480224 -> {
            // Writes both halves back little-endian into the same four bytes, then advances to the
            // next block.
            data[index] = (left.toInt() and 0xff).toByte()
            data[index + 1] = ((left.toInt() shr 8) and 0xff).toByte()
            data[2 + index] = (right.toInt() and 0xff).toByte()
            data[index + 3] =
              ((right.toInt() shr ((ClassSalt.of(ReportingCheck::class.java, -4) + 2092810517) xor 0x7cbdc0fa)) and 0xff)
                .toByte()
            index += 4
            state = -2143294076
            continue
          }
          2093236949 -> {
            // Each block gets 32 rounds. The round case falls to the end of the loop, which brings
            // control back to this check.
            state = if (round < 32) -2038999444 else 1771480224
            continue
          }
          else -> {
            next = IntFolder.fold(45165696, 3, -IntTwister.twist(45165696, -4, 1, -1811807712), 1)
            salt = -361272203
            state = salt xor next
            continue
          }
        }
        state = 2093236949
      }
    }
  }
}
