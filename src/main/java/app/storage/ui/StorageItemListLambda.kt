/*
 * Keeps the three arguments and changed flags of a storageItemList call for replay on
 * recomposition; the saved flags, run through updateChangedFlags and with bit 0 set, replace the
 * changed argument of invoke.
 */
package app.storage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes [StorageComposables.storageItemList] with the saved arguments.
 */
public class StorageItemListLambda(
    public val storage: StorageComposables,
    public val arg1: Any?,
    public val arg2: Any?,
    public val arg3: Any?,
    public val changedFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(changedFlags) or 1
        storage.storageItemList(arg1, arg2, arg3, composer, flags)
    }
}
