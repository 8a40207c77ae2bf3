package geometry

/**
 * Holds four Integer coordinates describing the upper and lower bounds of a rectangle.
 */
public data class IntRect(
    public val left: Int,
    public val top: Int,
    public val right: Int,
    public val bottom: Int
) {
    /**
     * Coordinates print in left, top, right, bottom order, matching the constructor parameters.
     */
    public override fun toString(): String = "IntRect.fromLTRB($left, $top, $right, $bottom)"

    public companion object {
        /**
         * A rectangle with left, top, right, and bottom coordinates equal to 0.
         */
        public val Zero: IntRect = IntRect(0, 0, 0, 0)
    }
}
