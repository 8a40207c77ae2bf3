package geometry

/**
 * Immutable 2D integer coordinate.
 *
 * [x] is stored in the upper 32 bits and [y] in the lower 32 bits of [packedValue].
 */
@kotlin.jvm.JvmInline
public value class IntOffset(
    public val packedValue: Long
) {
    public val x: Int
        get() {
            // Arithmetic shift keeps the sign of x, so packed 0xFFFFFFFF00000002 gives x = -1.
            return (packedValue shr 32).toInt()
        }

    public val y: Int
        get() {
            // Masking and then narrowing keeps the sign of y, so low bits 0xFFFFFFFE give y = -2.
            return (packedValue and 0xffffffffL).toInt()
        }

    /**
     * Returns a copy of this [IntOffset] instance optionally overriding the
     * x parameter
     * y parameter
     */
    public fun copy(x: Int = this.x, y: Int = this.y): IntOffset =
        IntOffset((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))

    /**
     * Lets an offset be destructured as val (x, y) = offset.
     */
    public operator fun component1(): Int = x
    public operator fun component2(): Int = y

    /** Divides both coordinates by [other], rounding each to the nearest integer. */
    public operator fun div(other: Float): IntOffset =
        IntOffset((Math.round(x / other).toLong() shl 32) or (Math.round(y / other).toLong() and 0xffffffffL))

    public operator fun minus(other: IntOffset): IntOffset =
        IntOffset(((x - other.x).toLong() shl 32) or ((y - other.y).toLong() and 0xffffffffL))

    /**
     * Each coordinate wraps on Int overflow on its own, and the mask stops a negative y from
     * spilling into x.
     */
    public operator fun plus(other: IntOffset): IntOffset =
        IntOffset(((x + other.x).toLong() shl 32) or ((y + other.y).toLong() and 0xffffffffL))

    /** Modulo (remainder) operation of the integer division */
    public operator fun rem(other: Int): IntOffset =
        IntOffset(((x % other).toLong() shl 32) or ((y % other).toLong() and 0xffffffffL))

    /** Multiplies both coordinates by [other], rounding each to the nearest integer. */
    public operator fun times(other: Float): IntOffset =
        IntOffset((Math.round(x * other).toLong() shl 32) or (Math.round(y * other).toLong() and 0xffffffffL))

    /**
     * Int.MIN_VALUE negates to itself.
     */
    public operator fun unaryMinus(): IntOffset =
        IntOffset(((-x).toLong() shl 32) or ((-y).toLong() and 0xffffffffL))

    override fun toString(): String = "($x, $y)"

    public companion object {
        /** An offset with zero magnitude. */
        public val Zero: IntOffset = IntOffset(0L)
    }
}
