package app.pdf.publication

import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions

/**
 * An annotation of a ViewAnnotationLayerImpl. Setting options hands them, with the annotation's
 * id, to the layer, which tells the web layer.
 */
internal class ViewAnnotationImpl(
    override val locator: SimpleLocatorData,
    val layerId: Int,
    private val onOptionsChanged: (ReaderViewAnnotationOptions, Int) -> Unit,
) : ReaderViewAnnotation {

    override val id: Int = AnnotationIdGenerator.nextId().also { AnnotationIdGenerator.setNextId(it + 1) }

    override var destroyed: Boolean = false

    override var intersectsVisibleRange: Boolean = false

    override var userData: Any? = null

    override var options: ReaderViewAnnotationOptions? = null
        private set

    override fun setOptions(options: ReaderViewAnnotationOptions?) {
        this.options = options
        onOptionsChanged(options ?: ReaderViewAnnotationOptions(), id)
    }
}
