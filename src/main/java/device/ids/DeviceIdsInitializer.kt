/*
 * Packs four unrelated zero-argument jobs into one function class, and invoke casts the three
 * captured values as the chosen kind needs before running that job. Kind 0 is the job
 * DeviceIdProvider hands to lazy, so it runs at most once per provider. Kind 1 gathers several
 * readings into a K7.b_2, kind 2 calls H0 on the first value, and any other kind detaches two
 * listeners from a compose view.
 */
package device.ids

import B7.MEDIA_DRM_ID_TIMEOUT_MS
import Q7.safeWithTimeout
import androidx.compose.ui.platform.AbstractComposeView

/**
 * Zero-argument handler whose behaviour is selected by [kind];
 * kind 0 reads the device ids for [DeviceIds].
 */
class DeviceIdsInitializer(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val androidIdProvider = first as B7.a_2
                // A failed read gives an empty string through getOrDefault, so androidId is never
                // null.
                val androidIdResult = safeWithTimeout { A7.i_2(androidIdProvider, 1).invoke() }
                val androidId = androidIdResult.getOrDefault("") as String
                val gsfIdProvider = second as B7.b_2
                val gsfIdResult = safeWithTimeout { A7.i_2(gsfIdProvider, 2).invoke() }
                // The default is also an empty string here, so a failed GSF read yields "" rather
                // than null.
                val gsfId = gsfIdResult.getOrDefault("") as String?
                val mediaDrmIdProvider = third as B7.c_2
                // The media DRM read gets an explicit timeout, and getOrNull on the next line
                // leaves null on failure, which DeviceIdProvider maps to "".
                val mediaDrmIdResult = safeWithTimeout(MEDIA_DRM_ID_TIMEOUT_MS, A7.i_2(mediaDrmIdProvider, 3))
                val mediaDrmId = mediaDrmIdResult.getOrNull() as String?
                DeviceIds(
                    androidId,
                    gsfId,
                    mediaDrmId,
                )
            }

            // Each read falls back on its own, text to "" and lists to an empty list, so one
            // failing read leaves the others intact; a null second value gives an empty list
            // without any read.
            1 -> {
                K7.b_2(
                    safeWithTimeout { E7.M_2.INSTANCE.invoke() }.getOrDefault("") as String,
                    safeWithTimeout { E7.L_2.INSTANCE.invoke() }.getOrDefault("") as String,
                    safeWithTimeout { E7.Q_2.INSTANCE.invoke() }.getOrDefault("") as String,
                    safeWithTimeout { E7.N_2.INSTANCE.invoke() }.getOrDefault("") as String,
                    (second as E7.g_2?)?.let { listProvider ->
                        safeWithTimeout { A7.i_2(listProvider, 5).invoke() }
                            .getOrDefault(emptyList<Any?>()) as List<Nothing>?
                    } ?: emptyList(),
                    safeWithTimeout { E7.u_2(third as E7.w_2, 0).invoke() }.getOrDefault("") as String,
                    safeWithTimeout { E7.v_2.INSTANCE.invoke() }.getOrDefault(emptyList<Any?>()) as List<Nothing>,
                )
            }

            2 -> {
                (first as s0.F0_2).H0(second as d0.N_2, third as g0.d_2)
                // Unit is returned so that every kind yields a value.
                Unit
            }

            else -> {
                val view = first as AbstractComposeView
                // The listeners removed are the ones captured in second and third.
                view.removeOnAttachStateChangeListener(second as G9.o_2)
                C1.a_2.removePoolingContainerListener(
                    view,
                    third as t0.S1_2,
                )
                Unit
            }
        }
}
