package dotsindicator.animation

import android.util.FloatProperty
import android.view.ViewGroup
import android.widget.ImageView
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.FloatValueHolder
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class PropertyAdapter : FloatPropertyCompat<Any> {
    /**
     * Selects which cast is used for the adaptee: 0 is a FloatValueHolder, 1 is a FloatProperty
     * and 2 is a WormDotsIndicator.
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

    override fun getValue(`object`: Any): Float =
        when (mode) {
            0 -> {
                (adaptee as FloatValueHolder).value
            }

            // Only this mode reads from the animated object. The other modes ignore it.
            1 -> {
                (adaptee as FloatProperty<Any>).get(`object`)
            }

            else -> {
                // Throws if the indicator has no dot view yet.
                val indicator = adaptee as WormDotsIndicator
                indicator.wormDot!!.layoutParams.width.toFloat()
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
                // The width is truncated toward zero. requestLayout is needed so the new width is
                // applied.
                indicator.wormDot!!.layoutParams.width = value.toInt()
                indicator.wormDot!!.requestLayout()
            }
        }
    }
}

/**
 * The indicator's moving dot (its dotIndicatorView, which the library keeps private): the one
 * image of the dot layout that the indicator adds as its last child; null before it has one.
 */
private val WormDotsIndicator.wormDot: ImageView?
    get() = (getChildAt(childCount - 1) as? ViewGroup)?.getChildAt(0) as? ImageView
