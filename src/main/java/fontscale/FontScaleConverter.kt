/*
 * Converts font sizes between SP and DP with a lookup table, interpolating linearly between
 * neighbouring entries. convertSpToDp searches the SP array and reads the DP array, and
 * convertDpToSp does the reverse, so both arrays must be sorted ascending for the binary search to
 * work. Negative inputs are looked up by their magnitude and then get their sign back. Equality,
 * hashing and the string form all use the array contents.
 */
package fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as ScaleConverter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Creates a [FontScaleConverter] from pairs of "from" (SP) and "to" (DP) values.
 */
class FontScaleConverter(
    val mFromSpValues: FloatArray,
    val mToDpValues: FloatArray
) : ScaleConverter {
    init {
        // Equal, nonempty lengths let an index found in one array be read in the other.
        require(mFromSpValues.size == mToDpValues.size && mFromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertSpToDp(sp: Float): Float {
        return lookupAndInterpolate(sp, mFromSpValues, mToDpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        return lookupAndInterpolate(dp, mToDpValues, mFromSpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as FontScaleConverter

        return mFromSpValues.contentEquals(other.mFromSpValues) &&
            mToDpValues.contentEquals(other.mToDpValues)
    }

    override fun hashCode(): Int {
        var result = mFromSpValues.contentHashCode()
        result = 31 * result + mToDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" + mFromSpValues.contentToString() +
            ", toDpValues=" + mToDpValues.contentToString() +
            '}'
    }

    companion object {
        private fun lookupAndInterpolate(
            f: Float,
            fromValues: FloatArray,
            toValues: FloatArray
        ): Float {
            val absF = abs(f)
            val sign = sign(f)
            // binarySearch returns the index on a hit; on a miss it returns minus the insertion
            // point, minus one.
            val index = fromValues.binarySearch(absF)
            if (index >= 0) {
                return toValues[index] * sign
            }

            // With SP [8, 10, 12] and DP [8, 14, 20], sp 11 gives index -3, so insertionPoint is 2
            // and smallerIndex is 1.
            val insertionPoint = (-1) * (index + 1)
            val smallerIndex = insertionPoint - 1
            // With the same table, sp 24 gives smallerIndex 2, so the result is 20 / 12 * 24 = 40;
            // this uses f rather than absF, so the sign carries through without a sign factor.
            if (smallerIndex >= fromValues.size - 1) {
                // past the last table entry: scale by the last entry's ratio
                val lastIndex = fromValues.size - 1
                val lastFrom = fromValues[lastIndex]
                val lastTo = toValues[lastIndex]
                // A last entry of 0 would divide by zero, so 0 is returned instead.
                if (lastFrom == 0f) return 0f
                return lastTo / lastFrom * f
            }

            val smallerLookup: Float
            val greaterLookup: Float
            val smallerOutValue: Float
            val greaterOutValue: Float
            // Below the first entry the segment starts at (0, 0), so sp 4 lies halfway to 8 and
            // maps to half of 8, which is 4.
            if (smallerIndex == -1) {
                smallerLookup = 0f
                smallerOutValue = 0f
                greaterLookup = fromValues[0]
                greaterOutValue = toValues[0]
            } else {
                smallerLookup = fromValues[smallerIndex]
                greaterLookup = fromValues[insertionPoint]
                smallerOutValue = toValues[smallerIndex]
                greaterOutValue = toValues[insertionPoint]
            }
            val interpolationRange = greaterLookup - smallerLookup
            // A segment of zero width returns its smaller output instead of dividing by zero.
            val interpolationAmount = if (interpolationRange == 0f) {
                0f
            } else {
                (absF - smallerLookup) / (greaterLookup - smallerLookup)
            }

            val clampedInterpolationAmount = max(0f, min(1f, interpolationAmount))

            val outRange = greaterOutValue - smallerOutValue
            // For sp 11 the amount is (11 - 10) / 2 = 0.5, so the result is 0.5 * 6 + 14 = 17, and
            // sp -11 gives -17.
            return (clampedInterpolationAmount * outRange + smallerOutValue) * sign
        }
    }
}
