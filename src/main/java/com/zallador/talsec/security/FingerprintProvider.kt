/*
 * Supplies device identifiers and a device fingerprint through DeviceInfoSource, collected once
 * per process in the background. getInstance creates the single FingerprintProvider, whose
 * constructor queues initialize on a one-thread executor. initialize runs startVerification, whose
 * callback fills info, and then computeFingerprint, which fills fingerprint. A CountDownLatch of
 * two gets one release from each of those paths, or is drained by the error handler in initialize.
 * The getters block on it while their field is null. decrypt and decodeBytes rewrite byte arrays
 * in place to produce the text used in exceptions and toString.
 */
package com.zallador.talsec.security

import N7.ePleaseReport
import P7.runOnAnotherThread
import android.content.Context
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * The constructor is private, so instances come only from getInstance. Building one starts
 * background collection at once, using the context passed in.
 */
class FingerprintProvider private constructor(context: Context) : DeviceInfoSource {

    companion object {
        /**
         * Volatile so a thread that skips the synchronized block still sees an instance fully
         * built by another thread.
         */
        @Volatile
        private var instance: FingerprintProvider? = null

        /**
         * Double-checked locking: the unlocked read serves later calls, and the second check
         * inside synchronized stops two racing first calls from both constructing and starting two
         * background jobs. The context of any call after the first is ignored.
         */
        fun getInstance(context: Context): FingerprintProvider =
            instance ?: synchronized(this) {
                instance ?: FingerprintProvider(context).also { instance = it }
            }

        // Decodes the obfuscated bytes of [data] in place, using [key].
        private fun decodeBytes(data: ByteArray, key: ByteArray) {
            val source = data
            var keyBuffer: ByteArray? = null
            var tail = 0
            var wordIndex = 0
            var tailIndex = 0
            // Runs as a loop over state. Each pass derives a selector from state through IntMixer
            // and the arithmetic below, and the matching branch does one step and sets state for
            // the next pass. The else branch just loops again, and only the branch holding return
            // ends the method.
            var state = 1180709023
            var buffer: ByteArray? = null
            while (true) {
                val t4 = (state and 0x1000000) * (state or 0x1000000) +
                        (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val t5 = state ushr 8
                var flag = 1
                val selector = IntMixer.mix(t5, t4, 1, (-1 - t5) or (-1 - t4))
                val t7 = (selector xor 0xf3f8baed.toInt()) + (selector and 0xf3f8baed.toInt()) * 2
                // Default next state for this pass; most branches overwrite it.
                state = 1621215041
                when (t7 - 814310662 - (t7 and 0xcf769afa.toInt()) * 2) {
                    -2000520841 -> {
                        // Reads a key byte at an index built from the buffer size and tail, picks
                        // the next state, and copies tail into tailIndex so the single-byte steps
                        // start from it.
                        val length = buffer!!.size
                        val t8 = 0 - (0 - tail)
                        val asDouble = keyBuffer!![(length and t8.inv()) * 2 - (length xor t8)].toDouble()
                        if ((if (asDouble < Double.NaN) -1 else if (asDouble == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        state = if (flag != 0) 1565752577 else 1621215041
                        if (flag == 0) {
                            state = -1164716566
                        }
                        tailIndex = tail
                        continue
                    }
                    -870579640 -> {
                        // Per-word step: for wordIndex a multiple of 4, t8 is wordIndex + 3 and
                        // t10 is wordIndex + 2, and IntBlender supplies the remaining index m2.
                        // For wordIndex 0, t8 is 3 and t10 is 2.
                        val t8 = wordIndex - 1 - (wordIndex or 0xfffffffc.toInt())
                        val b1 = keyBuffer!![t8].toInt()
                        val t9 = (b1 and 0x1000000) * (b1 or 0x1000000) +
                                (b1 and 0xfeffffff.toInt()) * (b1.inv() and 0x1000000)
                        val t10 = wordIndex + 3 + ((-1 - wordIndex) or 0xfffffffd.toInt())
                        val t11 = keyBuffer[t10].toInt() and 0xff
                        val t12 = t11 * (t11.inv() and 0x10000)
                        val t13 = ((t9 or (t12.inv() or 0xb46b5cf6.toInt())) -
                                ((t12 and 0xb46b5cf6.toInt()) or t9)).inv()
                        val m2 = IntBlender.blend(
                            0xf821c5cc.toInt() and wordIndex,
                            wordIndex,
                            1,
                            0xf821c5cd.toInt() and wordIndex
                        )
                        val t14 = keyBuffer[m2].toInt() and 0xff
                        val t15 = t14 * (t14.inv() and 0x100)
                        val t16 = keyBuffer[wordIndex].toInt() and 0xff
                        val t17 = ((t15 + t13 - (t15 and t13)) and t16.inv()) + t16
                        val b2 = buffer!![t8].toInt()
                        val t18 = (b2 and 0x1000000) * (b2 or 0x1000000) +
                                (b2 and 0xfeffffff.toInt()) * (b2.inv() and 0x1000000)
                        val t19 = buffer[t10].toInt() and 0xff
                        val t20 = t19 * (t19.inv() and 0x10000)
                        val t21 = ((t18 or (t20.inv() or 0xaf2f3113.toInt())) -
                                ((0xaf2f3113.toInt() and t20) or t18)).inv()
                        val t22 = buffer[m2].toInt() and 0xff
                        val t23 = t22 * (t22.inv() and 0x100)
                        val m3 = IntMixer.mix(t23, t21, 1, (-1 - t23) or (-1 - t21))
                        val t24 = m3 - 1 - ((buffer[wordIndex].toInt() and 0xff).inv() or m3)
                        val asDouble = t17.toDouble()
                        val t25 = t17 shl
                                ((if (asDouble < Double.NaN) -1 else if (asDouble == Double.NaN) 0 else 1) ushr 31)
                        val t26 = (t25 xor 0xe715d017.toInt()) + (0xe715d017.toInt() and t25) * 2
                        // t26 + t24 - 2*(t26 and t24) equals t26 xor t24, so the new word is a
                        // key-derived value XORed with a buffer-derived one. It is written back
                        // low byte first.
                        val t27 = t26 + t24 - (t26 and t24) * 2
                        buffer[wordIndex] = t27.toByte()
                        buffer[m2] = (t27 ushr 8).toByte()
                        buffer[t10] = (t27 ushr 16).toByte()
                        buffer[t8] = (t27 ushr 24).toByte()
                        // (w xor 4) + (w and 4)*2 equals w + 4 for any w, so 8 becomes 12 and the
                        // step advances one word.
                        wordIndex = (wordIndex xor 4) + (wordIndex and 4) * 2
                        val length = buffer.size
                        val m4 = LengthAligner.align(buffer.size, 4, 0, 0)
                        val current = wordIndex.toLong()
                        // (length and m4.inv())*2 - (length xor m4) reduces to length - m4. The
                        // word step repeats while wordIndex is below size minus
                        // LengthAligner.align(size, 4, 0, 0).
                        val limit = ((length and m4.inv()) * 2 - (length xor m4)).toLong()
                        if ((((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1) != 0) {
                            state = 1910359311
                        }
                        continue
                    }
                    -97532338 -> {
                        // Bytes left after the whole words, for example 2 for a 10-byte buffer.
                        // When none are left (tail below 1) the loop continues; otherwise the
                        // branch falls through to the state set at the bottom.
                        tail = buffer!!.size % 4
                        val current = tail.toLong()
                        val limit = 1L
                        val t8 = ((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1
                        if (t8 != 0) {
                            state = 986083301
                        }
                        if (t8 != 0) {
                            continue
                        }
                    }
                    298177592 -> {
                        // Replaces one key byte with b1 + b2, since b2 xor b1 plus twice (b2 and
                        // b1) is their sum. The indexes come from IndexMixer and IndexBlender, and
                        // the caller's key array changes in place.
                        val length = buffer!!.size
                        val t8 = 0 - tailIndex
                        val m2 = IndexMixer.mix(0, (length and 2) or OffsetMixer.mix(t8, -4, 1, length), t8 * 3, 1)
                        val b1 = keyBuffer!![m2]
                        val length1 = buffer.size
                        val t9 = 0 - t8
                        val t10 = t9 or length1
                        val b2 = keyBuffer[IndexBlender.blend(t9, 2, t10, length1 xor t9 xor t10)]
                        keyBuffer[m2] = ((b2.toInt() xor b1.toInt()).toByte() +
                                (2 * (b2.toInt() and b1.toInt()).toByte()).toByte()).toByte()
                        state = 1565752577
                        continue
                    }
                    373627814 -> {
                        return
                    }
                    975213712 -> {
                        // Single-byte step: (length or t8)*2 - (length xor t8) is length + t8, so
                        // the write lands at size - tailIndex. The value b2 - b1 + 2*(b1 and not
                        // b2) equals b1 xor b2.
                        val length = buffer!!.size
                        val t8 = 0 - tailIndex
                        val length1 = buffer.size
                        val t9 = t8.inv()
                        val b1 = buffer[(length1 or t8) - (t9 and 0xd8e528c6.toInt() and length1) +
                                ((t8 or 0xd8e528c6.toInt()) and length1)]
                        val length2 = buffer.size
                        val b2 = keyBuffer!![(t9 xor length2) + (length2 or t8) * 2 + 1]
                        buffer[(length or t8) * 2 - (length xor t8)] =
                            ((b2 - b1).toByte() + (2 * (b2.toInt().inv() and b1.toInt()).toByte()).toByte()).toByte()
                        // tailIndex.inv() + tailIndex*2 is tailIndex - 1, so 3 becomes 2. Once
                        // tailIndex is below 2 the loop continues.
                        tail = tailIndex.inv() + tailIndex * 2
                        val current = tailIndex.toLong()
                        val limit = 2L
                        val t10 = ((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1
                        if (t10 != 0) {
                            state = 986083301
                        }
                        if (t10 != 0) {
                            continue
                        }
                    }
                    1548321255 -> {
                        // Setup: the bit expression below reduces to length - size % 4, the bytes
                        // covered by whole words. A 3-byte array gives 0 and clears flag. buffer
                        // and keyBuffer alias data and key, so every write lands in the caller's
                        // arrays.
                        val length = data.size
                        val t8 = 0 - (0 - data.size % 4)
                        if ((length and t8.inv()) - (length.inv() and t8) <= 0) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = 1910359311
                        } else {
                            state = 1621215041
                        }
                        keyBuffer = key
                        buffer = source
                        wordIndex = 0
                        continue
                    }
                    else -> {
                        continue
                    }
                }
                // Reached only when the tail-count branch or the single-byte branch does not
                // continue.
                state = -1138188205
            }
        }
    }

    /**
     * Runs initialize once and is shut down at its end, so its thread can finish.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Set by storeInfo from a callback. getPrimaryId and getSecondaryId return its c and d fields.
     */
    private var info: A7.b_2? = null

    /**
     * Set only when computeFingerprint gets a signal source; otherwise it stays null.
     */
    private var fingerprint: String? = null

    /**
     * Expects two releases, one from storeInfo and one from computeFingerprint. The catch in
     * initialize drains it when either path throws.
     */
    private val ready = CountDownLatch(2)

    /**
     * Work starts here, so getInstance returns before any value is ready.
     */
    init {
        executor.execute {
            initialize(context, this)
        }
    }

    /**
     * While info is null, this waits for both latch releases, not only the one tied to info. It
     * returns null if info was never set.
     */
    override fun getPrimaryId(): String? {
        if (info == null) {
            ready.await()
        }
        return info?.c
    }

    override fun getSecondaryId(): String? {
        if (info == null) {
            ready.await()
        }
        return info?.d
    }

    /**
     * Waits for both releases while fingerprint is null. It returns null when computeFingerprint
     * failed or threw.
     */
    override fun getDeviceFingerprint(): String? {
        if (fingerprint == null) {
            ready.await()
        }
        return fingerprint
    }

    /**
     * provider is this instance. startVerification runs before computeFingerprint, and an
     * exception from either one lands in the catch.
     */
    private fun initialize(context: Context, provider: FingerprintProvider) {
        try {
            val fingerprinter = A7.o_2.create(context)
            provider.startVerification(fingerprinter)
            provider.computeFingerprint(fingerprinter)
        } catch (e: Exception) {
            val bs = byteArrayOf()
            decrypt(bs, byteArrayOf())
            String(bs, Charsets.UTF_8).intern()
            val bs1 = byteArrayOf()
            decrypt(bs1, byteArrayOf())
            String(bs1, Charsets.UTF_8).intern()
            // Release every waiter so the getters do not block forever.
            provider.ready.let {
                // countDown at zero does nothing, so counting down count + 1 times always leaves
                // the latch at zero. With 1 remaining, it makes two calls.
                val count = it.count
                for (l in 0..count) {
                    provider.ready.countDown()
                }
            }
        } finally {
            // Runs on success and failure alike; the executor gets no further tasks after this.
            provider.executor.shutdown()
        }
    }

    /**
     * Passes A7.f_2, built from fingerprinter, the same listener for both callbacks and
     * A7.e_2.V_3, to runOnAnotherThread. Every listener call stores its argument in info and
     * releases the latch once.
     */
    private fun startVerification(fingerprinter: A7.c_2) {
        val version = A7.e_2.V_3
        val listener: (A7.b_2) -> Unit = { storeInfo(this, it) }
        // On failure the listener still runs, with L7.a_2.b, so info is set and the latch
        // released; the error then goes to ePleaseReport.
        runOnAnotherThread(A7.f_2(fingerprinter, listener, listener, version)).exceptionOrNull()?.let {
            listener(L7.a_2.b)
            N7.a_2.ePleaseReport(it)
        }
    }

    private fun computeFingerprint(fingerprinter: A7.c_2) {
        // Maps the result of fingerprinter.c.value to its b. A failure is reported, and getOrNull
        // then turns it into null.
        val signalsResult = fingerprinter.c.value.map { it.b }
        signalsResult.exceptionOrNull()?.let {
            N7.a_2.ePleaseReport(it)
        }
        val signalSource = signalsResult.getOrNull()
        if (signalSource != null) {
            // Collects 38 values in this fixed order, with M appended as the 39th. getFingerprint
            // receives the list in exactly that order.
            val list = arrayListOf<D7.x_2>(
                signalSource.o.value, signalSource.p.value, signalSource.q.value, signalSource.r.value,
                signalSource.s.value, signalSource.u.value, signalSource.v.value, signalSource.x.value,
                signalSource.B.value, signalSource.C.value, signalSource.D.value, signalSource.A.value,
                signalSource.F.value, signalSource.G.value, signalSource.H.value, signalSource.I.value,
                signalSource.K.value, signalSource.J.value, signalSource.N.value, signalSource.O.value,
                signalSource.Q.value, signalSource.R.value, signalSource.T.value, signalSource.U.value,
                signalSource.W.value, signalSource.X.value, signalSource.Y.value, signalSource.Z.value,
                signalSource.a0.value, signalSource.b0.value, signalSource.e0.value, signalSource.f0.value,
                signalSource.g0.value, signalSource.h0.value, signalSource.i0.value, signalSource.j0.value,
                signalSource.l0.value, signalSource.k0.value
            )
            list.add(signalSource.M.value)
            fingerprint = fingerprinter.getFingerprint(list)
            // This is the second of the two releases the latch expects.
            ready.countDown()
            return
        }
        // With no signal source it throws, so the catch in initialize releases the latch and
        // fingerprint stays null.
        val bs = byteArrayOf()
        decrypt(bs, byteArrayOf())
        throw IllegalArgumentException(String(bs, Charsets.UTF_8).intern())
    }

    /**
     * Takes the provider explicitly. Each call overwrites info and counts down once.
     */
    private fun storeInfo(provider: FingerprintProvider, result: A7.b_2) {
        provider.info = result
        provider.ready.countDown()
    }

    // Decodes the obfuscated bytes of [data] in place, using [key].
    private fun decrypt(data: ByteArray, key: ByteArray) {
        // Uses the same state-loop shape as decodeBytes with its own constants. It runs a setup, a
        // step over bytes wordIndex to wordIndex + 3, and then single-byte steps counted back from
        // the end. buffer and keyBuffer alias data and key, so both caller arrays can change.
        val source = data
        var buffer: ByteArray? = null
        var state = -585497720
        var tailIndex = 0
        var wordIndex = 0
        var tail = 0
        var keyBuffer: ByteArray? = null
        while (true) {
            val t4 = (state and 0x1000000) * (state or 0x1000000) +
                    (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
            val t5 = state ushr 8
            val t6 = ((t5.inv() or 0xf1cb17fb.toInt() or t4) - ((t5 and 0xf1cb17fb.toInt()) or t4)).inv()
            val t7 = -1081514022 - ((t6 and 2) or (-10362931 - t6))
            // The next branch is chosen from MulSubSubMath applied to values mixed from state.
            val selector = MulSubSubMath.multiplySubtractTwice(t7 or 0xe67a7917.toInt(), 2, t7, -428181225)
            state = 2100390411
            var flag = 1
            when (selector) {
                -1819084085 -> {
                    // Single-byte step: (length or t9)*2 - (length xor t9) is size - tailIndex.
                    // Since 2*(b2 or b1) - b2 - b1 equals b2 xor b1, the byte there is XORed with
                    // a key byte.
                    val length = buffer!!.size
                    val t9 = 0 - tailIndex
                    val length1 = buffer.size
                    val t10 = 0 - t9
                    val b1 = buffer[(length1 and t10.inv()) - (length1.inv() and t10)]
                    val length2 = buffer.size
                    val b2 = keyBuffer!![(length2 or t9) - (t9.inv() and 0x9bfb9859.toInt() and length2) +
                            ((0x9bfb9859.toInt() or t9) and length2)]
                    buffer[(length or t9) * 2 - (length xor t9)] =
                        (((2 * (b2.toInt() or b1.toInt()).toByte()).toByte() - b2).toByte() - b1).toByte()
                    // Reduces to tailIndex - 1 for 1 to 3. For 3 it gives 4 - (2 or 2) = 2, and
                    // the loop continues once tailIndex is below 2.
                    tail = 4 - ((5 - tailIndex) or (tailIndex and 2))
                    val current = tailIndex.toLong()
                    val limit = 2L
                    val t11 = ((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1
                    if (t11 != 0) {
                        state = 2100390411
                    } else {
                        state = -897645243
                    }
                    if (t11 != 0) {
                        continue
                    }
                }
                -1350640889 -> {
                    // Setup: a test built from data.size and data.size % 4 picks the next state,
                    // and buffer, keyBuffer and wordIndex are then initialised.
                    val length = data.size
                    val t9 = 0 - data.size % 4
                    if ((length or t9) - (t9.inv() and 0x3831aa16 and length) + ((0x3831aa16 or t9) and length) <= 0) {
                        flag = 0
                    }
                    state = if (flag != 0) -897645243 else 1251644638
                    if (flag != 0) {
                        state = -1469476344
                    }
                    keyBuffer = key
                    buffer = source
                    wordIndex = 0
                    continue
                }
                -477594107 -> {
                    // Writes b1 + b2 into key byte t10, where b2 is the key byte at size -
                    // tailIndex. t12 plus (b2 xor t11 xor t12) is b2 + t11, and subtracting 2*t11
                    // with t11 = -b1 leaves b2 + b1.
                    val length = buffer!!.size
                    val t9 = 0 - tailIndex
                    val t10 = (length or t9) - (t9.inv() and 0xe14783f0.toInt() and length) +
                            ((0xe14783f0.toInt() or t9) and length)
                    val b1 = keyBuffer!![t10]
                    val length1 = buffer.size
                    val b2 = keyBuffer[(t9 or length1) * 2 - (length1 xor t9)]
                    val t11 = 0 - b1
                    val t12 = t11 or b2.toInt()
                    keyBuffer[t10] = ((t12.toByte() - (2 * t11.toByte()).toByte()).toByte() +
                            (b2.toInt() xor t11 xor t12).toByte()).toByte()
                    state = -1057239115
                    continue
                }
                769572960 -> {
                    return
                }
                783648904 -> {
                    // For wordIndex a multiple of 4 (it starts at 0 and grows by 4), t16, t12 and
                    // t9 are wordIndex + 1, + 2 and + 3. So wordIndex 4 gives 5, 6 and 7.
                    val t9 = wordIndex + 4 + ((-1 - wordIndex) or 0xfffffffc.toInt())
                    val b1 = keyBuffer!![t9].toInt()
                    val t10 = (b1 and 0x1000000) * (b1 or 0x1000000) +
                            (b1 and 0xfeffffff.toInt()) * (b1.inv() and 0x1000000)
                    val t11 = wordIndex and 2
                    val t12 = wordIndex + 2 - t11
                    val t13 = keyBuffer[t12].toInt() and 0xff
                    val t14 = t13 * (t13.inv() and 0x10000)
                    val t15 = ((t10 or (t14.inv() or 0x1bdaa809)) - ((t14 and 0x1bdaa809) or t10)).inv()
                    val t16 = wordIndex + 1 - (wordIndex and 1)
                    val t17 = keyBuffer[t16].toInt() and 0xff
                    val t18 = t17 * (t17.inv() and 0x100)
                    val t19 = ((t15 or (t18.inv() or 0x4f34c9ef)) - ((t18 and 0x4f34c9ef) or t15)).inv()
                    val t20 = keyBuffer[wordIndex].toInt() and 0xff
                    val m2 = IntMixer.mix(t19, t20, 1, (-1 - t19) or (-1 - t20))
                    val b2 = buffer!![t9].toInt()
                    val t21 = (b2 and 0x1000000) * (b2 or 0x1000000) +
                            (b2 and 0xfeffffff.toInt()) * (b2.inv() and 0x1000000)
                    val t22 = buffer[t12].toInt() and 0xff
                    val t23 = t22 * (t22.inv() and 0x10000)
                    val m3 = IntBlender.blend(t21.inv() and 0x622bed86 and t23, t23, t21, (0x622bed86 or t21) and t23)
                    val t24 = buffer[t16].toInt() and 0xff
                    val t25 = t24 * (t24.inv() and 0x100)
                    val t26 = ((m3 or (t25.inv() or 0x853f6546.toInt())) -
                            ((0x853f6546.toInt() and t25) or m3)).inv()
                    val t27 = buffer[wordIndex].toInt() and 0xff
                    val m4 = IntMixer.mix(t26, t27, 1, (-1 - t26) or (-1 - t27))
                    val asDouble = m2.toDouble()
                    val t28 = m2 shl
                            ((if (asDouble < Double.NaN) -1 else if (asDouble == Double.NaN) 0 else 1) ushr 31)
                    // t28 + m4 - 2*(t28 and m4) is t28 xor m4. It combines the value from the four
                    // key bytes with the one from the four buffer bytes and is stored low byte
                    // first.
                    val t29 = t28 + m4 - (t28 and m4) * 2
                    buffer[wordIndex] = t29.toByte()
                    buffer[t16] = (t29 ushr 8).toByte()
                    buffer[t12] = (t29 ushr 16).toByte()
                    buffer[t9] = (t29 ushr 24).toByte()
                    // With t11 = 0 this is -11 - (-15 - wordIndex), which is wordIndex + 4.
                    wordIndex = -11 - ((-15 - wordIndex) or t11)
                    val length = buffer.size
                    val m5 = LengthAligner.align(buffer.size, 4, 0, 0)
                    val current = wordIndex.toLong()
                    // Reduces to length - m5, so the word step repeats while wordIndex is below
                    // size minus LengthAligner.align(size, 4, 0, 0).
                    val limit = ((length and m5.inv()) * 2 - (length xor m5)).toLong()
                    val t30 = ((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1
                    if (t30 != 0) {
                        state = -897645243
                    } else {
                        state = 1251644638
                    }
                    if (t30 != 0) {
                        state = -1469476344
                    }
                    continue
                }
                // Loads a key byte, picks the next state, and copies tail into tailIndex to start
                // the single-byte phase.
                1758587480 -> {
                    val length = buffer!!.size
                    val t9 = 0 - tail
                    val asDouble = keyBuffer!![(length or t9) - (0x310b7971 and t9.inv() and length) +
                            ((t9 or 0x310b7971) and length)].toDouble()
                    if ((if (asDouble < Double.NaN) -1 else if (asDouble == Double.NaN) 0 else 1) <= -1) {
                        flag = 0
                    }
                    if (flag != 0) {
                        state = -1057239115
                    } else {
                        state = -897645243
                    }
                    tailIndex = tail
                    continue
                }
                2013813686 -> {
                    // Bytes left over after whole words. When there are none the loop continues;
                    // otherwise it falls to the state set at the bottom.
                    tail = buffer!!.size % 4
                    val current = tail.toLong()
                    val limit = 1L
                    val t9 = ((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1
                    if (t9 == 0) {
                        state = -897645243
                    }
                    if (t9 != 0) {
                        continue
                    }
                }
                else -> {
                    // An unrecognised selector resets state and loops again.
                    state = -897645243
                    continue
                }
            }
            // Reached only when the tail-count branch or the single-byte branch does not continue.
            state = -2079636786
        }
    }

    /**
     * Joins decoded text pieces with the three IDs, using a decoded one-byte fallback for each ID
     * that is null. The getters can block until collection finishes, so an early call waits on the
     * background work.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val bs = byteArrayOf()
        decrypt(bs, byteArrayOf())
        builder.append(String(bs, Charsets.UTF_8).intern())
        var primaryId = getPrimaryId()
        if (primaryId == null) {
            val fallback = byteArrayOf(-53)
            decrypt(fallback, byteArrayOf())
            primaryId = String(fallback, Charsets.UTF_8).intern()
        }
        builder.append(primaryId)
        val bs1 = byteArrayOf()
        decrypt(bs1, byteArrayOf())
        builder.append(String(bs1, Charsets.UTF_8).intern())
        var secondaryId = getSecondaryId()
        if (secondaryId == null) {
            val fallback = byteArrayOf(-120)
            decrypt(fallback, byteArrayOf())
            secondaryId = String(fallback, Charsets.UTF_8).intern()
        }
        builder.append(secondaryId)
        val bs2 = byteArrayOf()
        decrypt(bs2, byteArrayOf())
        builder.append(String(bs2, Charsets.UTF_8).intern())
        var deviceFingerprint = getDeviceFingerprint()
        if (deviceFingerprint == null) {
            val fallback = byteArrayOf(74)
            decrypt(fallback, byteArrayOf())
            deviceFingerprint = String(fallback, Charsets.UTF_8).intern()
        }
        builder.append(deviceFingerprint)
        val bs3 = byteArrayOf(10, 69)
        decrypt(bs3, byteArrayOf())
        return builder.append(String(bs3, Charsets.UTF_8).intern()).toString()
    }
}
