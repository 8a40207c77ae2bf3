package parcel

import android.os.Parcel
import android.os.Parcelable
import app.flexbox.FlexSavedState
import app.pendingintent.PendingIntentRequest

/**
 * The shared Parcelable.Creator of the parcelables that name it, chosen by [kind]: 9 reads a
 * PendingIntentRequest, 11 a FlexSavedState (anchor position, then offset, as it writes them).
 */
class PendingIntentRequestCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        9 -> PendingIntentRequest(source)
        11 -> FlexSavedState().apply {
            anchorPosition = source.readInt()
            anchorOffset = source.readInt()
        }
        else -> throw IllegalArgumentException("no parcelable of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        9 -> arrayOfNulls<PendingIntentRequest>(size)
        11 -> arrayOfNulls<FlexSavedState>(size)
        else -> throw IllegalArgumentException("no parcelable of kind $kind")
    } as Array<T?>
}
