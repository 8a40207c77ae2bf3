/*
 * Keeps the four arguments and changed flags of a storageItemEditor call so Compose can replay it;
 * invoke ignores its changed argument and passes the saved flags after updateChangedFlags, with
 * bit 0 then set.
 */
package app.storage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes [StorageComposables.storageItemEditor] with the saved arguments.
 */
public class StorageItemEditorLambda(
    public val storage: StorageComposables,
    public val arg1: Any?,
    public val arg2: Any?,
    public val arg3: Any?,
    public val arg4: Any?,
    public val changedFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(changedFlags) or 1
        storage.storageItemEditor(arg1, arg2, arg3, arg4, composer, flags)
    }
}
