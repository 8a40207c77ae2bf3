/*
 * Saves the five arguments and changed flags of a storageLimitPicker call so it can be replayed
 * with the composer Compose passes in; the changed argument of invoke is unused, and the saved
 * flags are updated and get bit 0 set.
 */
package app.storage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes [StorageComposables.storageLimitPicker] with the saved arguments.
 */
public class StorageLimitPickerLambda(
    public val storage: StorageComposables,
    public val arg1: Any?,
    public val arg2: Any?,
    public val arg3: Any?,
    public val arg4: Any?,
    public val arg5: Any?,
    public val changedFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(changedFlags) or 1
        storage.storageLimitPicker(arg1, arg2, arg3, arg4, arg5, composer, flags)
    }
}
