/*
 * Pairs a label with an optional array of strings and gives the pair value semantics by array
 * content, because a data class would otherwise compare array properties by reference. equals and
 * hashCode both go through contentEquals and contentHashCode, so two instances with equal labels
 * and element-wise equal arrays compare and hash alike. toString builds its text from fragments
 * that the companion's decrypt routine rewrites in place before each is read as UTF-8, so every
 * toString call reruns that routine. decrypt is a flat state machine that walks its data in
 * four-byte words, then a short tail, combining each with the key.
 */
package com.zallador.talsec.security

import java.nio.charset.StandardCharsets

public data class LabeledStrings(
    public val label: String,
    public val valuesCopy: Array<String>?
) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class must match exactly. A null other gives a null javaClass, so it is unequal.
        if (LabeledStrings::class.java != other?.javaClass) {
            return false
        }
        val otherStrings: LabeledStrings = other as LabeledStrings
        if (this.label != otherStrings.label) {
            return false
        }
        // Equal only when both arrays are null, or both are non-null with the same elements in the
        // same order. A null on one side alone is unequal.
        if (this.valuesCopy != null) {
            if (otherStrings.valuesCopy == null) {
                return false
            }
            if (!this.valuesCopy.contentEquals(otherStrings.valuesCopy)) {
                return false
            }
        } else if (otherStrings.valuesCopy != null) {
            return false
        }
        return true
    }

    /**
     * Mirrors equals. For label "a" and a null array the result is "a".hashCode() * 31 + 0, so
     * instances that are equal also share a hash.
     */
    public override fun hashCode(): Int {
        var label: Int = this.label.hashCode() * 31
        val values: Array<String>? = this.valuesCopy
        return label + (values?.contentHashCode() ?: 0)
    }

    public override fun toString(): String {
        val label: String = this.label
        // contentToString renders a null array as "null", so a missing array does not make
        // toString fail.
        val values: String = this.valuesCopy.contentToString()
        // Each fragment is a fresh array that decrypt rewrites before it is read as UTF-8 and
        // interned, so decrypt runs again on every toString call.
        val headBytes = byteArrayOf()
        decrypt(headBytes, byteArrayOf())
        val head: String = String(headBytes, StandardCharsets.UTF_8).intern()
        val middleBytes = byteArrayOf()
        decrypt(middleBytes, byteArrayOf())
        val middle: String = String(middleBytes, StandardCharsets.UTF_8).intern()
        val endBytes = byteArrayOf(-6)
        decrypt(endBytes, byteArrayOf())
        return head + label + middle + values + String(endBytes, StandardCharsets.UTF_8).intern()
    }

    companion object {
        // Rewrites [data] in place using [key]; the result is read back as UTF-8 text.
        @JvmStatic
        public fun decrypt(data: ByteArray, key: ByteArray) {
            // target aliases data, so every write lands in the caller's array rather than a copy.
            val source: ByteArray = data
            var target: ByteArray? = null
            var state: Int = -585497720
            var pos: Int = 0
            var index: Int = 0
            var tail: Int = 0
            var keyBytes: ByteArray? = null
            // Each pass derives branch from state, so the constant a case leaves in state selects
            // the next case. A case that neither continues nor returns falls through to the
            // assignment at the end of the loop.
            while (true) {
                val stateHigh: Int = (state and 0x1000000) * (state or 0x1000000) +
                        (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val shifted: Int = state ushr 8
                val folded: Int = ((shifted.inv() or 0xf1cb17fb.toInt() or stateHigh) -
                        ((shifted and 0xf1cb17fb.toInt()) or stateHigh)).inv()
                val selector: Int = -1081514022 - ((folded and 2) or (-10362931 - folded))
                val branch: Int = IntMixer.mix(selector or 0xe67a7917.toInt(), 2, selector, -428181225)
                // Default next state; each case below overwrites it where the flow depends on it.
                state = 2100390411
                var flag: Int = 1
                when (branch) {
                    -1819084085 -> {
                        // Per-byte step for the trailing bytes. Both the target index and the key
                        // index reduce to size - pos, and 2*(k or c) - k - c equals k xor c, so
                        // target[size - pos] becomes its own byte xor the key byte at the same
                        // position. Example: with size 6 and pos 1, target[5] is updated.
                        val size1: Int = target!!.size
                        val negPos: Int = 0 - pos
                        val size2: Int = target.size
                        val posAgain: Int = 0 - negPos
                        val current: Byte = target[(size2 and posAgain.inv()) - (size2.inv() and posAgain)]
                        val size3: Int = target.size
                        val keyByte: Byte = keyBytes!![(size3 or negPos) - (negPos.inv() and 0x9bfb9859.toInt() and size3) +
                                ((0x9bfb9859.toInt() or negPos) and size3)]
                        target[(size1 or negPos) * 2 - (size1 xor negPos)] =
                            (((2 * (keyByte.toInt() or current.toInt()).toByte()).toByte() - keyByte).toByte() - current).toByte()
                        tail = 4 - ((5 - pos) or (pos and 2))
                        // below is 1 exactly when pos < 2, because compareTo is then negative and
                        // ushr 31 isolates the sign bit.
                        val below: Int = (pos.toLong().compareTo(2L) ushr 31) and 1
                        if (below != 0) {
                            state = 2100390411
                        } else {
                            state = -897645243
                        }
                        if (below != 0) {
                            continue
                        }
                    }
                    -1350640889 -> {
                        // length + negRemainder is size minus size % 4, so flag is cleared when
                        // data holds no full four-byte word, for example when it has 3 bytes.
                        val length: Int = data.size
                        val negRemainder: Int = 0 - data.size % 4
                        if ((length or negRemainder) - (negRemainder.inv() and 0x3831aa16 and length) +
                            ((0x3831aa16 or negRemainder) and length) <= 0
                        ) {
                            flag = 0
                        }
                        state = if (flag != 0) -897645243 else 1251644638
                        if (flag != 0) {
                            state = -1469476344
                        }
                        // keyBytes is the caller's key array itself, not a copy, so key bytes
                        // rewritten later also change the caller's array.
                        keyBytes = key
                        target = source
                        index = 0
                        continue
                    }
                    -477594107 -> {
                        val length: Int = target!!.size
                        val negPos: Int = 0 - pos
                        // slot and the index on the following line both reduce to size - pos, so
                        // current and other read the same key byte.
                        val slot: Int = (length or negPos) - (negPos.inv() and 0xe14783f0.toInt() and length) +
                                ((0xe14783f0.toInt() or negPos) and length)
                        val current: Byte = keyBytes!![slot]
                        val sizeAgain: Int = target.size
                        val other: Byte = keyBytes[(negPos or sizeAgain) * 2 - (sizeAgain xor negPos)]
                        val negated: Int = 0 - current
                        val merged: Int = negated or other.toInt()
                        // With x = -current and y = current, (x or y) - 2x + (y xor x xor (x or
                        // y)) equals y - x, so the key byte is doubled modulo 256. For example,
                        // 0x41 becomes 0x82.
                        keyBytes[slot] = ((merged.toByte() - (2 * negated.toByte()).toByte()).toByte() +
                                (other.toInt() xor negated xor merged).toByte()).toByte()
                        state = -1057239115
                        continue
                    }
                    769572960 -> return
                    783648904 -> {
                        // When index is a multiple of four, top is index + 3, third is index + 2
                        // and second is index + 1, so the four bytes of one word are read and
                        // later written back little-endian.
                        val top: Int = index + 4 + ((-1 - index) or 0xfffffffc.toInt())
                        val topKey: Byte = keyBytes!![top]
                        val keyHigh: Int = (topKey.toInt() and 0x1000000) * (topKey.toInt() or 0x1000000) +
                                (topKey.toInt() and 0xfeffffff.toInt()) * (topKey.toInt().inv() and 0x1000000)
                        val twoBit: Int = index and 2
                        val third: Int = index + 2 - twoBit
                        val thirdKey: Int = keyBytes[third].toInt() and 0xff
                        // thirdKey is at most 0xff, so bit 16 of its inverse is always set and the
                        // product equals thirdKey shl 16. The same reasoning makes the secondKey
                        // and data terms below shifts by 8 and 16.
                        val thirdKeyShifted: Int = thirdKey * (thirdKey.inv() and 0x10000)
                        val keyPart: Int = ((keyHigh or (thirdKeyShifted.inv() or 0x1bdaa809)) -
                                ((thirdKeyShifted and 0x1bdaa809) or keyHigh)).inv()
                        val second: Int = index + 1 - (index and 1)
                        val secondKey: Int = keyBytes[second].toInt() and 0xff
                        val secondKeyShifted: Int = secondKey * (secondKey.inv() and 0x100)
                        val keyUpper: Int = ((keyPart or (secondKeyShifted.inv() or 0x4f34c9ef)) -
                                ((secondKeyShifted and 0x4f34c9ef) or keyPart)).inv()
                        val firstKey: Int = keyBytes[index].toInt() and 0xff
                        val keyWord: Int = IntCombiner.combine(keyUpper, firstKey, 1, (-1 - keyUpper) or (-1 - firstKey))
                        val topData: Byte = target!![top]
                        val dataHigh: Int = (topData.toInt() and 0x1000000) * (topData.toInt() or 0x1000000) +
                                (topData.toInt() and 0xfeffffff.toInt()) * (topData.toInt().inv() and 0x1000000)
                        val thirdData: Int = target[third].toInt() and 0xff
                        val thirdDataShifted: Int = thirdData * (thirdData.inv() and 0x10000)
                        val dataPart: Int = IntBlender.blend(
                            dataHigh.inv() and 0x622bed86 and thirdDataShifted,
                            thirdDataShifted,
                            dataHigh,
                            (0x622bed86 or dataHigh) and thirdDataShifted
                        )
                        val secondData: Int = target[second].toInt() and 0xff
                        val secondDataShifted: Int = secondData * (secondData.inv() and 0x100)
                        val dataUpper: Int = ((dataPart or (secondDataShifted.inv() or 0x853f6546.toInt())) -
                                ((0x853f6546.toInt() and secondDataShifted) or dataPart)).inv()
                        val firstData: Int = target[index].toInt() and 0xff
                        val dataWord: Int = IntCombiner.combine(dataUpper, firstData, 1, (-1 - dataUpper) or (-1 - firstData))
                        val keyDouble: Double = keyWord.toDouble()
                        // Every comparison with NaN is false, so nanOrder is always 1, its sign
                        // bit is 0, and rotated equals keyWord unchanged.
                        val nanOrder: Int = if (keyDouble < Double.NaN) -1 else if (keyDouble == Double.NaN) 0 else 1
                        val rotated: Int = keyWord shl (nanOrder ushr 31)
                        // a + b - 2(a and b) equals a xor b, so mixed is keyWord xor dataWord,
                        // stored back one byte per position.
                        val mixed: Int = rotated + dataWord - (rotated and dataWord) * 2
                        target[index] = mixed.toByte()
                        target[second] = (mixed ushr 8).toByte()
                        target[third] = (mixed ushr 16).toByte()
                        target[top] = (mixed ushr 24).toByte()
                        // twoBit is 0 for a multiple of four, so this reduces to index + 4.
                        index = -11 - ((-15 - index) or twoBit)
                        val length: Int = target.size
                        val remainder: Int = IntReducer.reduce(target.size, 4, 0, 0)
                        // By the identity 2(a and not b) - (a xor b) = a - b, end is length minus
                        // remainder. Words keep being taken while index < end.
                        val end: Long = ((length and remainder.inv()) * 2 - (length xor remainder)).toLong()
                        val before: Int = (index.toLong().compareTo(end) ushr 31) and 1
                        if (before != 0) {
                            state = -897645243
                        } else {
                            state = 1251644638
                        }
                        if (before != 0) {
                            state = -1469476344
                        }
                        continue
                    }
                    1758587480 -> {
                        val length: Int = target!!.size
                        val negTail: Int = 0 - tail
                        // The key index reduces to size - tail. probe compared with NaN always
                        // yields 1, so flag stays set and state always becomes -1057239115.
                        val probe: Double = keyBytes!![(length or negTail) - (0x310b7971 and negTail.inv() and length) +
                                ((negTail or 0x310b7971) and length)].toDouble()
                        if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = -1057239115
                        } else {
                            state = -897645243
                        }
                        pos = tail
                        continue
                    }
                    2013813686 -> {
                        // tail counts the bytes left after the last full word. below is 1 when
                        // tail is 0, for example when size is 8.
                        tail = target!!.size % 4
                        val below: Int = (tail.toLong().compareTo(1L) ushr 31) and 1
                        if (below == 0) {
                            state = -897645243
                        }
                        if (below != 0) {
                            continue
                        }
                    }
                    else -> {
                        state = -897645243
                        continue
                    }
                }
                state = -2079636786
            }
        }
    }
}
