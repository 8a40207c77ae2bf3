/*
 * Replays a saved composable call when Compose recomposes it: kind 0 calls storageSettings on a
 * StorageComposables receiver, and every other kind calls ProvideCommonCompositionLocals with the
 * receiver and both arguments cast. The changed argument of invoke is not used; the saved flags
 * are.
 */
package app.storage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import s0.b1_2
import t0.O1_2
import t0.ProvideCommonCompositionLocals

/**
 * Re-invokes one of two composables with the saved arguments; [kind] selects which one.
 */
public class ProvideLocalsLambda(
    public val receiver: Any?,
    public val arg1: Any?,
    public val arg2: Any?,
    public val changedFlags: Int,
    public val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val composables = receiver as StorageComposables
                val flags = updateChangedFlags(changedFlags) or 1
                composables.storageSettings(arg1, arg2, composer, flags)
            }
            else -> {
                val owner = receiver as b1_2
                val features = arg1 as O1_2
                @Suppress("UNCHECKED_CAST")
                val content = arg2 as (Composer, Int) -> Unit
                // Unlike the kind 0 branch, bit 0 is set before updateChangedFlags runs rather
                // than after.
                val flags = updateChangedFlags(changedFlags or 1)
                ProvideCommonCompositionLocals(owner, features, content, composer, flags)
            }
        }
    }
}
