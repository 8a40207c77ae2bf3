/*
 * Builds a content block tree from raw block data. Each data entry becomes a ContentBlockImpl that
 * is linked back to this tree and to the publication bridge. A ContentBlockTreeWalker then runs
 * over those blocks and fills an id index that backs getContentBlockById.
 */
package app.pdf.publication

import app.loading.PublicationBridge
import com.telnetro.readingsystem.base.ContentBlock
import com.telnetro.readingsystem.base.ContentBlockData
import com.telnetro.readingsystem.base.ContentBlockTree
import com.telnetro.readingsystem.base.ContentBlockTreeWalker
import com.telnetro.readingsystem.exception.TelnetroException

class ContentBlockTreeImpl @Throws(TelnetroException::class) constructor(
    contentBlocksDataList: List<ContentBlockData>,
    spineIndex: Int,
    readingSystemIndex: Int,
    publicationChannel: PublicationBridge,
): ContentBlockTree {

    private val contentBlocksById: LinkedHashMap<Int, ContentBlock>

    override val contentBlocks: List<ContentBlock>

    init {
        val blocks = ArrayList<ContentBlock>(contentBlocksDataList.size)
        for (value in contentBlocksDataList) {
            // The tree passes itself before contentBlocksById is assigned, so it cannot serve id
            // lookups until init finishes.
            val mappedResult =
                ContentBlockImpl(value.attributes, value.blockClass, value.blockType, value.children, value.id, value.marks, this, null, value.resourceHrefs, value.textContent, publicationChannel, spineIndex, readingSystemIndex)
            blocks.add(mappedResult)
        }
        contentBlocks = blocks

        val contentBlocksById = LinkedHashMap<Int, ContentBlock>()
        val walker = ContentBlockTreeWalker(contentBlocks)
        while (walker.hasNext()) {
            val block: ContentBlock = walker.next()
            // A repeated id overwrites the earlier entry, so the last block visited with that id
            // wins.
            contentBlocksById[block.id] = block
        }

        this.contentBlocksById = contentBlocksById
    }

    /**
     * Returns null for any id the walker did not reach.
     */
    override fun getContentBlockById(id: Int): ContentBlock? {
        return contentBlocksById[id]
    }
}
