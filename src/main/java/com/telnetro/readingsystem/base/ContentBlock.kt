/*
 * Describes one node of a reader document's content tree: its own data, its links up to its parent
 * and owning tree and down to its children, and a suspending lookup that returns a locator for a
 * character range inside the block.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.AttributeData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData

/**
 * One block (paragraph, heading, image...) of a reader document.
 */
interface ContentBlock {
    val attributes: List<AttributeData>
    val blockClass: ContentBlockClass
    val blockType: ContentBlockDataBlockType
    val id: Int
    val marks: List<ContentBlockMarkData>
    val ownerContentBlockTree: ContentBlockTree
    val parent: ContentBlock?
    val resourceHrefs: List<String>?
    val textContent: String
    val children: List<ContentBlock>
    suspend fun fetchLocator(startOffset: Int, endOffset: Int?): TelnetroResult<SimpleLocatorData>
}
