package window.core

import java.math.BigInteger
import java.util.regex.Pattern

/**
 * Version stores a value of major, minor and patch numbers.
 *
 * @property major Major version number
 * @property minor Minor version number
 * @property patch Patch number
 * @constructor Creates a [Version] with all fields explicitly set
 */
class Version(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val description: String,
) : Comparable<Version> {

    // packs the three numbers into one value that orders like the version
    private val bigInteger: Lazy<BigInteger> = lazy {
        // Each number occupies its own 32-bit slot, so major outweighs minor and minor outweighs
        // patch: 1.2.3 becomes (1 shl 64) or (2 shl 32) or 3.
        val majorBigInt = BigInteger.valueOf(major.toLong())
            .shiftLeft(64)
        val minorBigInt = BigInteger.valueOf(minor.toLong())
            .shiftLeft(32)
        val patchBigInt = BigInteger.valueOf(patch.toLong())

        majorBigInt.or(minorBigInt).or(patchBigInt)
    }

    override operator fun compareTo(other: Version): Int {
        return bigInteger.value.compareTo(other.bigInteger.value)
    }

    /**
     * description is ignored, so 1.0.0-rc and 1.0.0 are equal, matching compareTo returning 0 and
     * the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Version) return false
        return major == other.major && minor == other.minor && patch == other.patch
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        // A blank description adds no suffix, so the result is "1.2.3" rather than "1.2.3-".
        val suffix = if (description.isNotBlank()) "-$description" else ""
        return "$major.$minor.$patch$suffix"
    }

    companion object {
        /**
         * Default Version that as it equals the initial value: 0.0.0
         */
        val UNKNOWN: Version = Version(0, 0, 0, "")

        /**
         * Empty Version equal to 0.1.0
         */
        val VERSION_0_1: Version = Version(0, 1, 0, "")

        /**
         * Empty Version equal to 1.0.0
         */
        val VERSION_1_0: Version = Version(1, 0, 0, "")

        /**
         * The current [Version], equal to [VERSION_1_0].
         */
        val CURRENT: Version = VERSION_1_0

        /**
         * Parses the [Version] from a String like 1.0.0.
         * Returns null if the version String is blank or was unable to be parsed.
         * @see Version
         */
        @JvmStatic
        fun parse(version: String?): Version? {
            // Null, empty and whitespace-only input return null before the pattern runs.
            if (version.isNullOrBlank()) {
                return null
            }
            // Matches major.minor.patch with an optional -description suffix
            return Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version).run {
                if (!matches()) {
                    return null
                }
                val major = group(1)?.let { Integer.parseInt(it) }
                val minor = group(2)?.let { Integer.parseInt(it) }
                val patch = group(3)?.let { Integer.parseInt(it) }
                val rc = group(4) ?: ""
                if (major == null || minor == null || patch == null) {
                    null
                } else {
                    Version(major, minor, patch, rc)
                }
            }
        }
    }
}
