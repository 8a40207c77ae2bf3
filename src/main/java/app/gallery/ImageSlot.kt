/*
 * Mutable holder for an image list, its loader and display state; every var starts at a fixed
 * default and can be reassigned.
 */
package app.gallery

import androidx.constraintlayout.widget.ConstraintLayout
import app.imageloader.ImageLoader

class ImageSlot(val images: List<Any>, val imageLoader: ImageLoader) {
    var container: ConstraintLayout? = null
    var position = 0
    var selectedIndex = 0
    var placeholderColor = 0xff000000.toInt()
    var bounds = IntArray(4)
    var visible = true
}
