/*
 * Wraps content-block data as a reader-side tree node, building the whole subtree recursively at
 * construction and passing the same bridge, spine index and reading-system index down to every
 * descendant. Locator lookups go through the bridge and come back as a success or error result
 * instead of throwing.
 */
package app.pdf.publication

import app.loading.PublicationBridge
import com.telnetro.core.base.AttributeData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ContentBlock
import com.telnetro.readingsystem.base.ContentBlockClass
import com.telnetro.readingsystem.base.ContentBlockData
import com.telnetro.readingsystem.base.ContentBlockDataBlockType
import com.telnetro.readingsystem.base.ContentBlockMarkData
import com.telnetro.readingsystem.base.ContentBlockTree
import com.telnetro.readingsystem.exception.toTelnetroException

/**
 * Reader-side content-block node.
 *
 * Child blocks are built eagerly from `childrenData`, sharing this block's owner tree and
 * having this block as their parent. [fetchLocator] resolves a locator for a text range of
 * the block through [publicationChannel]; a missing end offset means the end of [textContent].
 */
public class ContentBlockImpl(
    override val attributes: List<AttributeData>,
    override val blockClass: ContentBlockClass,
    override val blockType: ContentBlockDataBlockType,
    childrenData: List<ContentBlockData>,
    override val id: Int,
    override val marks: List<ContentBlockMarkData>,
    override var ownerContentBlockTree: ContentBlockTree,
    override var parent: ContentBlock?,
    override val resourceHrefs: List<String>?,
    override val textContent: String,
    private val publicationChannel: PublicationBridge,
    private val spineIndex: Int,
    private val readingSystemIndex: Int,
) : ContentBlock {

    /**
     * Each child receives the owner tree value as it is at this moment; reassigning
     * ownerContentBlockTree on this node later does not change children already built.
     */
    override val children: List<ContentBlock> = childrenData.map { child ->
        ContentBlockImpl(
            attributes = child.attributes,
            blockClass = child.blockClass,
            blockType = child.blockType,
            childrenData = child.children,
            id = child.id,
            marks = child.marks,
            ownerContentBlockTree = ownerContentBlockTree,
            parent = this,
            resourceHrefs = child.resourceHrefs,
            textContent = child.textContent,
            publicationChannel = publicationChannel,
            spineIndex = spineIndex,
            readingSystemIndex = readingSystemIndex,
        )
    }

    override suspend fun fetchLocator(startOffset: Int, endOffset: Int?): TelnetroResult<SimpleLocatorData> =
        try {
            // spineIndex is sent as publicationId and id as blockIndex. Example: a null endOffset
            // with a 40-character textContent requests the range startOffset to 40.
            val data = publicationChannel.fetchLocatorFromContentBlock(
                publicationId = spineIndex,
                readerDocumentIndex = readingSystemIndex,
                blockIndex = id,
                rangeStart = startOffset,
                rangeEnd = endOffset ?: textContent.length,
            )
            // A null reply becomes a NullPointerException here, which the catch below turns into
            // an Error result.
            TelnetroResult.Success(data!!)
        } catch (e: Throwable) {
            // Any Throwable, including CancellationException, is converted to an Error result, so
            // callers see failures only through the returned value.
            TelnetroResult.Error(e.toTelnetroException())
        }
}
