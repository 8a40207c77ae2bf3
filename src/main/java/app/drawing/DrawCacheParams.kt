package app.drawing

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** What a draw cache is built for: the density, layout direction and size of the content it draws. */
interface DrawCacheParams {
    val density: Density
    val layoutDirection: LayoutDirection
    val size: Size
}

/** The parameters before any content is attached: unit density, left to right, no size yet. */
object ItemDialogListener : DrawCacheParams {
    override val density: Density = Density(1f, 1f)
    override val layoutDirection: LayoutDirection = LayoutDirection.Ltr
    override val size: Size = Size.Unspecified
}
