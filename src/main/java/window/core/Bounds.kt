package window.core

import android.graphics.Rect

/**
 * Bounds represents an immutable rectangle given by its left, top, right and bottom coordinates.
 * It can be built from and converted back to an android.graphics.Rect.
 */
class Bounds(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
) {
    /**
     * Copies the four coordinates, so later changes to the Rect do not affect this Bounds.
     */
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    val height: Int
        get() {
            // No ordering is enforced, so height and width are negative when bottom is above top
            // or right is left of left.
            return bottom - top
        }

    val width: Int
        get() {
            return right - left
        }

    /**
     * Returns a new Rect on each call, so changes by the caller never reach this Bounds.
     */
    fun toRect(): Rect {
        return Rect(left, top, right, bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bounds) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so equal Bounds hash alike.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return "${Bounds::class.java.simpleName} { [$left,$top,$right,$bottom] }"
    }
}
