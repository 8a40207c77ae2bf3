/*
 * Exposes one float value to dynamic animations through a single FloatPropertyCompat, whichever of
 * three sources backs it. The constructor used fixes the mode: a FloatValueHolder, a platform
 * FloatProperty applied to the animated object, or the pixel width of a worm dots indicator's dot
 * view. getValue and setValue branch on that mode, and only the property mode uses the object
 * passed in.
 */
package dotsindicator.animation

import android.util.FloatProperty
import android.widget.ImageView
import app.util.libraryField
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.FloatValueHolder
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class PropertyAdapter : FloatPropertyCompat<Any> {
    /**
     * Set only by the constructors: 0 for the value holder, 1 for the float property and 2 for the
     * indicator.
     */
    private val mode: Int
    private val adaptee: Any

    constructor(adaptee: FloatValueHolder) : super("FloatValueHolder") {
        this.adaptee = adaptee
        mode = 0
    }

    constructor(name: String, adaptee: FloatProperty<*>) : super(name) {
        this.adaptee = adaptee
        mode = 1
    }

    constructor(indicator: WormDotsIndicator) : super("DotsWidth") {
        this.adaptee = indicator
        mode = 2
    }

    /**
     * In modes 0 and 2 the value comes from the adaptee alone, so the object argument is ignored.
     */
    override fun getValue(`object`: Any): Float =
        when (mode) {
            0 -> {
                (adaptee as FloatValueHolder).value
            }

            1 -> {
                (adaptee as FloatProperty<Any>).get(`object`)
            }

            else -> {
                // Throws if the indicator has no dot view yet. The library keeps the dot view
                // private: read under its own name.
                val indicator = adaptee as WormDotsIndicator
                indicator.libraryField<ImageView?>("dotIndicatorView")!!.layoutParams.width.toFloat()
            }
        }

    override fun setValue(`object`: Any, value: Float) {
        when (mode) {
            0 -> {
                (adaptee as FloatValueHolder).value = value
            }

            1 -> {
                (adaptee as FloatProperty<Any>).setValue(`object`, value)
            }

            else -> {
                val indicator = adaptee as WormDotsIndicator
                // The float width is truncated to whole pixels, and requestLayout makes the new
                // layout width take effect.
                indicator.libraryField<ImageView?>("dotIndicatorView")!!.layoutParams.width = value.toInt()
                indicator.libraryField<ImageView?>("dotIndicatorView")!!.requestLayout()
            }
        }
    }
}
