package app.graphics.drawing

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * Defines the characteristics of a stroke. The default stroke is defined as having
 * a width of 0.0, a miter of [Stroke.DefaultMiter], a cap of [StrokeCap.Butt],
 * and a join of [StrokeJoin.Miter].
 *
 * @param width the thickness of the stroke
 * @param miter the limit of miter joins
 * @param cap the [StrokeCap] to apply
 * @param join the [StrokeJoin] to apply
 * @param pathEffect the [PathEffect] to apply
 */
class Stroke(
    val width: Float = HairlineWidth,
    val miter: Float = DefaultMiter,
    val cap: StrokeCap = DefaultCap,
    val join: StrokeJoin = DefaultJoin,
    val pathEffect: PathEffect? = null
) : DrawStyle() {

    /**
     * Two strokes are equal only when all five properties match; a null pathEffect equals only
     * another null pathEffect.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false
        return true
    }

    /**
     * Hashes the same five fields that equals compares, so equal strokes hash equally; a null
     * pathEffect contributes 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    /**
     * Cap and join are printed through their own toString, and a null pathEffect prints as "null".
     */
    override fun toString(): String {
        return "Stroke(" +
            "width=$width, " +
            "miter=$miter, " +
            "cap=${cap.toString()}, " +
            "join=${join.toString()}, " +
            "pathEffect=$pathEffect" +
            ")"
    }

    /**
     * These values are the constructor defaults, so a Stroke() is a 0-width hairline with miter 4,
     * butt caps and miter joins.
     */
    companion object {
        /**
         * Width that denotes a hairline stroke.
         */
        internal const val HairlineWidth = 0f

        /**
         * By default strokes have a miter of 4 units
         */
        const val DefaultMiter = 4f

        /**
         * By default strokes have a cap of [StrokeCap.Butt]
         */
        internal val DefaultCap = StrokeCap.Butt

        /**
         * By default strokes have a join of [StrokeJoin.Miter]
         */
        internal val DefaultJoin = StrokeJoin.Miter
    }
}
