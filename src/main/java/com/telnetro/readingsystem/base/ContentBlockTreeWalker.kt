package com.telnetro.readingsystem.base

import android.util.Log
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Depth-first, pre-order walk over a list of root blocks. indexStack and listStack always have
 * equal size: entry i holds the sibling list at depth i and the position of the current node
 * within it.
 */
class ContentBlockTreeWalker(private val rootNodes: List<ContentBlock>) {

    private val indexStack = mutableListOf<Int>()
    private val listStack = mutableListOf<List<ContentBlock>>()

    private var currentNode: ContentBlock?

    init {
        if (rootNodes.isNotEmpty()) {
            indexStack.add(0)
            listStack.add(rootNodes)
            currentNode = rootNodes[0]
        } else {
            currentNode = null
        }
    }

    /**
     * Moves the walker to the node that follows treeNode in depth-first order:
     * its first child if it has children, else its next sibling or the next
     * sibling of the nearest ancestor that has one.
     */
    fun advanceFrom(treeNode: ContentBlock) {
        val childNodes = treeNode.children
        if (!childNodes.isEmpty()) {
            indexStack.add(0)
            listStack.add(childNodes)
            currentNode = childNodes[0]
            return
        }

        // Cleared first so that, once every ancestor list is exhausted, the walk ends with
        // currentNode null and both stacks empty.
        currentNode = null
        while (indexStack.size > 0) {
            val stackIndex = indexStack.size - 1
            val index = indexStack[stackIndex]
            val list = listStack[stackIndex]
            // Example: at index 2 of a 3-item list, 3 < 3 fails, so this level is popped and the
            // parent's next sibling is tried.
            if (index + 1 < list.size) {
                indexStack[stackIndex] = index + 1
                currentNode = list[index + 1]
                return
            } else {
                indexStack.removeLastOrNull()
                listStack.removeLastOrNull()
            }
        }
    }

    /**
     * Advances the walker until it is positioned at the specified node.
     * Logs an error if the node was not reached and does not belong to the
     * same ContentBlockTree as the root nodes.
     */
    fun advanceToNode(treeNode: ContentBlock) {
        // Compared by reference, so only the exact instance stops the walk. A node already passed
        // is never met again, and the walker runs to the end.
        while (currentNode != null && currentNode !== treeNode) {
            advanceFrom(currentNode!!)
        }

        // A null currentNode here means treeNode was not found. The walker stays at the end, and
        // only the logging below depends on which tree each node belongs to.
        if (currentNode == null && rootNodes.isNotEmpty()) {
            val rootTree = rootNodes[0].ownerContentBlockTree
            val cannotFindRoot = rootNodes.any { it.ownerContentBlockTree !== rootTree }
            if (cannotFindRoot) {
                if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                    Log.e("TelnetroReaderFramework", "Not all rootNodes used to created this ContentBlockTreeWalker belong to the same ContentBlockTree")
                }
                return
            }

            if (treeNode.ownerContentBlockTree !== rootTree) {
                if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                    Log.e("TelnetroReaderFramework", "ContentBlockWalker.advanceToNode(node: ContentBlock) Called with a node from an unrelated ContentBlockTree")
                }
            }
        }
    }

    /**
     * Checks if an element is available in the walker
     *
     * @return
     * {@code true} if a call to next() will return an object
     * {@code false} if there is no more elements
     */
    fun hasNext(): Boolean {
        return currentNode != null
    }

    /**
     * Returns the next ContentBlock
     */
    fun next(): ContentBlock {
        // Moves past the node before returning it, so hasNext() then reports on the following
        // node.
        val next = currentNode
        if (next != null) {
            advanceFrom(next)
            return next
        }

        throw TelnetroException("ContentBlockTreeWalker was already at end")
    }


}
