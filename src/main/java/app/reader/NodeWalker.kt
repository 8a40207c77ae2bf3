/*
 * Steps through a DOM subtree in document (pre-order) order, and a caller predicate decides
 * whether to go into a node's children. The current field holds the position. walk calls
 * moveToNext until nodeFilter accepts a node or current becomes null, so the start node itself is
 * never tested.
 */
package app.reader

import org.w3c.dom.Node as DownloadResponseCollector
import org.w3c.dom.Node as DownloadStatus

class NodeWalker(startNode: DownloadResponseCollector, private val nodeFilter: (DownloadStatus) -> Boolean) {

    private var current: DownloadStatus? = startNode
    private val root = startNode

    // Advances in document order to the next node accepted by nodeFilter, or to null once the subtree under root is exhausted.
    fun walk(canTraverseDeeper: (DownloadStatus) -> Boolean) {
        while (current != null) {
            moveToNext(canTraverseDeeper)
            if (nodeFilter(current ?: break)) return
        }
    }

    fun moveToNext(canTraverseDeeper: (DownloadStatus) -> Boolean) {
        // Precondition: current must not be null, so calling this after the walk has ended throws.
        val node = current!!

        if (node.firstChild != null && canTraverseDeeper(node)) {
            current = node.firstChild
            return
        }

        // The root's own siblings are outside the subtree, so they are skipped.
        if (node !== root && node.nextSibling != null) {
            current = node.nextSibling
            return
        }

        var parent = node
        // Climbs to the nearest ancestor that has a next sibling, stopping at root.
        while (parent !== root && parent.nextSibling == null) {
            parent = parent.parentNode!!
        }

        current = if (parent === root) null else parent.nextSibling
    }

}
