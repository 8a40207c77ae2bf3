package app.pdf.publication

/**
 * Hands out the ids of annotation layers and annotations: one counter for both, starting at 1.
 */
internal object AnnotationIdGenerator {
    private var next = 1

    fun nextId(): Int = next

    fun setNextId(id: Int) {
        next = id
    }
}
